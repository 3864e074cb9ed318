/*
 * Binds BibResult items to rows that show the bib, the upper-cased name and the chip time in one
 * asset font, plus a rank image chosen by list position. The rank is blanked on the "Search
 * Results of BIB" screen, and a blank rank hides the rank layout and indents the texts instead.
 * Each bind builds a fresh holder and looks its views up again, since no holder is stored on the
 * row.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.model.BibResult;

import java.util.List;

@SuppressLint({ "ResourceAsColor", "DefaultLocale" })
/**
 * Adapter for the top five results rows, with rank images
 */

public class Top5Adapter extends BaseAdapter {

    List<BibResult> items = null;
    Context context;
    BibResult currentItem;
    String activityName;

    public Top5Adapter(Context context, List<BibResult> items,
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
        // Returns the first index holding an equal item, so duplicates share one id.
        return items.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // currentItem is a field, so it keeps the last bound item between calls.
        currentItem = (BibResult) getItem(position);
        View row = convertView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (row == null) {
            row = inflater.inflate(R.layout.top5resultstext, null);
        }
        Top5ViewHolder holder = new Top5ViewHolder(this);
        holder.bibText = (TextView) row.findViewById(R.id.textViewBibno);
        holder.nameText = (TextView) row.findViewById(R.id.textViewName);
        holder.netTimeText = (TextView) row.findViewById(R.id.textViewNetTime);
        holder.rankImage = (ImageView) row.findViewById(R.id.imageViewRank);
        holder.rankLayout = (LinearLayout) row
                .findViewById(R.id.linearLayoutRank);

        String bib = currentItem.getBib();
        // toUpperCase() uses the device's default locale, which is what the DefaultLocale
        // suppression above covers.
        String name = currentItem.getName().toUpperCase();
        String rank = "";
        // The screen name is matched ignoring case, and on that screen no rank is shown, whatever
        // the item holds.
        if (activityName.equalsIgnoreCase("Search Results of BIB")) {
            rank = "";
        } else {
            // An item whose rank is the empty string is treated the same way as the search screen
            // below.
            rank = currentItem.getRank();
        }
        String netTime = currentItem.getChipTime();

        // The font is created from the asset again on every bind.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(),
                "fonts/RalewayRegular.ttf");

        holder.bibText.setTypeface(typeface);
        holder.nameText.setTypeface(typeface);
        holder.netTimeText.setTypeface(typeface);

        // Fixed prefixes label the bib and the chip time, so a bib of "101" shows as "BIB : 101".
        holder.bibText.setText("BIB : " + bib);
        holder.nameText.setText(name);
        holder.netTimeText.setText("Chip Time : " + netTime);

        // An empty rank hides the rank layout and indents the three texts by 25 pixels, since
        // nothing sits to their left. A recycled row gets both back first.
        holder.rankLayout.setVisibility(View.VISIBLE);
        holder.bibText.setPadding(0, 0, 0, 0);
        holder.nameText.setPadding(0, 0, 0, 0);
        holder.netTimeText.setPadding(0, 0, 0, 0);
        if (rank.equalsIgnoreCase("")) { // when rank = "" , no need to show
            // rank layout
            holder.rankLayout.setVisibility(View.GONE);

            holder.bibText.setPadding(25, 0, 0, 0); // set padding along the
            // left
            holder.nameText.setPadding(25, 0, 0, 0); // set padding along the
            // left
            holder.netTimeText.setPadding(25, 0, 0, 0); // set padding along the
            // left

        } else if (position == 0) {
            // The image follows the list position rather than the rank text: positions 0 to 4 map
            // to the images one to five, and later positions set no image.
            holder.rankImage.setBackgroundResource(R.drawable.one);
        } else if (position == 1) {
            holder.rankImage.setBackgroundResource(R.drawable.two);
        } else if (position == 2) {
            holder.rankImage.setBackgroundResource(R.drawable.three);
        } else if (position == 3) {
            holder.rankImage.setBackgroundResource(R.drawable.four);
        } else if (position == 4) {
            holder.rankImage.setBackgroundResource(R.drawable.five);
        }

        return row;
    }

}
