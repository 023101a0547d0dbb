/*
 * Hub screen that fetches the user's chip counts, shows the debris count and opens the transfer,
 * synthesis, given and record screens. onCreate binds the views, starts an animated image and
 * loads the counts behind a progress dialog; onResume reloads them on every return after the
 * first. The loaded data is kept in chipData, which stays null until a load succeeds and which the
 * synthesis and given buttons pass on as extras.
 */
package com.fenvatec.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.transfer.given.ChipGivenActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.WebActivity;
import com.fenvatec.wallet.entity.ChipInfo;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;

import okhttp3.Response;

public class SpriteTransferHomeActivity extends BaseActivity {
    /**
     * Passed to getChipCount as its tag.
     */
    private static final String TAG = SpriteTransferHomeActivity.class.getName();
    private static final String DOC_URL = "https://app.sample-host.example/download/doc/transform.html";
    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.iv_gif_sprite_transfer)
    ImageView ivGifSpriteTransfer;
    @Bind(R.id.tv_sprite_fragment_number)
    TextView tvSpriteFragmentNumber;

    private ChipInfo.DataBean chipData;
    /**
     * True until the first onResume finishes. It stops onResume from repeating the load onCreate
     * already started, and it decides whether a server-side failure closes the screen.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sprite_transfer_home);
        ButterKnife.bind(this);
        // The activity itself handles title-bar clicks; onRightClick opens the help page in a
        // WebActivity.
        title.setOnTitleBarClickListener(this);
        title.setRightImageResource(R.drawable.question_icon);
        // DiskCacheStrategy.SOURCE keeps the original GIF data in Glide's disk cache rather than
        // decoded frames.
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.gif_sprite_transfer))
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivGifSpriteTransfer);
        showProgressDialog();
        loadChipInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, whose load is already running, so only later returns
        // to this screen fetch the counts again.
        if (!firstResume) {
            loadChipInfo();
        }
        firstResume = false;

    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", DOC_URL);
        intent.putExtra("title", "  ");
        startActivity(intent);
    }

    private void loadChipInfo() {
        WalletApiRequests.getChipCount(TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (baseEntity.isSuccess()) {
                    ChipInfo chipInfo = (ChipInfo) baseEntity;
                    chipData = chipInfo.data;
                    tvSpriteFragmentNumber.setText(chipInfo.data.debrisCount);
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                    // A server-side failure closes the screen only if firstResume is still true
                    // when the answer arrives; otherwise it only shows a toast.
                    if (firstResume) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // A request error closes the screen whether this was the first load or a reload
                // from onResume.
                dismissProgressDialog();
                finish();
            }

        });
    }

    @OnClick({R.id.btn_transfer_fragment, R.id.btn_sprite_synthesis, R.id.btn_sprite_given, R.id.rl_sprite_transfer_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_transfer_fragment:
                startActivity(new Intent(this, SpriteTransferActivity.class));
                break;
            case R.id.btn_sprite_synthesis:
                // Synthesis and given need the counts as extras, so their taps are ignored until a
                // load has filled chipData.
                if (chipData == null) {
                    break;
                }
                Intent intent2 = new Intent(this, SpriteTransferSynthesisActivity.class);
                intent2.putExtra("debrisCount", chipData.debrisCount);
                intent2.putExtra("wizardCount", chipData.wizardCount);
                startActivity(intent2);
                break;
            case R.id.btn_sprite_given:
                if (chipData == null) {
                    break;
                }
                Intent intent = new Intent(this, ChipGivenActivity.class);
                intent.putExtra("debrisCount", chipData.debrisCount);
                startActivity(intent);
                break;
            case R.id.rl_sprite_transfer_record:
                Intent recordIntent = new Intent(this, SpriteTransferRecordActivity.class);
                startActivity(recordIntent);
                break;
        }
    }


}
