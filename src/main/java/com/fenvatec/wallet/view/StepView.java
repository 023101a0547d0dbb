/*
 * Inflates the step layout into this LinearLayout. It exposes the top line, circle, left view,
 * bottom line and info text as public fields for callers to style. Both constructors inflate and
 * then bind in the same way, so the fields are set once construction ends.
 */
package com.fenvatec.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class StepView extends LinearLayout {

    @Bind(R.id.view_line_top)
    public View viewLineTop;
    @Bind(R.id.view_circle)
    public View viewCircle;
    @Bind(R.id.v_left)
    public View vLeft;
    @Bind(R.id.view_line_bottom)
    public View viewLineBottom;
    @Bind(R.id.tv_info)
    public TextView tvInfo;
    public View contentView;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root, the inflated children are attached here and the call returns the
        // root, so contentView is this StepView itself.
        contentView = inflater.inflate(R.layout.layout_step, this);
        ButterKnife.bind(this,contentView);
    }

    public StepView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_step, this);
        ButterKnife.bind(this,contentView);

    }
}
