package com.tg.runbhopalrun.activities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tg.runbhopalrun.model.Runner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectionAdapter extends BaseAdapter {

	List<Runner> items;
	List<Runner> selectedItems = new ArrayList<Runner>();
	Map<String, Runner> itemsByBib = new HashMap<String, Runner>();
	Context context;
	Activity activity;

	public SelectionAdapter(Context context, List<Runner> items, Activity activity) {
		this.context = context;
		this.items = items;
		this.activity = activity;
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
		return convertView;
	}
}
