/*
 * Binds SettingActivity to its root view. It looks up the top bar into target.topBar. It then
 * attaches a debouncing listener to each of the about and feedback views, and both listeners
 * forward the tapped view to onViewClick. The constructor must run after the layout is set,
 * because every lookup is required.
 */
package com.dranelix.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranelix.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds SettingActivity's top bar and routes taps on the two entries to onViewClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The description string is what Butter Knife puts in the error it raises when the id is
    // missing or has the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClick'");
    // The debouncing listener ignores rapid repeat taps, so a double tap opens one screen, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Does nothing, so topBar and both listeners stay in place after unbinding.
   */
  @Override
  public void unbind() {
  }
}
