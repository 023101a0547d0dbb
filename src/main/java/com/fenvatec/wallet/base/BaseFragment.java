/*
 * Base for support-library fragments that load data lazily. The view is inflated once and reused
 * across onCreateView calls. loadData runs from onActivityCreated if the fragment is already
 * visible, or later from setUserVisibleHint when it becomes visible after its view exists.
 * isLoadDataCompleted stops repeat loads, and only loadData sets it. A loading dialog built on the
 * host activity is dismissed in onStop.
 */
package com.fenvatec.wallet.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.view.LoadingDialog2;
import com.common_library.pulltorefresh.PullToRefreshListView;

/**
 * 在 onActivityCreated() 里面调用 loadData() 加载数据
 * <p>
 * 重写 loadData() 后，在 loadData() 里面加一句  isLoadDataCompleted = true;
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach. It stays null when the host is not a BaseActivity, because that cast
     * failure is caught.
     */
    protected BaseActivity baseActivity;
    protected Context mContext;
    /**
     * Kept after the first inflation and returned again on later onCreateView calls.
     */
    public View rootView;

    /**
     * Set at the end of onCreateView. setUserVisibleHint can arrive before the view exists, and
     * this flag keeps loadData from running then.
     */
    private boolean isViewCreated;

    /**
     * 是否已调用 loadData() 加载数据
     */
    public boolean isLoadDataCompleted;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is printed and ignored, leaving baseActivity null.
            baseActivity = (BaseActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = MyApplication.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates only on the first call, so later calls return the same view with its state.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), container, false);
        }
        // A reused view may still be attached to its previous container. Adding it again without
        // removing it would throw because it already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // Runs on every onCreateView, including when the view is reused.
        initView(rootView);
        isViewCreated = true;
        return rootView;
    }

    protected abstract int getLayout();

    protected abstract void initView(View rootView);


    /**
     * 当Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断是否可见
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is visible from the start, whose earlier visibility hint was
        // skipped because no view existed yet.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    /**
     * 获取资源工具
     */
    public String getStringResources(int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * 获取颜色工具
     */
    public int getColorResources(int resId) {

        return mContext.getResources().getColor(resId);

    }

    /**
     * 加载数据模板代码，加载数据完毕后将 isLoadDataCompleted 标记设为 true
     */
    public void loadData() {
        // Overrides must set this flag or call super; otherwise loadData runs again each time the
        // fragment becomes visible.
        isLoadDataCompleted = true;
    }

    /**
     * 接受来自EventBus的消息
     */
    public void onEventMainThread(BaseEvent event) {

    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        try {
            // Built once, only when a host activity is known, and it cannot be closed by back or
            // by an outside touch.
            if (dialog == null && baseActivity != null) {
                dialog = LoadingDialog2.createLoadingDialog(baseActivity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                if (!baseActivity.isFinishing()) {
                    dialog.show();
                }
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            } else {
                if (!dialog.isShowing() && baseActivity != null && !baseActivity.isFinishing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载动画
     */
    public void showProgressDialog() {
        showDialog();
    }

    /**
     * 取消加载动画
     */
    public void dismissProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog2 dialog;

    public LoadingDialog2 getDialog() {
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A dialog left showing is closed whenever the fragment stops.
        dismissProgressDialog();
    }

    /**
     * ListView 加载
     */
    public void listViewAutoRefresh(final PullToRefreshListView pullToRefreshListView) {
        ((ListView) pullToRefreshListView.getRefreshableView()).setSelectionAfterHeaderView();
        // Selects the row after the header, then starts the refresh 500 ms later on the list
        // view's queue.
        pullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshListView.setRefreshing(true);
            }
        }, 500);
    }
}
