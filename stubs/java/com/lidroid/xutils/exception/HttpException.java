/* Stand-in for xUtils 2 (com.lidroid.xutils, not served): a failed HTTP request (bad status or I/O error). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
