/*
 * Loads the next page of the current search when clicked. It advances pageNumber, calls
 * searchMusic with the stored keyword, then swaps which progress bar is visible.
 */
package com.nordavex.tiancheng.ring.ui;

import android.view.View;

class SearchFooterClickListener
implements View.OnClickListener {
    final SearchActivity activity;

    SearchFooterClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        // The pre-increment stores the new page before the call: after a first search on page 1,
        // this requests page 2, and pageNumber stays 2.
        this.activity.searchMusic(this.activity.searchKeyword, ++this.activity.pageNumber);
        // The bottom spinner shows and the main one hides.
        this.activity.loadMoreProgressBar.setVisibility(View.VISIBLE);
        this.activity.loadProgressBar.setVisibility(View.INVISIBLE);
    }
}
