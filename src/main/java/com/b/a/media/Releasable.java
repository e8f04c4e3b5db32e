/*
 * Marks an object whose resources are freed through a single release call.
 */
package com.b.a.media;

public interface Releasable {
    void release();
}
