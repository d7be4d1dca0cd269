/*
 * Paints a rounded rectangle in a base color with a moving gradient highlight over it.
 * attachToView must run before the first draw on a non-empty canvas with a shape, because draw
 * reads hostView. On the first draw as the host's background, the size is taken from the canvas.
 * startAnimation then allocates the bitmaps and an endless animator whose offset shifts the
 * gradient on each frame. Drawing anywhere else, or detaching the host, calls release. The next
 * draw as background starts everything again.
 */
package placeholder;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import java.lang.ref.WeakReference;

import log.DebugLog;

/**
 * shimmer/闪烁 效果的drawable
 * 闪动效果的drawable，是个渐变蒙板
 */
public class ShimmerDrawable extends ShapeDrawable {

	/** 蒙板颜色 */
	public int[] gradientColors;
	
	public int baseColor;
	public int highlightColor;
	public int offset;
	public int duration;
	public int width;
	public int height;
	public WeakReference<View> hostView;

	/** 动画效果 */
	public ValueAnimator animator;

	/** 做过渐变的蒙板位图、画布 */
	public Bitmap gradientBitmap;
	public Canvas gradientCanvas;

	/** 没做过渐变的原位图 */
	public Bitmap contentBitmap;
	public Canvas contentCanvas;

	public TimeInterpolator interpolator;

	public float gradientStart;
	public float gradientEnd;

	/**
	 * nativeColor becomes the base and outer gradient color, and color becomes the highlight.
	 */
	public ShimmerDrawable(int nativeColor, int color, float cornerRadius, final int duration, final TimeInterpolator interpolator) {
		setShape(createRoundRectShape(cornerRadius));
		
		configure(nativeColor, color, duration, interpolator);
	}

	public final RoundRectShape createRoundRectShape(final float cornerRadius) {
		return new RoundRectShape(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius,
				cornerRadius, cornerRadius, cornerRadius, cornerRadius}, null, null);
	}

	/**
	 * 绑定到一个view上
	 */
	public void attachToView(final View host) {
		// Held weakly so the drawable does not keep the view reachable; a cleared reference is
		// treated like not being the background.
		hostView = new WeakReference<View>(host);
		host.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override public void onViewAttachedToWindow(final View v) { }
			
			// Detaching frees resources. A later draw as background
			// restarts the animation.
			@Override public void onViewDetachedFromWindow(final View v) {
				release();
			}
		});
	}
	
	public final void configure(int secondaryColor, int primaryColor, int duration, TimeInterpolator interpolator) {
		this.duration  = duration;
		this.interpolator  = interpolator;
		// Together with stops 0, 0.4 and 0.8, the highlight peaks at 40% of the gradient span, and
		// CLAMP keeps the base color past both ends.
		gradientColors = new int[] {secondaryColor, primaryColor, secondaryColor};
		baseColor = secondaryColor;
		highlightColor = primaryColor;
	}

	public final void startAnimation() {
		// Clears any earlier animator and bitmaps so a restart never leaves two animators running.
		release();

		if (width == 0 || height == 0) {
			DebugLog.e("width and height must be > 0");
			return;
		}

		// The gradient pass uses an alpha-only bitmap, and the base fill uses a full ARGB one.
		gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		gradientCanvas = new Canvas(gradientBitmap);

		contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		contentCanvas = new Canvas(contentBitmap);

		gradientStart = -width;

		// The offset sweeps a whole width on each side. With width 200 it runs from -200 to 200,
		// and the peak at offset+80 moves from -120 to 280, crossing the view fully.
		animator = ValueAnimator.ofInt(-width, width);
		animator.setDuration(duration);
		animator.setInterpolator(interpolator);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override public void onAnimationUpdate(ValueAnimator animation) {
				// invalidateSelf triggers draw, which reads this offset to place the gradient.
				offset = (Integer) animation.getAnimatedValue();
				invalidateSelf();
			}
		});
		
		animator.start();
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas.getWidth() > 0 && canvas.getHeight() > 0 && getShape() != null) {
			// 只在作为宿主view的背景时绘制，否则释放资源
			if (hostView.get() != null && hostView.get().getBackground() == this) {
				// A null animator means the first draw or a draw after release. The size is
				// captured only here, so later canvas size changes are ignored until a release.
				if (animator == null) {
					width = canvas.getWidth();
					height = canvas.getHeight();

					startAnimation();
				}

				// The paint is shared, so the gradient shader from the last frame must be cleared
				// before the base fill.
				getPaint().setShader(null);
				getPaint().setColor(baseColor);
				getShape().draw(contentCanvas, getPaint());
				canvas.drawBitmap(contentBitmap, 0, 0, getPaint());

				gradientStart = offset;
				gradientEnd = offset + width;

				LinearGradient gradient = new LinearGradient(gradientStart, 0, gradientEnd, 0,
						gradientColors, new float[] {0.0f, 0.4f, 0.8f}, Shader.TileMode.CLAMP);
				getPaint().setShader(gradient);
				getShape().draw(gradientCanvas, getPaint());
				canvas.drawBitmap(gradientBitmap, 0, 0, getPaint());
				return;
			}
			// Drawn somewhere other than the host's background, it frees its resources and paints
			// nothing.
			release();
			return;
		}
		// An empty canvas or a missing shape falls back to plain ShapeDrawable drawing.
		super.draw(canvas);
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Each resource is checked for null and then nulled, so repeated calls do nothing extra,
		// and bitmaps are recycled only once.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (gradientBitmap != null) {
			if (!gradientBitmap.isRecycled()) {
				gradientBitmap.recycle();
			}
			gradientBitmap = null;
		}
		if (contentBitmap != null) {
			if (!contentBitmap.isRecycled()) {
				contentBitmap.recycle();
			}
			contentBitmap = null;
		}
	}
}
