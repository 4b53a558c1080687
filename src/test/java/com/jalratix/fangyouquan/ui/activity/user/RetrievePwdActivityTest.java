/*
 * Walks the older password-reset screen against the shared test backend. It asks for an SMS code
 * for 13900000002, reads that code straight from the server's mobileCodes map, fills in the code
 * and the new password twice, and submits. It then checks the password stored for the second
 * seeded user and puts the old one back.
 */
package com.jalratix.fangyouquan.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jalratix.fangyouquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TestBackend;

/** Job: reset the password with an SMS code (older screen); the server then holds the new password. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RetrievePwdActivityTest {
    private final BackendServer server = TestBackend.INSTANCE.getServer();

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), running queued main-looper work after each
     * sleep so callbacks from background requests reach the UI. It returns quietly on timeout, so
     * callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each input is a TextInputLayout, and text goes into the EditText it wraps.
     */
    private static EditText input(RetrievePwdActivity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getEditText();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        RetrievePwdActivity activity = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        input(activity, R.id.til_phone_input).setText("13900000002");
        activity.findViewById(R.id.btn_get_code).performClick();
        Map<String, Object> codes = (Map<String, Object>) server.getData().get("mobileCodes");
        // Codes are keyed by purpose and phone, here FindPassWord:13900000002, so the test waits
        // until the request has reached the server.
        waitFor(() -> codes.containsKey("FindPassWord:13900000002"));
        String code = (String) codes.get("FindPassWord:13900000002");

        input(activity, R.id.til_code_input).setText(code);
        input(activity, R.id.til_pwd_input).setText("newpass88");
        input(activity, R.id.til_pwd_re_input).setText("newpass88");
        // Runs pending main-thread work so the commit button's state reflects all four inputs
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_commit).isEnabled());
        activity.findViewById(R.id.btn_commit).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Index 1 in users is the account the reset phone belongs to; its Password field must now
        // hold the new value.
        Map<String, Object> user = ((List<Map<String, Object>>) server.getData().get("users")).get(1);
        assertEquals("newpass88", user.get("Password"));
        user.put("Password", "store8888"); // other tests sign in as this user
    }
}
