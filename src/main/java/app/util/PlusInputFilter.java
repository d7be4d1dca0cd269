/*
 * Removes surrogate characters from each text insertion before it reaches the field.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops emoji and other characters outside the basic plane from typed text. */
public class PlusInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // Null keeps the source unchanged when no surrogate was found; otherwise the text before
        // the first surrogate plus each later non-surrogate, so a, emoji, b gives ab.
        return kept;
    }
}
