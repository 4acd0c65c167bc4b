/*
 * Looks up the splash_container FrameLayout and stores it in LauncherActivity.mSplashContainer;
 * unbind does nothing.
 */
package com.dranelix.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranelix.R;

public class LauncherActivity_ViewBinding implements Unbinder {
   public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
      target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
   }

   public void unbind() {
   }
}
