/*
 * Binds a list of BellesLettresModel items to rows of the item_belles_lettres layout; for each
 * row, convert puts the item's content into tv_item1 and its title into tv_item2.
 */
package com.oblafen.chong.wy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oblafen.chong.wy.entity.BellesLettresModel;
import com.wen.ong.dos.R;

import java.util.List;

public class BellesLettresAdapter extends BaseQuickAdapter<BellesLettresModel, BaseViewHolder> {

	public BellesLettresAdapter(List<BellesLettresModel> data) {
		super(R.layout.item_belles_lettres, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, BellesLettresModel item) {
		helper.setText(R.id.tv_item1, item.getContent());
		helper.setText(R.id.tv_item2, item.getTitle());
	}
}
