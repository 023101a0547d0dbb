/*
 * Base for framework Fragments. onCreate caches the host BaseActivity and the application context.
 * The needInitData flag starts true and is cleared by initData. The fragment keeps its own loading
 * dialog, built on the host activity and shown or dismissed independently of the activity's
 * dialog.
 */
package com.fenvatec.wallet.base;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenvatec.wallet.view.LoadingDialog2;

public class BaseAppFragment extends Fragment {

    protected BaseActivity mActivity;

    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        mContext = getActivity().getApplication();
    }
    //是否需要初始化数据
    public boolean needInitData = true;

    /**
     * Only clears the flag; overriding subclasses are expected to call super so needInitData
     * reflects that setup ran.
     */
    public void initData() {
        needInitData = false;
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
            // The dialog is built once, only when a host activity is known. Afterwards it is
            // reshown when hidden and the host is not finishing. Exceptions are printed and
            // swallowed.
            if (dialog == null && mActivity != null) {
                dialog = LoadingDialog2.createLoadingDialog(mActivity);
                dialog.setCancelable(false);
                if (!mActivity.isFinishing()) {
                    dialog.show();
                }
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            } else {
                if (!dialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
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

    /**
     * Separate from the host activity's dialog field, so the activity's dismissProgressDialog does
     * not close this one.
     */
    public LoadingDialog2 dialog;

    public LoadingDialog2 getDialog() {
        return dialog;
    }
}
