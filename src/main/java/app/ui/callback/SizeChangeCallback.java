/*
 * Reports a new height together with an overscroll distance.
 */
package app.ui.callback;

public interface SizeChangeCallback
{
	void onSizeChanged(int height, int overscrollDistance);
}
