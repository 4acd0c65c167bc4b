/*
 * Home screen that builds three tabs in a pager, each backed by its own ImageDownloadFragment, and
 * shows a banner ad unless ads are turned off. Clicks on three feature buttons store the clicked
 * id and call showAdBeforeAction, while the settings button opens SettingActivity directly.
 * initData later maps the stored id to the activity it opens. The shared ad manager is released in
 * onDestroy.
 */
package com.dranelix;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranelix.activty.BqBaoActivity;
import com.dranelix.activty.EmotionEditActivity;
import com.dranelix.activty.HeaderImgActivity;
import com.dranelix.activty.SettingActivity;
import com.dranelix.base.AdManager;
import com.dranelix.base.AppBaseActivity;
import com.dranelix.base.AppConfig;
import com.dranelix.base.BaseFragment;
import com.dranelix.fragment.ImageDownloadFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppBaseActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    /**
     * Id of the last clicked button. It stays 0 until a click, and 0 matches no case in initData
     * because resource ids are never 0.
     */
    private int clickedViewId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setupTabs();
        setupBannerAd();
    }

    private void setupBannerAd(){
        // When ads are turned off in the config, the banner container is left untouched.
        if (AppConfig.adClosed){
            return;
        }
        AdManager instance = AdManager.getInstance();
        instance.setActivity(this);
        instance.setAutoShow(false);
        showBanner(bannerView);
    }

    private void setupTabs() {
        //设置tab
        List<BaseFragment> mFragments = new ArrayList<>();
        // Titles and tags pair up by index, so the second tab gets tag 2. Both arrays must stay
        // the same length, because the loop runs over the titles only.
        String[] stringArray = {"热门", "搞笑", "流行"};
        int[] tags = {1, 2, 3};
        // Existing tabs are cleared first, so a repeated call does not append a second set.
        tabSegment.reset();
        int itemSpaceInScrollMode = QMUIDisplayHelper.dp2px(mContext, 16);

        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        for (int i = 0, len = stringArray.length; i < len; i++) {
            tabBuilder.setText(stringArray[i]);
            // The text is black when unselected and #A245DE when selected.
            tabBuilder.setColor(Color.parseColor("#000000"), Color.parseColor("#A245DE"));
            tabSegment.addTab(tabBuilder.build(mContext));

            BaseFragment fragment = new ImageDownloadFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("tag", tags[i]);
            fragment.setArguments(arguments);

            mFragments.add(fragment);
        }

        tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(mContext, 2), false, true));
        tabSegment.setMode(QMUIBasicTabSegment.MODE_FIXED);
        // The same 16dp value is used for item spacing and for the left and right padding.
        tabSegment.setItemSpaceInScrollMode(itemSpaceInScrollMode);
        tabSegment.setPadding(itemSpaceInScrollMode, 0, itemSpaceInScrollMode, 0);
        tabSegment.notifyDataChanged();

        // The adapter has to be set before setupWithViewPager links the tab segment to the pager.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), mFragments));
        tabSegment.setupWithViewPager(viewPager, false);
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = null;
        switch (clickedViewId) {
            case R.id.ivtx:
                intent = new Intent(mContext, HeaderImgActivity.class);
                break;
            case R.id.ivbq:
                intent = new Intent(mContext, BqBaoActivity.class);
                break;
            case R.id.editEmotion:
                intent = new Intent(mContext, EmotionEditActivity.class);
                break;
        }

        // intent stays null for any other id, so nothing starts.
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad manager is a shared singleton that was given this activity, so it is released
        // when the activity is destroyed.
        AdManager.getInstance().release();
    }

    @OnClick
    public void onViewClick(View v) {
        clickedViewId = v.getId();
        // The three feature buttons go through the ad first, while the settings button opens its
        // screen at once.
        switch (v.getId()) {
            case R.id.ivtx:
            case R.id.ivbq:
            case R.id.editEmotion:
                showAdBeforeAction();
                break;
            case R.id.ivme:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the caller's list by reference. Its order sets the page order, which matches the
         * tab order built in setupTabs.
         */
        private List<BaseFragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
