/*
 * Deprecated subclass of u3007Ou3007_2 whose two constructors pass their arguments straight to
 * super.
 */
package app.location;

import com.amap.api.col._3l.Ou3007_2;
import com.amap.api.col._3l.u3007Ou3007_2;

@Deprecated
public final class LegacyTrackLoader extends u3007Ou3007_2 {

    public LegacyTrackLoader(Ou3007_2 source, long from, long to, boolean flag) {
        super(source, from, to, flag);
    }

    public LegacyTrackLoader(Ou3007_2 source) {
        super(source);
    }
}
