/*
 * Shows a list of MarathonEvent labels as single text rows, printing only the part after the first
 * "~". getView reuses a recycled row when it is given one and looks up the text view again on
 * every bind. For the MapsActivity name it alternates two brown backgrounds by row parity.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.models.MarathonEvent;

import java.util.List;

/**
 * Adapter for plain text rows, used by several activities.
 * The shown text is the part of the label after "~".
 */
@SuppressLint("ResourceAsColor")
public class ResultsTextAdapter extends BaseAdapter {

    List<MarathonEvent> items = null;
    Context context;
    int[] colors = new int[]{Color.BLUE, Color.CYAN, Color.DKGRAY, Color.GREEN,
            Color.RED};
    MarathonEvent currentItem;
    String activityName;

    public ResultsTextAdapter(Context context, List<MarathonEvent> items,
                              String activityName) {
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
        // indexOf finds the first equal element, so equal items at two positions report the same
        // id.
        return items.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentItem = (MarathonEvent) getItem(position);
        View row = convertView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (row == null) {
            // Inflated with no parent, so the layout's own root parameters are not applied against
            // a parent.
            row = inflater.inflate(R.layout.resultspagetext, null);
        }

        TextViewHolder holder = new TextViewHolder(this);
        holder.bibView = (TextView) row.findViewById(R.id.bibno);

        if (activityName.equalsIgnoreCase("ResultsActivity")) {
            if (position % 2 == 0) {

            }
        } else if (activityName.equalsIgnoreCase("MapsActivity")) {
            // Even positions get rlbrown and odd positions get mapbrown, so adjacent rows always
            // differ.
            if (position % 2 == 0) {
                row.setBackgroundResource(R.color.rlbrown);
            } else {
                row.setBackgroundResource(R.color.mapbrown);
            }
        }

        String label = currentItem.getLabel();
        // With no "~", indexOf gives -1, so the start is 0 and the whole label is shown;
        // "12~Finish" becomes "Finish".
        String shownText = label.substring(label.indexOf("~") + 1, label.length());

        // The font is loaded from the assets on every bind, and a missing font file makes
        // createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(),
                "fonts/RalewayRegular.ttf");

        holder.bibView.setTypeface(typeface);
        holder.bibView.setText(shownText);

        return row;
    }

}
