/*
 * Starts a thread that dies of an uncaught exception and checks that the server replacement logged
 * an event containing the exception's message.
 */
package com.lu9;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** An uncaught exception's report reaches the log server through the crash handler the app installs. */
public class CrashReportTest extends AppTestBase {

    @Test
    public void uncaughtExceptionIsReportedToLogServer() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash-report-probe");
        });
        crashing.start();
        // An uncaught exception's handler runs on the dying thread, so once join returns the
        // handler has finished; the report has to be sent by then for the check to pass.
        crashing.join();
        assertTrue(StubServer.logEvents().stream().anyMatch(e -> e.contains("crash-report-probe")));
    }
}
