/*
 * Shows the user's bill records as a paged list grouped under month header rows, with a separate
 * screen for choosing a date range and a type. onCreate binds the views and loads the first page,
 * and onRefreshData and onLoadMoreData both go through loadBills. loadBills sends the stored
 * filter fields. It inserts a header row before the first record of each month not yet in
 * shownMonths, then hands the rows to the base class. Rows are drawn by the adapter from
 * createBillAdapter, and tapping a non-header row opens a detail screen. The result from the
 * filter screen replaces startDate, endDate and filtrateType for every later load.
 */
package com.fenvatec.wallet.activity.bill.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.bill.detail.BillMineralDetailActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.Bill;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

/**
 * 账单记录
 */

public class BillListActivity extends BaseRecyclerActivity<Bill.ItemBean> {

    /**
     * Tag passed with every bill request; it is the full class name.
     */
    private final String requestTag = getClass().getName();
    /**
     * Number of records asked for per page.
     */
    private static final int pageSize = 10;
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /** 选择时间 */
    private String startDate;
    /**
     * startDate and endDate hold yyyy-MM-dd text from the filter screen, or null before any filter
     * is chosen; formatQueryDate turns them into query timestamps.
     */
    private String endDate;
    /**
     * Type filter sent as queryType; it is 0 until the filter screen returns. 0 is also the
     * default read from its result when the extra is absent.
     */
    private int filtrateType; //筛选类型
    /**
     * Request code that lets onActivityResult tell the filter screen's result from any other.
     */
    private static final int filtrateRequestCode = 1;

    /** 需要显示的月份 */
    private List<String> shownMonths;
    /**
     * Parses startDate and endDate. Text not in this pattern fails to parse, and that bound is
     * then sent as null.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Format of the range timestamps sent with the request.
     */
    private static final String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Month key used both as the header text and for de-duplication in shownMonths.
     */
    private static final String monthPattern = "yyyy.MM";

    @Override
    protected BaseQuickAdapter createAdapter() {
        return createBillAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);

        titleBar.setTitleText(getStringResources(R.string.my_bill));
        titleBar.setOnTitleBarClickListener(this);
        titleBar.setRightBtnText(getStringResources(R.string.bill_filtrate));

