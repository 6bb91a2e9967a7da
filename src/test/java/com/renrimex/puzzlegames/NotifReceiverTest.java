/*
 * Checks NotifReceiver through real broadcasts. A broadcast with only a subject posts nothing. One
 * with ID_KEY 7 and a subject posts notification 7, titled "Puzzle Game", with the subject as its
 * text and a content intent that opens UnityPlayerActivity.
 */
package com.renrimex.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifReceiverTest {

    @Test
    public void onlyABroadcastWithAnIdPostsANotificationThatOpensTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, NotifReceiver.class).putExtra(NotifReceiver.SUBJECT_KEY, "No id"));
        app.sendBroadcast(new Intent(app, NotifReceiver.class)
                .putExtra(NotifReceiver.ID_KEY, 7).putExtra(NotifReceiver.SUBJECT_KEY, "A new puzzle"));
        // Broadcasts are delivered on the main looper, so they reach the receiver only when the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A count of 1 shows that the broadcast without an id posted nothing.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(7);
        assertEquals("Puzzle Game", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new puzzle", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
