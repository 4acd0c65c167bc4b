/*
 * Lets the user pick a sticker image from three tabbed BqFragment pages and download it to the
 * app's face folder. A URL posted as a String event reaches clickHeadImg, which stores it in
 * imageUrl and previews it in ivHead. The export button calls downloadImage, which first requests
 * storage permission. It then skips the network when a file of the same name already exists, and
 * otherwise downloads through FileDownloader. isActive is kept by onResume and onStop, and stops
 * URLs posted while another screen covers this one from changing the selection.
 */
package com.dranelix.activty;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranelix.App;
import com.dranelix.R;
import com.dranelix.base.AppBaseActivity;
import com.dranelix.base.BaseFragment;
import com.dranelix.fragment.BqFragment;
import com.dranelix.util.DownloadCallback;
import com.dranelix.util.FileDownloader;
import com.dranelix.util.RoundedCornerTransform;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BqBaoActivity extends AppBaseActivity {

	@BindView(R.id.tabs)
	QMUITabSegment tabSegment;
	@BindView(R.id.headEdit)
	View headEdit;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.bannerView)
	ViewGroup bannerView;
	@BindView(R.id.iv)
	ImageView ivHead;
	@BindView(R.id.pager)
	QMUIViewPager viewPager;
	/**
	 * Set only by clickHeadImg. It stays null until the first URL event, and downloadImage returns
	 * early while it is null.
	 */
	private String imageUrl;
	/**
	 * Starts true so that events arriving before the first onResume are accepted. It is cleared in
	 * onStop rather than onPause, so a paused but still visible screen still takes events.
	 */
	private boolean isActive = true;

	/**
	 * Pager adapter over a prebuilt fragment list. It keeps the caller's list reference, so the
	 * page count and order follow that list, and page i must match tab i.
	 */
	private class FragmentListAdapter extends FragmentPagerAdapter {
		private List<BaseFragment> fragments;

		public FragmentListAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
			super(fm);
			fragments = fragmentList;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@NonNull
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_header_img;
	}

	@Override
	protected void initView() {
		// headEdit is bound only so it can be hidden; this screen attaches no action to it.
		headEdit.setVisibility(View.GONE);
		title.setText("表情包");
		initTabs();
		showBanner(bannerView);
	}

	@Override
	protected void initData() {
		super.initData();
		// Returns at once here unless a URL event has already set imageUrl.
		downloadImage();
	}

	/**
	 * Delivered on the main thread, so it may update ivHead whichever thread posted the URL.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void clickHeadImg(String url) {
		if (isActive) {
			imageUrl = url;
			Glide.with(activity).load(url)
					.apply(new RequestOptions().transform(new RoundedCornerTransform(activity, 6)))
					.into(ivHead);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActive = false;
	}

	/**
	 * Counts exports since the last ad, per activity instance, so reopening the screen starts
	 * again at 0. Presses one to five raise it from 0 to 5 and each one downloads; the sixth press
	 * finds 5, resets it to 0 and only shows the ad.
	 */
	private int exportCount;

	@OnClick({R.id.topbar, R.id.headExport})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.topbar:
				finish();
				break;
			case R.id.headExport:
				// every sixth export shows an ad instead
				if (exportCount < 5) {
					exportCount++;
					downloadImage();
				} else {
					exportCount = 0;
					showAd();
				}
				break;
		}
	}

	/**
	 * Also runs from initData; does nothing while no image has been chosen.
	 */
	private void downloadImage() {
		if (imageUrl == null) {
			return;
		}
		// The work happens only inside onGranted, so nothing is written until the permission
		// result comes back.
		XXPermissions.with(activity)
				.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
				.request(new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permission, boolean isAllGranted) {
				if (isAllGranted) {
					// The local name is the URL's last path segment: a URL ending in /pics/cat.gif
					// maps to facePath + cat.gif. A URL with no slash gives lastIndexOf of -1, so
					// the whole URL becomes the name.
					String filePath = App.getInstance().getFacePath() + imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
					// An existing file counts as already downloaded and shows success without a
					// request. Two URLs with the same last segment therefore resolve to one file.
					if (new File(filePath).exists()) {
						showSuccessTip(ivHead, "下载成功");
					} else {
						FileDownloader.instance.download(activity, imageUrl, new DownloadCallback() {
							@Override
							public void onSuccess(String filePath) {
								showSuccessTip(ivHead, "下载成功");
							}

							@Override
							public void onFailure() {
								showErrorTip(ivHead, "下载失败");
							}
						});
					}
				} else {
					// Reached when only some of the requested permissions were granted.
					showErrorTip(ivHead, "访问相册失败");
				}
			}

			@Override
			public void onDenied(List<String> permission, boolean isNeverAskAgain) {
				// Denial is left to the interface's default handling, and no tip is shown here.
				OnPermissionCallback.super.onDenied(permission, isNeverAskAgain);
			}
		});
	}

	/**
	 * Tabs and pages are built in the same loop pass, so they line up. Each BqFragment gets its
	 * tag under the key "tag"; for example, the second tab's page gets 5.
	 */
	private void initTabs() {
		List<BaseFragment> fragmentList = new ArrayList<>();

		String[] titles = new String[]{"热门表情", "聊天斗图", "当下流行"};
		int[] tags = new int[]{4, 5, 6};
		// Clears any earlier tabs, so a second call does not append duplicates.
		tabSegment.reset();

		int itemHorizontalSpace = QMUIDisplayHelper.dp2px(activity, 16);
		QMUITabBuilder builder = tabSegment.tabBuilder();
		for (int i = 0; i < 3; i++) {
			builder.setText(titles[i]);
			// One builder is reused, so the text and colours are set again on each pass before
			// build.
			builder.setColor(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
			tabSegment.addTab(builder.build(activity));

			BqFragment fragment = new BqFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("tag", tags[i]);
			fragment.setArguments(bundle);
			fragmentList.add(fragment);
		}

		tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(activity, 2), false, true));

		tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED);
		tabSegment.setItemSpaceInScrollMode(itemHorizontalSpace);
		tabSegment.setPadding(itemHorizontalSpace, 0, itemHorizontalSpace, 0);
		tabSegment.notifyDataChanged();
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));
		// Passing false keeps the tabs built above rather than taking titles from the adapter,
		// which defines none.
		tabSegment.setupWithViewPager(viewPager, false);
	}
}
