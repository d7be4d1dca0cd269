package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurUtils {
    /**
     * Static instances are created on first use and destroyed after every call, so they never stay
     * alive between calls.
     */
    public static RenderScript renderScript;
    public static ScriptIntrinsicBlur blurScript;

    /**
     * 模糊处理
     * @param context 上下文
     * @param bitmap 待处理的源bitmap
     * @param radius 模糊半径
     * @param scale 缩放比例
     * @return 模糊后的bitmap
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius, float scale) {
        // 缩放图像
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        if (scaled == bitmap) {
            scaled = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        bitmap = scaled;

        // 懒加载初始化RenderScript
        if (renderScript == null) {
            renderScript = RenderScript.create(context.getApplicationContext());
        }
        // The scaled copy is what gets blurred. For example, 400x300 at scale 0.25 becomes 100x75.
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        if (blurScript == null) {
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
        blurScript.setInput(inputAllocation);
        // ScriptIntrinsicBlur only accepts radii greater than 0 and up to 25.
        blurScript.setRadius(radius);
        blurScript.forEach(outputAllocation);
        // At scale 1 the scaling step can return the source itself, so a copy is blurred
        // instead of the caller's bitmap.
        outputAllocation.copyTo(bitmap);
        renderScript.destroy();
        // 已销毁的RenderScript不能复用，下次调用时重新创建
        renderScript = null;
        blurScript = null;

        return bitmap;
    }

}
