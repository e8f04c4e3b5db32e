package com.b.a.inventory;

import com.quanenix.sdk.inventory.points.ApiResult;

/**
 * Immutable success flag plus message pair, built either directly or from an ApiResult.
 */
public class BasicOutcome implements Outcome {
    private boolean succeeded;
    private String message;

    private BasicOutcome() {
    }

    /**
     * convenience constructor.
     * @param result
     */
    public BasicOutcome(ApiResult result) {
        // On an ApiResult, the result code becomes the message, for success as well as failure.
        this(result.isSuccess(), result.getCode());
    }

    /**
     * standard constructor.
     * @param succeeded true if succeeded.
     * @param message message describing error (should be <code>null</code> for success).
     */
    public BasicOutcome(boolean succeeded, String message) {
        this.succeeded = succeeded;
        this.message = message;
    }

    @Override
    public boolean isSucceeded() {
        return succeeded;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
