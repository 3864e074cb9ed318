/*
 * Sends push intents to the GCM service under Robolectric and follows them through. Each push is
 * stored, raises a notification whose content intent opens a screen chosen by the push's type, and
 * appears in the Updates list of MainActivity. push delivers one intent and waits for its
 * notification, and tap extracts the intent that the notification would start, which is then built
 * into an activity. Stored messages start empty in each test, which the empty-updates dialog test
 * relies on.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMBaseIntentService;
import com.tg.runbhopalrun.activities.HomePageActivity;
import com.tg.runbhopalrun.activities.ParticularYearResultsActivity;
import com.tg.runbhopalrun.activities.UpdateNotificationActivity;
import com.tg.runbhopalrun.fragments.UpdatesListFragment;
import com.tg.runbhopalrun.fragments.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Push messages: stored, notified, and listed in the Updates section. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** Sends a push through the GCM stand-in and waits for its notification. */
	static Notification push(Intent push, String ticker) {
		Context app = RuntimeEnvironment.getApplication();
		GCMBaseIntentService.deliver(app, push);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification uses id 0, so an earlier push's notification may still be there;
		// matching the ticker waits for the one this push raised.
		Await.until(() -> shadowOf(manager).getNotification(0) != null
				&& ticker.equals(String.valueOf(shadowOf(manager).getNotification(0).tickerText)));
		return shadowOf(manager).getNotification(0);
	}

	static Intent message(String message, String type, String description) {
		// Builds a receive intent with message, type and description extras; a null type is put as
		// a null extra, which the no-type case uses.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message)
				.putExtra("type", type).putExtra("description", description);
	}

	static Intent tap(Notification notification) {
		// The saved intent is what the PendingIntent would start when the notification is tapped.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	static MainActivity updates() {
		// Opens the Updates section, which lists the stored messages.
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ToActivity", "Updates"))
				.setup().get();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void messageIsStoredNotifiedAndListed() {
		// The notification's tap intent carries the texts, and the detail screen shows them in its
		// two fields.
		Intent tap = tap(push(message("Start moved", "general", "The start is at 6:00"), "Start moved"));
		UpdateNotificationActivity screen = Robolectric.buildActivity(UpdateNotificationActivity.class, tap)
				.setup().get();
		assertEquals("Start moved", text(screen, R.id.messagetxt));
		assertEquals("The start is at 6:00", text(screen, R.id.descriptiontxt));
		// The next push's notification carries its own texts, not the first one's.
		tap = tap(push(message("Water stations added", "general", "Every 2 km"), "Water stations added"));
		screen = Robolectric.buildActivity(UpdateNotificationActivity.class, tap).setup().get();
		assertEquals("Water stations added", text(screen, R.id.messagetxt));
		assertEquals("Every 2 km", text(screen, R.id.descriptiontxt));

		// Both pushes were stored, and the list shows them oldest first, so row 0 is the first
		// push.
		ListView list = (ListView) updates().findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.messageR);
		assertEquals("Start moved", row.getText().toString());
	}

	@Test
	public void tapOnListedUpdateOpensIt() {
		push(message("Bibs ready", "general", "Collect them at the expo"), "Bibs ready");
		push(message("Route changed", "general", "See the maps"), "Route changed");
		MainActivity main = updates();
		ListView list = (ListView) main.findViewById(R.id.listView1);
		// Position 1 is the second push, so the started detail screen gets that push's message and
		// description as extras.
		list.performItemClick(null, 1, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(UpdateNotificationActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Route changed", opened.getStringExtra("MessageReceivedIs"));
		assertEquals("See the maps", opened.getStringExtra("DescriptionReceivedIs"));
	}

	@Test
	public void notificationOfEachTypeOpensItsTarget() {
		// Each of the types results, HomePage and RaceInfo maps to a screen class; the last two
		// both open the home screen.
		String[] types = { "results", "HomePage", "RaceInfo" };
		Class<?>[] targets = { ParticularYearResultsActivity.class, HomePageActivity.class, HomePageActivity.class };
		for (int i = 0; i < types.length; i++) {
			Intent tap = tap(push(message("m" + i, types[i], "d"), "m" + i));
			assertEquals(targets[i].getName(), tap.getComponent().getClassName());
		}
		// An unknown type, after a known one, goes to the Updates section and not to that target.
		assertEquals("Updates", tap(push(message("kit", "sponsor", "d"), "kit")).getStringExtra("ToActivity"));
		// No type: the Updates section of MainActivity, which shows the list.
		Intent tap = tap(push(message("plain", null, "d"), "plain"));
		// Building MainActivity from the tap intent must land on the updates list fragment.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent)
				instanceof UpdatesListFragment);

		// Deleted messages, in a new process (no earlier target): the Updates section too.
		GCMIntentService.targetIntent = null;
		// A deleted_messages push has no text of its own; its ticker reports the total_deleted
		// count, here 3.
		Intent deleted = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3");
		// With the static target cleared, the notification falls back to the Updates section.
		assertEquals("Updates", tap(push(deleted, "Server deleted 3 pending messages")).getStringExtra("ToActivity"));
	}

	@Test
	public void emptyUpdatesDialogFinishesTheScreen() {
		MainActivity main = updates();
		// With nothing stored, opening Updates shows this dialog at once.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Updates avaliable", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Its OK button finishes MainActivity.
		assertTrue(main.isFinishing());
	}
}
