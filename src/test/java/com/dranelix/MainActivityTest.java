/*
 * Exercises the main screen: its three tabs, the first grid's data, the banner, the entry buttons
 * with the ad counter that gates them, and the grid download into the face folder. started() reads
 * and consumes the next started intent, so each call sees at most one start, and null when none is
 * pending.
 */
package com.dranelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranelix.activty.BqBaoActivity;
import com.dranelix.activty.EmotionEditActivity;
import com.dranelix.activty.HeaderImgActivity;
import com.dranelix.activty.SettingActivity;
import com.dranelix.base.AppConfig;
import com.dranelix.util.TagDataSource;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;

public class MainActivityTest extends ScreenTest {

    private static Class<?> started(Activity main) throws Exception {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Class.forName turns the intent's component name into a class, so the assertions compare
        // classes directly.
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsThreeTabsTheFirstGridAndTheBannerWhileAdsAreOn() throws Exception {
        Activity main = open(MainActivity.class, new Intent());
        assertEquals(3, ((QMUITabSegment) main.findViewById(R.id.tabs)).getTabCount());
        RecyclerView grid = grid(main, 0);
        // The grid's adapter data must equal the data for tag 1, compared with List equality.
        assertEquals(TagDataSource.getTagData(1), ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData());
        ViewGroup banner = main.findViewById(R.id.bannerView);
        // The banner fills in on a later looper turn, so the test waits for its single child.
        waitFor("the banner", () -> banner.getChildCount() == 1);

        // A second main screen opened with ads closed must keep the banner empty after a second of
        // looper time.
        AppConfig.adClosed = true;
        Activity noAds = open(MainActivity.class, new Intent());
        idleFor(1000);
        assertEquals(0, ((ViewGroup) noAds.findViewById(R.id.bannerView)).getChildCount());
    }

    @Test
    public void entriesOpenTheirScreensAfterTheAdStep() throws Exception {
        Activity main = open(MainActivity.class, new Intent());
        int[] entries = {R.id.ivtx, R.id.ivbq, R.id.editEmotion, R.id.ivme};
        Class<?>[] screens = {HeaderImgActivity.class, BqBaoActivity.class, EmotionEditActivity.class, SettingActivity.class};
        // With the default interval of 10, each entry must start its screen right away; after the
        // four clicks the ad counter is expected to read 3.
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i], started(main));
        }
        assertEquals(3, AppConfig.adIntervalCount);
    }

    @Test
    public void everyIntervalthActionShowsAnAdUntilTheLimit() throws Exception {
        // With interval 2 and limit 1, the second click shows an ad instead of starting a screen;
        // closing the ad starts the screen and counts one ad. Once the limit is reached, the next
        // two clicks start screens directly.
        AppConfig.adInterval = 2;
        AppConfig.adLimit = 1;
        Activity main = open(MainActivity.class, new Intent());
        click(main, R.id.ivtx);
        assertEquals(HeaderImgActivity.class, started(main));
        click(main, R.id.ivtx);
        waitFor("the ad", () -> String.valueOf(latestDialogText()).startsWith("广告"));
        assertNull(started(main));
        clickInDialog("关闭");
        assertEquals(HeaderImgActivity.class, started(main));
        assertEquals(1, AppConfig.adLimitCount);
        click(main, R.id.ivtx);
        click(main, R.id.ivtx);
        // Both clicks started a screen, so two intents are queued and each started() call takes
        // one.
        assertEquals(HeaderImgActivity.class, started(main));
        assertEquals(HeaderImgActivity.class, started(main));
    }

    @Test
    public void gridDownloadSavesTheTappedImageIntoTheFaceFolder() throws Exception {
        Activity main = open(MainActivity.class, new Intent());
        // Tapping position 1 opens a dialog whose download button saves hot2.png; the wait covers
        // the background download.
        tap(grid(main, 0), 1);
        clickInDialog("下载");
        waitFor("the tip", () -> "下载成功".equals(latestDialogText()));
        assertTrue(faceFile("hot2.png").length() > 0);
    }
}
