/*
 * Binds EmotionEditActivity's six view fields by id, casting each to its field type and throwing
 * with the quoted field name when a view is missing. The top bar and emotionExport both forward
 * clicks to onViewClick, so the activity decides by view id whether to close or export. The
 * headLayout and stickerView bound here are the views that saveEmotion captures and clears.
 */
package com.dranelix.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranelix.R;
import com.dranelix.view.StickerView;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class EmotionEditActivity_ViewBinding implements Unbinder {
  public EmotionEditActivity_ViewBinding(final EmotionEditActivity target, View source) {
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", ViewGroup.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap runs one close or one export.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Export presses use the same handler; the counting that leads to the ad lives in onViewClick.
    view = Utils.findRequiredView(source, R.id.emotionExport, "method 'onViewClick'");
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
