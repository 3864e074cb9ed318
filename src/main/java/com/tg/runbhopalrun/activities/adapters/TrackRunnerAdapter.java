/*
 * Lists tracked runners with their bib, upper-cased name and an optional check box. A row's holder
 * is built once, when its view is first inflated; CheckClickListener is attached at that point and
 * the holder is kept on the row's tag. Every bind rewrites the box's tag with the current
 * position, so that listener updates the right runner.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.model.Runner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the list of tracked runners
 *
 */
public class TrackRunnerAdapter extends BaseAdapter {

	List<Runner> items = null;
	List<Runner> selectedItems = new ArrayList<Runner>();
	Map<String, Runner> itemsByBib = new HashMap<>();

	Context context;
	boolean showCheckBoxes;

	public TrackRunnerAdapter(Context context, List<Runner> items,
			boolean showCheckBoxes) {
		this.context = context;
		this.items = items;
		// This flag is fixed for the adapter's life, so the box's visibility is set only when a
		// row is first inflated.
		this.showCheckBoxes = showCheckBoxes;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;

	}

	@Override
	public long getItemId(int position) {
		return items.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TrackRunnerViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.trackrunnerresultstext,
					null);
			holder = new TrackRunnerViewHolder(this);
			holder.bibText = (TextView) convertView
					.findViewById(R.id.textViewBibno);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.textViewName);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);

			if (showCheckBoxes) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the box's space in the row.
				holder.checkBox.setVisibility(View.INVISIBLE);
			}

			holder.checkBox.setOnClickListener(new CheckClickListener(this,
					holder));

			// The holder stays on the row, so a recycled row skips the view lookups and the
			// listener setup.
			convertView.setTag(holder);

		} else {
			holder = (TrackRunnerViewHolder) convertView.getTag();
		}

		// This must run on every bind, because a recycled row's box still carries its old
		// position.
		holder.checkBox.setTag(position);
		holder.netTimeText = (TextView) convertView
				.findViewById(R.id.textViewNetTime);

		String bib = items.get(position).getBib();
		// Upper-cased with the device's default locale.
		String name = items.get(position).getName().toUpperCase();

		holder.bibText.setText("BIB : " + bib);
		holder.nameText.setText(name);
		// The checked state is restored from isChecked (the mark CheckClickListener sets) on each
		// bind, so a recycled box does not keep the previous row's state.
		holder.checkBox.setChecked(items.get(position).isChecked());

		return convertView;
	}

}
