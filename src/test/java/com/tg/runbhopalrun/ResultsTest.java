/*
 * Walks the results screens under Robolectric, from the list of editions through a year's events,
 * categories and top finishers to one runner's details, and also covers bib and name search and
 * the error dialogs. Each screen starts the next with an intent: next waits for that intent and
 * builds the named activity, and tap picks a list row by its visible text. Replies for the
 * editions and year-events services are chosen per test through system properties named
 * standin.reply plus the service path, which the @After method clears.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.runbhopalrun.activities.ParticularYearResultsActivity;
import com.tg.runbhopalrun.fragments.activities.MainActivity;
import com.tg.runbhopalrun.fragments.activities.Top5ResultsFragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	@BeforeClass
	public static void standIns() {
		StandIn.start();
	}

	@After
	public void clearReplies() {
		// Runs after each test so a chosen reply, such as an empty list, does not carry into the
		// next test.
		System.clearProperty("standin.reply./server/event_years.service.php");
		System.clearProperty("standin.reply./server/year_events.service.php");
	}

	/** Waits until the list holds rows, taps the row whose text contains label, returns the screen it opened. */
	static Activity tap(Activity activity, ListView list, String label) {
		// Rows arrive asynchronously, so the adapter must exist and hold at least one row before
		// the search begins.
		Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is drawn fresh and matched on all its text; the first row containing label
			// wins.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row).contains(label)) {
				list.performItemClick(row, i, i);
				return next(activity);
			}
		}
		// When no row matches, the test fails with the row count, for example ARJUN PATEL not in 5
		// rows.
		throw new AssertionError(label + " not in " + list.getAdapter().getCount() + " rows");
	}

	/** Draws the first row and counts the data changes the adapter reports meanwhile. */
	static int changesWhileDrawing(ListView list) {
		// A one-element array gives the anonymous observer a counter it can change.
		int[] changes = { 0 };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		// Drawing row 0 should not itself report a data change; the tests assert a count of 0.
		list.getAdapter().getView(0, null, list);
		return changes[0];
	}

	static Activity next(Activity activity) {
		// peek leaves the intent in place while waiting for it to exist; get then consumes it, so
		// the next call waits for a new one.
		Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		try {
			// The activity class is loaded from the intent's component name and set up with that
			// intent.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static String text(View v) {
		if (v instanceof TextView) {
			// Empty text views add nothing; other text views add their text and a newline.
			return ((TextView) v).length() == 0 ? "" : ((TextView) v).getText() + "\n";
		}
		StringBuilder sb = new StringBuilder();
		// Groups add their children's text depth first in child order, so a row with Bib No and
		// 1004 yields Bib No, newline, 1004, newline. Views of any other type add nothing.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(text(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Waits for a shown dialog other than a progress dialog and before, returns it. */
	static AlertDialog dialogAfter(AlertDialog before) {
		// A ProgressDialog is also an AlertDialog, so it is excluded; before keeps an earlier
		// dialog from being returned again, and a null before accepts any dialog.
		Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String okOn(AlertDialog dialog) {
		// The text is read from the dialog's custom TextView before OK dismisses the dialog.
		String text = ((TextView) shadowOf(dialog).getView()).getText().toString();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the button's click handling, such as finishing the screen, runs before the
		// caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
		return text;
	}

	@Test
	public void editionsToOneRunnersDetails() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("ToActivity", "Results")).setup().get();
		// From Results the rows lead to the 2015 edition, then its Half Marathon event, then the
		// 18-39 category.
		Activity year = tap(main, (ListView) main.findViewById(R.id.listViewResultsPage), "2015");
		Activity categories = tap(year, (ListView) year.findViewById(R.id.listViewResultsPage), "Half Marathon");
		Activity top = tap(categories, (ListView) categories.findViewById(R.id.listViewResultsPage), "18-39");
		// The year list, drawn earlier, still reports no data change when a row is drawn again.
		assertEquals(0, changesWhileDrawing((ListView) year.findViewById(R.id.listViewResultsPage)));
		ViewPager pager = (ViewPager) top.findViewById(R.id.viewPager);
		// The pager's adapter is set only once the top finishers arrive.
		Await.until(() -> pager.getAdapter() != null);
		assertEquals("Men", pager.getAdapter().getPageTitle(0));
		assertEquals("Women", pager.getAdapter().getPageTitle(1));
		ListView men = (ListView) top.findViewById(R.id.listViewTop5Results);
		Await.until(() -> men.getAdapter() != null);
		assertEquals(5, men.getAdapter().getCount());
		assertEquals(0, changesWhileDrawing(men));
		// Tapping a runner opens a search screen, which in turn starts the details screen.
		Activity search = tap(top, men, "ARJUN PATEL");
		Activity details = next(search);
		String table = text(details.findViewById(R.id.tableLayoutRoot));
		// The list shows names in capitals while the details table shows them as given; text
		// flattens the table into label and value lines.
		assertTrue(table, table.contains("Bib No\n1004\nName\nArjun Patel\n"));
		assertTrue(table, table.contains("Split 1 @ 5KM\n00:19:50\nSplit 2 @ 10KM\n00:40:10\n"));
		assertTrue(table, table.contains("Net Time\n01:25:30\n"));
	}

	@Test
	public void eventWithoutCategoriesGoesStraightToTopFinishers() {
		Activity year = Robolectric.buildActivity(ParticularYearResultsActivity.class,
				new Intent().putExtra("MARATHONSYEAR", "2015")).setup().get();
		// An event without categories opens the top-finisher screen directly, skipping the
		// category list.
		Activity top = tap(year, (ListView) year.findViewById(R.id.listViewResultsPage), "5K Fun Run");
		assertEquals(Top5ResultsFragmentActivity.class, top.getClass());
		ListView men = (ListView) top.findViewById(R.id.listViewTop5Results);
		Await.until(() -> men.getAdapter() != null);
		assertEquals(2, men.getAdapter().getCount());
		assertTrue(text(men.getAdapter().getView(0, null, men)).contains("AARAV SAXENA"));
	}

	@Test
	public void searchListsSeveralHitsAndRejectsAnUnknownBib() {
		// Opens the top-finisher screen directly with the event table and category extras, without
		// going through the lists.
		Intent intent = new Intent().putExtra("MARATHONSEVENTTABLENAME", "rbr2015_hm").putExtra("CATEGORY", "40+");
		Activity top = Robolectric.buildActivity(Top5ResultsFragmentActivity.class, intent).setup().get();
		EditText field = (EditText) top.findViewById(R.id.editTextSearchBibNo);
		field.setText("sharma");
		top.findViewById(R.id.imageViewSearchBibNo).performClick();
		// A name search starts a search screen, which starts the hit list and finishes itself.
		Activity search = next(top);
		Activity hits = next(search);
		assertTrue(search.isFinishing());
		ListView list = (ListView) hits.findViewById(R.id.listViewResultsPage);
		// Two runners match sharma.
		Await.until(() -> list.getAdapter().getCount() == 2);
		Activity details = tap(hits, list, "PRIYA SHARMA");
		assertTrue(text(details.findViewById(R.id.tableLayoutRoot)).contains("Bib No\n1008\n"));

		field.setText("9999");
		// The latest dialog so far is kept, so dialogAfter waits for a new one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		top.findViewById(R.id.imageViewSearchBibNo).performClick();
		// An unknown bib still starts the search screen, which shows the invalid dialog and
		// finishes on OK.
		Activity invalid = next(top);
		assertEquals("Invalid BIB/Name", okOn(dialogAfter(before)));
		assertTrue(invalid.isFinishing());
	}

	@Test
	public void noEditionsOrNoEventsLeaveBothListsEmpty() {
		System.setProperty("standin.reply./server/event_years.service.php", "{\"status\":\"success\",\"events\":[]}");
		System.setProperty("standin.reply./server/year_events.service.php", "{\"status\":\"success\",\"events\":[]}");
		Activity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("ToActivity", "Results")).setup().get();
		Activity year = Robolectric.buildActivity(ParticularYearResultsActivity.class,
				new Intent().putExtra("MARATHONSYEAR", "2015")).setup().get();
		// Waiting until no shown dialog is still open lets both screens finish loading before the
		// lists are checked.
		Await.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		// With no rows, the adapters are never set.
		assertNull(((ListView) main.findViewById(R.id.listViewResultsPage)).getAdapter());
		assertNull(((ListView) year.findViewById(R.id.listViewResultsPage)).getAdapter());
	}

	@Test
	public void eachStatusTextShowsItsDialogOnBothScreens() {
		// Each reply is paired with the dialog text at the same index; null means no reply is set,
		// and the mobile network is marked disconnected instead.
		String[] replies = { "drop", "<html>busy</html>", "{\"status\":\"no_results\"}", null };
		String[] texts = { "Your internet connection is down, please retry",
				"Problem fetching data from server,please try again",
				"Results will be displayed here post run, only after the organiser approves",
				"Requires internet connection, please check your settings" };
		for (int i = 0; i < replies.length; i++) {
			if (replies[i] != null) {
				System.setProperty("standin.reply./server/event_years.service.php", replies[i]);
				System.setProperty("standin.reply./server/year_events.service.php", replies[i]);
			} else {
				Context app = RuntimeEnvironment.getApplication();
				shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
						ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
								ConnectivityManager.TYPE_MOBILE, 0, true, false));
			}
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			Activity main = Robolectric.buildActivity(MainActivity.class,
					new Intent().putExtra("ToActivity", "Results")).setup().get();
			// before is moved to the main screen's dialog, so the year screen's dialog must be a
			// new one.
			before = dialogAfter(before);
			assertEquals(texts[i], okOn(before));
			// OK on the error dialog finishes the screen, and the year screen must behave the same
			// way.
			assertTrue(main.isFinishing());
			Activity year = Robolectric.buildActivity(ParticularYearResultsActivity.class,
					new Intent().putExtra("MARATHONSYEAR", "2015")).setup().get();
			assertEquals(texts[i], okOn(dialogAfter(before)));
			assertTrue(year.isFinishing());
		}
	}
}
