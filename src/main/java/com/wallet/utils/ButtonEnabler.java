/*
 * Registers as a text watcher on each input and, after any edit, recomputes the target's enabled
 * state by scanning all inputs.
 */
package com.wallet.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps the target enabled only while every input has text; the state is set at once and after
 * each edit.
 */
public class ButtonEnabler implements TextWatcher {

    private View target;
    private EditText[] inputs;

    public ButtonEnabler(View target, EditText... inputs) {
        this.target = target;
        this.inputs = inputs;
        for (EditText input : inputs) {
            input.addTextChangedListener(this);
        }
        // The argument is ignored, so null works here, and the call sets the initial state before
        // any typing.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = true;
        for (EditText input : inputs) {
            // Only zero length counts as empty, so a lone space keeps the target enabled.
            if (TextUtils.isEmpty(input.getText())) {
                enabled = false;
            }
        }
        // With no inputs passed, enabled stays true.
        target.setEnabled(enabled);
    }
}
