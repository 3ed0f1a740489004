/*
 * Common base for activities. onCreate sets status bar flags and the enter animation, sets the
 * layout from getContentLayoutId and binds ButterKnife, then calls initView and initData in that
 * order, so bound views exist when either runs. It owns two QMUI tip dialogs and cancels both in
 * onDestroy: a loading dialog that stays until dismissTipDialog, and a success dialog that closes
 * itself after one second.
 */
package com.oblafen.chong.wy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.oblafen.chong.wy.common.AdManager;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.wen.ong.dos.R;

public abstract class BaseActivity extends QMUIActivity {

	protected Activity activity;
	protected Context context;
	private QMUITipDialog mTipDialog;
	private QMUITipDialog mDelayedDialog;

	protected abstract int getContentLayoutId();

	protected void initView() {
	}

	protected abstract void initData();

	private void dismissDelayedDialog() {
		if (mDelayedDialog != null && mDelayedDialog.isShowing()) {
			mDelayedDialog.dismiss();
		}
	}

	private void onDelayedDialogTimeout() {
		dismissDelayedDialog();
	}

	protected boolean isLightStatusBar() {
		return true;
	}

	public void dismissTipDialog() {
		if (mTipDialog != null) {
			mTipDialog.dismiss();
		}
	}

	public void showTipDialog(String tip) {
		// Each call builds a new loading dialog and replaces the reference, so dismissTipDialog
		// only reaches the most recent one.
		mTipDialog = null;
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
		builder.setTipWord(tip);
		mTipDialog = builder.create();
		mTipDialog.show();
	}

	public void showDelayedDialog(View view, String tip) {
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
		builder.setTipWord(tip);
		mDelayedDialog = builder.create();
		mDelayedDialog.show();
		// The timeout is posted through the given view. After 1000 ms, the dialog then held in
		// mDelayedDialog is dismissed, but only if it is still showing.
		view.postDelayed(this::onDelayedDialogTimeout, 1000);
	}

	/** Shows the ad stand-in's view in the container while AdManager is enabled. */
	protected void addAdView(ViewGroup container) {
		// Existing children are removed first, so repeated calls never stack views and the
		// container is left empty when ads are disabled.
		container.removeAllViews();
		if (AdManager.getInstance().isEnabled()) {
			container.addView(AdManager.getInstance().createAdView());
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Pairs with the push-left animation set in onCreate, so closing plays the back animation.
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep default
		// flags; subclasses override isLightStatusBar to pick the dark variant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (isLightStatusBar()) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  //白底黑字
			} else {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//黑底白字
			}
		}

		context = this;
		activity = this;
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		setContentView(getContentLayoutId());
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDelayedDialog != null) {
			mDelayedDialog.cancel();
			mDelayedDialog = null;
		}
		if (mTipDialog != null) {
			mTipDialog.cancel();
			mTipDialog = null;
		}
	}
}
