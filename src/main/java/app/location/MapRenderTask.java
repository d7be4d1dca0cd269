/*
 * Makes execute run the subclass's prepare on the task's 〇Ooo value, set completion code 0, then
 * make the task's own calls.
 */
package app.location;

import com.amap.api.col._3l.aw;

public abstract class MapRenderTask extends RenderTaskBase {
    public MapRenderTask(int i, aw task) {
        super(i, task);
    }

    @Override
    public final void execute() {
        prepare(this.task.〇Ooo);
        this.task.setCompleteCode(0);
        aw current = this.task;
        current.OoO08o(current.〇Ooo);
        this.task.O〇();
    }
}
