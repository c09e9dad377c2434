/* Stand-in for xUtils 2 (com.lidroid.xutils, not served): the handle of a running request, to cancel it. */
package com.lidroid.xutils.http;

public class HttpHandler<T> {

    private volatile boolean cancelled;

    /** The request stops at its next read and calls back no more. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
