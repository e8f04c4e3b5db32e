package com.b.a.inventory;

/**
 * Result of an operation: a success flag and a message for failure.
 */
public interface Outcome {
    /**
     * @return true if the executed operation succeeded.
     */
    boolean isSucceeded();

    /**
     * @return message describing the error if the operation failed.
     */
    String getMessage();
}
