/*
 * Holds the settings for a loading placeholder: padding, layer id, gravity, a view, an animation,
 * a drawable and a StateDrawables set. Builder creates one instance up front, and each with-call
 * writes into that same object. Only the view and the drawable have builder methods; the other
 * values are set through the public fields or setStateDrawables.
 */
package placeholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

/**
 * 加载过渡的显示信息容器<br/><br/>
 * 继而使用建造者模式将信息封装在内
 * <pre>
 * 	new PlaceholderInfo.Builder()
 * 		.withDrawable(...)
 * 		.build();
 * </pre> 
 */
public class PlaceholderInfo {

	/**
	 * These ints stay 0 unless assigned directly, since no builder or setter writes them.
	 */
	public int padding;
	public int layerId;
	public int gravity;

	public View view;
	public Animation animation;
	public Drawable drawable;
	public StateDrawables stateDrawables;

	public PlaceholderInfo() {}

	public Drawable getDrawable() { return drawable; }

	public static class Builder {
		public PlaceholderInfo holder;

		/**
		 * The holder exists before any with-call, so build can return it without checks.
		 */
		public Builder() { holder = new PlaceholderInfo(); }

		public PlaceholderInfo build() {
			// Returns the same object the with-calls wrote to, not a copy, so later builder calls
			// still change an instance already built.
			return holder;
		}

		public Builder withView(View view) {
			holder.view = view;
			return this;
		}

		public Builder withDrawable(Drawable drawable) {
			holder.drawable = drawable;
			return this;
		}
	}

	public void setStateDrawables(StateDrawables stateDrawables) {
		this.stateDrawables = stateDrawables;
	}

	public int getPadding() {
		return padding;
	}

	public Animation getAnimation() {
		return animation;
	}

	public int getLayerId() {
		return layerId;
	}

	public int getGravity() {
		return gravity;
	}

	public StateDrawables getStateDrawables() {
		return stateDrawables;
	}

	public View getView() {
		return view;
	}
}
