/*
 * Paint that can also be built with a PorterDuffXfermode for a given blend mode, and that ignores
 * calls to set text locales.
 */
package app.draw;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class XfermodePaint extends Paint{
    public XfermodePaint() {
    }
    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }
    /**
     * Flags are passed to Paint first, and the transfer mode is then set on top of them.
     */
    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // 忽略文本区域设置
    @Override
    public void setTextLocales(@NonNull LocaleList locales){

    }
}
