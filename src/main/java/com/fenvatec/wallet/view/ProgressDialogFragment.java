/*
 * Stores the latest percent in a field and pushes it to the bar and the percent label.
 * onCreateView shows whatever value was stored before the view existed. setProgress posts later
 * values through the bar, so they are applied on the UI thread.
 */
package com.fenvatec.wallet.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvatec.wallet.R;

/**
 * Upload progress, 0 to 100. setProgress may come before the view exists or from another thread.
 */
public class ProgressDialogFragment extends DialogFragment {

    private ProgressBar progressBar;
    private TextView tvPercent;
    private int progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before the inflated view is returned because a window feature has to be
        // requested before the dialog gets its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_progress, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        tvPercent = (TextView) view.findViewById(R.id.tv_percent);
        showProgress();
        return view;
    }

    public void setProgress(int percent) {
        progress = percent;
        // Before the view exists, only the field changes, and onCreateView picks the value up.
        if (progressBar != null) {
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    // This is checked again because onDestroyView may clear the bar between
                    // posting and running.
                    if (progressBar != null) {
                        showProgress();
                    }
                }
            });
        }
    }

    private void showProgress() {
        progressBar.setProgress(progress);
        tvPercent.setText(progress + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressBar = null;
    }
}
