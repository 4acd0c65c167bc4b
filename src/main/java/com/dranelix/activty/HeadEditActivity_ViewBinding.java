/*
 * Wires a HeadEditActivity to its inflated layout. The constructor looks up six views by id, casts
 * each to the expected type and assigns it to the matching target field. It then attaches click
 * handlers to two views, and both forward to target.onViewClick. All the work happens once in the
 * constructor, and unbind does nothing.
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

public class HeadEditActivity_ViewBinding implements Unbinder {
  public HeadEditActivity_ViewBinding(final HeadEditActivity target, View source) {
      // findRequiredViewAsType throws an exception naming the field when the id is absent or the
      // view has another type, so a layout change shows up at bind time.
      target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
      target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
      target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
      target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", ViewGroup.class);
      target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);

       // DebouncingOnClickListener drops clicks that arrive before the previous one has been
       // handled, so a double tap reaches onViewClick only once.
       Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClick(v);
          }
      });

       Utils.findRequiredView(source, R.id.headExport, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClick(v);
          }
      });
   }

   /**
    * Leaves the bound fields and listeners as they are.
    */
   public void unbind() {
   }
}
