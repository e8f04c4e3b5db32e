package com.b.a.videoresolve;

/**
 * Controls one resolving process
 */
public interface ResolveHandle {
    /**
     * Starts resolving; a handle runs only once
     */
    void start();

    /**
     * Cancels resolving
     *
     * @return <code>true</code> if no result will be delivered any more
     */
    boolean cancel();
}
