/*
 * Opens the information sections of MainActivity under Robolectric through its ToActivity extra
 * and checks what each one shows. The checks cover bundled asset pages in web views, pager tabs
 * reached by tapping the tab strip, category and prize screens started from tiles and list items,
 * the FAQ's expandable list and the route maps' touch handling. The helpers build touch events on
 * the activity window and then idle the main looper, so a tap or drag is handled completely before
 * the next assertion. page finds the current pager page through the section fragment's child
 * fragment manager.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tg.runbhopalrun.activities.MarathonPrizes;
import com.tg.runbhopalrun.activities.SpecialHalfMarathonPrizes;
import com.tg.runbhopalrun.activities.SpecialMarathonPrizes;
import com.tg.runbhopalrun.activities.SubCategoriesActivity;
import com.tg.runbhopalrun.fragments.activities.MainActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** Information screens: about, race info, route maps, FAQ, bundled pages and prize tables. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@BeforeClass
	public static void standIns() {
		StandIn.start();
	}

	/**
	 * MainActivity picks the section to show from the ToActivity string, for example About Us or
	 * FAQ.
	 */
	static MainActivity open(String section) {
		return Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("ToActivity", section)).setup().get();
	}

	static Fragment section(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent);
	}

	/**
	 * Returns the last URL that the web view inside the given view loaded, or null when it loaded
	 * none.
	 */
	static String url(View page) {
		return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	/** The page of the section's pager at its current position. */
	static View page(FragmentActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; the pager
		// lives in the section fragment, so that fragment's child manager holds them.
		return section(activity).getChildFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem()).getView();
	}

	/** Touches the window with one pointer per x, y pair. */
	static void touch(Activity activity, int action, float... xy) {
		// Coordinates come as x, y pairs, so four values give two pointers; a trailing odd value
		// is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the argument order, so the second pair is pointer 1, which
			// matches the index the pinch test shifts into ACTION_POINTER_DOWN.
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The event uses down and event times of 0 and a touchscreen source, and a precision of 1
		// keeps the coordinates as given. It goes to the activity, which routes it to the view
		// under the point.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1,
				0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		// Idles so that work posted in response to the touch runs before the caller checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the next title of the tab strip; returns the title now in its middle. */
	static String tapNextTitle(Activity activity) {
		ViewGroup strip = (ViewGroup) activity.findViewById(R.id.pagerTabStrip);
		// Children 1 and 2 of the strip are taken as the current and next titles, and the tap goes
		// to the centre of the next one.
		View next = strip.getChildAt(2);
		int[] at = new int[2];
		next.getLocationInWindow(at);
		float x = at[0] + next.getWidth() / 2f, y = at[1] + next.getHeight() / 2;
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		// No frames are drawn here, so computeScroll is called by hand after each 16 ms step; 40
		// steps give the scroll 640 ms to settle.
		for (int i = 0; i < 40; i++) {
			// frames: the pager scrolls to its new page
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
		return ((TextView) strip.getChildAt(1)).getText().toString();
	}

	@Test
	public void aboutUsTabsShowTheirPages() {
		MainActivity activity = open("About Us");
		// The first tab's page is loaded when the section opens, before any tap.
		assertEquals("file:///android_asset/aboutevent.html", url(page(activity)));
		assertEquals("ABOUT LAKEVIEW JOGGERS", tapNextTitle(activity));
		assertEquals("file:///android_asset/aboutorg.html", url(page(activity)));
		assertEquals("SPONSORS", tapNextTitle(activity));
		assertEquals("file:///android_asset/sponsors.html", url(page(activity)));
	}

	@Test
	public void raceInfoTabsAndCategoryTiles() {
		MainActivity activity = open("Race Info");
		int[] tiles = { R.id.linearLayout21KHalfMarathon, R.id.linearLayout10KRun,
				R.id.linearLayout5KRun };
		String[][] shown = { { "marathon.html", "Half Marathon" }, { "halfmarathon.html", "11 KM" },
				{ "fivekrun.html", "5 KM" } };
		for (int i = 0; i < 3; i++) {
			// Each tile on the first Race Info page starts SubCategoriesActivity; the started
			// intent is replayed to build that screen and check its page and header.
			page(activity).findViewById(tiles[i]).performClick();
			Activity sub = Robolectric.buildActivity(SubCategoriesActivity.class,
					shadowOf(activity).getNextStartedActivity()).setup().get();
			assertEquals("file:///android_asset/" + shown[i][0], url(sub.getWindow().getDecorView()));
			assertEquals(shown[i][1],
					((TextView) sub.findViewById(R.id.textViewHeaderMenu)).getText().toString());
		}
		String[] pages = { "registrationfees.html", "expo.html", "ImportantInfo.html" };
		// The three remaining tabs are reached one tap at a time, each moving the pager one page
		// right.
		for (String name : pages) {
			tapNextTitle(activity);
			assertEquals("file:///android_asset/" + name, url(page(activity)));
		}
	}

	@Test
	public void unlistedCategoryLoadsNothing() {
		// 21K is not among the categories the screen maps, so no page loads and the header keeps
		// the app name.
		Activity sub = Robolectric.buildActivity(SubCategoriesActivity.class,
				new Intent().putExtra("FromCategory", "21K")).setup().get();
		assertNull(url(sub.getWindow().getDecorView()));
		assertEquals(sub.getString(R.string.app_name),
				((TextView) sub.findViewById(R.id.textViewHeaderMenu)).getText().toString());
	}

	@Test
	public void routeMapsTurnOnTitleTapsNotOnSwipes() {
		MainActivity activity = open("Route Maps");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		String[] titles = { "11 KM", "5 KM", "Start Point", "Finish Point" };
		// There are five map pages: i runs from 0 to 4, checking each page's image and tapping
		// forward only while a next title exists, so the pager ends on item 4.
		for (int i = 0; i < 5; i++) {
			ImageView map = (ImageView) page(activity).findViewById(R.id.imageView);
			assertEquals(ImageView.ScaleType.MATRIX, map.getScaleType());
			assertTrue(map.getDrawable() != null);
			if (i < 4) {
				assertEquals(titles[i], tapNextTitle(activity));
				assertEquals(i + 1, pager.getCurrentItem());
			}
		}
		// A drag from x=50 to 320 in 40 px moves heads right, which would go back one page if
		// swipes turned pages, so staying on item 4 shows that they don't.
		touch(activity, MotionEvent.ACTION_DOWN, 50, 300);
		for (int x = 80; x <= 320; x += 40) {
			touch(activity, MotionEvent.ACTION_MOVE, x, 300);
		}
		touch(activity, MotionEvent.ACTION_UP, 320, 300);
		assertEquals(4, pager.getCurrentItem());
	}

	@Test
	public void mapDragsAndPinchZooms() {
		MainActivity activity = open("Route Maps");
		ImageView map = (ImageView) page(activity).findViewById(R.id.imageView);
		float[] values = new float[9];
		// A one-finger drag by (30, 50) must translate the image matrix by the same amounts.
		touch(activity, MotionEvent.ACTION_DOWN, 100, 200);
		touch(activity, MotionEvent.ACTION_MOVE, 130, 250);
		touch(activity, MotionEvent.ACTION_UP, 130, 250);
		map.getImageMatrix().getValues(values);
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(50f, values[Matrix.MTRANS_Y], 0.01f);

		touch(activity, MotionEvent.ACTION_DOWN, 100, 200);
		// The second finger goes down at x=200 with the first at 100, a 100 px spread; moving them
		// to 50 and 250 makes it 200 px, so the scale becomes 200 / 100 = 2.
		touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 200, 200, 200);
		touch(activity, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
		map.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
		assertEquals(2f, values[Matrix.MSCALE_Y], 0.01f);
	}

	@Test
	public void faqKeepsOneQuestionOpen() {
		ExpandableListView list = (ExpandableListView) open("FAQ").findViewById(R.id.lvExp);
		// Collapsed, the list shows one row per question, 32 in all.
		assertEquals(32, list.getCount());
		list.performItemClick(null, 0, 0);
		assertTrue(list.isGroupExpanded(0));
		int lines = list.getExpandableListAdapter().getChildrenCount(0);
		// Expanding question 0 adds its answer rows right after it, so the count grows by exactly
		// that many.
		assertEquals(32 + lines, list.getCount());
		// Flat position 1 + lines is the second question's row, after question 0 and its answers;
		// opening it must close question 0.
		list.performItemClick(null, 1 + lines, 1);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(1));
		// the row the list shows under the second question
		assertEquals("12th september 2016, 10:30 A.M. IST.",
				((TextView) list.getAdapter().getView(2, null, list).findViewById(android.R.id.text1)).getText());
	}

	@Test
	public void contactTrophiesAndExpoLoadTheirPages() {
		String[][] sections = { { "Contact Us", "contactus.html" },
				{ "Trophies", "trophiesandawards.html" }, { "Expo", "expo.html" } };
		// Each of these sections is opened directly, and its fragment's own view holds the web
		// view, unlike the tabbed sections.
		for (String[] s : sections) {
			assertEquals("file:///android_asset/" + s[1],
					url(section(open(s[0])).getView()));
		}
	}

	@Test
	public void prizeSectionsShowTheirTables() {
		MainActivity activity = open("About Us");
		ListView list = (ListView) activity.findViewById(R.id.listViewSections);
		Class<?>[] screens = { MarathonPrizes.class, SpecialMarathonPrizes.class,
				SpecialHalfMarathonPrizes.class };
		String[] titles = { "Marathon Prizes", "Special Marathon Prizes", "Special Half Marathon Prizes" };
		for (int i = 0; i < 3; i++) {
			// List positions 12 to 14 start the prize screens instead of switching the content
			// fragment; the recorded intent names the screen and is replayed to build it.
			list.performItemClick(null, 12 + i, 12 + i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent)
					.setup().get();
			ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
			// The table is taken as the first child of the content view's first child, and its
			// first row's first cell holds the title.
			TableLayout table = (TableLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
			TableRow first = (TableRow) table.getChildAt(0);
			assertEquals(titles[i], ((TextView) first.getChildAt(0)).getText().toString());
		}
	}
}
