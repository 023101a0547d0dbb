/*
 * A pop-up list of strings. The constructor inflates a layout holding a ListView and fills it
 * through PopAdapter from the given list. Row taps go straight to the caller's item click
 * listener, which receives the tapped index. The window wraps its content in both directions,
 * takes focus and closes on outside touches. setPopupWidthDp can replace the wrapped width with a
 * fixed one.
 */
package com.fenvatec.wallet.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.wallet.utils.CommonUtils;

import java.util.ArrayList;

public class ItemsPopupWindow extends PopupWindow {

    ArrayList<String> items;
    Context context;
    ListView listView;
    AdapterView.OnItemClickListener itemClickListener;
    View contentView;

    public ItemsPopupWindow(Context context, ArrayList<String> items, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_common_pop, null);
        listView = (ListView) contentView.findViewById(R.id.listview);
        // An empty BitmapDrawable gives the window a background object without drawing anything.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        PopAdapter adapter = new PopAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Sets a fixed width in place of WRAP_CONTENT, taking the pixel value from
     * CommonUtils.dipToPx.
     */
    public void setPopupWidthDp(int dp) {
        int pixels = CommonUtils.dipToPx((float) dp);
        setWidth(pixels);
    }

    public class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its ViewHolder stored as the tag only when no recycled
            // view is passed. Otherwise the holder is read back from the tag, so every row view
            // handed back must carry one.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_textview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(items.get(position));
            return convertView;
        }

        /**
         * Its tv field is filled by ButterKnife from the row's tv_ view as soon as the holder is
         * constructed.
         */
        class ViewHolder {
            @Bind(R.id.tv_) TextView tv;
            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
}
