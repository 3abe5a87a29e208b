/*
 * Row of a label, an input that takes the remaining width, and a clear button. The widget listens
 * to its own input: once setTextWatcher registers it, afterTextChanged shows the clear button
 * while text is present, and the button's click empties the input, which fires afterTextChanged
 * again and hides the button.
 */
package com.tortator.e.uiwidget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A labelled input with a button that clears it.
 */
public class MYDeleteEditText extends LinearLayout implements TextWatcher {
    private final TextView mLabelView;
    private final EditText mEditText;
    private final TextView mDeleteButton;
    private boolean mShowDelete;

    public MYDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelView = new TextView(context);
        addView(mLabelView);
        mEditText = new EditText(context);
        // Width 0 with weight 1 gives the input all the width that the label and button leave.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDeleteButton = new TextView(context);
        mDeleteButton.setText("✕");
        mDeleteButton.setPadding(20, 20, 20, 20);
        // Hidden until afterTextChanged sees text; without a setTextWatcher call it never appears.
        mDeleteButton.setVisibility(GONE);
        mDeleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        addView(mDeleteButton);
    }

    public void setHintText(int resId) {
        mEditText.setHint(resId);
    }

    /**
     * showDelete: the clear button shows while the input holds text; password: the input is
     * masked.
     */
    public void setTextWatcher(boolean showDelete, boolean password) {
        mShowDelete = showDelete;
        // false keeps the input type as it was rather than resetting it; each call adds this
        // watcher once more.
        if (password) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        mEditText.addTextChangedListener(this);
    }

    public void setHideLabelName() {
        mLabelView.setVisibility(GONE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getContent() {
        return mEditText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // E.g. typing "ab" with showDelete true shows the button; clearing to "" or having
        // showDelete false hides it.
        mDeleteButton.setVisibility(mShowDelete && s.length() > 0 ? VISIBLE : GONE);
    }
}
