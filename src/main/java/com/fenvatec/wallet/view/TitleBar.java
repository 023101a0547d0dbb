/*
 * Inflates a fixed layout into itself and reads the initial title, right text and back visibility
 * from XML attributes. Clicks on the back button, the right text and the right image all go to one
 * listener, and either right-hand view arrives as onRightClick. Without a listener, clicks do
 * nothing.
 */
package com.fenvatec.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatec.wallet.R;

/**
 * Title bar of the screens: back button on the left, centred title, and on the right either a text
 * button or an image. The layout may give the title, the right text and showBack="false".
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView btnBack;
    private TextView tvTitle;
    /**
     * This field is public, so callers can change the right text view directly, bypassing
     * setRightBtnText.
     */
    public TextView btnRight;
    private ImageView ivRight;
    private OnTitleBarClickListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views to the bar, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        btnBack = (ImageView) findViewById(R.id.titlebar_back);
        tvTitle = (TextView) findViewById(R.id.titlebar_title);
        btnRight = (TextView) findViewById(R.id.titlebar_right_text);
        ivRight = (ImageView) findViewById(R.id.titlebar_right_image);
        btnBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        // attrs is null when the one-argument constructor is used, and the defaults then apply: no
        // title, right text hidden, back shown.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitleText(a.getString(R.styleable.TitleBar_titleText));
        setRightBtnText(a.getString(R.styleable.TitleBar_rightText));
        btnBack.setVisibility(a.getBoolean(R.styleable.TitleBar_showBack, true) ? VISIBLE : GONE);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == btnBack) {
            listener.onBackClick(this);
        } else {
            listener.onRightClick(this);
        }
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * An empty text hides the right button.
     */
    public void setRightBtnText(String text) {
        btnRight.setText(text);
        btnRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Shows the image in place of the right text button.
     */
    public void setRightImageResource(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(VISIBLE);
        // A later setRightBtnText with text shows the text again without hiding the image.
        btnRight.setVisibility(GONE);
    }

    public interface OnTitleBarClickListener {
        void onBackClick(TitleBar titleBar);

        void onRightClick(TitleBar titleBar);
    }
}
