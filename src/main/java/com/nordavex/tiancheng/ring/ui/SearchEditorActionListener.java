/*
 * Starts a new search when the keyboard's search or Enter action fires on SearchActivity's input.
 * The text is URL-encoded as UTF-8 into searchKeyword, the page number resets to 1, searchMusic
 * runs and a short toast appears. Returns true to consume those actions and false for any other.
 */
package com.nordavex.tiancheng.ring.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchEditorActionListener
implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME_ACTION_UNSPECIFIED is what some keyboards send for Enter.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            try {
                // The encoded form is stored, so later page loads reuse it without encoding again.
                this.activity.searchKeyword = URLEncoder.encode(this.activity.searchInput.getText().toString(), "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A new search starts again from the first page.
            this.activity.searchMusic(this.activity.searchKeyword, this.activity.pageNumber = 1);
            Toast.makeText(this.activity, "\u641c\u7d22\u8bf7\u6c42", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
