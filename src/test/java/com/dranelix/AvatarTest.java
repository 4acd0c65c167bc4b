/*
 * Drives the avatar picker and the avatar editor against the stub server's images and the face
 * folder. The picker tests check that the first avatar is previewed and that tapping another one
 * replaces the preview. They also check that export writes the PNG into the face folder and that
 * the edit button starts the editor with the picked entity. The editor tests tap a sticker and
 * compare the centre pixel of the drawn sticker view with the sticker resource's. They also check
 * what export writes with and without the all-files permission.
 */
package com.dranelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranelix.activty.HeadEditActivity;
import com.dranelix.activty.HeaderImgActivity;
import com.dranelix.adapter.HeadImgAdapter;
import com.dranelix.base.AppConfig;
import com.dranelix.entity.HeadImgEntity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AvatarTest extends ScreenTest {

    /**
     * Reads the centre pixel of the stub server's PNG for this image name straight from disk, so
     * it can be compared with what a view shows after the app has loaded the same file over HTTP.
     */
    private static int colourOf(String image) {
        return centreColour(BitmapFactory.decodeFile("stubs/server/img/" + image + ".png"));
    }

    /**
     * Opens the editor on an entity whose thumb points at the stub server's tx_nv1.png, passed
     * under the same extra key that the picker's edit intent uses.
     */
    private HeadEditActivity openEditor() {
        HeadImgEntity avatar = new HeadImgEntity();
        avatar.setThumb(AppConfig.serverUrl + "img/tx_nv1.png");
        return open(HeadEditActivity.class, new Intent().putExtra("headImgEntity", avatar));
    }

    @Test
    public void pickerPreselectsPreviewsExportsAndOpensTheEditor() throws Exception {
        allowStorage();
        HeaderImgActivity picker = open(HeaderImgActivity.class, new Intent());
        ImageView preview = picker.findViewById(R.id.iv);
        // The preview fills in asynchronously, so the test polls until a drawable is set before
        // comparing colours.
        waitFor("the first avatar", () -> preview.getDrawable() != null);
        assertEquals(colourOf("tx_zx1"), centreColour(preview));
        // Tapping position 1 of the first page's grid picks the second avatar; the wait compares
        // colours because the new image also arrives asynchronously.
        tap(grid(picker, 0), 1);
        waitFor("the tapped avatar", () -> centreColour(preview) == colourOf("tx_zx2"));

        click(picker, R.id.headExport);
        // Export downloads off the main thread, so the test waits for the tip before checking that
        // the file is non-empty.
        waitFor("the export", () -> "下载成功".equals(latestDialogText()));
        assertTrue(faceFile("tx_zx2.png").length() > 0);

        click(picker, R.id.headEdit);
        // getNextStartedActivity consumes the recorded intent, so it is read once and then checked
        // for both the target class and the entity's image name.
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(HeadEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("tx_zx2.png", ((HeadImgEntity) edit.getSerializableExtra("headImgEntity")).getImgName());
    }

    @Test
    public void aTurnedPickerKeepsItsTabsAndWaitsForAPick() throws Exception {
        allowStorage();
        HeaderImgActivity picker = open(HeaderImgActivity.class, new Intent());
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(2, false);
        idle();
        picker = turn(picker);
        // The pager let the first page go before the turn, so the third page is the second fragment now.
        assertEquals(4, grid(picker, 1).getAdapter().getItemCount());
        // After the turn nothing has been picked, so export and edit are both expected to do
        // nothing: no activity starts and the face folder stays empty; the 100 ms of looper time
        // gives any export a chance to run first.
        click(picker, R.id.headExport);
        idleFor(100);
        click(picker, R.id.headEdit);
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(0, saved());
    }

    @Test
    public void anAvatarAlreadyInTheFaceFolderIsNotDownloadedAgain() throws Exception {
        allowStorage();
        // A one-byte file with the avatar's name is planted first; after export its length must
        // still be 1, showing that the existing file was kept.
        File old = faceFile("tx_zx1.png");
        Files.write(old.toPath(), new byte[]{1});
        HeaderImgActivity picker = open(HeaderImgActivity.class, new Intent());
        waitFor("the first avatar", () -> ((ImageView) picker.findViewById(R.id.iv)).getDrawable() != null);
        click(picker, R.id.headExport);
        // The tip is expected straight after the click and idle, with no wait, when the file
        // already exists.
        assertEquals("下载成功", latestDialogText());
        // The sleep and idle give any download thread time to run before the size is checked.
        Thread.sleep(300);
        idle();
        assertEquals(1, old.length());
    }

    @Test
    public void editorAddsTheTappedStickerAndExportsThePicture() throws Exception {
        allowStorage();
        HeadEditActivity editor = openEditor();
        RecyclerView stickers = grid(editor, 0);
        RecyclerView words = grid(editor, 1);
        // The sticker and word grids are expected to hold 21 and 18 items, each starting with the
        // resource named here.
        assertEquals(21, stickers.getAdapter().getItemCount());
        assertEquals(R.mipmap.tiezhi1_21, ((HeadImgAdapter) stickers.getAdapter()).getItem(0).getResId());
        assertEquals(18, words.getAdapter().getItemCount());
        assertEquals(R.mipmap.wenzi1_18, ((HeadImgAdapter) words.getAdapter()).getItem(0).getResId());

        tap(stickers, 0);
        // The sticker's expected look is the centre pixel of its decoded resource; the same value
        // must appear at the centre of the drawn sticker view and of the exported PNG.
        int sticker = centreColour(R.mipmap.tiezhi1_21);
        assertEquals(sticker, centreColour(editor.findViewById(R.id.stickerView)));
        click(editor, R.id.headExport);
        assertEquals("保存成功", latestDialogText());
        // Exactly one file is expected in the face folder: the exported picture.
        File[] saved = new File(App.getInstance().getFacePath()).listFiles();
        assertEquals(1, saved.length);
        assertEquals(sticker, centreColour(BitmapFactory.decodeFile(saved[0].getPath())));
    }

    @Test
    public void exportWithoutStorageAccessSavesNothing() throws Exception {
        // allowStorage is not called, so the all-files permission is not granted and export is
        // expected to show its error tip and write nothing.
        HeadEditActivity editor = openEditor();
        click(editor, R.id.headExport);
        assertEquals("访问相册失败", latestDialogText());
        assertEquals(0, saved());
    }
}
