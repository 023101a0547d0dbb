/*
 * Holds one tab's resources and leaves onSelected to subclasses, so each tab reacts to its own
 * selection. Background, icon and text colour are each an array of selected and unselected values,
 * and the title is a string resource.
 */
package com.fenvatec.wallet.view.bottombar;

/**
 * 底部按钮对象
 */
public abstract class BottomBarItem {

    public BottomBarItem(int[] backgroundResIds, int[] iconResIds, int[] textColorResIds, int titleResId) {
        this.backgroundResIds = backgroundResIds;
        this.iconResIds = iconResIds;
        this.textColorResIds = textColorResIds;
        this.titleResId = titleResId;
    }

    int[] backgroundResIds;
    int[] iconResIds;
    int[] textColorResIds;
    int titleResId;

    /**
     * 切换时的回调， index代表当前按下的索引
     */
    public abstract void onSelected(int index);


}
