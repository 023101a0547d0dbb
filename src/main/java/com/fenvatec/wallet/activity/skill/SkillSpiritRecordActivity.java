/*
 * Shows a paged list of SpiritRecordInfo items under a header row holding a total amount, with an
 * optional date-range filter. Intent extras read in initViewBefore and initView become the request
 * parameters. requestRecords sends them, with the page and the current dates, to
 * WalletApiRequests.getWizardRecordDetails. A successful reply updates the header total and hands
 * the list to update. The title bar's right button opens a popup with two date fields filled from
 * a DatePicker dialog that keeps start no later than end. A second press copies the field text
 * into startDate and endDate, dismisses the popup and calls a() on the refresh layout.
 */
package com.fenvatec.wallet.activity.skill;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.SpiritRecordInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ScreenUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;

public class SkillSpiritRecordActivity extends BaseRecyclerActivity<SpiritRecordInfo.ItemBean> {

    private static final String TAG = SkillSpiritRecordActivity.class.getName();
    /**
     * Number of records asked for on every page request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * From the intent, defaulting to 1. It picks the header hint (1 shows the make-money text,
     * anything else the lost-money text) and is sent with every request.
     */
    private int type;
    private int extraInt;
    private String targetId;

    private String title;
    TitleBar titleBar;

    private View headerView;
    private TextView allMoneyView;
    private PopupWindow filterPopup;
    private Dialog datePickerDialog;
    private DatePicker datePicker;
    private TextView leftDateView;
    private TextView rightDateView;
    /**
     * Null until the first apply and after a reset. After an apply they hold the fields' text,
     * which is "" when a field is empty.
     */
    private String startDate;
    private String endDate;

    /**
     * Pattern used by isDateOrdered to compare the date strings shown in the two fields.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        // titleBar is assigned only in initViewBefore, so this line depends on that hook having
        // run before this point.
        titleBar.setOnTitleBarClickListener(this);
        titleBar.setTitleText(title);
        titleBar.setRightBtnText(getString(R.string.bill_filtrate));
        // The progress dialog is dismissed in both request callbacks, whether the first load
        // succeeds or fails.
        showProgressDialog();
        onRefreshData();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The field text is copied only here, so dates picked and then closed with a background
        // tap are not used.
        if (filterPopup != null && filterPopup.isShowing()) {
            startDate = leftDateView.getText().toString();
            endDate = rightDateView.getText().toString();
            filterPopup.dismiss();
            getRefreshLayout().a();
        } else {
            titleBar.setRightBtnText(getString(R.string.complete));
            showFilterPopup();
        }
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_stolen_and_be, null);
        allMoneyView = (TextView) view.findViewById(R.id.all_money);
        final TextView hintView = (TextView) view.findViewById(R.id.all_money_hint);
        final TextView recordHintView = (TextView) view.findViewById(R.id.record_hint);
        recordHintView.setVisibility(View.GONE);
        if (type == 1) {
            hintView.setText(getString(R.string.all_make_money));
        } else {
            hintView.setText(getString(R.string.all_lost_money));
        }
        return view;
    }

    private void showAllMoney(String allMoney) {
        // Appends the unit, e.g. "12.5" becomes "12.5 CF".
        allMoneyView.setText(allMoney + " CF");
    }


    /**
     * Clears the fields and the stored range but does not reload; the list keeps its old range
     * until the next apply.
     */
    private void resetFilter() {
        leftDateView.setText("");
        rightDateView.setText("");
        startDate = null;
        endDate = null;
    }

