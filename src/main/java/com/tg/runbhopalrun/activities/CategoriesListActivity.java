/*
 * Lists the names of the Category objects passed in the "Categories" extra. Tapping a row opens
 * Top5ResultsFragmentActivity with this screen's other extras plus the chosen category's name
 * under "CATEGORY". The header text, back arrow and back button close this screen, and the home
 * button returns to HomePageActivity. onCreate sets the enter animation and onPause sets the exit
 * one.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.fragments.activities.Top5ResultsFragmentActivity;
import com.tg.runbhopalrun.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories passed in the "Categories" extra. Tapping one opens its top finishers.
 */
public class CategoriesListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ListView categoriesList;
	TextView headerText;
	List<Category> categories;
	ImageView backArrow, homeButton;
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
		setContentView(R.layout.listofcategoriespage);
		// The list is kept because onItemClick maps the tapped position back into it; names is
		// filled in the same order, so row n shows categories.get(n).
		categories = getIntent().getParcelableArrayListExtra("Categories");
		List<String> names = new ArrayList<String>();
		for (Category c : categories) {
			names.add(c.getName());
		}
		categoriesList = (ListView) findViewById(R.id.listViewResultsPage);
		categoriesList.setAdapter(new ArrayAdapter<String>(this, R.layout.resultspagetext, R.id.bibno, names));
		categoriesList.setOnItemClickListener(this);

		headerText = (TextView) findViewById(R.id.textViewHeaderMenu);
		headerText.setText(getIntent().getStringExtra("MARATHONSNAME"));
		headerText.setOnClickListener(this);
		backArrow = (ImageView) findViewById(R.id.imageViewBackArrow);
		backArrow.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.imageViewBackButton);
		backButton.setOnClickListener(this);
		homeButton = (ImageView) findViewById(R.id.imageViewHomeButton);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), Top5ResultsFragmentActivity.class);
		// Copying every extra passes values such as "MARATHONSNAME" on to the next screen; the
		// category list is then removed so only the chosen name travels with it.
		intent.putExtras(getIntent());
		intent.removeExtra("Categories");
		intent.putExtra("CATEGORY", categories.get(position).getName());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewBackArrow:
		case R.id.imageViewBackButton:
		case R.id.textViewHeaderMenu:
			finish();
			break;

		case R.id.imageViewHomeButton:
			Intent homeIntent = new Intent(getApplicationContext(), HomePageActivity.class);
			// If HomePageActivity is already in the task, CLEAR_TOP closes every activity above
			// it, this one included, instead of stacking another home screen on top.
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			break;
		}
	}

	@Override
	protected void onPause() {
		// Exit animation: this screen pushes out to the left while the next one holds still.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		super.onPause();
	}
}
