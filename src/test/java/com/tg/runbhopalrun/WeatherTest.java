/*
 * Robolectric tests of the weather screen, MainActivity opened with "ToActivity" set to "Weather":
 * the current conditions, a five-page forecast pager with dated titles, pages that survive
 * activity recreation, a toast when the service fails, and the wind text that WeatherFragment
 * builds. Replies come from the server that StandIn.start() brings up, and the failure test swaps
 * them through standin.reply.PATH system properties.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.fragments.WeatherFragment;
import com.tg.runbhopalrun.fragments.activities.MainActivity;
import com.tg.runbhopalrun.model.WeatherData;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	/**
	 * Read in this order on every forecast page, matching the order of parts in the expected day
	 * strings: max, min, sky, pressure, humidity, clouds, wind.
	 */
	private static final int[] PAGE_TEXTS = { R.id.textViewTempMax, R.id.textViewTempMin, R.id.skydescForecast,
			R.id.textViewPressureDetails, R.id.textViewHumidityDetails, R.id.textViewCloudDetails,
			R.id.textViewWindSpeedDetails };

	@BeforeClass
	public static void standIns() {
		StandIn.start();
	}

	private static MainActivity openWeather() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		return Robolectric.buildActivity(MainActivity.class, intent.putExtra("ToActivity", "Weather")).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsCurrentWeatherAndFiveDatedDays() {
		MainActivity activity = openWeather();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Current weather and forecast arrive separately, so the wait needs both the sky text and
		// the pager adapter.
		Await.until(() -> text(activity.getWindow().getDecorView(), R.id.skydesc).length() > 0 && pager.getAdapter() != null);
		View root = activity.getWindow().getDecorView();
		assertEquals("Bhopal , India", text(root, R.id.cityText));
		assertEquals("22\u2103/72\u2109", text(root, R.id.temp)); // Bhopal at 295.15 K
		assertEquals("Clear(sky is clear)", text(root, R.id.skydesc));
		ImageView icon = (ImageView) root.findViewById(R.id.condIcon);
		// Checks that the condition icon was fetched and decoded, by the width of its bitmap.
		assertEquals(50, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		// The stand-in's days for Bhopal (the app truncates: 301.15 K, stored as a float, shows 27).
		String[] days = {
				"27\u2103/82\u2109(max) 14\u2103/58\u2109(min) SKY IS CLEAR 1014.0 hPa 40.0 % 0 % NE at 2.1mph",
				"29\u2103/85\u2109(max) 16\u2103/62\u2109(min) HAZE 1015.0 hPa 45.0 % 0 % NE at 2.31mph",
				"29\u2103/85\u2109(max) 16\u2103/62\u2109(min) SKY IS CLEAR 1016.0 hPa 50.0 % 10 % NE at 2.52mph",
				"28\u2103/82\u2109(max) 15\u2103/59\u2109(min) HAZE 1014.0 hPa 40.0 % 20 % E at 2.1mph",
				"26\u2103/79\u2109(max) 13\u2103/56\u2109(min) SKY IS CLEAR 1015.0 hPa 45.0 % 0 % SE at 2.31mph" };
		PagerAdapter adapter = pager.getAdapter();
		assertEquals(5, adapter.getCount());
		Fragment weather = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent);
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < 5; i++) {
			// Titles start today and advance one day per page, in the default locale's "E, dd-MM"
			// form.
			assertEquals(new SimpleDateFormat("E, dd-MM").format(day.getTime()), adapter.getPageTitle(i));
			day.add(Calendar.DAY_OF_MONTH, 1);
			pager.setCurrentItem(i);
			// The tag FragmentPagerAdapter gives the fragment at position i; the pages are child
			// fragments of the weather fragment in frameLayoutContent.
			String tag = "android:switcher:" + R.id.pager + ":" + i;
			Await.until(() -> weather.getChildFragmentManager().findFragmentByTag(tag) != null);
			View page = weather.getChildFragmentManager().findFragmentByTag(tag).getView();
			StringBuilder shown = new StringBuilder();
			for (int id : PAGE_TEXTS) {
				// Each text starts with a three-character label, ":  " as the other tests show,
				// which is cut off before joining.
				shown.append(" ").append(text(page, id).substring(3));
			}
			assertEquals(days[i], shown.substring(1));
		}
	}

	@Test
	public void recreatedScreenShowsTheDaysAgain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ToActivity", "Weather");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		Await.until(() -> ((ViewPager) controller.get().findViewById(R.id.pager)).getAdapter() != null);
		// Lets pending main-looper work finish so that recreate() starts from a settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity activity = controller.recreate().get();
		Fragment weather = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutContent);
		String tag = "android:switcher:" + R.id.pager + ":0";
		Await.until(() -> ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null
				&& weather.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
		assertEquals(":  27\u2103/82\u2109(max)",
				text(weather.getChildFragmentManager().findFragmentByTag(tag).getView(), R.id.textViewTempMax));
	}

	@Test
	public void noAnswerOrMalformedAnswerEndsInToast() {
		// A closed connection ("drop") and a truncated JSON body must both give the same toast, an
		// empty sky text and no pager adapter.
		for (String fault : new String[] { "drop", "{\"weather\":[{\"main\":" }) {
			System.setProperty("standin.reply./data/2.5/weather", fault);
			// Both paths are set, because the screen asks for current weather and forecast and
			// either failing must end the same way.
			System.setProperty("standin.reply./data/2.5/forecast/daily", fault);
			try {
				// Without a reset, the toast from the first pass would satisfy the second pass's
				// wait at once.
				ShadowToast.reset();
				MainActivity activity = openWeather();
				Await.until(() -> ShadowToast.getLatestToast() != null);
				assertEquals(fault, "Requires internet connection, please check your settings",
						text(ShadowToast.getLatestToast().getView(), R.id.txvToastMessage));
				assertEquals(fault, "", text(activity.getWindow().getDecorView(), R.id.skydesc));
				assertNull(fault, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter());
			} finally {
				System.clearProperty("standin.reply./data/2.5/weather");
				System.clearProperty("standin.reply./data/2.5/forecast/daily");
			}
		}
	}

	@Test
	public void windTextNamesTheCompassPointOfEachRange() {
		Application app = RuntimeEnvironment.getApplication();
		float[] degrees = { 0, 45, 90, 135, 180, 225, 270, 315, 360, 400 };
		// 360 gives N again, and 400 gives the text "null", meaning no compass range covers it;
		// speed 2 prints as "2.0" because it is a float.
		String[] points = { "N", "NE", "E", "SE", "S", "SW", "W", "NW", "N", "null" };
		for (int i = 0; i < degrees.length; i++) {
			WeatherData data = new WeatherData();
			data.weather.currentCondition.setDescription("clear");
			data.weather.wind.setDegree(degrees[i]);
			data.weather.wind.setSpeed(2);
			// The fragment is created and inflated directly with a null container, so no activity
			// or network is involved.
			WeatherFragment page = new WeatherFragment(app);
			page.setWeatherData(data);
			View view = page.onCreateView(LayoutInflater.from(app), null, null);
			assertEquals(":  " + points[i] + " at 2.0mph", text(view, R.id.textViewWindSpeedDetails));
		}
	}
}
