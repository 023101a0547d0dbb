/*
 * Number picker with minus and plus buttons around an editable field, holding its value in number.
 * Typed text goes through a TextWatcher that parses it, caps it at maxNumber and writes it back
 * with setNumber. The buttons change number directly and keep it between 0 and maxNumber.
 * setNumber keeps the field and the text in step.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;

public class AddAndSubtractEditView extends LinearLayout {


    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.iv_add)
    ImageView ivAdd;

    Context context;


    private int number;
    private int maxNumber = 99;


    public AddAndSubtractEditView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AddAndSubtractEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_add_and_subtract_editview, this);
        ButterKnife.bind(this);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself before setNumber rewrites the text; otherwise
                // setText would call afterTextChanged again from inside itself. It is reattached
                // at the end.
                etNum.removeTextChangedListener(this);
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    number = 0;
                } else {
                    // Values above maxNumber are capped: with the default of 99, typing 150 leaves
                    // 99 in the field. Text that cannot be parsed as an int, such as a number too
                    // large for int, also becomes maxNumber. Only the upper bound is applied here.
                    try {
                        number = Integer.parseInt(str);
                        if (number > maxNumber) {
                            number = maxNumber;
                        }
                    } catch (Exception e) {
                        number = maxNumber;
                    }
                }
                setNumber(number);
                etNum.addTextChangedListener(this);
            }
        });
    }

    @OnClick({R.id.iv_subtract, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_subtract:
                // Subtracting stops at 0 and adding stops at maxNumber; the pre-increment and
                // pre-decrement change the field before setNumber receives the value.
                if (number == 0) {
                    return;
                }
                setNumber(--number);

                break;
            case R.id.iv_add:
                if (number >= maxNumber) {
                    return;
                }
                setNumber(++number);
                break;
        }
    }

    /**
     * Stores the value, shows it as text and moves the cursor to the end, for example to position
     * 2 for 12. The watcher stays attached, so the setText here also passes through
     * afterTextChanged.
     */
    public void setNumber(int number) {
        this.number = number;
        etNum.setText(number + "");
        etNum.setSelection((number + "").length());
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns this for chaining; the current number is not checked again against the new limit.
     */
    public AddAndSubtractEditView setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        return this;
    }
}
