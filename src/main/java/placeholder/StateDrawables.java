/*
 * Groups optional drawables for the normal, selected, focused, disabled, checked and pressed
 * states, plus one tint ColorStateList. The public fields and the getters and setters reach the
 * same storage, so writes through either are visible to both. Every value starts null, and nothing
 * here picks a drawable by state or applies the tint. PlaceholderInfo holds one of these through
 * setStateDrawables.
 */
package placeholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 状态drawable
 */
public class StateDrawables {
	
	// region Getter/Setter方法
	public Drawable getNormalDrawable() {
		return normalDrawable;
	}

	public void setNormalDrawable(Drawable normalDrawable) {
		this.normalDrawable = normalDrawable;
	}

	public Drawable getSelectedDrawable() {
		return selectedDrawable;
	}

	public void setSelectedDrawable(Drawable selectedDrawable) {
		this.selectedDrawable = selectedDrawable;
	}

	public void setFocusedDrawable(Drawable focusedDrawable) {
		this.focusedDrawable = focusedDrawable;
	}

	public void setCheckedDrawable(Drawable checkedDrawable) {
		this.checkedDrawable = checkedDrawable;
	}

	public Drawable getCheckedDrawable() {
		return checkedDrawable;
	}

	public void setPressedDrawable(Drawable pressedDrawable) {
		this.pressedDrawable = pressedDrawable;
	}
	
	public Drawable getPressedDrawable() {
		return pressedDrawable;
	}

	public Drawable getFocusedDrawable() {
		return focusedDrawable;
	}

	public Drawable getDisabledDrawable() {
		return disabledDrawable;
	}

	public void setDisabledDrawable(Drawable disabledDrawable) {
		this.disabledDrawable = disabledDrawable;
	}

	public ColorStateList getTint() {
		return tint;
	}

	public void setTint(ColorStateList tint) {
		this.tint = tint;
	}

	// endregion

	public Drawable normalDrawable, selectedDrawable, focusedDrawable, disabledDrawable, checkedDrawable, pressedDrawable;
	/**
	 * Stored apart from the six drawables and never combined with them here.
	 */
	public ColorStateList tint;
}
