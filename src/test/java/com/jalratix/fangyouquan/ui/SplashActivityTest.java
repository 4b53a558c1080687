/*
 * Checks that the older splash screen, started while AppAuthKey is empty, goes on to
 * LoginActivity.
 */
package com.jalratix.fangyouquan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalratix.fangyouquan.config.AppConfigUtils;
import com.jalratix.fangyouquan.main.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: the older splash sends a user who is not signed in (no AppAuthKey) to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashActivityTest {
    @Test
    public void withoutAuthKeyOpensLogin() throws Exception {
        // An empty key stands for a user who is not signed in.
        AppConfigUtils.putString("AppAuthKey", "");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // The next screen is not started during setup, so the test polls up to 50 rounds. Each
        // round sleeps 100 ms and runs the main looper's pending tasks, about five seconds in all.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // If nothing was started, next stays null and getComponent throws, which fails the test.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
