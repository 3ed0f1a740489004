package com.oblafen.chong.wy.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;
import com.qmuiteam.qmui.widget.dialog.e_2;

public abstract class BaseFragment extends c {

	protected abstract int getContentLayoutId();

	protected void initView() {
	}

	protected void initData() {
	}

	private boolean mFirstLoad = true;

	private e_2 mTipDialog;
	private e_2 mDelayedDialog;

	private void dismissDelayedDialog() {
		if (mDelayedDialog != null && mDelayedDialog.isShowing()) {
			mDelayedDialog.dismiss();
		}
	}

	@Override
	protected View N() {
		View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	@Override
	protected void Y(View view) {
		super.Y(view);
		if (mFirstLoad) {
			initData();
			mFirstLoad = false;
		}
	}

	public void dismissTipDialog() {
		if (mTipDialog != null) {
			mTipDialog.dismiss();
		}
	}

	public void showTipDialog(String tip) {
		mTipDialog = null;
		e_2.a builder = new e_2.a(getActivity());
		builder.f(1);
		builder.g(tip);
		mTipDialog = builder.a();
		mTipDialog.show();
	}

	public void showDelayedDialog(View view, String tip) {
		e_2.a builder = new e_2.a(getActivity());
		builder.f(2);
		builder.g(tip);
		mDelayedDialog = builder.a();
		mDelayedDialog.show();
		view.postDelayed(this::dismissDelayedDialog, 1000);
	}

	@Override
	public void onDestroy() {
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
