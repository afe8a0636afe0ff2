/*
 * Switches SearchActivity's toolbar buttons as the query text changes. Any text hides back and
 * shows clear and search; empty text does the reverse. Only onTextChanged acts; the other two
 * callbacks are empty.
 */
package com.nordavex.tiancheng.ring.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher
implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The whole current text is read, not just the changed range, so edits anywhere give the
        // same outcome.
        String text = charSequence.toString();
        if (text != null && text.length() > 0) {
            // With text, back hides and clear plus search show.
            this.activity.backButton.setVisibility(View.GONE);
            this.activity.clearButton.setVisibility(View.VISIBLE);
            this.activity.searchButton.setVisibility(View.VISIBLE);
            return;
        }
        // Reached when the field becomes empty, for example after deleting its last character, so
        // back returns and the other two buttons leave the layout.
        this.activity.backButton.setVisibility(View.VISIBLE);
        this.activity.clearButton.setVisibility(View.GONE);
        this.activity.searchButton.setVisibility(View.GONE);
    }
}
