package badge;

import android.database.Cursor;

/**
 * {@link Cursor} utility class.
 */
public class CursorUtils {

	/**
	 * Closes a Cursor if it is not null and not already closed.
	 *
	 * @param cursor
	 * The Cursor to close, can be null.
	 */
	public static void closeQuietly(Cursor cursor) {
	    // Accepts null and skips cursors that are already closed, so calling it twice is harmless.
	    if (cursor != null && !cursor.isClosed()) {
	        cursor.close();
	    }
	}
}
