/*
 * Runs one mining session screen. The static startMining asks the server to start work and, on
 * success, passes the spirit list through the static pendingSpirits and launches this activity.
 * onCreate takes a partial wake lock and schedules a one-second clock tick, a ten-second server
 * poll and a one-shot button enable, all posted to the handler as messages 2, 1 and 3 so that
 * views change on the main thread. A ShakeDetector toggles between the plain and quick states and
 * accumulates shake time, which each poll and the final endWork report in whole seconds. The
 * session ends on poll status 2 or 3, on a confirmed finish click, or on the
 * OnArMiningFinishReceiver broadcast. Each ending cancels both timers and shows a result whose
 * button closes the screen.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.EndWorkInfo;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.fenvatec.wallet.entity.StartWorkInfo;
import com.fenvatec.wallet.entity.WorkingInfo;
import com.fenvatec.wallet.view.SimpleDialog;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

/**
 * 矿物中状态界面
 */
public class MiningActivity extends BaseActivity implements ShakeDetector.ShakeListener {

    @Bind(R.id.iv_gif)
    SimpleDraweeView ivGif;
    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_seconds)
    TextView tvSeconds;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_be_stolen_count)
    TextView tv_be_stolen_count;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    /**
     * Set in loadSpirits when any spirit's wizardType parses to 2. Each ending path checks it to
     * decide whether to show the stolen-amount dialog.
     */
    private boolean hasThief;  //参加挖矿的是否有盗贼
    @Bind(R.id.bt_finish)
    Button btFinish;
    /**
     * Created lazily on the first shake. It is reset to null when preparing or restarting fails,
     * so the next shake tries to build it again.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Registered in onCreate and unregistered in onDestroy; the action string in its IntentFilter
     * must match the one checked in onReceive.
     */
    OnArMiningFinishReceiver finishReceiver;

    int elapsedSeconds = 0;//从开始采集到现在已存续的时间
    String elapsedText = "00:00";//用00:00格式显示的elapsedSeconds
    boolean arEnabled = false;//ar是否开启

    private static final String QUICK_GIF_KEY = "mining_quick";
    private static final String PLAIN_GIF_KEY = "mining_plain";
    private static final String FINISH_GIF_KEY = "mining_finish";
    private static final String DOWN_GIF_KEY = "mining_down";
    /**
     * onShakeStart and onShakeEnd act only in states 0 and 1, and onClick prompts only in those
     * states. States 2 and 3 therefore stop shake handling and the finish prompt.
     */
    int miningState = -1;//挖掘状态:-1:未知；0:普通状态；1:加速呼吸状态；2:采集完毕状态；3:采集耗尽状态（体力为0）

    /**
     * Holds the ShakeDetector whose totalShakeTime, shaking and shakeStartTime fields are read and
     * reset by the poll and by finishMining.
     */
    ShakeDetector timer;

    ArrayList<SpiritInfo> spirits = new ArrayList<>();//精灵信息列表
    String spiritIds = "";//以逗号分隔的精灵id列表
    String workId = "";//矿地在此次被占用时的id

    /**
     * Written by startMining just before the activity is launched; loadSpirits takes the list and
     * clears the field.
     */
    public static ArrayList<SpiritInfo> pendingSpirits;//待传递到挖矿界面，与挖矿界面交换数据的精灵信息列表
    LatLng location;//用户目标地区的在地图上的坐标

    /**
     * Timer tasks run on a background thread, so they only post messages to the handler. pollTimer
     * carries both the repeating poll and the one-shot enable, so cancelling it before ten seconds
     * also drops the enable.
     */
    Timer secondTimer = new Timer();
    Timer pollTimer = new Timer();//轮询定时器

    /**
     * A partial wake lock keeps the CPU running for the timers and polling. It is acquired in
     * onCreate and released in onDestroy only if still held.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Built during construction on the main thread, so every message is handled there: 1 polls the
     * server, 2 advances the clock, 3 enables the finish button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //每十秒轮询一次服务器
                long ttt = timer.totalShakeTime;
                timer.totalShakeTime = 0;
                if (timer.shaking) {
                    long now = System.currentTimeMillis();
                    ttt = ttt + now - timer.shakeStartTime;
                    timer.shakeStartTime = now;
                }
                LogUtils.error("本10秒加速时间：" + (ttt + 1) / 1000 + "秒");
                // Sends the seconds of shaking in this ten-second window, passing the handler as
                // the request tag.
                WalletApiRequests.reportWorking((ttt + 1) / 1000 + "", this, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                        LogUtils.debug("普通挖矿", "===" + callback.responseBody);
                        WorkingInfo info = (WorkingInfo) entity;
                        if (!info.isSuccess()) {
                            return;
                        }
                        // Status "2" (minerals used up) and "3" (spirits out of power) both end
                        // the session; tvSeconds shows the income before the result view is built.
                        // Any other status, a failed response or an error leaves mining running.
                        if ("2".equals(info.data.status)) {
                            tvSeconds.setText(info.data.incomeAmount + "CF");
                            onMineralsEmpty(info.data.beStealAmount);
                            if (hasThief) {
                                showThiefDialog(info.data.stealAmount);
                            }
                        }
                        if ("3".equals(info.data.status)) {
                            tvSeconds.setText(info.data.incomeAmount + "CF");
                            onPowerLost(info.data.beStealAmount);
                            if (hasThief) {
                                showThiefDialog(info.data.stealAmount);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                    }
                });
            }
            // Once the timers are cancelled, elapsedText stops changing and is reused in the
            // result text.
            if (msg.what == 2) {
                elapsedSeconds++;
                elapsedText = CommonUtils.formatDuration(elapsedSeconds);
                tvSeconds.setText(elapsedText + "");
            }
            // Fires ten seconds after onCreate. The ending paths also enable the button directly,
            // so it becomes usable even when this message never arrives.
            if (msg.what == 3) {
                btFinish.setEnabled(true);
            }
        }
    };

    /**
     * Highest spirit type in the session, starting at 1; buildGifUri uses it to choose the
     * animation set.
     */
    private int wizardLevel = 1;

    /**
     * 开始挖矿状态界面
     */
    public static void startMining(Context context, final String workId, final ArrayList<SpiritInfo> spiritList, final LatLng location, final boolean arEnabled, final String payment, final String dynamic) {
        // Joins the spirit ids with commas, for example ids a, b, c give "a,b,c". spiritList and
        // location must be non-null because they are dereferenced before any request is made.
        String ids = "";
        for (int i = 0; i < spiritList.size(); i++) {
            if (!TextUtils.isEmpty(ids)) {
                ids = ids + ",";
            }
            ids = ids + spiritList.get(i).id;
        }
        // Longitude is passed before latitude; "startWork" is the request tag.
        WalletApiRequests.startWork(location.longitude + "", location.latitude + "", ids, workId, payment, dynamic, "startWork", new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                StartWorkInfo info = (StartWorkInfo) entity;
                if (info.isSuccess()) {
                    LogUtils.debug("开始挖矿", "===" + callback.responseBody);
                    // The activity is launched only after the server accepts the start; on failure
                    // only a toast is shown.
                    pendingSpirits = spiritList;
                    Intent i = new Intent(context, MiningActivity.class);
                    i.putExtra("id", workId);
                    i.putExtra("LatLng", location);
                    i.putExtra("ar", arEnabled);
                    i.putExtra("payment", payment);
                    i.putExtra("dynamic", dynamic);
                    context.startActivity(i);
                } else {
                    ToastUtils.showToast(info.getMsg() + "");
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                ToastUtils.showToast(context.getString(R.string.request_server_failed) + "," + context.getString(R.string.try_again));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: bind must come before loadSpirits, which updates the views.
        // loadSpirits must also come before the timers, because the immediate first poll reads the
        // detector that loadSpirits creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mining);
        // Keeps the display on for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        finishReceiver = new OnArMiningFinishReceiver();
        // A broadcast with this action calls finishMining, the same path as confirming the finish
        // dialog.
        registerReceiver(finishReceiver, new IntentFilter("OnArMiningFinishReceiver"));

        location = getIntent().getParcelableExtra("LatLng");
        arEnabled = getIntent().getBooleanExtra("ar", false);
        payment = getIntent().getStringExtra("payment");
        dynamic = getIntent().getStringExtra("dynamic");
        // Also reads the work id and spirits and moves the screen from state -1 into the plain
        // state.
        loadSpirits();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock's tag is the activity's canonical class name.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getCanonicalName());
        wakeLock.acquire();
        // The first tick comes one second after creation, then one each second.
        secondTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //每一秒更新一次界面上的计时器
                handler.sendEmptyMessage(2);
            }
        }, 1000, 1000);

        // Delay 0 makes the first report go out at once, then every ten seconds.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //每十秒轮询一次服务器
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000 * 10);

        // One-shot task on the same timer as the poll.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //十秒后启用“完成”按钮
                handler.sendEmptyMessage(3);
            }
        }, 1000 * 10);
        // With AR on, ArMiningActivity is opened on top of this screen, which keeps running its
        // timers and polling underneath.
        if (arEnabled) {
            LogUtils.logDebug("aaaaaaaaaaaaaaaaaaaaaaa");
            startActivity(new Intent(mContext, ArMiningActivity.class));
        }
    }

    private void loadSpirits() {
        // Joins the ids the same way startMining does, and derives hasThief and wizardLevel in the
        // same pass.
        workId = getIntent().getStringExtra("id");
        // pendingSpirits is cleared after it is read; if this activity is recreated without a new
        // startMining call, spirits stays an empty list.
        if (pendingSpirits != null) {
            spirits = pendingSpirits;
        }
        pendingSpirits = null;
        // Example: types "1", "3", "2" give spiritIds "a,b,c", hasThief true and wizardLevel 3.
        for (int i = 0; i < spirits.size(); i++) {
            if (!TextUtils.isEmpty(spiritIds)) {
                spiritIds = spiritIds + ",";
            }
            spiritIds = spiritIds + spirits.get(i).id;
            // A null or non-numeric wizardType is treated as type 1, so it affects neither
            // hasThief nor wizardLevel.
            int type = 1;
            try {
                type = Integer.parseInt(spirits.get(i).wizardType);
            } catch (Exception e) {
            }
            if (type == 2) {
                hasThief = true;
            }
            if (type > wizardLevel) {
                wizardLevel = type;
            }//拥有最高等级的精灵将决定图标
        }
        LogUtils.logDebug("wizardId=" + spiritIds);
        // The activity is both context and listener, and arEnabled is passed on to the detector.
        timer = new ShakeDetector(MiningActivity.this, MiningActivity.this, arEnabled);
        showPlainState();
    }


    @Override
    protected void onDestroy() {
        // Cancelling a Timer that is already cancelled has no effect, so this is harmless after an
        // ending path has run. The shake detector is stopped last.
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        try {
            pollTimer.cancel();
            secondTimer.cancel();
        } catch (Exception e) {
        }
        timer.stop();
    }

    /**
     * Texts and icon are reset on every call because the quick state changes them. The gif
     * controller is rebuilt only when the state actually changes, so the animation does not
     * restart on repeated calls.
     */
    void showPlainState() {
        tvStatus.setText(R.string.account_);
        ivStatus.setImageResource(R.drawable.iv_plain);
        tvExplain.setText(getString(R.string.shake_can_speed));
        tvExplain.setTextColor(CommonUtils.getColorCompat(R.color.tv_grey_999));
        if (miningState != 0) {
            miningState = 0;
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(buildGifUri(PLAIN_GIF_KEY))
                    .build();
            ivGif.setController(draweeController);
        }
    }

    /**
     * Everything is inside the guard, so repeated shake-start calls do nothing while already in
     * the quick state.
     */
    void showQuickState() {
        if (miningState != 1) {
            miningState = 1;
            tvStatus.setText(R.string.speed_account_);
            ivStatus.setImageResource(R.drawable.iv_quiken);
            tvExplain.setText(getString(R.string.be_quicken_mining));
            tvExplain.setTextColor(CommonUtils.getColorCompat(R.color.text_green_2c));
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(buildGifUri(QUICK_GIF_KEY))
                    .setAutoPlayAnimations(true)
                    .build();
            ivGif.setController(draweeController);
        }
    }

    /**
     * Only swaps the animation; the callers set the result texts themselves.
     */
    void showFinishState() {
        if (miningState != 2) {
            miningState = 2;
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(buildGifUri(FINISH_GIF_KEY))
                    .setAutoPlayAnimations(true)
                    .build();
            ivGif.setController(draweeController);
        }
    }

    /**
     * Used only when the spirits run out of power; like the finish state it changes only the
     * animation.
     */
    void showDownState() {
        if (miningState != 3) {
            miningState = 3;
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(buildGifUri(DOWN_GIF_KEY))
                    .setAutoPlayAnimations(true)
                    .build();
            ivGif.setController(draweeController);
        }
    }

    /**
     * 构造当前状态的gif图片资源地址
     *
     * @param key 表示当前gif状态的标记
     * @return gif图片的地址
     */
    private Uri buildGifUri(String key) {
        // Falls back to gif_plain when wizardLevel is outside 1 to 5. Example: wizardLevel 4 with
        // QUICK_GIF_KEY gives gif_quick_senior. The keys are constant strings, so the inner
        // switches can match on them.
        int id = R.drawable.gif_plain;
        switch (wizardLevel) {
            case 1:
                //普通精灵
                switch (key) {
                    case PLAIN_GIF_KEY:
                        id = R.drawable.gif_plain;
                        break;
                    case QUICK_GIF_KEY:
                        id = R.drawable.gif_quick;
                        break;
                    case FINISH_GIF_KEY:
                        id = R.drawable.gif_finish;
                        break;
                    case DOWN_GIF_KEY:
                        id = R.drawable.gif_down;
                        break;
                }
                break;
            case 2:
                //小偷精灵
                switch (key) {
                    case PLAIN_GIF_KEY:
                        id = R.drawable.gif_plain_thief;
                        break;
                    case QUICK_GIF_KEY:
                        id = R.drawable.gif_quick_thief;
                        break;
                    case FINISH_GIF_KEY:
                        id = R.drawable.gif_finish_thief;
                        break;
                    case DOWN_GIF_KEY:
                        id = R.drawable.gif_down_thief;
                        break;
                }
                break;
            case 3:
                //强盗精灵
                switch (key) {
                    case PLAIN_GIF_KEY:
                        id = R.drawable.gif_plain_robber;
                        break;
                    case QUICK_GIF_KEY:
                        id = R.drawable.gif_quick_robber;
                        break;
                    case FINISH_GIF_KEY:
                        id = R.drawable.gif_finish_robber;
                        break;
                    case DOWN_GIF_KEY:
                        id = R.drawable.gif_down_robber;
                        break;
                }
                break;
            case 4:
                //高级精灵
                switch (key) {
                    case PLAIN_GIF_KEY:
                        id = R.drawable.gif_plain_senior;
                        break;
                    case QUICK_GIF_KEY:
                        id = R.drawable.gif_quick_senior;
                        break;
                    case FINISH_GIF_KEY:
                        id = R.drawable.gif_finish_senior;
                        break;
                    case DOWN_GIF_KEY:
                        id = R.drawable.gif_down_senior;
                        break;
                }
                break;
            case 5:
                //神像精灵
                switch (key) {
                    case PLAIN_GIF_KEY:
                        id = R.drawable.gif_plain_super;
                        break;
                    case QUICK_GIF_KEY:
                        id = R.drawable.gif_quick_super;
                        break;
                    case FINISH_GIF_KEY:
                        id = R.drawable.gif_finish_super;
                        break;
                    case DOWN_GIF_KEY:
                        id = R.drawable.gif_down_super;
                        break;
                }
                break;
        }
        // Builds a resource-id URI that Fresco's controller can load as an animated drawable.
        return UriUtil.getUriForResourceId(
                id
        );
    }

    @OnClick({R.id.bt_finish})
    public void onClick() {
        // Asks for confirmation only while mining is running. Once a result is shown, the button's
        // listener is replaced and this method is no longer reached through it.
        if (miningState == 0 || miningState == 1) {
            new SimpleDialog(this)
                    .setTitleText(getString(R.string.sure_to_finish_mining_))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.confirm))
                    .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            finishMining();
                        }
                    })
                    .showDialog();
        }
    }

    @Override
    public void onBackPressed() {
        btFinish.performClick();
    }

    @Override
    public void onShakeStart() {
        // Only the plain state reacts, so a shake after the session ends changes nothing.
        if (miningState == 0) {
            showQuickState();
            playShakeSound();
        }
    }

    @Override
    public void onShakeEnd() {
        // Pausing keeps the playback position, so the next shake resumes the sound rather than
        // restarting it.
        if (miningState == 1) {
            showPlainState();
            pauseShakeSound();
        }
    }

    private void showThiefDialog(String money) {
        // Shows the amount as the title with " CF" appended; any exception while building or
        // showing the dialog is ignored.
        try {
            new SimpleDialog(mActivity)
                    .setTitleText(money + " CF")
                    .setContentText(getString(R.string.thief_dialog_message))
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmTextColor(CommonUtils.getColorCompat(R.color.text_black_1a))
                    .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    })
                    .showDialog();
        } catch (Exception e) {
        }
    }

    /**
     * 点击完成
     */
    void finishMining() {
        // Timers are cancelled first so no further poll or tick runs while endWork is pending,
        // which freezes elapsedText. If the request errors, miningState is still 0 or 1, so the
        // button can prompt and call this again.
        try {
            pollTimer.cancel();
            secondTimer.cancel();
        } catch (Exception e) {
        }
        showProgressDialog();
        // Same shake-time computation as the poll, covering the time since the last report.
        long ttt = timer.totalShakeTime;
        timer.totalShakeTime = 0;
        if (timer.shaking) {
            long now = System.currentTimeMillis();
            ttt = ttt + now - timer.shakeStartTime;
            timer.shakeStartTime = now;
        }
        WalletApiRequests.endWork((ttt + 1) / 1000 + "", this, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                LogUtils.debug("结束挖矿", callback.responseBody + "");
                dismissProgressDialog();
                EndWorkInfo info = (EndWorkInfo) entity;
                // On success the button gets a plain listener that only closes the screen,
                // replacing the confirm prompt.
                if (info.isSuccess()) {
                    showFinishState();
                    if (hasThief) {
                        try {
                            showThiefDialog(info.data.stealAmount);
                        } catch (Exception e) {
                        }
                    }
                    ivStatus.setVisibility(View.GONE);
                    tvStatus.setText(getString(R.string.this_income_miming));
                    tvSeconds.setText(info.data.incomeAmount + " CF");
                    // Wraps the stolen amount in a font tag with the blue color, inserts it into
                    // the formatted string, and parses the result as HTML.
                    String colorString = "<font color=\"" + CommonUtils.getColorCompat(R.color.tv_blue) + "\">" + info.data.beStealAmount + " CF</font>";
                    tv_be_stolen_count.setVisibility(View.VISIBLE);
                    tv_be_stolen_count.setText(CommonUtils.fromHtmlCompat(getString(R.string.mining_be_lost_income, colorString)));
                    // Highlights the elapsedText part of the sentence in green; the same pattern
                    // is used in both poll-driven endings.
                    tvExplain.setText(CommonUtils.highlightText(new SpannableString(getString(R.string.this_time_mining) + " " + elapsedText), elapsedText + "", R.color.text_green_2c, 12));
                    btFinish.setText(getString(R.string.confirm));
                    btFinish.setEnabled(true);
                    btFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MiningActivity.this.finish();
                        }
                    });
                } else {
                    ToastUtils.showToast(info.getMsg() + "");
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                ToastUtils.showToast(R.string.request_server_failed);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 体力为0
     */
    void onPowerLost(String beStealAmount) {
        // Reached only from a poll with status "3". It ends the session locally without calling
        // endWork and leaves tvSeconds holding the income the poll wrote.
        pollTimer.cancel();
        secondTimer.cancel();
        showDownState();
        ivStatus.setVisibility(View.GONE);
        tvStatus.setText(getString(R.string.this_income_miming));
        String colorString = "<font color=\"" + CommonUtils.getColorCompat(R.color.tv_blue) + "\">" + beStealAmount + " CF</font>";
        tv_be_stolen_count.setVisibility(View.VISIBLE);
        tv_be_stolen_count.setText(CommonUtils.fromHtmlCompat(getString(R.string.mining_be_lost_income, colorString)));
        tvExplain.setText(CommonUtils.highlightText(new SpannableString(getString(R.string.sprite_no_power) + "，" + getString(R.string.this_time_mining) + " " + elapsedText), elapsedText + "", R.color.text_green_2c, 12));
        btFinish.setText(getString(R.string.confirm));
        btFinish.setEnabled(true);
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiningActivity.this.finish();
            }
        });
    }

    /**
     * 矿物完全被采集，采集完毕
     */
    void onMineralsEmpty(String beStealAmount) {
        // Reached only from a poll with status "2". It mirrors onPowerLost but shows the finish
        // animation and the minerals-empty text.
        pollTimer.cancel();
        secondTimer.cancel();
        showFinishState();
        tvStatus.setText(getString(R.string.this_income_miming));
        ivStatus.setVisibility(View.GONE);
        String colorString = "<font color=\"" + CommonUtils.getColorCompat(R.color.tv_blue) + "\">" + beStealAmount + " CF</font>";
        tv_be_stolen_count.setVisibility(View.VISIBLE);
        tv_be_stolen_count.setText(CommonUtils.fromHtmlCompat(getString(R.string.mining_be_lost_income, colorString)));
        tvExplain.setText(CommonUtils.highlightText(new SpannableString(getString(R.string.minerals_is_empty) + "，" + getString(R.string.this_time_mining) + " " + elapsedText), elapsedText + "", R.color.text_green_2c, 12));
        btFinish.setText(getString(R.string.confirm));
        btFinish.setEnabled(true);
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiningActivity.this.finish();
            }
        });
    }

    /**
     * 播放正在使劲摇一摇模式下的音乐
     */
    void playShakeSound() {
        if (mediaPlayer == null) {
            // Volume keys then control the music stream while this screen is shown.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Restarting on completion only while in the quick state makes the sound loop during
            // shaking and stop after it ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        if (miningState == 1) {
                            mediaPlayer.start();//正在采集时音乐可以循环
                        }
                    } catch (Exception e) {
                        mediaPlayer = null;
                    }
                }
            });
            AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.yaoyiyao);
            try {
                // The resource descriptor is closed right after setDataSource; prepare is
                // synchronous, so start can be called straight after.
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
        // Skips start when already playing; after a pause, start resumes from where it stopped.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 摇一摇结束暂停音乐
     */
    void pauseShakeSound() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Filled from the intent extras in onCreate.
     */
    private String payment;
    private String dynamic;

    /**
     * An inner class so it can call the activity's finishMining directly.
     */
    public class OnArMiningFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("OnArMiningFinishReceiver")) {
                finishMining();
            }
        }
    }
}
