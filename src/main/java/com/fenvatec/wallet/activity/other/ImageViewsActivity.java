/*
 * Full-screen viewer that pages through image urls passed in the intent, starting at an optional
 * position and showing a "current/total" counter. Each page is a TouchImageView created on demand
 * and loaded by Picasso under the shared tag "ImageRequest", which onDestroy cancels so pending
 * loads stop once the screen is gone. A page-change listener keeps the counter in step with the
 * pager, and the button simply acts as Back.
 */
package com.fenvatec.wallet.activity.other;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.LogUtils;
import com.wallet.utils.ToastUtils;
import com.common_library.widget.TouchImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ImageViewsActivity extends BaseActivity {

    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.vp_img)
    ViewPager vpImg;


    PagerAdapter adapter;
    ArrayList<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout because initPager and the counter depend on it; callers must
        // supply "imgPathList", since getCount and the counter call size() on it.
        imageUrls = getIntent().getStringArrayListExtra("imgPathList");
        setContentView(R.layout.activity_imageviews);
        ButterKnife.bind(this);
        initPager();
        // The counter starts at 1 whatever the position. If a later page is chosen, setCurrentItem
        // fires onPageSelected, which rewrites it; position 2 with 5 urls ends up as "3/5".
        tvNum.setText("1" + "/" + imageUrls.size());
        int position = getIntent().getIntExtra("position", 0);
        // Position 0 is already the pager's first page, so only a positive index moves it, and
        // false jumps there without animation.
        if (position > 0) {
            vpImg.setCurrentItem(position, false);
        }
    }

    void initPager() {
        adapter = new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Identity comparison works because instantiateItem returns the very view it adds.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TouchImageView img = new TouchImageView(ImageViewsActivity.this);
                img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LogUtils.logDebug(position + "_______________" + imageUrls.get(position));
                // Every page that is built shows the progress dialog, and the Picasso callback
                // dismisses it on success or on error.
                showProgressDialog();
                RequestCreator request = Picasso.with(ImageViewsActivity.this).load(imageUrls.get(position));
                // One shared tag on every request lets onDestroy cancel all of them at once.
                request.tag("ImageRequest");
                request.into(img, new Callback() {

                    @Override
                    public void onSuccess() {
                        dismissProgressDialog();
                        ToastUtils.showToast("onSuccess");
                    }

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                    }
                });
                container.addView(img);
                return img;
            }
        };
        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based; position + 1 is added as numbers before the string
                // concatenation because + evaluates left to right, so position 2 of 5 shows "3/5".
                tvNum.setText(position + 1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        vpImg.setAdapter(adapter);
    }

    @OnClick(R.id.button1)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Picasso.with(this).cancelTag("ImageRequest");//取消图片加载
    }
}
