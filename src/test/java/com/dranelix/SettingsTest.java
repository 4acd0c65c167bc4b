/*
 * Walks from settings into the about screen, checking the version it shows, and into feedback,
 * whose submit button must show the expected toast and finish that screen. Each target is built
 * with openNext from the intent that settings started, so it receives the same extras.
 */
package com.dranelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dranelix.activty.AboutActivity;
import com.dranelix.activty.FeedbackActivity;
import com.dranelix.activty.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends ScreenTest {

    @Test
    public void settingsOpenAboutAndFeedbackWhichThanksAndCloses() throws Exception {
        Activity settings = open(SettingActivity.class, new Intent());
        click(settings, R.id.about);
        // openNext consumes this intent, so after the next click the following one is read.
        Activity about = openNext(settings);
        assertTrue(about instanceof AboutActivity);
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        click(settings, R.id.feedback);
        Activity feedback = openNext(settings);
        assertTrue(feedback instanceof FeedbackActivity);
        click(feedback, R.id.submit);
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
