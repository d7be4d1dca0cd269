/*
 * Builds QR code bitmaps with ZXing, optionally with a small image centered on top and optionally
 * saved as a PNG. createQrCode encodes the content into a BitMatrix, paints it into an ARGB
 * bitmap, and passes it to overlayBitmap when an image is given. It then either returns the bitmap
 * or writes saveDir/code.png and returns the bitmap decoded back from that file.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {
    /**
     * 两个bitmap重叠
     * @param first ：第一个bmp
     * @param second ：第二个bmp，贴在第一个上面
     */
    public static Bitmap overlayBitmap(Bitmap first, Bitmap second) {
        // A null or zero-sized base gives null; a null or zero-sized overlay returns the base
        // object itself, unchanged.
        if (first == null) {
            return null;
        }
        if (second == null) {
            return first;
        }
        int w1 = first.getWidth();
        int h1 = first.getHeight();
        int w2 = second.getWidth();
        int h2 = second.getHeight();
        if (w1 == 0 || h1 == 0) {
            return null;
        }
        if (w2 == 0 || h2 == 0) {
            return first;
        }

        // The scale makes the overlay one fifth of the base width: for a 500 px base and a 200 px
        // image it is 0.5, so the image is drawn 100 px wide.
        float scaleLogo = (w1 * 1.0f / 5f) / w2;

        Bitmap result = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(first, 0, 0, null);

            // Scaling about the base's center and then drawing the unscaled image centered on that
            // point keeps it centered. In the example it is placed at 150 to 350 and appears at
            // 200 to 300.
            canvas.scale(scaleLogo, scaleLogo, w1/2, h1/2);
            canvas.drawBitmap(second, (w1 - w2)/2 , (h1 - h2)/2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            result = null;
            e.getStackTrace();
        }

        return result;
    }

    /**
     * 生成中间带图片的二维码图片
     * @param content：需要生成二维码的内容
     * @param width：二维码宽度
     * @param height：二维码高度
     * @param headPortrait：中间头像内容
     * @return：Bitmap
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap headPortrait, String saveDir) {

        try {
            if (content == null || "".equals(content)) {
                return null;
            }

            // 设置二维码相关配置,生成BitMatrix(位矩阵)对象
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 字符转码格式设置
            // H is ZXing's highest error correction level, which lets the code still be read while
            // the overlay covers its center.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 容错级别设置
            hints.put(EncodeHintType.MARGIN, 0); // 空白边距设置
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width,
                    height, hints);

            // Row-major pixel buffer with index y*width + x, filled from the matrix module by
            // module.
            int[] pixels = new int[width * height];

            // 开始利用二维码数据创建Bitmap图片，分别设为黑（0xFF000000）白（0xFFFFFFFF）两色
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap codeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            codeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (headPortrait != null) {
                codeBitmap = overlayBitmap(codeBitmap, headPortrait);
            }
            //保存二维码图片
            if (saveDir != null) {
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String path = dir.getAbsolutePath() + "/code.png";

                FileOutputStream out = new FileOutputStream(path);
                boolean saved;
                try {
                    // A failed compress leaves saved false and the method returns null; the stream
                    // is closed either way.
                    saved = codeBitmap != null && codeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
                if (saved) {
                    return BitmapFactory.decodeFile(path);
                }
            } else {
                return codeBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
