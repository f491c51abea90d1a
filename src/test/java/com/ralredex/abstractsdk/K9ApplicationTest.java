/*
 * Checks what the test application, a K9Application, sets up at start. SuperKWSdk is expected to
 * hold values from both configs and a K9SdkImpl, and the impl's onCreate is expected in the log. A
 * default uncaught-exception handler should restart the game at SplashUI in a new task. The device
 * id from getDeviceInfo should be kept under the key superDevice.
 */
package com.ralredex.abstractsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obrario.SdkTesting;
import com.obrario.gamesdk.SplashUI;
import com.ralredex.abstractsdk.out.K9Application;
import com.ralredex.abstractsdk.util.SP;
import com.ralredex.fuse.K9SdkImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class K9ApplicationTest extends SdkTesting {

    @Test
    public void applicationReadsBothConfigsCreatesTheImplAndForwardsItsLifecycle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof K9Application);
        SuperKWSdk sdk = SuperKWSdk.getInstance();
        assertEquals("1001", sdk.getDataName("id"));
        assertEquals("example-channel-key", sdk.getDataName("channelKey"));
        assertTrue(sdk.ikwSdk instanceof K9SdkImpl);
        // The log line thridapp--onCreate is matched exactly as written.
        assertTrue(logs("test").contains("thridapp--onCreate"));
    }

    @Test
    public void aCrashRestartsTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof RestartExceptionHandler);
        // The handler is called directly instead of throwing, so the test thread survives and the
        // restart intent can be read back from the shadow application.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashUI.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed here because the restart is started from the
        // application, not from an activity.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void deviceIdComesFromTheImplAndIsKept() {
        Activity game = activity();
        SuperKWSdk.getInstance().onCreate(game);
        String device = SuperKWSdk.getInstance().getDeviceInfo();
        // The value must be non-empty and equal to the stored one, so getDeviceInfo is expected to
        // save what it returns.
        assertFalse(device.isEmpty());
        assertEquals(device, SP.getString(game, "superDevice"));
    }
}
