/*
 * Shows the user's ore entries in a pull-to-refresh, paged RecyclerView that uses the MINING
 * adapter type; they are requested from getMyOreList with 4 as the third argument. onCreateView
 * binds the views and runs setupViews, which creates the adapter, the click listener and the
 * PageLoader. It then calls initData itself to load the first page. Refresh gestures go to the
 * loader, responses are logged and handed to setPageData, and the first page is cached in private
 * preferences under tag. Tapping a row opens MyMineralsDetailOnActivity.
 */
package com.fenvatec.wallet.fragemt.main.minerals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.minerals.details.MyMineralsDetailOnActivity;
import com.fenvatec.wallet.adapter.MyMineralsAdapter;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseAppFragment;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.MyMineralsListInfo;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Response;

/**
 * 正在开采的矿产
 */
public class MiNingMineralsFragment extends BaseAppFragment {
    @Bind(R.id.rcv)
    RecyclerView rcv;
    @Bind(R.id.trt)
    TwinklingRefreshLayout trt;
    View rootView;
    MyMineralsAdapter<MyMineralsListInfo.DataBean> adapter;
    PageLoader<MyMineralsListInfo.DataBean> pageLoader;
    /**
     * Both the OkGo tag cancelled by cancelLoading and the preferences key of the first-page
     * cache.
     */
    String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_minerals_mining, container, false);
        ButterKnife.bind(this, rootView);
        setupViews();
        // Must follow setupViews, because initData uses pageLoader, which initPageLoader creates
        // there.
        initData();
        return rootView;
    }

    private void setupViews() {
        rcv.setLayoutManager(new LinearLayoutManager(mActivity));
        rcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // Assigned inline because initPageLoader passes adapter and its data list to the
        // PageLoader constructor.
        rcv.setAdapter(adapter = new MyMineralsAdapter<>(mContext, MyMineralsAdapter.Type.MINING));
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null));
        setItemClickListener();
        initPageLoader();
        // Each callback uses pageLoader, so the listener is attached after initPageLoader.
        trt.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageLoader.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageLoader.refresh();
            }

            @Override
            public void onRefreshCanceled() {
                cancelLoading();
            }

            @Override
            public void onLoadmoreCanceled() {
                cancelLoading();
            }
        });
    }


    private void initPageLoader() {
        pageLoader = new PageLoader<MyMineralsListInfo.DataBean>(adapter, adapter.getData(), true) {

            @Override
            public void requestPage(int pageNo, final int pageSize, final int loadType) {
                // The value 4 distinguishes this request from the completed (5) and unpaid (1)
                // lists; tag lets cancelLoading cancel it.
                WalletApiRequests.getMyOreList(pageNo, pageSize, 4, tag, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                        // Logs the raw response body before the entity is cast and checked.
                        LogUtils.debug("开采中的矿产列表", "" + callback.responseBody);
                        MyMineralsListInfo info = (MyMineralsListInfo) entity;
                        if (info.isSuccess()) {
                            pageLoader.setPageData(info.data, loadType);
                            finishLoading();
                        } else {
                            finishLoading();
                            // A server-reported failure shows the server's own message; transport
                            // errors in onError show request_server_failed.
                            ToastUtils.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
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
            public void saveCache(List<MyMineralsListInfo.DataBean> data) {
                //只缓存第一页数据
                if (currentPage == 1) {
                    // Each first-page save overwrites the previous entry, because the key is
                    // always tag.
                    String json = new Gson().toJson(data);
                    SpHelper.putPrivateString(tag, json);
                }
            }

            @Override
            public List<MyMineralsListInfo.DataBean> loadCache() {
                String cacheStr = SpHelper.getPrivateString(tag);
                // A null or empty stored string means there is no cache and returns null;
                // otherwise Gson rebuilds the list through a TypeToken so the elements are
                // DataBean objects.
                if (!TextUtils.isEmpty(cacheStr)) {
                    Gson gson = new Gson();
                    List<MyMineralsListInfo.DataBean> cacheDataBeen = gson.fromJson(cacheStr, new TypeToken<List<MyMineralsListInfo.DataBean>>() {
                    }.getType());
                    return cacheDataBeen;
                }
                return null;
            }

        };
    }


    /**
     * Used when a pull gesture is cancelled: stops both indicators, each in its own try, then
     * cancels the OkGo requests carrying tag.
     */
    private void cancelLoading() {
        try {
            trt.finishRefreshing();
        } catch (Exception e) {
        }
        try {
            trt.finishLoadmore();
        } catch (Exception e) {
        }
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * Ends every response path; the separate try blocks keep one failing call from skipping the
     * other, for example when unbind has set trt to null.
     */
    private void finishLoading() {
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
        pageLoader.loadFirstPage();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rcv and trt to null through the generated binder.
        ButterKnife.unbind(this);
    }


    private void setItemClickListener() {
        rcv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Started without a result, unlike in the sibling fragments; the row is read
                    // twice from the callback's adapter, and a bad index or a failed cast ends in
                    // the empty catch.
                    startActivity(new Intent(mContext, MyMineralsDetailOnActivity.class).
                            putExtra("minerlasId", ((MyMineralsListInfo.DataBean) adapter.getData().get(position)).id).
                            putExtra("status", ((MyMineralsListInfo.DataBean) adapter.getData().get(position)).status));
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked, so any RESULT_OK delivered to this fragment reloads the
        // list.
        if (resultCode == Activity.RESULT_OK) {
            pageLoader.refresh();
        }
    }
}
