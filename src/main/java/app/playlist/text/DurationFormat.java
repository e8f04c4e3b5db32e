package app.playlist.text;

import android.text.format.DateUtils;

/**
 * Formats a video length in seconds as "MM:SS", or "H:MM:SS" from an hour up.
 */
public class DurationFormat {
    /**
     * Returns null for a length of 0 or less, which means the length is unknown. The builder, if
     * given, is reused for the result.
     */
    public static CharSequence format(int seconds, StringBuilder recycle) {
        if (seconds <= 0) {
            return null;
        }
        return DateUtils.formatElapsedTime(recycle, seconds);
    }
}
