package com.app.core.transition;

/**
 * The failure of one image request: its code and a message.
 */
public class RequestError {
    private final ErrorCode code;
    private final String message;

    public RequestError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
