/*
 * Runs the guide: a pager of images built from guideImages in which only the last image reacts to
 * a tap. That tap records the install through UserSession, opens LoginActivity and finishes the
 * guide, so Back doesn't return to it. The pager adapter reads the shared guideViews list, which
 * onCreate fills before setting the adapter, so the page order follows guideImages.
 */
package com.fenvatec.wallet.activity.other;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.wallet.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuideActivity extends Activity {

    @Bind(R.id.vp_guide) ViewPager mViewPager;
    private GuidePagerAdapter pagerAdapter;
    /**
     * Drawables shown in page order; onCreate makes one ImageView per entry, so adding an entry
     * adds a page.
     */
    private int[] guideImages = {R.drawable.iv_guide_2, R.drawable.iv_guide_1};
    private List<ImageView> guideViews = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        setStatusBarTranslucent(true);

        // Views are made once here and reused, so the adapter never creates views of its own.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(guideImages[i]);
            guideViews.add(imageView);
        }
        pagerAdapter = new GuidePagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
    }

    @TargetApi(19)
    public void setStatusBarTranslucent(boolean on) {
        // The translucent status flag exists only from API 19, so older devices keep the default
        // status bar.
        if (on && Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {

        public GuidePagerAdapter(Context context) {
        }

        @Override public int getCount() {
            return guideViews.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // Only the final page gets the click listener: with two images, a tap on position 1
            // ends the guide and a tap on position 0 does nothing.
            if (position == guideViews.size() - 1) {
                guideViews.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // 跳转
                        // 标记已经安装过
                        UserSession.markInstalled();
                        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                        GuideActivity.this.startActivity(intent);
                        GuideActivity.this.finish();
                    }
                });
            }
            // The same view is returned as the page key, so isViewFromObject can match by equality
            // and destroyItem can remove it directly.
            container.addView(guideViews.get(position), 0);
            return guideViews.get(position);
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Nothing is saved or restored here; pages are always rebuilt from guideViews.
         */
        @Override public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override public Parcelable saveState() {
            return null;
        }
    }
}
