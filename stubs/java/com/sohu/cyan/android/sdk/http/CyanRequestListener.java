/* Stand-in for the Sohu Changyan comment SDK (not served): the result of a request. */
package com.sohu.cyan.android.sdk.http;

import com.sohu.cyan.android.sdk.exception.CyanException;

public interface CyanRequestListener<T> {
    void onRequestSucceeded(T t);

    void onRequestFailed(CyanException e);
}
