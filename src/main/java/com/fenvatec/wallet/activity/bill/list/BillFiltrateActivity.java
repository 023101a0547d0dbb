/*
 * Lets the user pick a date range and a bill type, then returns them to the calling screen as a
 * result. The starting range and type come from the same extras the result uses, and the radio
 * group keeps filtrateType matched to the checked button. One date picker dialog, built on first
 * use, fills either end of the range, and orderDates then swaps the two dates if needed so the
 * start is never later than the end.
 */
package com.fenvatec.wallet.activity.bill.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 账单过滤
 */
public class BillFiltrateActivity extends BaseActivity {


    /**
     * orderDates parses both strings with this pattern. A string that does not match raises
     * ParseException, which is caught, and the pair stays unswapped.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    @Bind(R.id.titleBar)
    TitleBar        titleBar;
    @Bind(R.id.left_date)
    TextView        leftDate;
    @Bind(R.id.right_date)
    TextView        rightDate;
    @Bind(R.id.type_group)
    RadioGroup      typeGroup;
    /**
     * Built on the first date tap and reused for both fields afterwards.
     */
    private Dialog        dialog;
    private DatePicker    datePicker;
    /**
     * Both may be null until the caller supplies them or the user picks one. A null date is shown
     * as an empty field and returned as is.
     */
    private String        startDate;
    private String        endDate;
    private int           filtrateType; //过滤类型 0-所有 1-精灵账单 2-矿金账单 3-挖矿账单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_filtrate);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.bill_filtrate_title));
        titleBar.setOnTitleBarClickListener(this);
        titleBar.setRightBtnText(getStringResources(R.string.bill_filtrate_sure));
        initViews();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The title bar's right button confirms the choice: the current range and type go back
        // with RESULT_OK under the same keys initViews read.
        Intent intent = new Intent();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("filtrateType", filtrateType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private void initViews() {
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        filtrateType = getIntent().getIntExtra("filtrateType", 0);
        leftDate.setText(startDate == null ? "" : startDate);
        rightDate.setText(endDate == null ? "" : endDate);
        // The listener is attached before the check call below, so filtrateType and the checked
        // button agree from the start.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.type_all://所有
                        filtrateType = 0;
                        break;
                    case R.id.type_spirit://精灵
                        filtrateType = 1;
                        break;
                    case R.id.type_minerals://矿金
                        filtrateType = 2;
                        break;
                    case R.id.type_mining://挖矿
                        filtrateType = 3;
                        break;
                }
            }
        });
        // Selects the child at position filtrateType, so the group's children must be ordered all,
        // spirit, minerals, mining to match the 0 to 3 mapping. A value outside 0 to 3 finds no
        // child.
        typeGroup.check(typeGroup.getChildAt(filtrateType).getId());

    }


    @OnClick({R.id.left_date, R.id.right_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_date:
                showDatePicker(true);
                break;
            case R.id.right_date:
                showDatePicker(false);
                break;
        }
    }

    private void showDatePicker(final boolean isStart) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.common_dialog);
            datePicker = new DatePicker(this);
            dialog.setContentView(datePicker);
            datePicker.setMode(DPMode.SINGLE);
            Calendar calendar = Calendar.getInstance();
            // Calendar months count from 0, so adding 1 gives the month number from 1 to 12, which
            // opens the picker on the current month.
            datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        // The listener is replaced on every call, so the picked date goes to whichever field was
        // tapped last.
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked( String date) {
                dialog.dismiss();
                if (isStart) {
                    startDate = date;
                } else {
                    endDate = date;
                }
                //排序
                orderDates();
                // Both fields are refreshed because orderDates may have swapped the two values.
                leftDate.setText(startDate == null ? "" : startDate);
                rightDate.setText(endDate == null ? "" : endDate);
            }
        });
        dialog.show();
    }

    //排序
    private void orderDates() {
        // When one end is unset there is nothing to order.
        if (startDate == null || endDate == null)
            return;
        try {
            Date startDateStamp = dateFormat.parse(startDate);
            Date endDateStamp = dateFormat.parse(endDate);
            // Equal dates are left as they are; only a start strictly later than the end triggers
            // the swap.
            if (startDateStamp.getTime() > endDateStamp.getTime()) {
                String temp = startDate;
                startDate = endDate;
                endDate = temp;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
