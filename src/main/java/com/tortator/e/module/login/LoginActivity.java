/*
 * Login screen that signs in with a phone number and an SMS verification code. Both fields share
 * afterTextChanged, which recomputes whether the next-step and get-code buttons are enabled.
 * Requesting a code shows a dialog and starts a 60-second countdown, and the isCountDowning flag
 * stops typing from re-enabling the get-code button during it. A successful login hands the user
 * to CurrentUserApi, saves the number as the latest account, cancels the timer and closes the
 * screen.
 */
package com.tortator.e.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.e.R;
import com.tortator.e.api.CurrentUserApi;
import com.tortator.e.api.LoginApi;
import com.tortator.e.api.LoginSendVerifyApi;
import com.tortator.e.dto.BaseDTO;
import com.tortator.e.dto.UserInfoDTO;
import com.tortator.e.model.UserInfo;
import com.tortator.e.module.base.BaseActivity;
import com.tortator.e.network.HttpDelegate;
import com.tortator.e.storage.pref.GenericPref;
import com.tortator.e.uiwidget.MYDeleteEditText;
import com.tortator.e.utils.MYUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private MYDeleteEditText mQuickLoginPhoneNumberEditText;
    private MYDeleteEditText mInputLoginMessageCodeEditText;
    private Button mNextStepBtn;
    private TextView mGetMessageCodeBtn;
    private VerifyCountDownTimer mVerifyCountDownTimer;
    /**
     * True from startCountDown until the timer's onFinish. While it is set,
     * checkGetMessageCodeBtnStatus returns without touching the button.
     */
    private boolean isCountDowning;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initView();
    }

    private void initView() {
        initTitleBar();
        mQuickLoginPhoneNumberEditText = findViewById(R.id.user_number);
        mNextStepBtn = findViewById(R.id.btn_next_step);
        mGetMessageCodeBtn = findViewById(R.id.quick_login_get_message_code_btn);
        mInputLoginMessageCodeEditText = findViewById(R.id.quick_login_verify_code);
        mQuickLoginPhoneNumberEditText.setHintText(R.string.mobile_text);
        mQuickLoginPhoneNumberEditText.setTextWatcher(true, false);
        mQuickLoginPhoneNumberEditText.setHideLabelName();
        // The watcher and the input type are applied to this inner EditText, not to the wrapper
        // widget.
        editText = mQuickLoginPhoneNumberEditText.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.addTextChangedListener(this);
        String latestLoginAccount = GenericPref.getLatestLoginAccount();
        if (!TextUtils.isEmpty(latestLoginAccount)) {
            // The saved account is prefilled only if it is 1 followed by exactly ten digits. For
            // example, 12345678901 matches, while a ten-digit number does not.
            if (latestLoginAccount.matches("^1\\d{10}$")) {
                // The listener registered above fires here and reads both wrapper fields, so both
                // must already be looked up.
                editText.setText(latestLoginAccount);
            }
        }
        // These explicit calls set the initial button states when nothing was prefilled and no
        // text change has fired.
        checkGetMessageCodeBtnStatus();
        checkNextStepBtnStatus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        mInputLoginMessageCodeEditText.setHintText(R.string.no_request_verify);
        mInputLoginMessageCodeEditText.setTextWatcher(true, false);
        mInputLoginMessageCodeEditText.setHideLabelName();
        mInputLoginMessageCodeEditText.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mInputLoginMessageCodeEditText.getEditText().addTextChangedListener(this);
        mNextStepBtn.setOnClickListener(this);
        mGetMessageCodeBtn.setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (mHeader != null) {
            mHeader.getTitleTextView().setText("登录");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        checkNextStepBtnStatus();
        checkGetMessageCodeBtnStatus();
    }

    private void checkNextStepBtnStatus() {
        // Only emptiness is checked, not format, so a one-character phone number and a
        // one-character code are enough to enable the button.
        if (mQuickLoginPhoneNumberEditText.getContent().length() > 0 && mInputLoginMessageCodeEditText.getContent().length() > 0) {
            mNextStepBtn.setClickable(true);
            mNextStepBtn.setEnabled(true);
            mNextStepBtn.setBackgroundResource(R.drawable.login_btn_press);
        } else {
            mNextStepBtn.setClickable(false);
            mNextStepBtn.setEnabled(false);
            mNextStepBtn.setBackgroundResource(R.drawable.login_btn_press_no);
        }
    }

    private void checkGetMessageCodeBtnStatus() {
        if (isCountDowning) {
            return;
        }
        // The button becomes usable as soon as the phone field holds any text.
        mGetMessageCodeBtn.setClickable(mQuickLoginPhoneNumberEditText.getContent().length() > 0);
        mGetMessageCodeBtn.setEnabled(mQuickLoginPhoneNumberEditText.getContent().length() > 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                quickLogin();
                break;
            case R.id.quick_login_get_message_code_btn:
                requestMessageCode();
                break;
        }
    }

    private void quickLogin() {

        showProgressLoading();
        // Both values are trimmed before they are sent.
        LoginApi.getLogin(mQuickLoginPhoneNumberEditText.getContent().trim(), mInputLoginMessageCodeEditText.getContent().trim(), new HttpDelegate<UserInfoDTO>() {
            @Override
            public void onNetworkFailure(Exception e) {
                MYUtils.showNetworkErrorToast();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();
            }

            @Override
            public void onRequestSuccess(UserInfoDTO userInfoDTO) {
                UserInfo userInfo = userInfoDTO.data;
                // When the response carries no user data, nothing is shown and the screen stays
                // open.
                if (userInfo != null) {
                    loginSuccessfully(userInfo);
                }
            }
        });
    }

    private void loginSuccessfully(UserInfo userInfo) {
        // Passing false stops the timer without resetting the button text, because the screen is
        // about to finish.
        cancelCountDownTimer(false);
        CurrentUserApi.setCurrentUser(userInfo);
        // initView prefills this saved value next time, provided it passes the eleven-digit check
        // there.
        GenericPref.saveLatestLoginAccount(mQuickLoginPhoneNumberEditText
                .getContent().trim());
        MYUtils.showToastMessage("登录成功");
        finish();

    }

    private void requestMessageCode() {
        String phoneNum = mQuickLoginPhoneNumberEditText.getContent().trim();
        showProgressLoading();
        LoginSendVerifyApi.getLoginVerify(phoneNum, new HttpDelegate<BaseDTO>() {
            @Override
            public void onNetworkFailure(Exception e) {
                MYUtils.showNetworkErrorToast();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                dismissProgressLoading();
            }

            @Override
            public void onRequestSuccess(BaseDTO baseDTO) {
                // The dialog shows the untrimmed field content, while the request itself used the
                // trimmed number.
                MYRegisterDialog.showLoginVerifyAlert(LoginActivity.this, mQuickLoginPhoneNumberEditText.getContent());
                mInputLoginMessageCodeEditText.setHintText(R.string.input_verifycode);
                mInputLoginMessageCodeEditText.requestFocus();
                // The countdown starts only after the server has accepted the code request.
                startCountDown();
            }

            @Override
            public void onRequestError(BaseDTO dto) {
                super.onRequestError(dto);
            }
        });
    }

    private void startCountDown() {
        // The button is disabled and the flag set together, so afterTextChanged cannot re-enable
        // the button mid-countdown.
        mGetMessageCodeBtn.setEnabled(false);
        isCountDowning = true;
        // The timer is created once and reused for later code requests.
        if (mVerifyCountDownTimer == null) {
            // Runs 60000 ms in total with a tick every 1000 ms.
            mVerifyCountDownTimer = new VerifyCountDownTimer(60000, 1000);
        }
        mVerifyCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its callbacks from updating views after the activity is
        // destroyed.
        cancelCountDownTimer(false);
    }

    /**
     * With finish set to true, this also restores the button's text and makes it usable again.
     */
    private void cancelCountDownTimer(boolean finish) {
        if (mVerifyCountDownTimer != null) {
            mVerifyCountDownTimer.cancel();
        }
        if (finish) {
            mGetMessageCodeBtn.setText(R.string.request_verify);
            mGetMessageCodeBtn.setClickable(true);
            mGetMessageCodeBtn.setEnabled(true);
        }
    }


    private class VerifyCountDownTimer extends CountDownTimer {

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millis) {
            // Integer division truncates, so 59500 ms remaining is shown as 59.
            mGetMessageCodeBtn.setText(getString(R.string.chong_request_verify, millis / 1000));
        }

        @Override
        public void onFinish() {
            mGetMessageCodeBtn.setText(R.string.request_verify);
            mInputLoginMessageCodeEditText.setHintText(R.string.no_request_verify);
            mGetMessageCodeBtn.setEnabled(true);
            // The flag is cleared before the check so the check is not skipped. If the phone field
            // was emptied during the countdown, the check disables the button again.
            isCountDowning = false;
            checkGetMessageCodeBtnStatus();
        }
    }
}
