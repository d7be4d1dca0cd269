/*
 * Reports the chosen item index, or that the choice was cancelled.
 */
package app.ui.callback;

public interface ResultCallback
{
	void onItemSelected(int item);
	void cancel();
}
