/*
 * Runs RingtoneAdapter.startPlayback on a background thread, using the first argument as the
 * address, and clears the adapter's fetchTask reference when it finishes.
 */
package com.nordavex.tiancheng.ringtone;

import android.os.AsyncTask;

// 在后台开始播放所选音频的异步任务类
class FetchUrlTask extends AsyncTask<String, Void, Void> {

    final RingtoneAdapter outer;

    FetchUrlTask(RingtoneAdapter adapter) {
        outer = adapter;
    }

    @Override
    protected Void doInBackground(String... ringUrls) {
        String rdir = ringUrls[0];
        outer.startPlayback(rdir);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        outer.fetchTask = null;
    }

    /**
     * Unlike a plain cancel, this also releases the adapter's player.
     */
    public void cancelFetch(boolean interrupt){
        cancel(interrupt);
        if (outer.player != null) {
            outer.player.release();
        }
    }
}
