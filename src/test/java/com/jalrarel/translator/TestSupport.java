package com.jalrarel.translator;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** Starts the stand-in server once for the tests, and waits for work that answers on the main thread. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Port 18080 is bound once per JVM. A second start throws BindException, which is taken to
     * mean the server from an earlier test is still serving.
     */
    public static void startServer() throws IOException {
        try {
            StandInServer.start(18080, new File("stubs/server/data"));
        } catch (BindException alreadyRunning) {
            // started by an earlier test in this JVM
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle runs the tasks posted by whatever made the condition true, so the asserts
        // after waitFor see them.
        ShadowLooper.idleMainLooper();
    }
}
