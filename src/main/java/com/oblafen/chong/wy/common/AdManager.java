package com.oblafen.chong.wy.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which is not rebuilt here: it loads nothing over the network and, while
 * enabled, gives a plain placeholder view in place of an ad.
 */
public class AdManager {

	private static AdManager instance;

	private Context context;
	private boolean enabled;

	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled && context != null;
	}

	public View createAdView() {
		TextView adView = new TextView(context);
		adView.setText("广告");
		return adView;
	}

	public void release() {
		context = null;
		enabled = false;
	}
}
