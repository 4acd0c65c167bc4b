/*
 * Looks up the required RecyclerView by id in the inflated layout and assigns it to the fragment's
 * list field before the fragment uses it.
 */
package com.dranelix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranelix.R;

public class HeadImgFragment_ViewBinding implements Unbinder {
  public HeadImgFragment_ViewBinding(HeadImgFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
