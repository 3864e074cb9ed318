/*
 * Turns a list of ResultEntry items into rows of the resultspagetext layout. Each row's bibno view
 * shows the entry's name and year joined by one space. Item ids are simply positions.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.model.ResultEntry;

import java.util.List;

/**
 * Adapter for the editions of the event in the results list: one row each, its name and year.
 */
public class ResultsAdapter extends BaseAdapter {

    List<ResultEntry> items;
    Context context;
    String activityName;

    public ResultsAdapter(Context context, List<ResultEntry> items, String activityName) {
        this.context = context;
        this.items = items;
        this.activityName = activityName;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // A new row is inflated only when the list does not pass one back for reuse.
            row = LayoutInflater.from(context).inflate(R.layout.resultspagetext, null);
        }
        TextView text = (TextView) row.findViewById(R.id.bibno);
        // The font is set on every bind, so recycled rows get it as well; the text is rebuilt from
        // the item at this position each time.
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/RalewayRegular.ttf"));
        text.setText(items.get(position).getName() + " " + items.get(position).getYear());
        return row;
    }
}
