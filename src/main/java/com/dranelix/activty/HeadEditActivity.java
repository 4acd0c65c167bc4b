/*
 * Decorates a chosen head image with stickers and saves the result. start packs a HeadImgEntity
 * into the launch intent. initView reads it back under the same key, loads its thumbnail into
 * ivHead with Glide, and builds two HeadImgFragment tabs typed "headEdit1" and "headEdit2". Any
 * HeadImgEntity posted through EventBus reaches clickSticker and becomes a sticker on stickerView.
 * Export presses call saveHeadImage, which, once storage permission is granted, snapshots
 * headLayout into a time-named PNG in the app's face folder; every sixth press shows an ad
 * instead.
 */
package com.dranelix.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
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

public class HeadEditActivity extends AppBaseActivity {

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
	 * Holds the launch entity read in initView. The parameter of the same name in clickSticker
	 * shadows it, so sticker events never replace it.
	 */
	private HeadImgEntity headImg;

	/**
	 * Fixed-list pager adapter that keeps the caller's list; page i is the fragment built in loop
	 * pass i of initTabs.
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

	/**
	 * Launching through here keeps the extra key the same as the one initView reads back with
	 * getSerializableExtra.
	 */
	public static void start(Context context, HeadImgEntity entity) {
		Intent intent = new Intent(context, HeadEditActivity.class);
		intent.putExtra("headImgEntity", entity);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_head_edit;
	}

	@Override
	protected void initView() {
		// The extra is required: if the activity is launched without it, headImg is null and the
		// getThumb call throws.
		headImg = (HeadImgEntity) getIntent().getSerializableExtra("headImgEntity");
		Glide.with(activity).load(headImg.getThumb()).into(ivHead);
		initTabs();
		showBanner(bannerView);
	}

	@Override
	protected void initData() {
		super.initData();
		// Starts a save attempt at load time, which raises the storage permission request before
		// any export press.
		saveHeadImage();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void clickSticker(HeadImgEntity headImg) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), headImg.getResId());
		stickerView.addSticker(bitmap);
	}

	/**
	 * Counts exports since the last ad, per activity instance. Presses one to five raise it from 0
	 * to 5 and each one saves; the sixth finds 5, resets it to 0 and only shows the ad.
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
					saveHeadImage();
				} else {
					exportCount = 0;
					showAd();
				}
				break;
		}
	}

	/**
	 * Runs from initData as well, so the sixth export saves once its ad closes.
	 */
	private void saveHeadImage() {
		XXPermissions.with(activity)
				.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
				.request(new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permission, boolean isAllGranted) {
				if (isAllGranted) {
					// The selection is cleared first so the snapshot shows the composed head
					// without the editing selection.
					stickerView.clearSelection();
					headLayout.setDrawingCacheEnabled(true);
					Bitmap cache = headLayout.getDrawingCache();
					// The cache is copied before caching is switched off, because disabling the
					// cache discards its bitmap. A null cache, such as from a zero-size view,
					// means nothing is saved and no tip appears.
					Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
					headLayout.setDrawingCacheEnabled(false);
					if (bitmap != null) {
						// The file name is the current time in milliseconds; for example, a
						// reading of 1234 gives 1234.png. Saves within the same millisecond would
						// produce the same path.
						String filePath = App.getInstance().getFacePath() + System.currentTimeMillis() + ".png";
						BitmapSaver.save(bitmap, filePath);
						// The gallery refresh comes after save, so it is given a file that has
						// already been written.
						BitmapSaver.refreshGallery(activity, filePath);
						showSuccessTip(ivHead, "保存成功");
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
	 * Tabs and pages are built in one loop pass each, so tab i shows the page whose type is
	 * types[i].
	 */
	private void initTabs() {
		List<BaseFragment> fragmentList = new ArrayList<>();
		String[] titles = new String[]{"贴纸", "文字"};
		String[] types = new String[]{"headEdit1", "headEdit2"};
		// Clears earlier tabs, so a repeated call does not append duplicates.
		tabSegment.reset();
		int itemHorizontalSpace = QMUIDisplayHelper.dp2px(activity, 16);
		QMUITabBuilder builder = tabSegment.tabBuilder();
		for (int i = 0; i < 2; i++) {
			builder.setText(titles[i]);
			builder.setColor(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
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
		// Passing false keeps the tabs added above rather than rebuilding them from adapter
		// titles, which this adapter does not define.
		tabSegment.setupWithViewPager(viewPager, false);
	}
}
