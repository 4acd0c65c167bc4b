/*
 * Shows a fixed about screen. getLayoutId supplies the about_ui layout, and initView titles the
 * top bar, adds a back button that finishes the activity, and writes a literal version label into
 * tvVersion.
 */
package com.dranelix.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dranelix.R;
import com.dranelix.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

	@BindView(R.id.tvVersion)
	TextView tvVersion;
	@BindView(R.id.topbar)
	QMUITopBarLayout topBar;

	@Override
	protected int getLayoutId() {
		return R.layout.about_ui;
	}

	@Override
	protected void initView() {
		topBar.setTitle("关于我们");
		topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));
		tvVersion.setText("V1.1");
	}


	private void onBackClick(View view) {
		finish();
	}
}
