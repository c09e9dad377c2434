/* Stand-in for the Easemob chat SDK 2.x (not served): the callback of a chat operation. */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
