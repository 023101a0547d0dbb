/*
 * Minus and plus counter that shows its value in a TextView the user cannot type into; button taps
 * change number, and setNumber writes it to the text.
 */
package com.fenvatec.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;

public class AddAndSubtractView extends LinearLayout {

    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    Context context;


    private int number;


    public AddAndSubtractView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AddAndSubtractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    void init() {
        // Inflates layout_shop_view into this view before binding, because binding needs the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_shop_view, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_subtract, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_subtract:
                // The minus button never takes the count below 0; the plus button checks no upper
                // limit.
                if (number == 0) {
                    return;
                }
                setNumber(--number);

                break;
            case R.id.iv_add:
                setNumber(++number);
                break;
        }
    }

    public void setNumber(int number) {
        this.number = number;
        tvNum.setText(number + "");
    }

    public int getNumber() {
        return number;
    }
}
