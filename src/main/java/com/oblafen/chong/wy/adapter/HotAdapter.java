/*
 * Shows Main1Model entries as image-only rows of item_main1_hot. Each row loads the item's icon
 * resource id through Glide into iv_item; the title and path are not displayed.
 */
package com.oblafen.chong.wy.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.oblafen.chong.wy.entity.Main1Model;
import com.wen.ong.dos.R;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<Main1Model, BaseViewHolder> {

    public HotAdapter(List<Main1Model> data) {
        super(R.layout.item_main1_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Main1Model item) {
        ImageView iv_item = helper.getView(R.id.iv_item);
        // CenterInside fits the whole icon inside the view without cropping, and RoundedCorners
        // then rounds the result with a 20-pixel radius.
        Glide.with(getContext()).load(item.getIcon()).apply(new RequestOptions().transform(new CenterInside(), new RoundedCorners(20))).into(iv_item);
    }
}
