package com.dranelix.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.dranelix.R;
import com.dranelix.view.StickerView;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

/**
 * Binds HeadEditActivity's views and click handlers to the inflated layout rooted at source; each
 * required view is looked up by id and cast to the given type.
 */
public class HeadEditActivity_ViewBinding implements Unbinder {
  public HeadEditActivity_ViewBinding(final HeadEditActivity target, View source) {
      // The quoted field name is used only in the error raised when the id is absent or the view
      // has another type.
      target.ivHead = c.c(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
      target.viewPager = c.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
      target.tabSegment = c.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
      target.stickerView = c.c(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
      target.headLayout = c.c(source, R.id.headLayout, "field 'headLayout'", ViewGroup.class);
      target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);

       // The top bar and the export button share one handler, and onViewClick tells them apart by
       // view id.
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
   }

   /**
    * Nothing is cleared here, so the bound fields and listeners keep their references after
    * unbind.
    */
   public void unbind() {
   }
}
