/*
 * A MapRenderTask built with the code 7 around an item. On completion it applies the item's state,
 * sets the completion code to 0 and then calls the item. Release hands off to the item.
 */
package app.location;

import com.amap.api.col._3l.aw;

public final class FinishTask extends MapRenderTask {
    public FinishTask(aw item){
        super(7,item);
    }

    @Override
    public final void complete() {
        // The state value is applied before the completion code is reset.
        applyState(this.item.〇O8);
        this.item.setCompleteCode(0);
        aw current = this.item;
        current.OoO08o(current.〇O8);
        this.item.〇o8OOoO0().h();
    }

    @Override
    public final void release() {
        this.item.O〇();
    }
}
