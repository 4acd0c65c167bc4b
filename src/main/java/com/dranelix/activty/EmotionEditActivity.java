/*
 * Composes an emoji picture from a base head image and stickers. Two tabbed HeadImgFragment pages
 * are typed "xingxiang" and "biaoqing". A HeadImgEntity posted through EventBus reaches
 * clickSticker, which either adds its drawable to stickerView or swaps the base image in ivHead.
 * Exporting calls saveEmotion, which, once storage permission is granted, snapshots headLayout and
 * writes it as a PNG into the app's face folder; every sixth export press shows an ad instead.
 */
package com.dranelix.activty;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranelix.App;
import com.dranelix.R;
import com.dranelix.base.AppBaseActivity;
import com.dranelix.base.BaseFragment;
import com.dranelix.entity.HeadImgEntity;
import com.dranelix.fragment.HeadImgFragment;
import com.dranelix.util.BitmapSaver;
import com.dranelix.view.StickerView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class EmotionEditActivity extends AppBaseActivity {

	@BindView(R.id.bannerView)
	ViewGroup bannerView;
	@BindView(R.id.ivHead)
	ImageView ivHead;
	@BindView(R.id.pager)
	QMUIViewPager viewPager;
	@BindView(R.id.tabs)
	QMUITabSegment tabSegment;
	@BindView(R.id.stickerView)
	StickerView stickerView;
	@BindView(R.id.headLayout)
	ViewGroup headLayout;

	/**
	 * Fixed-list pager adapter. It keeps the caller's list, and page i is the fragment made in
	 * loop pass i of initTabs.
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
		return R.layout.activity_emotion_edit;
	}

	@Override
	protected void initView() {
		initTabs();
		showBanner(bannerView);
	}

	@Override
	protected void initData() {
		super.initData();
		// Starts a save attempt at load time, which raises the storage permission request before
		// the user has pressed export.
		saveEmotion();
	}

	/**
	 * Delivered on the main thread, which the view updates below require.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void clickSticker(HeadImgEntity headImg) {
		// When isEmotion is true, the resource is decoded and passed to addSticker, so each tap
		// calls addSticker again. When false, the base image is overwritten.
		if (headImg.isEmotion()) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), headImg.getResId());
			stickerView.addSticker(bitmap);
		} else {
			ivHead.setImageResource(headImg.getResId());
		}
	}

	/**
	 * Counts exports since the last ad, per activity instance. Presses one to five raise it to 5
	 * and each one saves; the sixth resets it to 0 and only shows the ad.
	 */
	private int exportCount;

	@OnClick({R.id.topbar, R.id.emotionExport})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.topbar:
				finish();
				break;
			case R.id.emotionExport:
				// every sixth export shows an ad instead
				if (exportCount < 5) {
					exportCount++;
					saveEmotion();
				} else {
					exportCount = 0;
					showAd();
				}
				break;
		}
	}

	/**
	 * Called from initData too, so the sixth export saves once its ad closes.
	 */
	private void saveEmotion() {
		XXPermissions.with(activity)
				.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
				.request(new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permission, boolean isAllGranted) {
				if (isAllGranted) {
					// The sticker selection is cleared before the capture so the saved picture
					// does not include the editing selection.
					stickerView.clearSelection();
					headLayout.setDrawingCacheEnabled(true);
					Bitmap cache = headLayout.getDrawingCache();
					// The cache is copied before caching is switched off, because disabling the
					// cache discards its bitmap. A null cache, such as from a zero-size view,
					// means nothing is saved and no tip appears.
					Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
					headLayout.setDrawingCacheEnabled(false);
					if (bitmap != null) {
						// Names the file by the current time in milliseconds; for example, a clock
						// reading of 1234 gives 1234.png. Two saves in the same millisecond would
						// produce the same path.
						String filePath = App.getInstance().getFacePath() + System.currentTimeMillis() + ".png";
						BitmapSaver.save(bitmap, filePath);
						// The gallery refresh runs after save, so it is given a path that has
						// already been written.
						BitmapSaver.refreshGallery(activity, filePath);
						showSuccessTip(ivHead, "保存成功");
					}
				} else {
					// Reached when only part of the requested permissions was granted.
					showErrorTip(ivHead, "访问相册失败");
				}
			}

			@Override
			public void onDenied(List<String> permission, boolean isNeverAskAgain) {
				// Denial falls back to the interface's default handling, and no tip is shown.
				OnPermissionCallback.super.onDenied(permission, isNeverAskAgain);
			}
		});
	}

	/**
	 * Tab i and page i come from the same loop pass, so each page's type matches its title.
	 */
	private void initTabs() {
		List<BaseFragment> fragmentList = new ArrayList<>();
		String[] titles = new String[]{"形象", "表情"};
		String[] types = new String[]{"xingxiang", "biaoqing"};
		// Clears earlier tabs, so calling this again does not append duplicates.
		tabSegment.reset();
		int itemHorizontalSpace = QMUIDisplayHelper.dp2px(activity, 16);
		QMUITabBuilder builder = tabSegment.tabBuilder();
		for (int i = 0; i < 2; i++) {
			builder.setText(titles[i]);
			builder.setColor(Color.parseColor("#000000"), Color.parseColor("#A546E2"));
			tabSegment.addTab(builder.build(activity));

			HeadImgFragment fragment = new HeadImgFragment();
			fragment.setType(types[i]);
			fragmentList.add(fragment);
		}

		tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(activity, 2), false, true));

		tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED);
		tabSegment.setItemSpaceInScrollMode(itemHorizontalSpace);
		tabSegment.setPadding(itemHorizontalSpace, 0, itemHorizontalSpace, 0);
		tabSegment.notifyDataChanged();
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));
		// Passing false keeps the tabs added above instead of rebuilding them from adapter titles,
		// which this adapter does not supply.
		tabSegment.setupWithViewPager(viewPager, false);
	}
}
