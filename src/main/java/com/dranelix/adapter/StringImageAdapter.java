/*
 * Adapter whose items are the image URLs themselves. Each URL is loaded by Glide into one
 * item_image cell.
 */
package com.dranelix.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranelix.R;

/**
 * Grid of image URLs, each loaded with Glide into one item_image cell.
 */
public class StringImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView iv = holder.getView(R.id.image);
        // into() replaces any earlier request on a recycled ImageView, so a reused cell does not
        // show the previous URL.
        Glide.with(getContext()).load(url).into(iv);
    }
}
