/*
 * Reads playback capability flags from the player's metadata, reaching the MediaPlayer.getMetadata
 * call and the android.media.Metadata class only by name through reflection. Every failure turns
 * into a null accessor or a false result rather than an exception. The controller's onPrepared
 * treats a null accessor as all capabilities allowed.
 */
package com.b.a.media;

import android.media.MediaPlayer;

import java.lang.reflect.Method;

public class MediaMetadataAccessor {
    /**
     * Integer keys passed to Metadata.has and Metadata.getBoolean for the three capability flags.
     */
    static class MetadataKeyValues {
        public static final int CAN_PAUSE = 29;
        public static final int CAN_SEEK_BACKWARD = 30;
        public static final int CAN_SEEK_FORWARD = 31;
    }

    private Object metadata;

    private MediaMetadataAccessor(Object metadata) {
        this.metadata = metadata;
    }

    public static MediaMetadataAccessor fromPlayer(
            MediaPlayer player, boolean update_only, boolean apply_filter) {
        MediaMetadataAccessor accessor = null;

        // looked up via reflection
        try {
            Method getMetadata = MediaPlayer.class.getMethod("getMetadata", boolean.class, boolean.class);
            // A missing method, a wrong player state or any invocation error lands in the catch
            // below and leaves the accessor null.
            Object metadata = getMetadata.invoke(player, update_only, apply_filter);

            accessor = metadata != null ? new MediaMetadataAccessor(metadata) : null;
        } catch (Exception e) {
            // ignore
        }

        return accessor;
    }

    public Class getMetadataClass() {
        Class clazz = null;
        try {
            clazz = Class.forName("android.media.Metadata");
        } catch (ClassNotFoundException e) {
            // ignore
        }
        return clazz;
    }

    public boolean hasMetadata(int key) {
        boolean result = false;

        Class clazz = getMetadataClass();
        if(clazz != null) {
            try {
                Method method = clazz.getMethod("has", int.class);
                // The result stays false when the Metadata class cannot be loaded or the
                // reflective call fails, so callers cannot tell an absent key from a failed
                // lookup.
                result = (Boolean) method.invoke(metadata, key);
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }

    public boolean getBooleanMetadata(int key) {
        boolean result = false;

        Class clazz = getMetadataClass();
        if(clazz != null) {
            try {
                Method method = clazz.getMethod("getBoolean", int.class);
                result = (Boolean) method.invoke(metadata, key);
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }
}
