/*
 * Passes 0 and the core to the MapRenderTask constructor. Each apply method takes one value from
 * the core, gives it to setCurrent and then to OoO08o, and last calls h() on the object that
 * 〇o8OOoO0() returns.
 */
package app.location;

import com.amap.api.col._3l.aw;

public final class CoreRenderTask extends MapRenderTask {

    public CoreRenderTask(aw core) {
        super(0, core);
    }

    @Override
    public final void h() {
        this.mapCore.O〇();
    }

    @Override
    public final void applyDefault() {
        setCurrent(this.mapCore.Oo0);
        aw core = this.mapCore;
        core.OoO08o(core.Oo0);
        this.mapCore.〇o8OOoO0().h();
    }

    @Override
    public final void applyIndex(int index) {
        // O〇8O08OOo(index) is called twice, once for setCurrent and once for OoO08o.
        setCurrent(this.mapCore.O〇8O08OOo(index));
        aw core = this.mapCore;
        core.OoO08o(core.O〇8O08OOo(index));
        this.mapCore.〇o8OOoO0().h();
    }

    @Override
    public final void applyAlternate() {
        setCurrent(this.mapCore.〇oO);
        aw core = this.mapCore;
        core.OoO08o(core.〇oO);
        this.mapCore.〇o8OOoO0().h();
    }
}
