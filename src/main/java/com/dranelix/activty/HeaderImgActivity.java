/*
 * Shows a tabbed gallery of head images and lets the user save or edit the one picked. setupTabs
 * builds three tabs, pairs each by index with a HeadImgFragment given its own type string, and
 * links them to the pager. A picked image arrives as a HeadImgEntity event in clickHeadImg, which
 * stores it in selectedEntity and shows its thumb. downloadHeadImg, the export button and the edit
 * button all read that shared selection. The resumed flag is flipped in onResume and onStop, so
 * events received while the activity is stopped do not change the selection.
 */
package com.dranelix.activty;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.dranelix.entity.HeadImgEntity;
import com.dranelix.fragment.HeadImgFragment;
import com.dranelix.util.BitmapSaver;
import com.dranelix.util.RoundedCornerTransform;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.rxjava.rxlife.RxLife;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeaderImgActivity extends AppBaseActivity {

    @BindView(R.id.iv)
    ImageView ivHead;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    /**
     * Starts true, so a selection made before the first onResume is still accepted.
     */
    private boolean resumed = true;
    /**
     * Counts export clicks since the last ad; see onViewClick for the cycle.
     */
    private int exportClicks = 0;
    /**
     * Null until the first clickHeadImg event; each later event replaces it.
     */
    private HeadImgEntity selectedEntity;

    /**
     * Asks for MANAGE_EXTERNAL_STORAGE, then downloads the selected thumb into the face path
     * unless that file already exists. Does nothing while no image has been picked.
     */
    private void downloadHeadImg() {
        if (selectedEntity == null) {
            return;
        }
        XXPermissions.with(activity)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    // The target path is the face directory plus the image name, so the same name
                    // always maps to the same file and a second export of it skips the network.
                    String filename = App.getInstance().getFacePath() + selectedEntity.getImgName();
                    if (new File(filename).exists()) {
                        showSuccessTip(ivHead, "下载成功");
                        return;
                    } else {
                        showLoading("");
                        // RxLife ties the download to this activity and delivers its callbacks on
                        // the main thread, where the tips and loading dialog can be touched.
                        RxHttp.get(selectedEntity.getThumb())
                                .asDownload(filename)
                                .to(RxLife.toMain(HeaderImgActivity.this))
                                .subscribe(downPath -> {
                                    // Registers the downloaded file with the gallery before the
                                    // success tip is shown.
                                    BitmapSaver.refreshGallery(activity, filename);
                                    showSuccessTip(ivHead, "下载成功");
                                    dismissLoadingDialog();
                                }, error -> {
                                    dismissLoadingDialog();
                                    showErrorTip(ivHead, "下载失败");
                                });
                    }
                } else {
                    showErrorTip(ivHead, "访问相册失败");
                }
            }

            @Override
            public void onDenied(List permissions, boolean never) {
                // Called when the permission is denied; never is forwarded so the default handler can take a
                // permanent refusal.
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }


    private void setupTabs() {
        List<BaseFragment> pages = new ArrayList<>();
        // names and types line up by index, so the tab at i shows the fragment given types[i].
        // Both arrays and the loop bound of 3 must change together.
        String[] names = {"个性头像", "男生头像", "女生头像"};
        String[] types = {"touxiangzuixin", "nantouxiang", "nvtouxiang"};
        //tabs
        tabSegment.reset();
        int padding = QMUIDisplayHelper.dp2px(activity, 16);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        for (int i = 0; i < 3; i++) {
            // Every pass reuses the same builder, so each tab sets its own text and colours before
            // build(activity) builds it.
            builder.setText(names[i]);
            builder.setColor(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
            tabSegment.addTab(builder.build(activity));
            HeadImgFragment fragment = new HeadImgFragment();
            fragment.setType(types[i]);
            pages.add(fragment);
        }
        QMUITabIndicator indicator = new QMUITabIndicator(QMUIDisplayHelper.dp2px(activity, 2), false, true);
        tabSegment.setIndicator(indicator);
        tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED);
        tabSegment.setItemSpaceInScrollMode(padding);
        tabSegment.setPadding(padding, 0, padding, 0);
        // Applies the added tabs; it must come after all addTab calls and before the pager is linked.
        tabSegment.notifyDataChanged();
        // The pager holds the fragments in the order the tabs were added, so tab i selects page i.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        // false keeps the tabs built above instead of taking titles from the adapter, which
        // defines none.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_header_img;
    }

    @Override
    protected void initView() {
        setupTabs();
        showBanner(bannerView);
    }

    /**
     * Runs the base class step, then the same download as the export button; that download returns
     * at once while nothing is selected.
     */
    @Override
    protected void startDownload() {
        super.startDownload();
        downloadHeadImg();
    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.topbar:
                finish();
                break;
            case R.id.headExport:
                // Five clicks download, and the sixth shows an ad and resets the count instead of
                // downloading. Trace: counts 0 to 4 each go up by one and download, reaching 5.
                // The next click sees 5, sets the count to 0 and calls showAd, so clicks seven to
                // eleven download again.
                if (exportClicks < 5) {
                    exportClicks++;
                    downloadHeadImg();
                } else {
                    exportClicks = 0;
                    showAd();
                }
                break;
            case R.id.headEdit:
                // selectedEntity is null until an image is picked; the editor opens only after that.
                if (selectedEntity != null) {
                    HeadEditActivity.start(activity, selectedEntity);
                }
                break;
        }
    }

    /**
     * Receives HeadImgEntity events on the main thread. Events arriving after onStop and before
     * the next onResume are dropped, so the selection and the preview stay unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickHeadImg(HeadImgEntity entity) {
        if (resumed) {
            selectedEntity = entity;
            //glide load thumb
            Glide.with(activity).load(selectedEntity.getThumb())
                    .apply(new RequestOptions().transform(new RoundedCornerTransform(activity, 6)))
                    .into(ivHead);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Serves the prebuilt fragment list as it is: getItem returns the same instance for a position
     * rather than creating a new one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> pages;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}
