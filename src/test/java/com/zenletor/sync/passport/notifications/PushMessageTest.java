/*
 * Drives SyncPassportMessagingService directly with RemoteMessage objects and checks the
 * notifications posted, read through Robolectric's NotificationManager shadow. Data messages carry
 * their text under the title and message keys, and the type key becomes the notification group.
 * Notification messages show Firebase's own title and body fields, and a blank body posts nothing.
 * Tapping is done by sending the notification's content PendingIntent and reading the next
 * activity start Robolectric recorded.
 */
package com.zenletor.sync.passport.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.dashboard.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** A push message with a body shows a notification; tapping it opens the dashboard. */
public class PushMessageTest extends AppTest {

    @Test
    public void aMessageWithABodyShowsANotificationWhoseTapOpensTheDashboard() throws Exception {
        // Only this test stores a session, while the others post notifications with nobody signed
        // in.
        storedSession("pat.member@example.com", server.signIn("pat.member@example.com", PASSWORD));
        SyncPassportMessagingService service = Robolectric.setupService(SyncPassportMessagingService.class);

        // The builder's argument is the message's destination; the content travels only as data
        // pairs.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "waitlist")
                .addData("title", "Your lane is ready")
                .addData("message", "Please come to the desk within 10 minutes.")
                .build());

        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Your lane is ready", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Please come to the desk within 10 minutes.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification group is taken from the message's type value.
        assertEquals("waitlist", notification.getGroup());

        // Sending the PendingIntent makes Robolectric record the activity start that nextStarted
        // reads.
        notification.contentIntent.send();
        Intent tapped = nextStarted();
        // The flag is tested as a bit in the flags mask, so other flags may also be set.
        assertTrue((tapped.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(DashboardActivity.class.getName(), tapped.getComponent().getClassName());
        // Launching the dashboard with the tapped intent checks that the intent actually starts
        // it.
        launch(DashboardActivity.class, tapped);
    }

    @Test
    public void eachOfTwoNotificationsOpensTheDashboardWhenTapped() throws Exception {
        SyncPassportMessagingService service = Robolectric.setupService(SyncPassportMessagingService.class);
        // The two messages differ in title and sent time, and both stay posted, so the second does
        // not replace the first.
        service.onMessageReceived(message("Your lane is ready", 1_000L));
        service.onMessageReceived(message("League night", 2_000L));

        List<Notification> shown = notifications();
        assertEquals(2, shown.size());
        // Each notification is tapped in turn, and each one's own intent must lead to the
        // dashboard.
        for (Notification notification : shown) {
            notification.contentIntent.send();
            assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void aNotificationMessageShowsItsOwnTitleAndBody() {
        SyncPassportMessagingService service = Robolectric.setupService(SyncPassportMessagingService.class);
        // a notification message as Firebase delivers it while the app is in the foreground
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "League night");
        payload.putString("gcm.n.body", "Sign-ups close on Friday.");

        // Building the RemoteMessage from a raw bundle reproduces a payload as the platform hands
        // it over, rather than one made with the builder.
        service.onMessageReceived(new RemoteMessage(payload));

        // get(0) throws if nothing was posted, which also fails the test.
        Notification notification = notifications().get(0);
        assertEquals("League night", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sign-ups close on Friday.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aMessageWithoutABodyShowsNothing() {
        SyncPassportMessagingService service = Robolectric.setupService(SyncPassportMessagingService.class);

        // A message of only a space counts as no body.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Your lane is ready")
                .addData("message", " ")
                .build());

        // Checks that no notification at all was posted, not only that the text is empty.
        assertTrue(notifications().isEmpty());
    }

    /** A data message as Firebase delivers it, sent at the given time. */
    private static RemoteMessage message(String title, long sentTime) {
        // The bundle uses the payload keys Firebase delivers, so the service reads it as it would
        // a real data message.
        Bundle payload = new Bundle();
        // The sent time is a long under the key Firebase uses, and it is what makes the two
        // messages in the test above differ.
        payload.putLong("google.sent_time", sentTime);
        payload.putString("title", title);
        payload.putString("message", "Please come to the desk.");
        return new RemoteMessage(payload);
    }

    /**
     * Returns every notification posted to the shadow manager during the test, in the order the
     * shadow keeps them.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }
}
