/*
 * A MapRenderTask built with 3 whose prepareTask and runTask each make a fixed sequence of calls
 * on the shared container.
 */
package app.location;

import com.amap.api.col._3l.aw;

public final class ScheduledTask extends MapRenderTask {

    public ScheduledTask(aw aw) {
        super(3, aw);
    }

    @Override
    public final void runTask() {
        this.container.O〇();
        this.container.o〇0〇OoO();
    }

    @Override
    public final void prepareTask() {
        // The same 〇O8 value goes to applyState and then to OoO08o.
        applyState(this.container.〇O8);
        this.container.OoO08o(this.container.〇O8);
        this.container.〇o8OOoO0().h();
    }
}
