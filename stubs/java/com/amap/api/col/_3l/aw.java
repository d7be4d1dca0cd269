// Stand-in for the AMap SDK (com.amap.api.col._3l.aw, an offline-map city and its download state): not served; nothing is downloaded.
package com.amap.api.col._3l;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.location.CoreRenderTask;
import app.location.FinishTask;
import app.location.MapTaskHandler;
import app.location.RenderTaskBase;
import app.location.ScheduledTask;

/** A city of the offline map with its states (codes 0, 3, 6, 7) and its current one. */
public class aw {
    public final RenderTaskBase 〇Ooo = new CoreRenderTask(this);
    public final RenderTaskBase Oo0 = new ScheduledTask(this);
    public final RenderTaskBase 〇oO = new MapTaskHandler(this);
    public final RenderTaskBase 〇O8 = new FinishTask(this);
    public RenderTaskBase current = 〇Ooo;
    public int completeCode;
    public final Notifier notifier = new Notifier();

    /** The state with the given code; the current one for an unknown code. */
    public RenderTaskBase O〇8O08OOo(int code) {
        for (RenderTaskBase state : new RenderTaskBase[]{〇Ooo, Oo0, 〇oO, 〇O8}) {
            if (state.getCode() == code) {
                return state;
            }
        }
        return current;
    }

    public void OoO08o(RenderTaskBase state) {
        current = state;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }

    public int getCompleteCode() {
        return completeCode;
    }

    /** Tells the listeners the state changed. */
    public void O〇() {
        notifier.h();
    }

    public Notifier 〇o8OOoO0() {
        return notifier;
    }

    /** Drops the download progress. */
    public void o〇0〇OoO() {
        completeCode = 0;
    }

    /** Tells the city's listeners about a change. */
    public static class Notifier {
        public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

        public void h() {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }
}
