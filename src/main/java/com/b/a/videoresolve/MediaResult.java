package com.b.a.videoresolve;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Either an error (code and message set, uri null) or a success (uri set, extras never null).
 */
public class MediaResult {
    /** The handler which produced the result */
    private MediaHandler handler;
    /** Error code */
    private int errorCode;
    /** Error message */
    private String errorMessage;
    /** Direct link to downloadable content */
    private Uri uri;
    /** The resource title */
    private String title;
    /** The extension */
    private String extension;
    /** Extra data bundle */
    private Bundle extras;

    private MediaResult() {
    }

    /**
     * Constructor for error result
     *
     * @param errorCode error code
     * @param errorMessage error message
     */
    private MediaResult(MediaHandler handler, int errorCode, String errorMessage) {
        this.handler = handler;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Constructor for successful result
     *
     * @param uri the direct link to downloadable content
     * @param title the optional resource name
     * @param extension the extension
     */
    private MediaResult(MediaHandler handler, Uri uri, String title, String extension, Bundle extras) {
        this.handler = handler;
        this.uri = uri;
        // Title and extension are reduced to one file name. For example "a/b" becomes "a-b", so no
        // path separator remains.
        this.title = sanitizeName(title);
        this.extension = sanitizeName(extension);
        this.extras = extras == null ? new Bundle() : extras;
    }


    public static MediaResult error(MediaHandler handler, int errorCode, String errorMessage) {
        return new MediaResult(handler, errorCode, errorMessage);
    }

    /**
     * Constructs a new successful result
     *
     * @param handler the handler which produced the result
     * @param uri the direct link
     * @param title the resource title
     * @param extension the extension
     * @return the new instance
     */
    public static MediaResult success(MediaHandler handler, Uri uri, String title, String extension) {
        return success(handler, uri, title, extension, null);
    }

    /**
     * Constructs a new successful result
     *
     * @param handler the handler which produced the result
     * @param uri the direct link
     * @param title the resource title
     * @param extension the extension
     * @param extras the optional extra fields
     * @return the new instance
     */
    public static MediaResult success(MediaHandler handler, Uri uri, String title, String extension, Bundle extras) {
        return new MediaResult(handler, uri, title, extension, extras);
    }

    private String sanitizeName(String name) {
        if (name != null) {
            // After the slashes are replaced, getName leaves the name unchanged.
            name = new File(name.replace('/', '-')).getName();
        }
        return name;
    }

    /**
     * Returns the direct link to downloadable content
     *
     * @return the direct link to downloadable content
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * Returns the media title
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the media extension
     *
     * @return the extension
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Returns the file name that the handler gave, which it passes as the extension
     *
     * @return the file name
     */
    public String getFileName() {
        return extension;
    }

}
