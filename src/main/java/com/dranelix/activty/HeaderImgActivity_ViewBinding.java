/*
 * Wires a HeaderImgActivity to its layout. Four views are found by id and assigned to the target's
 * fields. The topbar, headExport and headEdit views get click listeners that all call
 * target.onViewClick, which tells them apart by view id. Binding happens once in the constructor,
 * and unbind does nothing.
 */
package com.dranelix.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranelix.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public class HeaderImgActivity_ViewBinding implements Unbinder {

   public HeaderImgActivity_ViewBinding(final HeaderImgActivity target, View source) {
      // ivHead comes from R.id.iv; a missing or differently typed view throws here rather than
      // later.
      target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivHead'", ImageView.class);
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
      target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
      target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);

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
       // The headEdit case of onViewClick is reached through this listener, and debouncing keeps a
       // double tap from being handled twice.
       Utils.findRequiredView(source, R.id.headEdit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onViewClick(v);
          }
      });
   }

   public void unbind() {
   }
}
