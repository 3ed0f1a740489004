package com.oblafen.chong.wy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.widget.dialog.e_2;
import com.wen.ong.dos.R;

public abstract class BaseActivity extends b {

	protected Activity activity;
	protected Context context;
	private e_2 mTipDialog;
	private e_2 mDelayedDialog;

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
		mTipDialog = null;
		e_2.a builder = new e_2.a(this);
		builder.f(1);
		builder.g(tip);
		mTipDialog = builder.a();
		mTipDialog.show();
	}

	public void showDelayedDialog(View view, String tip) {
		e_2.a builder = new e_2.a(this);
		builder.f(2);
		builder.g(tip);
		mDelayedDialog = builder.a();
		mDelayedDialog.show();
		view.postDelayed(this::onDelayedDialogTimeout, 1000);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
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
