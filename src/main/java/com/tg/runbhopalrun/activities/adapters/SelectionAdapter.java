/*
 * Binds each Runner to a trackrunnerresultstext row showing its bib, upper-cased name and event,
 * with a check box that mirrors isSelected. Before any row is built, the constructor hands the
 * items list and the itemsByBib map to RunnerTabsFragment's static setters. Each row's check box
 * gets a SelectionClickListener that holds that row's holder.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.fragments.RunnerTabsFragment;
import com.tg.runbhopalrun.model.Runner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the searched runners, each with a check box to pick it for tracking. Its items and
 * its map of unticked runners are handed to RunnerTabsFragment, which saves the picks.
 */
public class SelectionAdapter extends BaseAdapter {

	List<Runner> items;
	List<Runner> selectedItems = new ArrayList<Runner>();
	/**
	 * Starts empty and is given to RunnerTabsFragment as its map of unchecked runners.
	 */
	Map<String, Runner> itemsByBib = new HashMap<String, Runner>();
	Context context;
	Activity activity;

	public SelectionAdapter(Context context, List<Runner> items, Activity activity) {
		this.context = context;
		this.items = items;
		this.activity = activity;
		RunnerTabsFragment.setRunnerList(items);
		RunnerTabsFragment.setUncheckedRunners(itemsByBib);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ResultsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.trackrunnerresultstext, null);
			// The holder and its listener are created once for each inflated row; because the
			// listener keeps this holder, it stays tied to the same views when the row is recycled
			// for other positions.
			holder = new ResultsViewHolder(this);
			holder.rowLayout = (LinearLayout) convertView;
			holder.bibText = (TextView) convertView.findViewById(R.id.textViewBibno);
			holder.nameText = (TextView) convertView.findViewById(R.id.textViewName);
			holder.timeText = (TextView) convertView.findViewById(R.id.textViewNetTime);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.checkBox.setOnClickListener(new SelectionClickListener(this, holder));
			convertView.setTag(holder);
		} else {
			holder = (ResultsViewHolder) convertView.getTag();
		}

		// SelectionClickListener reads the row position back from the box's tag.
		holder.checkBox.setTag(position);
		holder.bibText.setText("BIB : " + items.get(position).getBib());
		// getName must not return null, or toUpperCase throws.
		holder.nameText.setText(items.get(position).getName().toUpperCase());
		holder.timeText.setText(items.get(position).getEvent());
		// The checked state comes from the Runner and not from the recycled view, so a box ticked
		// for one runner does not carry over to another runner that reuses the row.
		holder.checkBox.setChecked(items.get(position).isSelected());
		return convertView;
	}
}
