/*
 * Shows WenanEntity items as item_main1_other rows. Each row loads the entity's img value through
 * Glide into iv_item with no transformation and puts its title into tv_item.
 */
package com.oblafen.chong.wy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oblafen.chong.wy.entity.WenanEntity;
import com.wen.ong.dos.R;

import java.util.List;

public class OtherAdapter extends BaseQuickAdapter<WenanEntity, BaseViewHolder> {

	public OtherAdapter(List<WenanEntity> data) {
		super(R.layout.item_main1_other, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, WenanEntity item) {
		ImageView iv_item = helper.getView(R.id.iv_item);
		Glide.with(getContext()).load(item.getImg()).into(iv_item);
		helper.setText(R.id.tv_item, item.getTitle());
	}
}
