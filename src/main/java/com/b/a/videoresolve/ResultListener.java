package com.b.a.videoresolve;

/**
 * Result callback
 */
public interface ResultListener {
    /**
     * Called after handler has finished resolving URI
     *
     * @param result the result object
     */
    void onResult(MediaResult result);
}
