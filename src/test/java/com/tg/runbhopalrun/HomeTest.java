/*
 * Drives the home screen under Robolectric: its countdown to the race, the tiles and the sections
 * they open, the update check offering the store, push registration, and what happens when server
 * time fails, the network is off or the server-time preference is false. Asynchronous results are
 * awaited with Await.until, and posted work is run by idling the main looper. Tests that shift the
 * clock do so through the standin.clockOffsetSeconds system property, which the @After method
 * removes so each test starts unshifted.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.tg.runbhopalrun.activities.HomePageActivity;
import com.tg.runbhopalrun.fragments.AboutTabsFragment;
import com.tg.runbhopalrun.fragments.ExpoFragment;
import com.tg.runbhopalrun.fragments.CategoriesPagerFragment;
import com.tg.runbhopalrun.fragments.DistancePagerFragment;
import com.tg.runbhopalrun.fragments.FaqFragment;
import com.tg.runbhopalrun.fragments.ResultsFragment;
import com.tg.runbhopalrun.fragments.activities.MainActivity;

import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The home screen: countdown, tiles and sections, update check, push registration. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@BeforeClass
	public static void standIns() {
		StandIn.start();
	}

	/**
	 * Runs after every test so a shifted or unreadable offset set by one test cannot leak into the
	 * next test's clock.
	 */
	@After
	public void clock() {
		System.clearProperty("standin.clockOffsetSeconds");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The dialogs read here carry their text in a TextView set as their custom view, so the
	 * shadow's view is cast rather than its message read.
	 */
	static String dialogText(AlertDialog d) {
		return ((TextView) shadowOf(d).getView()).getText().toString();
	}

	@Test
	public void countdownFromStandInTime() {
		// The stand-in's clock is set 1 day, 1 hour, 1 minute and 30 seconds before the race; it
		// may have moved on by the time it answers, and the timer shows whole seconds left.
		long race = new Date(116, 10, 33, 23, 68, 60).getTime() / 1000;
		// Offset = race - 90090 - now, so the clock read through StandIn starts 90090 s before the
		// race: 86400 for the day, 3600 for the hour, 60 for the minute and 30 seconds.
		long before = System.currentTimeMillis() / 1000;
		System.setProperty("standin.clockOffsetSeconds", Long.toString(race - 90090 - before));
		ActivityController<HomePageActivity> screen = Robolectric.buildActivity(HomePageActivity.class).setup();
		HomePageActivity home = screen.get();
		// Waiting on the days field shows the countdown has been filled in; waited then bounds how
		// far the clock moved meanwhile.
		Await.until(() -> text(home, R.id.textViewCountdownTimerDays).equals("01"));
		long waited = System.currentTimeMillis() / 1000 - before;
		assertEquals("01", text(home, R.id.textViewCountdownTimerHours));
		assertEquals("01", text(home, R.id.textViewCountdownTimerMinutes));
		int seconds = Integer.parseInt(text(home, R.id.textViewCountdownTimerSeconds));
		// With waited = 2 the seconds may read 27 to 30: at most 30 left, and at most waited plus
		// one second lost to the moving clock and whole-second rounding.
		assertTrue(seconds <= 30 && seconds >= 29 - waited);
		// Idling the main looper for five seconds advances Robolectric's clock and runs the ticks
		// due in that time, so the seconds fall by exactly 5.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(seconds - 5, Integer.parseInt(text(home, R.id.textViewCountdownTimerSeconds)));
		// Leaving the screen stops the countdown.
		screen.pause().stop().destroy();
		// After destroy, the same five seconds must leave the value unchanged, which shows the
		// ticking stopped with the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(seconds - 5, Integer.parseInt(text(home, R.id.textViewCountdownTimerSeconds)));
	}

	@Test
	public void tilesOpenTheirSections() {
		HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
		int[] tiles = { R.id.linearLayoutAboutUs, R.id.linearLayoutRaceInfo, R.id.linearLayoutMaps,
				R.id.linearLayoutResults, R.id.linearLayoutExpo };
		Class<?>[] sections = { AboutTabsFragment.class, CategoriesPagerFragment.class,
				DistancePagerFragment.class, ResultsFragment.class, ExpoFragment.class };
		MainActivity main = null;
		for (int i = 0; i < tiles.length; i++) {
			// Each tile click records a started intent; that intent is used to build MainActivity,
			// whose content frame must hold the matching section fragment.
			home.findViewById(tiles[i]).performClick();
			main = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity())
					.setup().get();
			assertEquals(sections[i], main.getSupportFragmentManager()
					.findFragmentById(R.id.frameLayoutContent).getClass());
		}
		// main is the MainActivity from the last tile; its side list at position 8 switches the
		// content to the FAQ fragment once the main looper runs the posted transaction.
		ListView list = (ListView) main.findViewById(R.id.listViewSections);
		list.performItemClick(null, 8, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FaqFragment.class,
				main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent).getClass());

		// The tracking tile and the timing logo start view intents for external web pages instead
		// of opening a section.
		home.findViewById(R.id.linearLayoutTracking).performClick();
		assertEquals(Uri.parse("http://www.bhopalrunners.in/"), shadowOf(home).getNextStartedActivity().getData());
		home.findViewById(R.id.imageViewTimingLogo).performClick();
		assertEquals(Uri.parse("http://www.timingindia.com/"), shadowOf(home).getNextStartedActivity().getData());
	}

	@Test
	public void newerVersionOffersTheStore() {
		HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
		// The dialog appears only after the asynchronous version check answers, hence the wait;
		// the test expects that answer to report a newer version.
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogText(dialog).contains("new version"));
		// The positive button starts a view intent for the app's store page.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.tg.runbhopalrun"),
				store.getData());
	}

	@Test
	public void registrationReachesTheStandIn() {
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.setupActivity(HomePageActivity.class);
		// The toast is shown once registration completes, so it marks the point where the ID is
		// stored and StandIn has recorded it.
		Await.until(() -> ShadowToast.getLatestToast() != null);
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		assertTrue(StandIn.registrations().stream().anyMatch(r -> regId.equals(r.get("regId"))));
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txvToastMessage);
		assertEquals("Device registered", toast.getText().toString());
		// The wake lock taken during registration must have been released by then.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void serverTimeErrorsFallBackToDeviceClock() {
		// The stand-in fails (its clock setting unreadable): the device clock, past the race. The
		// update check still runs.
		System.setProperty("standin.clockOffsetSeconds", "broken");
		HomePageActivity failed = Robolectric.setupActivity(HomePageActivity.class);
		// Waits for both the visible timer and the update dialog before the zeros are checked.
		Await.until(() -> failed.findViewById(R.id.linearLayoutTimer).getVisibility() == View.VISIBLE
				&& ShadowAlertDialog.getLatestAlertDialog() != null);
		assertCountdownZero(failed);

		// No network: the dialog, the device clock again and no update check.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected through its shadow, so the connectivity check
		// fails.
		for (NetworkInfo network : cm.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		// Requests are cleared first, so the check below sees only what the offline screen sent.
		StandIn.clearRequests();
		HomePageActivity offline = Robolectric.setupActivity(HomePageActivity.class);
		Await.until(() -> dialogText(ShadowAlertDialog.getLatestAlertDialog())
				.startsWith("Unable to connect to internet"));
		assertCountdownZero(offline);
		// No request carrying app_version means the update check was skipped while offline.
		assertFalse(StandIn.requests().stream().anyMatch(r -> r.contains("app_version")));
	}

	/** Zeros come from the device clock; a server time of 0 would count thousands of days. */
	static void assertCountdownZero(HomePageActivity home) {
		// Idling first runs any pending timer update before the fields are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayoutTimer).getVisibility());
		assertEquals("00", text(home, R.id.textViewCountdownTimerDays));
		assertEquals("00", text(home, R.id.textViewCountdownTimerSeconds));
	}

	@Test
	public void serverTimeOffShowsClosingText() {
		// commit writes the preference synchronously, before setupActivity makes the screen read
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
				.putBoolean("getServerTime", false).commit();
		HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
		// With server time turned off, the timer is hidden and the loading text shows the closing
		// message instead.
		assertEquals(View.GONE, home.findViewById(R.id.linearLayoutTimer).getVisibility());
		assertEquals("Thank You Bhopal", text(home, R.id.textViewLoading));
	}
}
