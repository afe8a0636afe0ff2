package com.nordavex.tiancheng.ring.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the toolbar buttons depending on whether the search box holds text.
 */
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
    public void beforeTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
        String string2 = charSequence.toString();
        if (string2 != null && string2.length() > 0) {
            // 8 is GONE and 0 is VISIBLE, so with text, back hides and clear plus search show.
            this.activity.backButton.setVisibility(8);
            this.activity.clearButton.setVisibility(0);
            this.activity.searchButton.setVisibility(0);
            return;
        }
        // With empty text the same three buttons flip back, showing only back.
        this.activity.backButton.setVisibility(0);
        this.activity.clearButton.setVisibility(8);
        this.activity.searchButton.setVisibility(8);
    }
}
