/*
 * Initialises the Matrix SDK once when the application process starts, before any activity runs.
 */
package com.garrino.game.lib;

import android.app.Application;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class MyApplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		// 必须在applilcation初始化
		Matrix.initInApplication(this);
	}

}
