/*
 * Reports the outcome of a request: a URL on success, or a message on error.
 */
package app.ui.callback;

public interface RequestCallback2
{
	void onSuccess(final String url);
	
	void onError(final String errorMessage);
}
