// Stand-in for the aigestudio DatePicker library (cn.aigestudio.datepicker): the framework's date
// picker with a confirm button below it; confirm reports the date as yyyy-MM-dd.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Locale;

public class DatePicker extends LinearLayout {
    private final android.widget.DatePicker picker;
    private OnDatePickedListener listener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        picker = new android.widget.DatePicker(context);
        addView(picker);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDatePicked(String.format(Locale.ROOT, "%d-%02d-%02d",
                            picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                }
            }
        });
        addView(confirm);
    }

    /**
     * Shows the month (1 to 12) of the year, keeping the day picked so far.
     */
    public void setDate(int year, int month) {
        picker.updateDate(year, month - 1, picker.getDayOfMonth());
    }

    /**
     * One date is picked, whatever the mode.
     */
    public void setMode(DPMode mode) {
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
