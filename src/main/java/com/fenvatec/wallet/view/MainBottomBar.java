/*
 * Builds the five-item bottom bar from a layout, tags each item with its index and handles all
 * item clicks itself. A click colours the chosen item blue and the others grey, except the centre
 * item, which is never recoloured and never becomes the selection. Every click, the centre one
 * included, is then reported to the listener by index. The message count is stored and shown on a
 * separate badge view.
 */
package com.fenvatec.wallet.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatec.wallet.R;

/**
 * Bottom bar of the main screen, items 0 to 4: home, my spirits, the round centre button (it only
 * reports its click, the selection stays), messages with a count badge, more.
 */
public class MainBottomBar extends LinearLayout implements View.OnClickListener {

    private static final int CENTRE = 2;
    /**
     * Order matters: the position in this array is the index reported to the listener, and CENTRE
     * refers to it.
     */
    private static final int[] ITEM_IDS = {R.id.main_tab_home, R.id.main_tab_spirits,
            R.id.main_tab_centre, R.id.main_tab_messages, R.id.main_tab_more};

    private TextView[] items = new TextView[ITEM_IDS.length];
    private TextView tvBadge;
    private int newMsgNum;
    private OnItemClickListener listener;

    public MainBottomBar(Context context) {
        this(context, null);
    }

    public MainBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_main_bottom_bar, this);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            items[i] = (TextView) findViewById(ITEM_IDS[i]);
            // The tag holds the item's index, so onClick can tell items apart without comparing
            // ids.
            items[i].setTag(i);
            items[i].setOnClickListener(this);
        }
        tvBadge = (TextView) findViewById(R.id.main_tab_badge);
        // Home starts selected; no listener is set yet, so nothing is reported.
        select(0);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index != CENTRE) {
            select(index);
        }
        // With no listener set, clicks only change the colours.
        if (listener != null) {
            listener.onItemClick(index);
        }
    }

    private void select(int index) {
        for (int i = 0; i < items.length; i++) {
            // The centre item's text colour is never set here.
            if (i != CENTRE) {
                items[i].setTextColor(ContextCompat.getColor(getContext(), i == index ? R.color.tv_blue : R.color.tv_grey_999));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The badge on the messages item; 0 or less hides it.
     */
    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
        // The number is written even when the badge is hidden, e.g. 0 is set as text and then
        // hidden; negative counts hide it too.
        tvBadge.setText(String.valueOf(newMsgNum));
        tvBadge.setVisibility(newMsgNum > 0 ? VISIBLE : GONE);
    }

    public int getNewMsgNum() {
        return newMsgNum;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
