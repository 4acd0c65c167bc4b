/*
 * Builds the settings screen. BaseActivity inflates getLayoutId, and the generated binding fills
 * topBar before initView sets the title and the back button. Taps on the about and feedback rows
 * reach onViewClick through that binding.
 */
package com.dranelix.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranelix.R;
import com.dranelix.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Settings screen: a top bar whose left button closes it and two entries opening the about and
 * feedback screens.
 */
public class SettingActivity extends BaseActivity {

	/**
	 * Filled by SettingActivity_ViewBinding during onCreate, so it is already set when initView
	 * runs.
	 */
	@BindView(R.id.topbar)
	QMUITopBarLayout topBar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected void initView() {
		topBar.setTitle("设置");
		// The button uses QMUI's left-back id, and tapping it finishes this activity.
		topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> finish());
	}

	@OnClick({R.id.about, R.id.feedback})
	public void onViewClick(View view) {
		// Only the two ids listed in @OnClick are wired to this method, so any other id does
		// nothing.
		switch (view.getId()) {
			case R.id.about:
				startActivity(new Intent(activity, AboutActivity.class));
				break;
			case R.id.feedback:
				startActivity(new Intent(activity, FeedbackActivity.class));
				break;
		}
	}
}
