/*
 * Runs the Unity player as an Android activity and passes messages both ways between Unity and
 * Android. Unity calls the static UnityMessage, which posts two ValueEvents on EventBus; the
 * activity receives them on the main thread, sending an "OnArMiningFinishReceiver" broadcast for
 * value 1 and finishing for value 2. A true "close" extra in the starting or a new intent finishes
 * the activity, as does a "logout_broadcast" broadcast. Lifecycle callbacks forward pause, resume,
 * focus and configuration changes to the inherited mUnityPlayer.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.event.ValueEvent;
import com.wallet.utils.LanguageUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import de.greenrobot.event.EventBus;

public class ArMiningActivity extends UnityPlayerActivity {


    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean close = intent.getBooleanExtra("close", false);
        if (close)
            finish();
    }



    /**
     * Unity向Android发送消息
     */
    public static void UnityMessage(String content) {
        // The content argument is ignored, and value 1 is posted before value 2, so the finish
        // broadcast goes out before the activity closes.
        EventBus.getDefault().post(new ValueEvent(1));
        EventBus.getDefault().post(new ValueEvent(2));
    }

    /**
     * 获取语言
     */
    public static String getLanguage(){
        String language = LanguageUtils.getLanguage();

        // Any language other than "zh", including null, becomes "en", so Unity only ever receives
        // one of these two codes.
        if(!"zh".equals(language)){
            language = "en";
        }

        return language;
    }

    /**
     * Android 向 Unity 发消息
     */
    public static void sendMessage(String title){
        // Calls the UnityReceiveMessage method on the Unity object named "Receiver", passing title
        // as its string argument.
        UnityPlayer.UnitySendMessage("Receiver", "UnityReceiveMessage",title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive the events from UnityMessage; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        boolean close = getIntent().getBooleanExtra("close", false);
        if (close)
            finish();

        //监听退出登录的广播
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("logout_broadcast".equals(action)) {
                    mUnityPlayer.quit();
                    EventBus.getDefault().unregister(this);
                    finish();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("logout_broadcast");
        // The receiver is kept in a field so that onDestroy can unregister it.
        registerReceiver(broadcastReceiver, intentFilter);
    }


    public void onEventMainThread(BaseEvent messageEvent) {
        if(messageEvent instanceof ValueEvent){
            ValueEvent valueEvent = (ValueEvent) messageEvent;
            if(valueEvent.value == 1){
                sendBroadcast(new Intent("OnArMiningFinishReceiver"));
            }

            if(valueEvent.value == 2){
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        EventBus.getDefault().unregister(this);
        // The field is cleared after unregistering, so a second pass through this block does
        // nothing.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mUnityPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mUnityPlayer.resume();
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
