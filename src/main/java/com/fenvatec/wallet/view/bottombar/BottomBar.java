/*
 * A horizontal tab bar built on a GridView with one column per item, where the adapter draws every
 * cell and styles it by whether its index equals the bar's selected position. setItems loads the
 * items and fires the first item's onSelected. Taps arrive through the grid's click listener, and
 * setPosition changes the selection from code. Both paths update the shared position field, redraw
 * through notifyDataSetChanged and call onSelected on the newly chosen item, and choosing the
 * index that is already selected does nothing.
 */
package com.fenvatec.wallet.view.bottombar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatec.wallet.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BottomBar extends LinearLayout {

    GridView gridView;
    Context context;
    /**
     * Index of the selected item; it starts at 0, so the first cell draws as selected before any
     * tap.
     */
    private int position = 0;
    BottomBarItemAdapter adapter;

    public int getPosition() {
        return position;
    }

    /**
     * Changes the selection from code. When the index differs, it redraws the cells and then calls
     * onSelected on the item at the new index. Any exception from those two steps is caught and
     * dropped after position has already been changed, for example an index past the end of the
     * list.
     */
    public void setPosition(int position) {
        if (this.position != position) {
            this.position = position;
            try {
                adapter.notifyDataSetChanged();
                adapter.items.get(this.position).onSelected(position);
            } catch (Exception e) {
            }
        }
    }

    public BottomBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    void initView() {
        // Inflating with this as the root attaches the layout to the bar, so the findViewById
        // below searches the bar's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar, this);
        gridView = (GridView) view.findViewById(R.id.gv);
        adapter = new BottomBarItemAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the cell that is already selected is ignored; otherwise the item's
                // callback runs before the cells are redrawn.
                if (BottomBar.this.position != position) {
                    BottomBar.this.position = position;
                    adapter.items.get(BottomBar.this.position).onSelected(BottomBar.this.position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Replaces all items and sets the column count to the list size, so three items give three
     * equal columns. The list must hold at least one item, because item 0's onSelected is called
     * right away.
     */
    public void setItems(List<BottomBarItem> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        gridView.setNumColumns(items.size());
        adapter.notifyDataSetChanged();
        adapter.items.get(0).onSelected(0);
    }

    /**
     * Reads a colour resource, using the theme-aware overload with a null theme on API 23 and
     * later and the older single-argument call below that.
     */
    int getColor2(int resId) {
        int color;
        if (Build.VERSION.SDK_INT >= 23) {
            color = context.getResources().getColor(resId, null);
        } else {
            color = context.getResources().getColor(resId);
        }
        return color;
    }

    class BottomBarItemAdapter extends BaseAdapter {

        List<BottomBarItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the item at that index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh cell, so nothing from a recycled view carries over.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_bar, null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_item);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_item);
            BottomBarItem item = items.get(position);
            tv.setText(context.getString(item.titleResId));
            // Index 0 of each resource array styles the selected cell and index 1 styles every
            // other cell, so each array needs at least two entries.
            if(BottomBar.this.position == position){
                convertView.setBackgroundResource(item.backgroundResIds[0]);
                iv.setImageResource(item.iconResIds[0]);
                tv.setTextColor(getColor2(item.textColorResIds[0]));
            }else {
                convertView.setBackgroundResource(item.backgroundResIds[1]);
                iv.setImageResource(item.iconResIds[1]);
                tv.setTextColor(getColor2(item.textColorResIds[1]));
            }
            return convertView;
        }
    }
}
