package com.dranelix.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.dranelix.R;

/**
 * Binds the splash container; the activity null-checks it before use.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
   public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
      target.mSplashContainer = c.c(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
   }

   /**
    * Nothing is cleared, so the field stays set after unbind.
    */
   public void unbind() {
   }
}
