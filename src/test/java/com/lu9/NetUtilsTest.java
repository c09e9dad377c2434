/*
 * Calls NetUtils.postJson against the stub server and records which callback fires. The callback
 * stores its argument in one of two atomic references, waitFor polls until either is set, and the
 * assertions check which one was filled and with what. JUnit makes a new instance for each test
 * method, so both references start null in each test.
 */
package com.lu9;

import com.lu9.utils.NetUtils;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** NetUtils against the server replacement: the reply's code decides success or failure. */
public class NetUtilsTest extends AppTestBase {

    /**
     * Written by the callback and polled by waitFor on the test thread; a reply fills at most one
     * of the pair.
     */
    private final AtomicReference<String> success = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    private final NetUtils.NetResult callback = new NetUtils.NetResult() {
        @Override
        public void successResult(String result, String msg) {
            success.set(result);
        }

        @Override
        public void failResult(String msg) {
            failure.set(msg);
        }
    };

    @Test
    public void successReplyReachesSuccessResult() {
        NetUtils.postJson("https://services.app.example/api/business/loadVersion?type=1", null, callback);
        // Either outcome ends the wait, so a wrong outcome fails the assertion below instead of
        // running into the 15 second limit.
        waitFor(() -> success.get() != null || failure.get() != null);
        assertTrue(success.get(), success.get().contains("newestInnerVersion"));
    }

    @Test
    public void refusedReplyReachesFailResultWithServerMessage() {
        NetUtils.postJson("https://services.app.example/api/business/loadVersion", "{type:\"9\"}", callback);
        waitFor(() -> success.get() != null || failure.get() != null);
        // The failure message is the server's own text for the refused type, passed to failResult
        // unchanged.
        assertEquals("没有版本信息", failure.get());
    }
}
