/*
 * Robolectric tests of runner tracking: MainActivity is opened on its "Track Runners" page, a name
 * is searched, rows of the results list are ticked, and the tracked list on the pager's second
 * page is checked, as are the details screen and the saved selection. The helpers depend on one
 * another: results() calls search() and waits, tab() switches pages and waits, and box() and bib()
 * read rows that those waits have laid out. Ticked runners persist in default SharedPreferences
 * under "Selected_Runners", which stored() reads back.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.tg.runbhopalrun.activities.TrackedRunnerDetailsActivity;
import com.tg.runbhopalrun.model.Runner;
import com.tg.runbhopalrun.fragments.activities.MainActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** Search runners, tick them, track them on the second tab. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

	/**
	 * Rebuilt by openTrackRunners before each test, so no views carry over between tests; every
	 * helper looks up its views in it.
	 */
	Activity activity;

	@BeforeClass
	public static void standIns() {
		// Runs once for the class; StandIn.start() creates the HTTP server only while none exists,
		// so other test classes calling it too is harmless.
		StandIn.start();
	}

	@Before
	public void openTrackRunners() {
		activity = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("ToActivity", "Track Runners")).setup().get();
		// Later helpers cast these views without a null check, so the test waits until both the
		// search field and the tracker list exist.
		Await.until(() -> activity.findViewById(R.id.editTextSearchBibNo) != null
				&& activity.findViewById(R.id.listViewTrackerResults) != null);
	}

	/**
	 * Fires the search but does not wait; results() and the empty-field test each add the wait
	 * they need.
	 */
	void search(String term) {
		((EditText) activity.findViewById(R.id.editTextSearchBibNo)).setText(term);
		activity.findViewById(R.id.imageViewSearchBibNo).performClick();
	}

	/** Searches and waits for the ticked-from-storage list (LoadRunnersTask) to show. */
	ListView results(String term) {
		ListView list = (ListView) activity.findViewById(R.id.listViewResultsPage);
		// Dropping the earlier adapter keeps the wait below from passing on rows left by a
		// previous search.
		list.setAdapter(null);
		search(term);
		// The field is cleared on success, just before LoadRunnersTask shows the latest dialog.
		Await.until(() -> ((TextView) activity.findViewById(R.id.editTextSearchBibNo)).getText().length() == 0
				&& !ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& list.getChildCount() == list.getAdapter().getCount());
		return list;
	}

	/**
	 * row is a child index of the list view, not an adapter position; results() and tab() wait
	 * until the child count equals the adapter count before these are used.
	 */
	static CheckBox box(ListView list, int row) {
		return (CheckBox) list.getChildAt(row).findViewById(R.id.checkbox);
	}

	/**
	 * Returns the label exactly as shown, e.g. "BIB : 1008", so comparing two lists compares the
	 * same format.
	 */
	static String bib(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.textViewBibno)).getText().toString();
	}

	ListView tab(int page) {
		((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page);
		ListView track = (ListView) activity.findViewById(R.id.listViewTrackerResults);
		// Passes at once when the tracker list is hidden, as on page 0; otherwise it waits until
		// every adapter row is laid out.
		Await.until(() -> track.getVisibility() != View.VISIBLE
				|| track.getChildCount() == track.getAdapter().getCount());
		return track;
	}

	/**
	 * Gives "" when nothing has been saved, so the contains() checks on a bib then fail.
	 */
	static String stored() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("Selected_Runners", "");
	}

	@Test
	public void searchTickTwoTrackThemAndOpenOne() {
		ListView list = results("sharma");
		assertEquals(3, list.getAdapter().getCount());
		// Ticks the first and third of the three "sharma" hits; the tracked list must show just
		// these two, in the same order.
		box(list, 0).performClick();
		box(list, 2).performClick();

		ListView track = tab(1);
		assertEquals(2, track.getAdapter().getCount());
		assertEquals(0, ResultsTest.changesWhileDrawing(track));
		assertEquals(bib(list, 0), bib(track, 0));
		assertEquals(bib(list, 2), bib(track, 1));

		track.performItemClick(track.getChildAt(1), 1, 1);
		// Robolectric only records the started intent, so the test builds the details activity
		// from it itself.
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(TrackedRunnerDetailsActivity.class.getName(), details.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(TrackedRunnerDetailsActivity.class, details).setup().get();
		TableLayout table = (TableLayout) shown.findViewById(R.id.tableLayoutRoot);
		Await.until(() -> table.getChildCount() > 0);
		String text = tableText(table);
		assertTrue(text, text.contains("Name Nikhil Sharma") && text.contains("Race 10K Run"));
	}

	/**
	 * Joins each table row's first cell to the next with a space and ends each later cell with a
	 * newline; a row with cells "A" and "B" gives "A B\n".
	 */
	static String tableText(TableLayout table) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < table.getChildCount(); i++) {
			android.view.ViewGroup row = (android.view.ViewGroup) table.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				text.append(((TextView) row.getChildAt(j)).getText()).append(j == 0 ? " " : "\n");
			}
		}
		return text.toString();
	}

	@Test
	public void detailsShowNumberValues() {
		// Overrides the details reply through the standin.reply.PATH property, sending a JSON
		// number (Age 34) and a null (Rank) that the expected table text then pins down.
		System.setProperty("standin.reply./live/service.details.php",
				"{\"status\":\"success\",\"data\":{\"Name\":\"Nikhil Sharma\",\"Age\":34,\"Rank\":null}}");
		try {
			Runner runner = new Runner();
			runner.setBib("1001");
			Activity details = Robolectric.buildActivity(TrackedRunnerDetailsActivity.class,
					new Intent().putExtra("SelectedResult1", runner)).setup().get();
			TableLayout table = (TableLayout) details.findViewById(R.id.tableLayoutRoot);
			Await.until(() -> table.getChildCount() > 0);
			assertEquals(" Name Nikhil Sharma\n Age 34\n ", tableText(table));
		} finally {
			// Cleared in finally, so later tests get the computed reply again even if an assertion
			// fails.
			System.clearProperty("standin.reply./live/service.details.php");
		}
	}

	@Test
	public void emptyFieldShowsToastAndFailureShowsServerMessage() {
		// Clears the log so the empty-search check sees only this test's requests.
		StandIn.clearRequests();
		search("");
		Await.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("You can't search runners with search field empty.", ((TextView) ShadowToast
				.getLatestToast().getView().findViewById(R.id.txvToastMessage)).getText().toString());
		assertTrue(StandIn.requests().toString(), StandIn.requests().isEmpty());

		// With no match, the server replies failure with this message, and the app shows it in an
		// alert dialog, which the wait searches for that text.
		search("nobody");
		ArrayList<View> found = new ArrayList<View>();
		Await.until(() -> {
			ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewsWithText(found,
					"No runner found for \"nobody\"", View.FIND_VIEWS_WITH_TEXT);
			return found.size() > 0;
		});
	}

	@Test
	public void savedRunnerComesBackTickedAndUntickingDropsIt() {
		ListView list = results("sharma");
		box(list, 0).performClick();
		box(list, 1).performClick();
		// Switching to the tracked page and back stores the ticks, so the next search must show
		// them ticked again from storage.
		tab(1);
		tab(0);

		list = results("sharma");
		assertTrue(box(list, 0).isChecked());
		assertTrue(box(list, 1).isChecked());
		assertFalse(box(list, 2).isChecked());
		// Unticks the runner with bib 1001, which must leave both the tracked list and the stored
		// string.
		box(list, 0).performClick();

		ListView track = tab(1);
		assertEquals(1, track.getAdapter().getCount());
		assertEquals(bib(list, 1), bib(track, 0));
		assertFalse(stored(), stored().contains("1001"));
	}

	@Test
	public void editTickDeleteRemovesFromListAndStorage() {
		ListView list = results("sharma");
		box(list, 0).performClick();
		box(list, 1).performClick();
		ListView track = tab(1);
		// Edit mode makes the row checkboxes of the tracked list visible; ticking one and pressing
		// delete removes that runner.
		activity.findViewById(R.id.edit_btn).performClick();
		Await.until(() -> box(track, 0).getVisibility() == View.VISIBLE);
		box(track, 0).performClick();
		activity.findViewById(R.id.delete_btn).performClick();
		Await.until(() -> track.getChildCount() == 1);
		assertEquals("BIB : 1008", bib(track, 0));
		assertFalse(stored(), stored().contains("1001"));
		assertTrue(stored(), stored().contains("1008"));
	}
}