    private void showFilterPopup() {
        if (filterPopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_window_skill_spirit_record, null);
            // popup fills the screen below the title bar
            int Height = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this);
            filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, Height - titleBar.getMeasuredHeight());

            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleBar.setRightBtnText(getString(R.string.bill_filtrate));
                }
            });

            // Background tap dismisses without copying dates; the fields keep their text for the
            // next time the popup opens.
            contentView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterPopup.dismiss();
                }
            });

            contentView.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetFilter();
                }
            });

            leftDateView = (TextView) contentView.findViewById(R.id.left_date);
            leftDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(true);
                }
            });
            rightDateView = (TextView) contentView.findViewById(R.id.right_date);
            rightDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDatePicker(false);
                }
            });

            filterPopup.setFocusable(false);
            filterPopup.setOutsideTouchable(false);
        }

        filterPopup.update();
        filterPopup.showAsDropDown(titleBar, 0, 0);
    }

    /**
     * The dialog and picker are built once and open on the current month; Calendar.MONTH is
     * zero-based, hence the +1. The listener is replaced on each call so isStart matches the field
     * that was tapped.
     */
    private void showDatePicker(final boolean isStart) {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(this, R.style.common_dialog_transparent);
            datePicker = new DatePicker(this);
            datePickerDialog.setContentView(datePicker);
            datePicker.setMode(DPMode.SINGLE);

            Calendar c = Calendar.getInstance();
            datePicker.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        }
        datePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                datePickerDialog.dismiss();
                // keep the start date not after the end date, swapping them if needed
                if (isStart) {
                    // Picking a start later than the current end moves the old end into the start
                    // field and puts the picked date in the end field. An empty end field fails to
                    // parse, so it counts as ordered and the date goes in directly.
                    if (isDateOrdered(date, rightDateView.getText().toString())) {
                        leftDateView.setText(date);
                    } else {
                        leftDateView.setText(rightDateView.getText().toString());
                        rightDateView.setText(date);
                    }
                } else {
                    if (isDateOrdered(leftDateView.getText().toString(), date)) {
                        rightDateView.setText(date);
                    } else {
                        rightDateView.setText(leftDateView.getText().toString());
                        leftDateView.setText(date);
                    }
                }
            }
        });
        datePickerDialog.show();
    }

    /**
     * True when date1 is not after date2, and also when either is null or fails to parse (such as
     * an empty field), so only two parseable dates in the wrong order return false.
     */
    private boolean isDateOrdered(String date1, String date2) {
        if (date1 == null || date2 == null) return true;

        try {
            Date startDate = dateFormat.parse(date1);
            Date endDate = dateFormat.parse(date2);
            // Equal dates count as ordered, so a one-day range is allowed.
            if (startDate.getTime() > endDate.getTime()) return false;
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected void initViewBefore() {
        // Defaults are type 1 and extraInt 0; a missing title extra leaves title null.
        type = getIntent().getIntExtra("intent_type", 1);
        extraInt = getIntent().getIntExtra("intent_integer", 0);
        title = getIntent().getStringExtra("intent_string");
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        headerView = createHeaderView();
    }

    @Override
    protected void initView() {
        // A missing extra leaves targetId null, and it is passed to the request as is.
        targetId = getIntent().getStringExtra("intent_id");
    }

    @Override
    public void onRefreshData() {
        // A refresh always restarts at page 1, which makes requestRecords replace the list rather
        // than append.
        requestRecords(1);
    }

    @Override
    public void onLoadMoreData(int page) {
        requestRecords(page);
    }

    @Override
    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    @Override
    protected int getRefreshLayoutResId() {
        return R.id.refreshLayout;
    }

    @Override
    protected BaseQuickAdapter<SpiritRecordInfo.ItemBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<SpiritRecordInfo.ItemBean, BaseViewHolder> adapter = new BaseQuickAdapter<SpiritRecordInfo.ItemBean, BaseViewHolder>(R.layout.item_spirit_stolen) {
            @Override
            protected void convert(BaseViewHolder helper, SpiritRecordInfo.ItemBean item) {
                // The item's createTime is shown with minute precision, in the format "yyyy.MM.dd
                // HH:mm".
                helper.setText(R.id.tv_time, CommonUtils.formatTimestamp(item.createTime, "yyyy.MM.dd HH:mm"));
                helper.setText(R.id.tv_title, item.userName);
                // The avatar is loaded from the user name together with
                // MyApplication.getStartTime().
                CommonUtils.loadAvatar((SimpleDraweeView) helper.getView(R.id.iv_head), item.userName, MyApplication.getStartTime());
                helper.setText(R.id.tv_count, item.amount + " CF");

                try {
                    // Categories 1, 3, 4 and 5 map to labels; other numbers set no text. A
                    // non-numeric category is caught and only printed.
                    switch (Integer.parseInt(item.category)) {
                        case 1:
                            helper.setText(R.id.type, getString(R.string.stolen));
                            break;
                        case 3:
                            helper.setText(R.id.type, getString(R.string.be_stolen));
                            break;
                        case 4:
                            helper.setText(R.id.type, getString(R.string.rob));
                            break;
                        case 5:
                            helper.setText(R.id.type, getString(R.string.be_rob));
                            break;
                        default:
                            break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setEmptyView(View rootView) {
                if (o() != 0) return;
                super.setEmptyView(rootView);
            }
        };
        // The total-amount header built in initViewBefore is added as the list's first row.
        adapter.addHeaderView(headerView);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void requestRecords(final int pageNo) {
        // The current startDate and endDate go with every page, so a refresh after an apply
        // fetches the new range; TAG is passed as the request tag.
        WalletApiRequests.getWizardRecordDetails(pageNo, PAGE_SIZE, type, extraInt, targetId, startDate, endDate, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback jsonCallback) {
                dismissProgressDialog();
                if (baseEntity.isSuccess()) {
                    SpiritRecordInfo info = (SpiritRecordInfo) baseEntity;
                    showAllMoney(info.data.count);
                    // The header total is rewritten on every page. pageNo > 1 tells update to
                    // append; page 1 replaces the list.
                    update(info.data.list, pageNo > 1);
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                    // A server-side failure shows its message before updateFail; a network error
                    // in onError only calls updateFail.
                    updateFail();
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
                dismissProgressDialog();
                updateFail();
            }
        });
    }

}
