package timeformat;

import java.util.Locale;

/** Durations as the UI shows them. */
public class TimeFormatUtils {

    /** A voice clip length in seconds, e.g. 12 as 12s”. */
    public static String formatAudioDuration(int seconds) {
        return String.format(Locale.CHINESE, "%ds”", seconds);
    }
}
