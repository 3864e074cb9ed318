/*
 * Adapts a list of questions and a map from each question text to its answer lines for an
 * expandable list. Group positions index the questions, and each child is found by looking up the
 * question string in the map. Group and child rows both use the platform's single-text layouts and
 * share textRow to inflate and fill them.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The FAQ questions as groups, each question's answer lines as its children.
 */
public class FaqExpandableAdapter extends BaseExpandableListAdapter {

	Context context;
	List<String> questions;
	HashMap<String, List<String>> answers;

	public FaqExpandableAdapter(Context context, List<String> questions,
			HashMap<String, List<String>> answers) {
		this.context = context;
		this.questions = questions;
		this.answers = answers;
	}

	public int getGroupCount() {
		return questions.size();
	}

	public int getChildrenCount(int groupPosition) {
		// Every question needs a key in answers: a missing key gives null and this call throws,
		// and two identical question texts share one answer list.
		return answers.get(questions.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return questions.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return answers.get(questions.get(groupPosition)).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		// Ids are positions and change whenever the lists change, and hasStableIds reports false
		// to match.
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		return textRow(android.R.layout.simple_expandable_list_item_1, convertView, parent,
				(String) getGroup(groupPosition));
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		return textRow(android.R.layout.simple_list_item_1, convertView, parent,
				(String) getChild(groupPosition, childPosition));
	}

	private View textRow(int layout, View convertView, ViewGroup parent, String text) {
		if (convertView == null) {
			// A view is inflated only when none is passed for reuse; either way text1 is
			// overwritten, so a recycled row never keeps its old text.
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
		return convertView;
	}
}
