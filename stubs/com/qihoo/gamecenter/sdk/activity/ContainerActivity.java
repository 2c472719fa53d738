// Stand-in for the game-center channel SDK's screen (sign-in, pay, quit); the SDK itself can't be had here.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
