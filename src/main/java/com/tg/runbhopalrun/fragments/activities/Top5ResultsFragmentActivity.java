package com.tg.runbhopalrun.fragments.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.activities.GetDetailsOfEnteredBibNumberActivity;
import com.tg.runbhopalrun.callbacks.Top5Callback;
import com.tg.runbhopalrun.fragments.pager.ResultsPagerAdapter;
import com.tg.runbhopalrun.model.BibResult;
import com.tg.runbhopalrun.tasks.EventResultsTask;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Top finishers of an event table, in the category of the "CATEGORY" extra (none when the event
 * has no categories): men on one page and women on another. A bib or name typed here opens its
 * details.
 */
public class Top5ResultsFragmentActivity extends FragmentActivity implements
		View.OnClickListener, Top5Callback {
	ViewPager viewPager;
	EditText searchField;
	ImageView searchButton, backArrow;
	TextView headerText;
	String eventTableName, category;
	EventResultsTask top5Task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.top5resultspage);
		eventTableName = getIntent().getStringExtra("MARATHONSEVENTTABLENAME");
		category = getIntent().getStringExtra("CATEGORY");
		headerText = (TextView) findViewById(R.id.textViewHeaderMenu);
		headerText.setText(getIntent().getStringExtra("MARATHONSNAME") + " "
				+ getIntent().getStringExtra("MARATHONSYEAR") + (category == null ? "" : " " + category));
		headerText.setOnClickListener(this);
		backArrow = (ImageView) findViewById(R.id.imageViewBackArrow);
		backArrow.setOnClickListener(this);
		searchField = (EditText) findViewById(R.id.editTextSearchBibNo);
		searchButton = (ImageView) findViewById(R.id.imageViewSearchBibNo);
		searchButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("event_table", eventTableName));
		params.add(new BasicNameValuePair("category", category));
		top5Task = new EventResultsTask(this, params);
		top5Task.execute();
		top5Task.listener = this;
	}

	/**
	 * A single entry with a message is a status. Otherwise men go to the first list and women to
	 * the second, and the pager code follows from which of them came back: B both, M men only, W
	 * women only, R neither (the whole list on one page).
	 */
	@Override
	public void onTop5Loaded(List<BibResult> result) {
		if (result.size() == 1 && result.get(0).getMessage() != null) {
			NetworkUtils.showDialog(this, result.get(0).getMessage());
			return;
		}
		ArrayList<BibResult> men = new ArrayList<BibResult>();
		ArrayList<BibResult> women = new ArrayList<BibResult>();
		for (BibResult r : result) {
			if (r.getGender().equals("Male")) {
				men.add(r);
			} else if (r.getGender().equals("Female")) {
				women.add(r);
			}
		}
		String code;
		String[] titles;
		if (!men.isEmpty() && !women.isEmpty()) {
			code = "B";
			titles = new String[] { "Men", "Women" };
		} else if (!men.isEmpty()) {
			code = "M";
			titles = new String[] { "Men" };
		} else if (!women.isEmpty()) {
			code = "W";
			titles = new String[] { "Women" };
		} else {
			code = "R";
			titles = new String[] { "Top finishers" };
			men = new ArrayList<BibResult>(result);
		}
		viewPager.setAdapter(new ResultsPagerAdapter(getSupportFragmentManager(), titles,
				titles.length, men, women, eventTableName, code));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imageViewSearchBibNo) {
			Intent intent = new Intent(getApplicationContext(),
					GetDetailsOfEnteredBibNumberActivity.class);
			intent.putExtra("EVENTTABLE", eventTableName);
			intent.putExtra("BIBNUMBER", searchField.getText().toString().trim());
			startActivity(intent);
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (top5Task.progressDialog != null && top5Task.progressDialog.isShowing()) {
			top5Task.progressDialog.dismiss();
			top5Task.progressDialog = null;
		}
	}
}
