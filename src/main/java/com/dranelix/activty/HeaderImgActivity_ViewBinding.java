package com.dranelix.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.dranelix.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

/**
 * Binds HeaderImgActivity's views and the click handler shared by the top bar, export and edit
 * buttons.
 */
public class HeaderImgActivity_ViewBinding implements Unbinder {

   public HeaderImgActivity_ViewBinding(final HeaderImgActivity target, View source) {
      // The layout id is iv although the field is ivHead, so renaming either side breaks the
      // lookup.
      target.ivHead = c.c(source, R.id.iv, "field 'ivHead'", ImageView.class);
      target.viewPager = c.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
      target.tabSegment = c.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
      target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);

       c.b(source, R.id.topbar, "method 'onViewClick'").setOnClickListener(new butterknife.b.b() {
          @Override
          public void a(View v) {
              target.onViewClick(v);
          }
      });

       c.b(source, R.id.headExport, "method 'onViewClick'").setOnClickListener(new butterknife.b.b() {
          @Override
          public void a(View v) {
              target.onViewClick(v);
          }
      });
       c.b(source, R.id.headEdit, "method 'onViewClick'").setOnClickListener(new butterknife.b.b() {
          @Override
          public void a(View v) {
              target.onViewClick(v);
          }
      });
   }

   /**
    * Nothing is cleared here, so the bound fields keep their references after unbind.
    */
   public void unbind() {
   }
}
