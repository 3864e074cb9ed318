/*
 * Handles a check box click in the selection list by copying the clicked state onto the item at
 * the tagged position. It then builds a Runner from that item's id, bib and name and saves it.
 * Unchecking also adds the item to the adapter's selectedItems and stores the runner in itemsByBib
 * under its bib, while checking removes that bib's entry.
 */
package com.tg.runbhopalrun.activities.adapters;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;

import com.tg.runbhopalrun.model.Runner;

/**
 * Click listener for the check boxes in the selection list.
 * Stores the checked state of the row and saves the runner.
 */
class SelectionClickListener implements OnClickListener {
	private final ResultsViewHolder holder;
	final SelectionAdapter adapter;

	SelectionClickListener(SelectionAdapter adapter, ResultsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Log.v("getPosition", position + "");

		Runner runner = new Runner();

		// The state is read from the clicked view itself, so v must be a CompoundButton whose tag
		// is an Integer position.
		adapter.items.get(position).setSelected(((CompoundButton) v).isChecked());
		if (holder.checkBox.isChecked()) {
			adapter.items.get(position).setSelected(true);
			// entries are keyed by bib, see the put below
			if (adapter.itemsByBib.containsKey(adapter.items.get(position).getBib()))
				adapter.itemsByBib.remove(adapter.items.get(position).getBib());

			runner.setId(adapter.items.get(position).getId());
			runner.setBib(adapter.items.get(position).getBib());
			runner.setName(adapter.items.get(position).getName());

			runner.save();
		} else {
			adapter.items.get(position).setSelected(false);

			runner.setId(adapter.items.get(position).getId());
			runner.setBib(adapter.items.get(position).getBib());
			runner.setName(adapter.items.get(position).getName());

			runner.save();

			adapter.selectedItems.add(adapter.items.get(position));

			adapter.itemsByBib.put(adapter.items.get(position).getBib(), runner);
		}

	}
}
