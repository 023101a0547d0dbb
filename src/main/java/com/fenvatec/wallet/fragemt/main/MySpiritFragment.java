/*
 * Shows the user's spirits as a paged list with pull-to-refresh, a header with their total count,
 * and a title-bar shortcut to the shop. onCreateView binds the views and builds the adapter,
 * header and PageLoader. initData then asks the loader for the first page. Each refresh or
 * load-more gesture also calls the loader, whose requestPage fetches a slice through
 * WalletApiRequests.getWizardList and hands the result back with setPageData. The class name
 * serves as both the request tag for cancelling calls and the key of the cached first page.
 * Tapping a row opens its details for a result, and a returned name is copied into matching rows.
 */
package com.fenvatec.wallet.fragemt.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.shop.ShopActivity;
import com.fenvatec.wallet.activity.spirit.SpiritDetailsActivity;
import com.fenvatec.wallet.adapter.MySpiritAdapter;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseAppFragment;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.QueryWizardListInfo;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.List;

import okhttp3.Response;

/**
 * 我的精灵界面
 */

public class MySpiritFragment extends BaseAppFragment implements TitleBar.OnTitleBarClickListener {
    View rootView;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.rcv)
    RecyclerView rcv;
    @Bind(R.id.trt)
    TwinklingRefreshLayout trt;
    /**
     * Created in initViews, with the header view added above its rows.
     */
    MySpiritAdapter adapter;
    /**
     * Drives paging over the adapter and its data list; its request and cache hooks are defined in
     * initPageLoader.
     */
    PageLoader<SpiritInfo> pageLoader;
    //请求标签，同时作为缓存的key
    String tag = getClass().getSimpleName();
    /**
     * Holds the list header; its tvNum shows the total count from each successful response.
     */
    HeaderView headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_spirit, container, false);
        // Binding must come before initViews, because initViews uses titleBar, rcv and trt right
        // away.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // needInitData is read from BaseAppFragment; when it is true, showing the fragment again
        // reloads the first page through initData.
        if (!hidden && needInitData) {
            initData();
        }
    }


    private void initViews() {
        // The right title button is tinted red; its click opens the shop through onRightClick.
        titleBar.btnRight.setTextColor(CommonUtils.getColorCompat(R.color.red));
        titleBar.setOnTitleBarClickListener(this);
        rcv.setLayoutManager(new LinearLayoutManager(mActivity));
        rcv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        rcv.setAdapter(adapter = new MySpiritAdapter(mContext));
        // Inflating with a null parent returns the header without attaching it anywhere;
        // addHeaderView then places it above the rows.
        headerView = new HeaderView(LayoutInflater.from(mContext).inflate(R.layout.head_my_spirit, null));
        adapter.addHeaderView(headerView.itemView);
        initItemClick();
        // initPageLoader has to run after the adapter is set, because the loader is built on
        // adapter and adapter.getData().
        initPageLoader();
        trt.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down and pull-up both go through pageLoader, which calls requestPage with
                // its own start index and count.
                pageLoader.refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageLoader.loadMore();
            }

            @Override
            public void onRefreshCanceled() {
                // Cancelling a gesture stops both spinners and cancels any request still running
                // under tag.
                cancelLoading();
            }

            @Override
            public void onLoadmoreCanceled() {
                cancelLoading();
            }
        });
    }

    private void initPageLoader() {
        pageLoader = new PageLoader<SpiritInfo>(adapter, adapter.getData(), true) {
            @Override
            public void requestPage(int startIndex, int count, final int loadType) {
                // startIndex and count come from the loader; the null arguments and "desc" are
                // passed to getWizardList as they are, and tag lets cancelLoading abort this call.
                WalletApiRequests.getWizardList(startIndex, count, null, null, "desc", null, tag, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entityData, Object tag, JsonCallback jsonCallback) {
                        // The cast relies on getWizardList delivering a QueryWizardListInfo.
                        QueryWizardListInfo info = (QueryWizardListInfo) entityData;
                        if (info.isSuccess()) {
                            LogUtils.debug("我的精灵列表", jsonCallback.responseBody + "");
                            // loadType is captured from this requestPage call, so setPageData
                            // learns which kind of load this data answers.
                            pageLoader.setPageData(info.data.wizardList, loadType);
                            // Adding "" turns the count into text; passing an int to setText would
                            // be read as a string resource id.
                            headerView.tvNum.setText(info.data.wizardNum + "");
                            finishLoading();
                        } else {
                            // A reply flagged as unsuccessful still ends the spinners and the
                            // dialog, then shows the server's message.
                            finishLoading();
                            ToastUtils.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
                        // A network or parse failure ends loading the same way and shows a fixed
                        // failure message.
                        finishLoading();
                        ToastUtils.showToast(R.string.request_server_failed);
                    }
                });
            }

            @Override
            public void showLoading() {
                showProgressDialog();
            }

            @Override
            public void hideLoading() {
                dismissProgressDialog();
            }

            @Override
            public void saveCache(List<SpiritInfo> allInfo) {
                // currentPage comes from PageLoader; allInfo is stored as JSON under tag, the same
                // key that loadCache reads.
                if (currentPage == 1) {
                    //缓存第一页
                    SpHelper.putPrivateString(tag, new Gson().toJson(allInfo));
                }
            }

            @Override
            public List<SpiritInfo> loadCache() {
                // This returns null when nothing is stored or the string is empty. Otherwise Gson
                // rebuilds the list through a TypeToken, which keeps the SpiritInfo element type
                // that a plain List.class would lose.
                String jsonData = SpHelper.getPrivateString(tag);
                List<SpiritInfo> infos = null;
                if (!TextUtils.isEmpty(jsonData)) {
                    infos = new Gson().fromJson(jsonData, new TypeToken<List<SpiritInfo>>() {
                    }.getType());
                }
                return infos;
            }
        };
    }

    private void cancelLoading() {
        // Each finish call is wrapped on its own, so an exception from one does not skip the other
        // or the request cancel below.
        try {
            trt.finishRefreshing();
        } catch (Exception e) {

        }
        try {
            trt.finishLoadmore();

        } catch (Exception e) {

        }
        //取消okgo请求
        OkGo.getInstance().cancelTag(tag);
    }

    private void finishLoading() {
        // Same steps as cancelLoading, except that it also closes the dialog and leaves requests
        // running.
        dismissProgressDialog();
        try {
            trt.finishRefreshing();
        } catch (Exception e) {

        }
        try {
            trt.finishLoadmore();

        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {
        super.initData();
        // pageLoader is only set in onCreateView, so initData must not run before the view is
        // created.
        pageLoader.loadFirstPage();
    }

    private void initItemClick() {
        // The listener is attached to the RecyclerView and reports the tapped position within the
        // adapter.
        rcv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // position indexes adapter.getData() directly; a bad index, such as one that hits
                    // the header, is swallowed by the catch, and the tap does nothing.
                    Intent intent = new Intent(mContext, SpiritDetailsActivity.class).putExtra("SpiritInfo", (Serializable) MySpiritFragment.this.adapter.getData().get(position));
                    // Request code 1 is not checked in onActivityResult; any OK result is applied
                    // as an edited spirit.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackClick(TitleBar titleBar) {

    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        startActivity(new Intent(getActivity(), ShopActivity.class));
    }

    /**
     * Holds the header row and its count field, bound by ButterKnife to the header layout rather
     * than the fragment root.
     */
    static class HeaderView {
        @Bind(R.id.tv_num)
        TextView tvNum;
        View itemView;

        HeaderView(View view) {
            itemView = view;
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is applied; RESULT_OK is the static Activity constant read through an
        // instance.
        if (resultCode == getActivity().RESULT_OK) {
            // The result extra uses the same "SpiritInfo" key as the request.
            SpiritInfo spiritInfo = (SpiritInfo) data.getSerializableExtra("SpiritInfo");
            List<SpiritInfo> spiritInfoList = adapter.getData();
            for (int i = 0; i < spiritInfoList.size(); i++) {
                // Rows are matched by id with equals, so every row with the returned id gets the
                // new name; each id in the list must be non-null.
                if (spiritInfoList.get(i).id.equals(spiritInfo.id)) {
                    spiritInfoList.get(i).wizardName = spiritInfo.wizardName;
                }
            }
            // The whole list is redrawn, since the changed row's position is not tracked.
            adapter.notifyDataSetChanged();
        }
    }
}
