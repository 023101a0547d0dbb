/*
 * Shows long toasts through one shared Toast, using the application context. Each call cancels the
 * toast still held from the previous call, so quick calls replace one another instead of queueing.
 */
package com.wallet.utils;

import android.widget.Toast;

import com.fenvatec.wallet.MyApplication;

public class ToastUtils {
	private static Toast toast = null;

	/**
	 * (参数)替换到系统Toast
	 * 
	 * @param str
	 *            要显示的内容
	 */
	public static void showToast(String str) {
		// Null text, blank text and the literal "null" in any case are ignored, and an earlier
		// toast stays on screen.
		if (str != null && !"".equals(str.trim())&&!str.equalsIgnoreCase("null")) {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(MyApplication.getInstance(), str + "", Toast.LENGTH_LONG);
			toast.show();
		}
	}
	/**
	 * (参数)替换到系统Toast
	 *
	 * @param resId
	 *            要显示内容的字符串资源id
	 */
	public static void showToast(int resId) {
			if (toast != null) {
				toast.cancel();
			}
			toast = Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(resId) + "", Toast.LENGTH_LONG);
			toast.show();
		}
}
