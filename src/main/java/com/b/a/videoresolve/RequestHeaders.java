package com.b.a.videoresolve;

public class RequestHeaders {
    /** The value of user-agent header */
    public String userAgent;
    /** The value of referer header */
    public String referer;

    /**
     * Constructs empty headers group
     */
    RequestHeaders() {
    }

    /**
     * Constructs a new instance populated with data from <code>source</code>
     *
     * @param source the source instance
     */
    public RequestHeaders(RequestHeaders source) {
        this.userAgent = source.userAgent;
        this.referer = source.referer;
    }
}
