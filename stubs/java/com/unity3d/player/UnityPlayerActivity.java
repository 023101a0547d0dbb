// Stand-in for the Unity player (com.unity3d.player): an activity whose content is the player view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pause, resume and destroy are not passed on to the player, unlike Unity's activity.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
}
