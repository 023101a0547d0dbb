/*
 * Screen that shows a title bar and puts an ImageGridFragment into the fy_video container, which
 * lets the user pick or record a video. ButterKnife.bind runs after setContentView, so mTitleBar
 * is found before its click listener is set.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.view.TitleBar;

public class ImageGridActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_video);

        ButterKnife.bind(this);

        mTitleBar.setOnTitleBarClickListener(this);

        addVideoFragment();
    }

    private void addVideoFragment() {
        ImageGridFragment imageGridFragment = new ImageGridFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is added, not replaced, into fy_video, which must exist in
        // activity_chat_video.
        ft.add(R.id.fy_video, imageGridFragment).commit();
    }
}
