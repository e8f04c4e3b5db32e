package app.playlist.text;

/**
 * Formats a file size the way the download list does: MB with 2 decimals from 1 MiB up, KB with 1
 * below, rounded down.
 */
public class FileSizeFormat {
    public static String format(long bytes) {
        if (bytes >= (1L << 20)) {
            return truncate(bytes / 1048576.0, 2) + " MB";
        }
        return truncate(bytes / 1024.0, 1) + " KB";
    }

    private static String truncate(double value, int decimalPlaces) {
        double multiplier = Math.pow(10, decimalPlaces);
        return "" + Math.floor(multiplier * value) / multiplier;
    }
}
