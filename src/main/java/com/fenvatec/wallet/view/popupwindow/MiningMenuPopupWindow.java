/*
 * A full-width menu shown above an anchor view. Its two rows report taps to a click listener
 * supplied by the caller, and its close button dismisses it. showAbove places the popup so its
 * bottom edge meets the anchor's top, dims the whole activity window to half opacity and paints
 * parentView dark. The dismiss listener undoes both, so closing by the button or by an outside
 * touch restores the screen.
 */
package com.fenvatec.wallet.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;

public class MiningMenuPopupWindow extends PopupWindow{

    Activity activity;
    View contentView;
    @Bind(R.id.rl_new_minerals) RelativeLayout rlNewMinerals;
    @Bind(R.id.rl_robber_robbery) RelativeLayout rlRobberRobbery;
    View.OnClickListener clickListener;
    private View parentView;

    public MiningMenuPopupWindow(Activity activity, View.OnClickListener clickListener, View parentView) {
        super(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_mining_menu_popupwindow, null);
        // Measuring before the popup is shown gives the measured height that showAbove subtracts;
        // without this call that height would still be 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ButterKnife.bind(this, contentView);

        this.activity = activity;
        this.clickListener = clickListener;
        this.parentView = parentView;
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
        setFocusable(true);//关键语句
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);// set popwindow out side
        rlNewMinerals.setOnClickListener(clickListener);
        rlRobberRobbery.setOnClickListener(clickListener);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes what showAbove did: full window opacity again, and a transparent
                // parentView.
                setWindowAlpha(1f, MiningMenuPopupWindow.this.activity);
                setParentDimmed(true);
            }
        });
    }

    public void showAbove(View above) {
        int[] location = new int[2];
        above.getLocationOnScreen(location);
        int x = location[0];
        // An anchor whose top is at y 1200 with a 400 pixel tall menu gives y 800. A negative
        // result is clamped to 0, so the menu never starts above the screen.
        int y = location[1] - getContentView().getMeasuredHeight();
        showAtLocation(above, Gravity.NO_GRAVITY, x, y <= 0 ? 0 : y);
        setWindowAlpha(0.5f, activity);
        setParentDimmed(false);
    }

    public void setWindowAlpha(float alpha, Activity activity){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * true clears parentView's background to transparent, and false paints it a mostly opaque
     * black, ARGB EE000000.
     */
    public void setParentDimmed(boolean isTransparent) {
        if (isTransparent) {
            parentView.setBackgroundColor(0);
        } else {
            parentView.setBackgroundColor(Color.parseColor("#EE000000"));
        }
    }

    @OnClick({R.id.btn_mining_menu_close})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.btn_mining_menu_close:
                dismiss();
                break;
        }
    }

}
