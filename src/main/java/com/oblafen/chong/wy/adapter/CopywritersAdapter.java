/*
 * Shows a plain list of strings, one per item_copywriters row, and writes each string unchanged
 * into the row's single text view, tv_item.
 */
package com.oblafen.chong.wy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wen.ong.dos.R;

import java.util.List;

public class CopywritersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public CopywritersAdapter(List<String> data) {
		super(R.layout.item_copywriters, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		helper.setText(R.id.tv_item, item);
	}
}
