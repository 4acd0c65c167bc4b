/*
 * Covers the emotion maker and the sticker-pack screen. The maker test checks by resource id which
 * figure the head view shows. It then compares the centre pixels of the sticker view and of the
 * exported PNG with those of the emotion resource. The ad test counts files in the face folder
 * across six exports. The pack tests follow downloads from the stub server, including one aimed at
 * a port where the connection is expected to fail.
 */
package com.dranelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.activty.BqBaoActivity;
import com.dranelix.activty.EmotionEditActivity;
import com.dranelix.base.AppConfig;

import java.io.File;

import org.junit.Test;

public class EmotionAndPacksTest extends ScreenTest {

    @Test
    public void emotionMakerReplacesTheFigureAddsEmotionsAndExports() throws Exception {
        allowStorage();
        EmotionEditActivity maker = open(EmotionEditActivity.class, new Intent());
        ImageView figure = maker.findViewById(R.id.ivHead);
        RecyclerView figures = grid(maker, 0);
        // The shadow drawable's resource id shows which figure is loaded without comparing pixels;
        // tapping figure 1 must switch it.
        assertEquals(R.mipmap.xingxiang3, shadowOf(figure.getDrawable()).getCreatedFromResId());
        tap(figures, 1);
        assertEquals(R.mipmap.xingxiang21, shadowOf(figure.getDrawable()).getCreatedFromResId());

        // Adding an emotion from the second page must leave the figure unchanged.
        tap(grid(maker, 1), 0);
        assertEquals(R.mipmap.xingxiang21, shadowOf(figure.getDrawable()).getCreatedFromResId());
        int emotion = centreColour(R.mipmap.biaoqing1);
        assertEquals(emotion, centreColour(maker.findViewById(R.id.stickerView)));
        click(maker, R.id.emotionExport);
        assertEquals("保存成功", latestDialogText());
        File png = new File(App.getInstance().getFacePath()).listFiles()[0];
        assertEquals(emotion, centreColour(BitmapFactory.decodeFile(png.getPath())));
    }

    @Test
    public void theSixthExportShowsAnAdAndSavesWhenItCloses() throws Exception {
        allowStorage();
        EmotionEditActivity maker = open(EmotionEditActivity.class, new Intent());
        // The first five exports are each expected to add one file at once; each click follows 10
        // ms of looper time.
        for (int i = 1; i <= 5; i++) {
            idleFor(10);
            click(maker, R.id.emotionExport);
            assertEquals(i, saved());
        }
        idleFor(10);
        click(maker, R.id.emotionExport);
        // The sixth export is expected to show a dialog whose text starts with the ad prefix
        // instead of saving; the file is written only after its close button is clicked.
        waitFor("the ad", () -> String.valueOf(latestDialogText()).startsWith("广告"));
        assertEquals(5, saved());
        clickInDialog("关闭");
        assertEquals(6, saved());
    }

    @Test
    public void stickerPacksPreselectPreviewAndExport() throws Exception {
        allowStorage();
        BqBaoActivity packs = open(BqBaoActivity.class, new Intent());
        RecyclerView hot = grid(packs, 0);
        ImageView preview = packs.findViewById(R.id.iv);
        // The first hot sticker is preselected, so export works before any tap and writes
        // bq_hot1.png.
        waitFor("the preselected sticker", () -> preview.getDrawable() != null);
        click(packs, R.id.headExport);
        waitFor("the export", () -> "下载成功".equals(latestDialogText()));
        assertTrue(faceFile("bq_hot1.png").exists());

        // Tapping position 2 selects the third sticker, whose export is bq_hot3.png; the test
        // waits on the file itself because the earlier tip may still be showing.
        tap(hot, 2);
        click(packs, R.id.headExport);
        waitFor("the export", () -> faceFile("bq_hot3.png").exists());
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        allowStorage();
        // Port 9 on localhost is expected to refuse the connection, so the download fails;
        // ScreenTest restores the URL before the next test.
        AppConfig.serverUrl = "http://localhost:9/";
        BqBaoActivity packs = open(BqBaoActivity.class, new Intent());
        // grid is called only to wait until the first page is built before exporting.
        grid(packs, 0);
        click(packs, R.id.headExport);
        waitFor("the failure", () -> "下载失败".equals(latestDialogText()));
        assertEquals(0, saved());
    }
}
