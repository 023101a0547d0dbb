/*
 * Draws a selectable tab title: a text above an underline whose colors switch between a chosen and
 * an unchosen pair. The three-argument constructor sets defaults, then initAttributes inflates the
 * layout, binds the views and overrides the defaults from XML attributes. It then applies the
 * title, the line width and the chosen state. setTitle and setChooseStatue can change the text or
 * the colors later.
 */
package com.fenvatec.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class SwitchTitleView extends RelativeLayout {

    /**
     * view
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_line)
    View viewLine;


    /**
     * 属性
     */

    // 标题
    private String title;
    // 标题的大小
    private int titleSize;
    // 选中状态 true：选中，false：非选中
    private boolean chooseStatus;
    // 选中状态颜色
    private int chooseColor;
    // 未选中状态颜色
    private int unchooseColor;
    // 线条长度
    private int lineWidth;

    private int chooseLineColor;
    private int unchooseLineColor;

    public SwitchTitleView(Context context) {
        this(context, null);
    }

    public SwitchTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        title = "";
        // 14sp is converted to pixels for the current screen, e.g. 42 px at a density of 3.
        titleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        chooseColor = Color.parseColor("#3162e3");
        unchooseColor = Color.parseColor("#999999");
        // The default is used directly as a layout width, so it is 100 pixels.
        lineWidth = 100;
        chooseLineColor = chooseColor;
        // An unchosen line is fully transparent, so only a chosen title shows an underline.
        unchooseLineColor = Color.parseColor("#00000000");
        initAttributes(context, attrs);
    }



    private void initAttributes(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_switch_title, this);
        // inflate returns this view, so binding it fills this view's own fields.
        ButterKnife.bind(view);
        //read attr
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SwitchTitleView);

        // The indices are positions in the R.styleable.SwitchTitleView array. The title has no
        // default, so a missing attribute gives null, which the check below skips.
        title = t.getString(0);
        titleSize = t.getDimensionPixelSize(1, titleSize);
        // Without the attribute the view starts chosen.
        chooseStatus = t.getBoolean( 2, true);
        chooseColor = t.getColor(3, chooseColor);
        unchooseColor = t.getColor(4, unchooseColor);
        chooseLineColor = t.getColor(6,chooseLineColor);
        unchooseLineColor = t.getColor(7,unchooseLineColor);
        lineWidth = t.getDimensionPixelSize(5,lineWidth);
        // The array is recycled only after every value has been read from it.
        t.recycle();
        //bind values
        if (title != null && !TextUtils.isEmpty(title)){
            setTitle(title);
        }

        // A width of 0 or less keeps the line width given in the layout file.
        if (lineWidth > 0) {
            LayoutParams lp = (LayoutParams) viewLine.getLayoutParams();
            lp.width = lineWidth;
            viewLine.setLayoutParams(lp);
        }

        // setChooseStatue only changes colors; the chooseStatus field keeps the value read here,
        // and getChooseStatus returns that.
        setChooseStatue(chooseStatus);

    }

    /**
     *  设置标题名称
     * @param title
     */
    public void setTitle(String title){
        // The stored titleSize in pixels is applied again on each call; a null or empty title
        // leaves the old text and size.
        if (title != null && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
    }

    /**
     *  设置选中状态
     * @param isChoose
     */
    public void setChooseStatue (boolean isChoose){
        if (isChoose){
            tvTitle.setTextColor(chooseColor);
            viewLine.setBackgroundColor(chooseLineColor);
        }else {
            tvTitle.setTextColor(unchooseColor);
            viewLine.setBackgroundColor(unchooseLineColor);
        }
    }




    /**
     *  get读属性
     */
    public boolean getChooseStatus() {
        return chooseStatus;
    }
}
