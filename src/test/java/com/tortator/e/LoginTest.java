/*
 * Exercises LoginActivity's code login against the backend. It checks which saved account is put
 * back in the phone field, then the send-code dialog and its 60-second countdown. It then checks
 * that a wrong code is refused, and that logging in with the code the backend printed finishes the
 * activity and stores the user. Each open() builds a fresh activity into mActivity, so field
 * lookups always refer to the latest one.
 */
package com.tortator.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.tortator.e.module.login.LoginActivity;
import com.tortator.e.storage.pref.GenericPref;
import com.tortator.e.uiwidget.MYAlertDialog;
import com.tortator.e.uiwidget.MYDeleteEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    private static final String NUMBER = "13912345678";
    private LoginActivity mActivity;

    private void open() {
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private MYDeleteEditText field(int id) {
        return mActivity.findViewById(id);
    }

    @Test
    public void prefillsOnlyASavedElevenDigitAccount() {
        // A 10-digit account is not prefilled, and with the field empty the send-code button stays
        // disabled.
        GenericPref.saveLatestLoginAccount("2391234567");
        open();
        assertEquals("", field(R.id.user_number).getContent());
        assertFalse(mActivity.findViewById(R.id.quick_login_get_message_code_btn).isEnabled());
        GenericPref.saveLatestLoginAccount(NUMBER);
        open();
        assertEquals(NUMBER, field(R.id.user_number).getContent());
        assertTrue(mActivity.findViewById(R.id.quick_login_get_message_code_btn).isEnabled());
        // Next stays disabled while no code has been typed.
        assertFalse(mActivity.findViewById(R.id.btn_next_step).isEnabled());
    }

    @Test
    public void theSentCodeLogsInAfterAWrongCodeIsRefused() throws Exception {
        open();
        field(R.id.user_number).getEditText().setText(NUMBER);
        TextView getCode = mActivity.findViewById(R.id.quick_login_get_message_code_btn);
        getCode.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof MYAlertDialog);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(NUMBER));
        // Accepting 60 or 59 allows for one countdown tick having run before the check.
        assertTrue(getCode.getText().toString().matches("(60|59)秒后重新获取"));
        assertFalse(getCode.isEnabled());
        // idleFor advances the main looper's clock by 61 seconds, so the whole countdown runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        field(R.id.quick_login_verify_code).getEditText().setText("wrong");
        mActivity.findViewById(R.id.btn_next_step).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the activity open for another try.
        assertFalse(mActivity.isFinishing());

        String sms = sServerOutput.stream().filter(line -> line.startsWith("SMS " + NUMBER)).findFirst().get();
        // The code is the last space-separated word of the first output line starting with SMS and
        // the number. For 'SMS 13912345678 1234' the field gets 1234, and get() fails the test if
        // no such line was printed.
        field(R.id.quick_login_verify_code).getEditText().setText(sms.substring(sms.lastIndexOf(' ') + 1));
        mActivity.findViewById(R.id.btn_next_step).performClick();
        waitFor(mActivity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NUMBER, GenericPref.getLatestLoginAccount());
        assertTrue(mActivity.getSharedPreferences("current_user", Context.MODE_PRIVATE).getString("user", "").contains(NUMBER));
    }

    @Test
    public void aStoppedBackendShowsTheNetworkErrorToast() throws Exception {
        stopServer();
        try {
            open();
            field(R.id.user_number).getEditText().setText(NUMBER);
            mActivity.findViewById(R.id.quick_login_get_message_code_btn).performClick();
            waitFor(() -> mActivity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            startServer();
        }
    }
}
