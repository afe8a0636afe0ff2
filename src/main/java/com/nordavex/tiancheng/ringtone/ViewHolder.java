/*
 * Holds the views of one ringtone row so that RingtoneAdapter.getView finds them once at inflation
 * and then rebinds recycled rows through these public fields. The four buttons get their click
 * listener only at that first inflation.
 */
package com.nordavex.tiancheng.ringtone;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
    public TextView numView;
    public ImageView albumIcon;
    public TextView songNameView;
    public TextView singerView;

    public TextView listenDownloadTimeView;
    public ImageView ringIcon;
    public ProgressBar progressBar;

    public LinearLayout bottomOperation;
    public Button crbtButton;
    public Button alertToneButton;
    public Button fullSongButton;
    public Button shareButton;
    final RingtoneAdapter outer;

    ViewHolder(RingtoneAdapter adapter){
        outer = adapter;
    }
}
