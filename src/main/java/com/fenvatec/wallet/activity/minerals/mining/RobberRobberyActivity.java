/*
 * Runs one robbery request for the spirits chosen on the selection screen, at a given map
 * location, while an animated GIF plays. The caller hands the spirits over through the static
 * spiritList and the location through the "LatLng" extra; onCreate joins the spirit ids and sends
 * the request. The server's answer is held back until at least minShowDuration has passed since
 * startTime, and then a success dialog, a fail dialog or a toast appears. Both dialogs can restart
 * the timer and send the same request again, or close the screen.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.RobberRobberyInfo;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import okhttp3.Response;

public class RobberRobberyActivity extends BaseActivity {


    @Bind(R.id.iv_gif)
    SimpleDraweeView ivGif;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    /**
     * Static so that start can hand over the list without putting it in the Intent; onCreate
     * finishes at once when it is null or empty, and onDestroy clears it.
     */
    public static ArrayList<SpiritInfo> spiritList;
    String spiritIds = "";

    /**
     * The location travels as a Parcelable extra under "LatLng", the same key prepareIds reads
     * back.
     */
    public static void start(Context context, ArrayList<SpiritInfo> spiritInfos, LatLng location) {
        spiritList = spiritInfos;
        context.startActivity(new Intent(context, RobberRobberyActivity.class)
                .putExtra("LatLng", location)
        );
    }

    LatLng location;
    private long startTime;
    // the robbery animation is shown for at least this long before the result appears
    private long minShowDuration = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robber_robbery);
        ButterKnife.bind(this);
        // Without spirits there is nothing to request, so the screen closes before any timer or
        // request starts.
        if (spiritList == null || spiritList.size() == 0) {
            finish();
            return;
        }
        startTime = System.currentTimeMillis();
        prepareIds();
        requestRobbery();
    }

    /**
     * Joins the ids with commas, adding a separator only once spiritIds is non-empty; ids a, b, c
     * give "a,b,c". This runs once, so each repeat request sends the same string.
     */
    private void prepareIds() {
        location = getIntent().getParcelableExtra("LatLng");
        for (int i = 0; i < spiritList.size(); i++) {
            if (!TextUtils.isEmpty(spiritIds)) {
                spiritIds += ",";
            }
            spiritIds += spiritList.get(i).id;
        }
    }

    /**
     * Restarts the animation for each attempt, including repeats fired from the dialogs.
     */
    private void requestRobbery() {
        showGif();
        // Latitude and longitude are sent as strings made by appending an empty string to the
        // doubles.
        WalletApiRequests.robbery(spiritIds, location.latitude + "", location.longitude + "", this, new ResultCallback() {
            @Override
            public void onSuccess(final BaseEntity entity, Object tag, JsonCallback callback) {
                if (entity.isSuccess()) {
                    final RobberRobberyInfo robberyInfo = (RobberRobberyInfo) entity;
                    // A missing data block, an empty amount or an amount below 0.0001 counts as a
                    // failed robbery; "0.00005" goes to the fail dialog.
                    if (robberyInfo.data == null || TextUtils.isEmpty(robberyInfo.data.robberyAmount)
                            || Double.parseDouble(robberyInfo.data.robberyAmount) < 0.0001) {
                        // If the response comes 1200 ms after startTime, the delay is 3000 - 1200
                        // = 1800 ms, so the dialog shows at the 3000 ms mark; past 3000 ms it
                        // shows at once.
                        if (System.currentTimeMillis() - startTime > minShowDuration) {
                            showFailDialog();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showFailDialog();
                                }
                            }, minShowDuration - (System.currentTimeMillis() - startTime));
                        }
                    } else {
                        if (System.currentTimeMillis() - startTime > minShowDuration) {
                            showSuccessDialog(robberyInfo);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showSuccessDialog(robberyInfo);
                                }
                            }, minShowDuration - (System.currentTimeMillis() - startTime));
                        }
                    }
                } else {
                    // A server-side failure shows the server message as a toast and leaves, after
                    // the same minimum display time.
                    if (System.currentTimeMillis() - startTime > minShowDuration) {
                        ToastUtils.showToast(entity.getMsg() + "");
                        finish();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(entity.getMsg() + "");
                                finish();
                            }
                        }, minShowDuration - (System.currentTimeMillis() - startTime));
                    }
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // A network or parse error closes the screen with no message and no waiting.
                finish();
            }
        });
    }

    private void showSuccessDialog(RobberRobberyInfo info) {
        String start = CommonUtils.wrapWithColor(this, R.color.tv_grey_c8c, getString(R.string.the_robbery_income_));
        // The amount goes through NumberUtils.formatDecimal with 4 and gets " CF" appended; the
        // greyed label before it is HTML from wrapWithColor, so Html.fromHtml renders both.
        String amount = NumberUtils.formatDecimal(info.data.robberyAmount + "", 4) + " CF";
        Spanned msg = Html.fromHtml(start + amount + "<br />");

        SimpleDialog dialog = new SimpleDialog(this)
                .setTitleText(getStringResources(R.string.robbery_success))
                .setContentText(msg)
                .setCancelText(getStringResources(R.string.robbery_again))
                .setCancelTextColor(getColorResources(R.color.text_black_1a))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Resetting startTime gives the new attempt its own full minimum display
                        // window before its result can show.
                        startTime = System.currentTimeMillis();
                        requestRobbery();
                    }
                })
                .setConfirmText(getStringResources(R.string.Confirm))
                .setConfirmTextColor(getColorResources(R.color.color_c8c9cc))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // Non-cancelable, so a back press or a touch outside cannot close the dialog; it is left
        // only through its two buttons.
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    private void showFailDialog() {
        SimpleDialog dialog = new SimpleDialog(this)
                .setTitleText(getStringResources(R.string.robbery_fail))
                .setContentText(getString(R.string.robbery_fail_hint))
                .setContentTextColor(getColorResources(R.color.tv_grey_c8c))
                .setCancelText(getStringResources(R.string.robbery_again))
                .setCancelTextColor(getColorResources(R.color.text_black_1a))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Same retry path as the success dialog: new timer, same spirit ids and
                        // location.
                        startTime = System.currentTimeMillis();
                        requestRobbery();
                    }
                })
                .setConfirmText(getStringResources(R.string.Confirm))
                .setConfirmTextColor(getColorResources(R.color.color_c8c9cc))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    private void showGif() {
        // Builds a Fresco controller for the bundled GIF resource with autoplay on, so the
        // animation starts as soon as it is set on ivGif.
        PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder();
        AbstractDraweeController draweeController = builder.setUri(UriUtil.getUriForResourceId(R.drawable.gif_robbery))
                .setAutoPlayAnimations(true)
                .build();
        ivGif.setController(draweeController);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static list so a later start must supply its own spirits.
        spiritList = null;
    }

    @Override
    public void onBackPressed() {
        // No call to super, so back only shows a toast and the screen cannot be left while a
        // robbery runs.
        ToastUtils.showToast(getString(R.string.robbery_in_progress));
    }
}