        // Created before the first load because the load callback clears and reads it.
        shownMonths = new ArrayList<>();
        showProgressDialog();
        // Loads page 1 directly. The progress dialog shown just before is dismissed by the
        // loadBills callback, on success or on error.
        onRefreshData();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        Intent intent = new Intent(this, BillFiltrateActivity.class);
        // Passes the current filter so the filter screen can show it; before any filter is chosen,
        // the dates are null and the type is 0.
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("filtrateType", filtrateType);
        startActivityForResult(intent, filtrateRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the filter screen changes the filter; any other result
        // keeps the previous values.
        if (resultCode == RESULT_OK && requestCode == filtrateRequestCode) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            filtrateType = data.getIntExtra("filtrateType", 0);
            // Called after all three fields are set, so any reload it triggers uses the new
            // filter.
            startRefresh();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data mixes header rows and bill rows, so the position indexes a list
                // that includes the headers.
                Bill.ItemBean item = (Bill.ItemBean) adapter.getData().get(position);
                if (!item.isHeader) {
                    // Only bill rows open the detail screen. The row is sent as Gson JSON under
                    // the "Bill.ItemBean" extra.
                    startActivity(new Intent(BillListActivity.this, BillMineralDetailActivity.class).putExtra("Bill.ItemBean", new Gson().toJson(item)));
                }
            }
        });
    }

    @Override
    public void onRefreshData() {
        // A refresh always asks for page 1, which also resets the month headers in loadBills.
        loadBills(1, startDate, endDate, filtrateType, requestTag);
    }

    @Override
    public void onLoadMoreData(int nextPage) {
        loadBills(nextPage, startDate, endDate, filtrateType, requestTag);
    }

    @Override
    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    @Override
    protected int getRefreshLayoutResId() {
        return R.id.refreshLayout;
    }

    /**
     * Built with the item_bill and item_bill_head layouts on an empty list. Each override casts
     * its entry to Bill.ItemBean and hands off to bindHeader or bindItem.
     */
    protected c_2<Bill.ItemBean, BaseViewHolder> createBillAdapter() {
        return new c_2(R.layout.item_bill, R.layout.item_bill_head, new ArrayList<>()) {

            // section header binding
            @Override
            protected void a(BaseViewHolder helper, SectionEntity item) {
                bindHeader(helper, (Bill.ItemBean) item);
            }

            // regular item binding
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (Bill.ItemBean) item);
            }

            protected void bindHeader(BaseViewHolder helper, Bill.ItemBean item) {
                // Header rows show only the month text created in loadBills.
                helper.setText(R.id.head_date, item.header);
            }

            protected void bindItem(BaseViewHolder helper, Bill.ItemBean item) {
                helper.setText(R.id.time, CommonUtils.formatTimestamp(item.createTime, "yyyy.MM.dd HH:mm"));
                SimpleDraweeView iv = helper.getView(R.id.icon);
                helper.setText(R.id.status, item.statusString);
                try {
                    // Status 2 is drawn green, 6 red and any other number grey. If status is not
                    // an integer, the parse throws and the status keeps whatever colour it had.
                    switch (Integer.parseInt(item.status)) {
                        case 2:
                            helper.setTextColor(R.id.status, CommonUtils.getColorCompat(R.color.text_green_2c));
                            break;
                        case 6:
                            helper.setTextColor(R.id.status, CommonUtils.getColorCompat(R.color.color_d52c2c));
                            break;
                        default:
                            helper.setTextColor(R.id.status, CommonUtils.getColorCompat(R.color.tv_grey_999));
                            break;
                    }
                } catch (Exception e) {
                }
                try {
                    // If recordType is not an integer, the amount, icon and name are all left
                    // unset for this row.
                    int recordType = Integer.parseInt(item.recordType);
                    // The amount gets a sign from applySign plus a green " CF" suffix as HTML; for
                    // example, type 1 with payAmount "5" gives "-5" followed by the coloured "
                    // CF".
                    String amount = applySign(recordType, item.payAmount)
                            + CommonUtils.wrapWithColor(BillListActivity.this, R.color.text_green_2c, " CF");
                    helper.setText(R.id.amount, CommonUtils.fromHtmlCompat(amount));
                    // Types 1 to 4 each set an icon and a name; any other type leaves the icon and
                    // name views as they were.
                    switch (recordType) {
                        case 1:
                            iv.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_shop_spirit));
                            helper.setText(R.id.name, getString(R.string.shop_buy));
                            break;
                        case 2:
                            iv.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_sprite_synthesis_mine));
                            helper.setText(R.id.name, getString(R.string.bill_name_build_mine));
                            break;
                        case 3:
                            iv.setImageURI(UriUtil.getUriForResourceId(R.drawable.spirit_boy_avatar_icon));
                            helper.setText(R.id.name, getString(R.string.bill_name_mining_income));
                            break;
                        case 4:
                            iv.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_sprite_synthesis_mine));
                            helper.setText(R.id.name, getString(R.string.bill_name_mine_income));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Types 1 and 2 get a minus and types 3 and 4 a plus; other types return the text unchanged.
     * For example, "12" with type 3 becomes "+12".
     */
    private String applySign(int billType, String str) {
        switch (billType) {
            case 1:
            case 2:
                str = "-" + str;
                break;
            case 3:
            case 4:
                str = "+" + str;
                break;
        }
        return str;
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void loadBills(final int page, String queryStartDate, String queryEndDate, int queryType, String tag) {
        // Both dates are converted first: the start to the beginning of its day and the end to its
        // last second, with a null date staying null.
        WalletApiRequests.getBillList(page, pageSize, formatQueryDate(queryStartDate, false), formatQueryDate(queryEndDate, true), queryType, tag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                LogUtils.error("我的账单列表：" + callback.responseBody);
                // Dismissed on every outcome, since a progress dialog is shown before the first
                // load.
                dismissProgressDialog();
                if (entity.isSuccess()) {
                    Bill bill = (Bill) entity;
                    // A first page starts fresh, so months listed by earlier pages no longer block
                    // their headers.
                    if (page == 1) {
                        shownMonths.clear();
                    }
                    //处理页头
                    for (int i = 0; i < bill.data.size(); i++) {
                        String monthText = CommonUtils.formatTimestamp(bill.data.get(i).createTime, monthPattern);
                        if (!shownMonths.contains(monthText)) {
                            shownMonths.add(monthText);
                            bill.data.add(i, new Bill.ItemBean(true, monthText));
                        }
                    }
                    // The second argument is false only for the first page and true for every
                    // later page.
                    update(bill.data, page > 1);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                    updateFail();
                }
            }

            @Override
            public void onError(Exception error, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                updateFail();
            }
        });
    }

    private String formatQueryDate(String sourceDate, boolean isEndDate) {
        // Stays null for a null input or a parse failure, so the request is given null for that
        // bound.
        String formatDate = null;
        try {
            if (sourceDate != null) {
                Date date = dateFormat.parse(sourceDate);
                if (isEndDate) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // For the end date, adding one day and then taking away one second gives the
                    // last second of the chosen day. Midnight plus a day minus a second is
                    // 23:59:59 of the same day, so the range covers the whole end day.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendar.add(Calendar.SECOND, -1);
                    date = calendar.getTime();
                }
                // Both bounds go out in dateTimePattern; a start date keeps the 00:00:00 time it
                // had after parsing.
                formatDate = CommonUtils.formatDate(date.getTime(), dateTimePattern);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate;
    }
}
