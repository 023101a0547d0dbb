/*
 * Text field paired with a clear button. A TextWatcher shows the button whenever the text is
 * non-empty and hides it when the text is empty, and tapping the button empties the field. The
 * field and the button are public so callers can reach them directly.
 */
package com.fenvatec.wallet.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatec.wallet.R;

public class CleanableEditText extends LinearLayout {

    Context context;
    public EditText editText;
    public ImageView clearButton;

    public CleanableEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.item_cleanable_edittext, this);

        // Both ids must exist in item_cleanable_edittext, because the views are used right away
        // below.
        editText = (EditText) view.findViewById(R.id.et);
        clearButton = (ImageView) view.findViewById(R.id.iv_clean);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the button's space in the layout while it is hidden. Until the
                // first text change, the button's visibility is whatever the layout sets.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(INVISIBLE);
                } else {
                    clearButton.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which then hides the button.
                editText.setText("");
            }
        });
    }


}
