/*
 * Toggles the highlighted row of SearchActivity's result list on tap. The tapped position goes
 * into selectedIndex and into the adapter's selected position, then the list redraws.
 */
package com.nordavex.tiancheng.ring.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener
implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Log.e("SearchActivity", "nw--->\uff1a" + position);
        // selectedIndex is written even when no adapter exists yet.
        this.activity.selectedIndex = position;
        if (this.activity.resultAdapter != null) {
            // a second tap on the selected item clears the selection
            if (this.activity.resultAdapter.getSelectedPosition() == this.activity.selectedIndex) {
                this.activity.selectedIndex = -1;
            }
            this.activity.resultAdapter.setSelectedPosition(this.activity.selectedIndex);
            // Redraws the rows so the old highlight disappears and the new one appears.
            this.activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
