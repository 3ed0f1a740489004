package com.oblafen.chong.wy.common;

import com.oblafen.chong.wy.base.BaseFragment;

/**
 * A fragment whose loading runs when lazyLoad is called, not when its view is made.
 */
public abstract class LazyFragment extends BaseFragment {

	public void lazyLoad() {
		loadData();
	}

	protected abstract void loadData();
}
