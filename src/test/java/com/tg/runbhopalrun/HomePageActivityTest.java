/*
 * Checks under Robolectric that the home screen starts and shows six tiles, each present and
 * visible. StandIn.start runs once before the class, ahead of the activity setup.
 */
package com.tg.runbhopalrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.tg.runbhopalrun.activities.HomePageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

	@BeforeClass
	public static void standIns() {
		StandIn.start();
	}

	@Test
	public void startsAndShowsSixTiles() {
		// setupActivity drives the activity through create, start, resume and visible, so the
		// tiles are laid out before they are looked up.
		HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
		int[] tiles = { R.id.linearLayoutAboutUs, R.id.linearLayoutRaceInfo, R.id.linearLayoutMaps,
				R.id.linearLayoutResults, R.id.linearLayoutExpo, R.id.linearLayoutTracking };
		for (int tile : tiles) {
			View view = activity.findViewById(tile);
			assertNotNull(view);
			assertEquals(View.VISIBLE, view.getVisibility());
		}
	}
}
