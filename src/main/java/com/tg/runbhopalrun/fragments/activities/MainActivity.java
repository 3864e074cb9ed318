/*
 * Hosts the app's sections in a drawer layout. The drawer list shows the sections string array,
 * and either a tapped position or the "ToActivity" extra's index in that array decides what is
 * shown. Positions 0 to 11 put a fragment in the content frame, 12 to 14 start separate prize
 * activities, and any other value opens the drawer, so the switch cases must follow the order of
 * R.array.sections.
 */
package com.tg.runbhopalrun.fragments.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.MarathonPrizes;
import com.tg.runbhopalrun.activities.SpecialHalfMarathonPrizes;
import com.tg.runbhopalrun.activities.SpecialMarathonPrizes;
import com.tg.runbhopalrun.fragments.AboutTabsFragment;
import com.tg.runbhopalrun.fragments.ExpoFragment;
import com.tg.runbhopalrun.fragments.CategoriesPagerFragment;
import com.tg.runbhopalrun.fragments.ContactUsFragment;
import com.tg.runbhopalrun.fragments.DistancePagerFragment;
import com.tg.runbhopalrun.fragments.FaqFragment;
import com.tg.runbhopalrun.fragments.FeedbackFragment;
import com.tg.runbhopalrun.fragments.ResultsFragment;
import com.tg.runbhopalrun.fragments.RunnerTabsFragment;
import com.tg.runbhopalrun.fragments.TrophiesFragment;
import com.tg.runbhopalrun.fragments.UpdatesListFragment;
import com.tg.runbhopalrun.fragments.WeatherForecastFragment;

import java.util.Arrays;

/**
 * Hosts the app's sections. The "ToActivity" extra names the first one to show; the drawer lists
 * them all, in the order of the sections array.
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

	String[] sections;
	DrawerLayout drawerLayout;
	ListView sectionList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// The drawer rows and the lookup of the extra both index this array, so an adapter
		// position is also the switch case.
		sections = getResources().getStringArray(R.array.sections);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		sectionList = (ListView) findViewById(R.id.listViewSections);
		sectionList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				sections));
		sectionList.setOnItemClickListener(this);
		// On recreation the fragment manager restores the fragment already shown, so a section is
		// picked only on a first start; replacing it again would throw that state away.
		if (savedInstanceState == null) {
			// indexOf returns -1 when the extra is missing or names no section; -1 falls to
			// default and opens the drawer.
			showSection(Arrays.asList(sections).indexOf(getIntent().getStringExtra("ToActivity")));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showSection(position);
	}

	/**
	 * Shows the section at this position of the sections array; the prize tables are screens of
	 * their own. An unknown section opens the drawer.
	 */
	void showSection(int position) {
		Fragment fragment;
		switch (position) {
		case 0: fragment = new AboutTabsFragment(); break;
		case 1: fragment = new CategoriesPagerFragment(); break;
		case 2: fragment = new DistancePagerFragment(); break;
		case 3: fragment = new ResultsFragment(); break;
		case 4: fragment = new ExpoFragment(); break;
		case 5: fragment = new RunnerTabsFragment(); break;
		case 6: fragment = new WeatherForecastFragment(); break;
		case 7: fragment = new UpdatesListFragment(); break;
		case 8: fragment = new FaqFragment(); break;
		case 9: fragment = new FeedbackFragment(); break;
		case 10: fragment = new ContactUsFragment(); break;
		case 11: fragment = new TrophiesFragment(); break;
		// The prize cases start their own activity and return early, so the current fragment and
		// the drawer stay as they were.
		case 12: startActivity(new Intent(this, MarathonPrizes.class)); return;
		case 13: startActivity(new Intent(this, SpecialMarathonPrizes.class)); return;
		case 14: startActivity(new Intent(this, SpecialHalfMarathonPrizes.class)); return;
		default: drawerLayout.openDrawer(sectionList); return;
		}
		// replace removes whatever fragment the frame held, and nothing goes on the back stack, so
		// back leaves the activity instead of returning to the previous section.
		getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContent, fragment)
				.commit();
		drawerLayout.closeDrawer(sectionList);
	}
}
