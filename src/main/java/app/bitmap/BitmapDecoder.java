/*
 * Turns Glide decode options into an ImageDecoder header callback on API 28 and later. The final
 * decode reads the decode format, downsample strategy, hardware flag and preferred colour space
 * from Options, captures them in an OnHeaderDecodedListener, and passes that listener to the
 * abstract decode implemented by subclasses. Once the image header is known, the listener sets the
 * allocator, the memory policy, rejection of partial images, the target size and the target colour
 * space. handles accepts every source, so any ImageDecoder.Source is routed here.
 */
package app.bitmap;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.Resource;

@RequiresApi(api = 28)
public abstract class BitmapDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {

    /**
     * Process-wide HardwareConfigState singleton, consulted for each header to choose between the
     * hardware and software allocators.
     */
    public final HardwareConfigState downsampler = HardwareConfigState.getInstance();

    /**
     * Receives the size the caller requested, where Integer.MIN_VALUE in either dimension means
     * the original size. It also receives the listener that applies the captured options once the
     * header has been decoded.
     */
    public abstract Resource<T> decode(ImageDecoder.Source source, int requestWidth, int requestHeight,
                                           ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException;

    @Override
    public final boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public final Resource<T> decode(@NonNull ImageDecoder.Source source, int width,
                                                   int height, @NonNull Options options) throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
        final Option<Boolean> hardwareKey = Downsampler.ALLOW_HARDWARE_CONFIG;
        // The option may be absent, and unboxing a null Boolean would throw, so a missing value
        // counts as false.
        final boolean isHardwareAllowed = options.get(hardwareKey) != null && options.get(hardwareKey);
        final PreferredColorSpace COLOR = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        return decode(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
            @SuppressLint("Override")
            @Override
            public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info, @NonNull ImageDecoder.Source source) {
                int targetWidth = width;
                int targetHeight = height;

                // The check uses the requested width and height, not the decoded size, so it may
                // see Integer.MIN_VALUE when the original size was asked for.
                if (downsampler.isHardwareConfigAllowed(width, height, isHardwareAllowed, false)) {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }

                // The low-RAM policy lets ImageDecoder choose a smaller pixel format, and it is
                // applied only when RGB_565 is preferred.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }

                decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    @Override
                    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException exception) {
                        // Never allow decoders to return partial images.
                        return false;
                    }
                });

                Size size = info.getSize();
                // Integer.MIN_VALUE requests the original size.
                if (targetWidth == Integer.MIN_VALUE) {
                    targetWidth = size.getWidth();
                }
                if (targetHeight == Integer.MIN_VALUE) {
                    targetHeight = size.getHeight();
                }

                // The scale factor maps the source onto the target. For example, a 4000x3000
                // image, with a strategy that returns 0.25 for a 1000x750 target, resizes to
                // round(4000*0.25)=1000 by round(3000*0.25)=750. Fractional results such as 333.4
                // round to 333.
                float densityMultiplier = strategy.getScaleFactor(size.getWidth(), size.getHeight(),
                        targetWidth, targetHeight);
                int resizeWidth = Math.round(size.getWidth() * densityMultiplier);
                int resizeHeight = Math.round(size.getHeight() * densityMultiplier);

                if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                    Log.v("ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "]"
                            + " to [" + resizeWidth + "x" + resizeHeight + "]"
                            + " scaleFactor: " + densityMultiplier);
                }
                // The size is computed from the header, which is why all the sizing happens inside
                // the callback and not before decode is called.
                decoder.setTargetSize(resizeWidth, resizeHeight);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Display P3 only when it is requested and the image is wide-gamut.
                    boolean isP3Eligible = COLOR == PreferredColorSpace.DISPLAY_P3
                            && info.getColorSpace() != null
                            && info.getColorSpace().isWideGamut();
                    decoder.setTargetColorSpace(
                            ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }
}
