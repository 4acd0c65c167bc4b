/*
 * Binds each HeadImgEntity to an item_image cell with Glide. A remote thumb URL takes priority,
 * and the bundled resource id is the fallback.
 */
package com.dranelix.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranelix.R;
import com.dranelix.entity.HeadImgEntity;

/**
 * Grid of HeadImgEntity: shows the thumb URL when there is one, else the bundled sticker resId.
 */
public class HeadImgAdapter extends BaseQuickAdapter<HeadImgEntity, BaseViewHolder> {

    public HeadImgAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeadImgEntity item) {
        ImageView iv = holder.getView(R.id.image);
        // isEmpty treats null and "" the same way. An entity with neither thumb nor resId set
        // therefore loads resId 0.
        if (!TextUtils.isEmpty(item.getThumb())) {
            // The request is tied to the adapter's context, so Glide manages it with that
            // context's lifecycle.
            Glide.with(getContext()).load(item.getThumb()).into(iv);
        } else {
            Glide.with(getContext()).load(item.getResId()).into(iv);
        }
    }
}
