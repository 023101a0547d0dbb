/*
 * A drop-down menu with two entries, group chat and add friend; tapping either one forwards to the
 * OnMenuItemClickListener and then closes the menu. The popup takes focus, closes on outside
 * touches and has a fully transparent background. toggle shows it under an anchor view, or hides
 * it if it is already open. setMenuItemClickListener must be called before a menu entry is tapped,
 * since the click handlers call the listener directly.
 */
package com.fenvatec.wallet.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvatec.wallet.R;
import com.wallet.utils.CommonUtils;

/**
 * 聊天菜单PopupWindow
 */
public class ChatMenuPopupWindow extends PopupWindow {

    private View contentView;
    private OnMenuItemClickListener listener;

    public ChatMenuPopupWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.popup_window, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);
        setWidth(CommonUtils.dipToPx(200));
        setHeight((int)CommonUtils.dipToPx(100));
        // This later call replaces the height set on the line above, so the popup height follows
        // its content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置弹出窗体的高
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Colour 0 is fully transparent ARGB, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        contentView.findViewById(R.id.tv_group_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupChatClick();
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddFriendClick();
                dismiss();
            }
        });
    }

    /**
     * 切换popupwindow显示和不显示状态
     */
    public void toggle(View view){
        if(!isShowing()){
            // Shifts the menu right by half the anchor's layout-params width and down 5 pixels.
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) halve to 0 and -1 under integer division, so
            // those anchors get almost no shift.
            showAsDropDown(view, (int)(view.getLayoutParams().width/2), 5);
        }else{
            dismiss();
        }
    }

    /**
     * 设置菜单点击事件监听器
     */
    public void setMenuItemClickListener(OnMenuItemClickListener listener){
        this.listener = listener;
    }

    /**
     * 菜单点击事件接口
     */
    public interface OnMenuItemClickListener{
        void onGroupChatClick();
        void onAddFriendClick();
    }
}
