/*
 * Binds the fragment's RecyclerView to its field from the inflated layout, failing at once if the
 * required list view is missing.
 */
package com.dranelix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranelix.R;

public class BqFragment_ViewBinding implements Unbinder {
  public BqFragment_ViewBinding(BqFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
