/*
 * Toggles the highlighted row of UserZoneFragment's list on tap. The position goes into the
 * fragment's selectedIndex and into the adapter's selected position, and the list then redraws.
 */
package com.nordavex.tiancheng.ring.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class UserZoneItemClickListener
implements AdapterView.OnItemClickListener {
    final UserZoneFragment fragment;

    UserZoneItemClickListener(UserZoneFragment userZoneFragment) {
        this.fragment = userZoneFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Log.e("MusicContentFragment", "nw--->\uff1a" + position);
        // Stored even when the adapter is still null.
        this.fragment.selectedIndex = position;
        if (this.fragment.resultAdapter != null) {
            // a second tap on the selected item clears the selection
            if (this.fragment.resultAdapter.getSelectedPosition() == this.fragment.selectedIndex) {
                this.fragment.selectedIndex = -1;
            }
            this.fragment.resultAdapter.setSelectedPosition(this.fragment.selectedIndex);
            // Makes the list redraw rows with the new selected position.
            this.fragment.resultAdapter.notifyDataSetChanged();
        }
    }
}
