/*
 * Connects BqBaoActivity to its layout. Each bound field is found by id in the source view and
 * cast to its declared type, and a missing view throws with the quoted field name in the message.
 * The top bar and the export button both forward clicks to onViewClick, which tells them apart by
 * view id.
 */
package com.dranelix.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranelix.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class BqBaoActivity_ViewBinding implements Unbinder {
  public BqBaoActivity_ViewBinding(final BqBaoActivity target, View source) {
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivHead'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    // headEdit is declared as a plain View, so it is looked up without a cast.
    target.headEdit = Utils.findRequiredView(source, R.id.headEdit, "field 'headEdit'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on export runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Export presses reach the same handler; the ad counting lives in onViewClick, not here.
    view = Utils.findRequiredView(source, R.id.headExport, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
