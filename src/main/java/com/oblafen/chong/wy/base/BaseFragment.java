/*
 * Common base for QMUI fragments. onCreateView inflates getContentLayoutId, binds ButterKnife and
 * calls initView every time a view is made. initData runs only on the first onViewCreated, guarded
 * by mFirstLoad. The tip-dialog helpers follow those of the activity base but are built on
 * getActivity().
 */
package com.oblafen.chong.wy.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

	protected abstract int getContentLayoutId();

	protected void initView() {
	}

	protected void initData() {
	}

	/**
	 * The flag lives with the fragment instance rather than its view, so a recreated view reruns
	 * initView but skips initData.
	 */
	private boolean mFirstLoad = true;

	private QMUITipDialog mTipDialog;
	private QMUITipDialog mDelayedDialog;

	private void dismissDelayedDialog() {
		if (mDelayedDialog != null && mDelayedDialog.isShowing()) {
			mDelayedDialog.dismiss();
		}
	}

	@Override
	protected View onCreateView() {
		View view = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	@Override
	protected void onViewCreated(View view) {
		super.onViewCreated(view);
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
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
		builder.setTipWord(tip);
		mTipDialog = builder.create();
		mTipDialog.show();
	}

	public void showDelayedDialog(View view, String tip) {
		QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
		builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
		builder.setTipWord(tip);
		mDelayedDialog = builder.create();
		mDelayedDialog.show();
		// After 1000 ms, the success dialog then held in mDelayedDialog is dismissed if it is
		// still showing.
		view.postDelayed(this::dismissDelayedDialog, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both dialogs are cancelled and their references cleared, so neither outlives the
		// fragment.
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
