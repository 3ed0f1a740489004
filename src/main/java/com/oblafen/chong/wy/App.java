/*
 * Stores the application context in a static field for getContext, and initializes LitePal when
 * the process starts.
 */
package com.oblafen.chong.wy;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

public class App extends Application {

	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		LitePal.initialize(this);
	}
}
