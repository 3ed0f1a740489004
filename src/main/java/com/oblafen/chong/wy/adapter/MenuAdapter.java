/*
 * Shows a list of drawable resource ids as rows of item_main_menu; each Integer is passed as-is to
 * setImageResource on iv_item_mine.
 */
package com.oblafen.chong.wy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wen.ong.dos.R;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MenuAdapter(List<Integer> data) {
        super(R.layout.item_main_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item_mine, item);
    }
}
