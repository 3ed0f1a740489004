/*
 * Renders InspirationModel entries as item_main3 rows with an optional image, a content text and
 * an optional title. The image view and the title view are explicitly hidden or shown on every
 * bind. Without that, a recycled row would keep the visibility left by a previous item.
 */
package com.oblafen.chong.wy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oblafen.chong.wy.entity.InspirationModel;
import com.wen.ong.dos.R;

import java.io.File;
import java.util.List;

public class InspirationAdapter extends BaseQuickAdapter<InspirationModel, BaseViewHolder> {

	public InspirationAdapter(List<InspirationModel> data) {
		super(R.layout.item_main3, data);
	}

	@Override
	protected void convert(BaseViewHolder helper,
						   InspirationModel item) {
		ImageView iv_item = helper.getView(R.id.iv_item);
		// The image is treated as a local file path. A null or empty path, or a path to a file
		// that does not exist, hides the view instead of loading it.
		if (TextUtils.isEmpty(item.getImage()) || !new File(item.getImage()).exists()) {
			iv_item.setVisibility(View.GONE);
		} else {
			iv_item.setVisibility(View.VISIBLE);
			// CenterCrop fills the view and crops the overflow before the 20-pixel rounded corners
			// are applied.
			Glide.with(getContext()).load(item.getImage())
					.apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20))).into(iv_item);
		}
		helper.setText(R.id.tv_item1, item.getContent());
		TextView tv_item2 = helper.getView(R.id.tv_item2);
		if (TextUtils.isEmpty(item.getTitle())) {
			tv_item2.setVisibility(View.GONE);
		} else {
			tv_item2.setVisibility(View.VISIBLE);
			tv_item2.setText(item.getTitle());
		}
	}
}
