/*
 * Reads streams into byte arrays, copies between streams and fits file names to the storage. Every
 * reader closes its input, even on failure; copy leaves both streams open, and only
 * readBytes(InputStream) and copy let an IOException out.
 */
package com.media.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers. The read methods read to the end (or to the given limit) and close the stream.
 */
public class StreamUtils {
    /**
     * Longest file name, in characters, that the storage accepts.
     */
    private static final int MAX_NAME_LENGTH = 255;

    /**
     * Longest full path, in characters, that the storage accepts.
     */
    private static final int MAX_PATH_LENGTH = 4095;

    private StreamUtils() {
    }

    /**
     * Reads the whole stream.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Reads the whole stream; returns null when it fails.
     */
    public static byte[] readAll(InputStream in) {
        try {
            return readBytes(in);
        } catch (IOException e) {
            // readBytes gives an empty array for an empty stream, so null here means only that an
            // IOException occurred.
            return null;
        }
    }

    /**
     * Reads at most <code>max</code> bytes; a failing read ends early with what was read so far.
     */
    public static byte[] readBytes(InputStream in, long max) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            long remaining = max;
            int read;
            // A max of zero or less reads nothing. Each read asks for no more than is still
            // allowed, so the total never passes max: with max 10000 the reads ask for 4096, 4096
            // and then 1808 bytes.
            while (remaining > 0
                    && (read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                out.write(buffer, 0, read);
                remaining -= read;
            }
        } catch (IOException e) {
            // keeps what was read
        } finally {
            closeQuietly(in);
        }
        return out.toByteArray();
    }

    /**
     * Copies the rest of <code>in</code> to <code>out</code> and returns the number of bytes.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }

    /**
     * Makes a name that can be created in the directory <code>dirPath</code>: characters that the
     * file systems refuse become '_', and a name too long for the directory is shortened, keeping
     * its extension. For example "a/b:c?.mp4" becomes "a_b_c_.mp4".
     */
    public static String safeFileName(String name, String dirPath) {
        // Control characters and the characters / \ : * ? " < > | each become '_'; trim then drops
        // surrounding spaces.
        String safe = name.replaceAll("[\\x00-\\x1f/\\\\:*?\"<>|]", "_").trim();
        // An empty name, "." or ".." can't name a new file, so '_' goes in front: ".." becomes
        // "_..".
        if (safe.length() == 0 || safe.equals(".") || safe.equals("..")) {
            safe = "_" + safe;
        }
        // At most 255 characters, and never more than the path has left after the directory and
        // one separator: a 3900-character directory leaves 4095 - 3900 - 1 = 194.
        int limit = Math.min(MAX_NAME_LENGTH, MAX_PATH_LENGTH - dirPath.length() - 1);
        if (safe.length() > limit) {
            int dot = safe.lastIndexOf('.');
            // The extension is kept only if its dot is not the first character and it is shorter
            // than the limit; the stem is then cut so the result has exactly limit characters. A
            // 300-character name ending in ".mp4" with limit 255 keeps its first 251 characters
            // plus ".mp4".
            String extension = dot > 0 && safe.length() - dot < limit ? safe.substring(dot) : "";
            safe = safe.substring(0, limit - extension.length()) + extension;
        }
        return safe;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
