package app.location;

import com.amap.api.col._3l.aw;

/**
 * One state of an offline-map city's download: its code and the city it belongs to (under the
 * names its subclasses use). The actions do nothing unless a state overrides them; a state
 * records the state it hands over to.
 */
public abstract class RenderTaskBase {
    public final int code;
    public final aw task;
    public final aw mapCore;
    public final aw item;
    public final aw delegate;
    public final aw container;
    public RenderTaskBase next;

    public RenderTaskBase(int code, aw city) {
        this.code = code;
        this.task = city;
        this.mapCore = city;
        this.item = city;
        this.delegate = city;
        this.container = city;
    }

    public int getCode() {
        return code;
    }

    public void setCurrent(RenderTaskBase state) {
        this.next = state;
    }

    public void prepare(RenderTaskBase state) {
        this.next = state;
    }

    public void applyState(RenderTaskBase state) {
        this.next = state;
    }

    public void update(RenderTaskBase state) {
        this.next = state;
    }

    public void h() {
    }

    public void applyDefault() {
    }

    public void applyIndex(int index) {
    }

    public void applyAlternate() {
    }

    public void execute() {
    }

    public void complete() {
    }

    public void release() {
    }

    public void runTask() {
    }

    public void prepareTask() {
    }
}
