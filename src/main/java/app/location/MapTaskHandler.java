/*
 * Task given 6 and a delegate; h calls update, then OoO08o (both with 〇O8), then O〇, then
 * 〇o8OOoO0().h(), in that order.
 */
package app.location;

import com.amap.api.col._3l.aw;

public final class MapTaskHandler extends RenderTaskBase {
    @Override
    public final void h() {
        update(delegate.〇O8);
        aw map = delegate;
        map.OoO08o(map.〇O8);
        delegate.O〇();
        aw map2 = delegate;
        map2.〇o8OOoO0().h();
    }

    public MapTaskHandler(aw map) {
        super(6, map);
    }
}
