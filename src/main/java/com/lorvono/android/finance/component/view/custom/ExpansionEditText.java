/*
 * An EditText limited to one line of the digits 0 to 9. It keeps a single outside TextWatcher in a
 * slot and forwards every text event to it through one internal watcher registered on the
 * superclass.
 */
package com.lorvono.android.finance.component.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ExpansionEditText extends AppCompatEditText {

    private TextWatcher mTextWatcher;

    public ExpansionEditText(Context context) {
        super(context);
        init();
    }

    public ExpansionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpansionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setLines(1);
        // Registered through super, so it bypasses the override below; each callback does nothing
        // while the slot is empty.
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextWatcher != null) {
                    mTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTextWatcher != null) {
                    mTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextWatcher != null) {
                    mTextWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Replaces rather than adds: a second call drops the first watcher, and passing null stops
     * forwarding.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        mTextWatcher = watcher;
    }
}
