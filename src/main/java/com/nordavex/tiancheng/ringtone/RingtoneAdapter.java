/*
 * Lists MusicInfo items as rows with album art, a play icon, and order, alert-tone, full-song and
 * share buttons shown under the selected row. Playback state lives in fields shared with
 * PlayHandler, FetchUrlTask and the click listeners. playingMusic is the current track and
 * playingDir its address. playState is 1 while loading with a spinner, 2 when paused, and 0 for
 * neither. A play click goes through handlePlayClick, which posts message 6. PlayHandler then
 * starts a FetchUrlTask whose background startPlayback feeds the address to AudioPlayer. The order
 * and alert-tone buttons run tasks that report back through onTaskComplete and the two Cmmusic
 * callbacks.
 */
package com.nordavex.tiancheng.ringtone;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cywx.app.ring.R;
import com.nordavex.tiancheng.music.BuyRingbackAction;
import com.nordavex.tiancheng.music.TrialStreamQuery;
import com.nordavex.tiancheng.music.VibrateRingDownloadAction;
import com.nordavex.tiancheng.ring.IRingApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.imobile2.player.AudioPlayer;
import com.imobile2.task.BaseTask;
import com.imobile2.task.TaskListener;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskResult;
import com.imobile2.task.TaskStatus;

import java.io.File;
import java.util.List;

public class RingtoneAdapter extends BaseAdapter implements MediaPlayer.OnErrorListener, View.OnClickListener, TaskListener  {
    /**
     * Kept by reference, so addItems also grows the list the caller passed in.
     */
    private List musicList = null;
    Context context;
    MusicInfo playingMusic;
    /** The address that playingMusic plays: its preview or its full song. */
    String playingDir;
    int playState;
    AudioPlayer player;
    /**
     * Index of the row whose bottom buttons are visible; -1 matches no row.
     */
    int selectedPosition = -1;

    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    /**
     * Counted by onError and reset only when PlayHandler starts a new fetch.
     */
    int errorCount = 0;
    /**
     * At most one task is tracked: PlayHandler and onError each cancel the current one before
     * assigning a new one.
     */
    FetchUrlTask fetchTask = null;

    private View.OnClickListener itemPlayListener = new ItemPlayClickListener(this);   // 列表项目单击监听器
    /**
     * All playback messages go through this handler, which startPlayback also gives to the
     * AudioPlayer.
     */
    private Handler handler = new PlayHandler(this);                               // Handle消息通知

    public  RingtoneAdapter (Context context,List list,int selectedPosition){
        this.musicList = list;
        this.context = context;
        this.selectedPosition = selectedPosition;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Album art is cached in memory and on disk, so rebinding a recycled row can reuse it.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    /**
     * A click on the current track toggles it: playing goes to paused, paused goes to stopped,
     * otherwise it starts loading again. A click on another track releases the old player before
     * switching. Playback uses rdir, the preview or the full song address.
     */
    void handlePlayClick(MusicInfo music, String rdir) {
        // Stored before the branch, so even a pause or stop click replaces the address. Example:
        // with the preview playing, the full-song button on the same track pauses on the first
        // click, stops on the second, and starts the full song on the third.
        playingDir = rdir;
        if (music.equals(playingMusic)) {
            if (player != null && player.isPlaying()) {
                playState = 2;
                pausePlayback();
                notifyDataSetChanged();
            } else {
                if (playState == 2) {
                    playState = 0;
                    stopPlayback();
                    notifyDataSetChanged();
                } else if (rdir !=null) {
                    playState = 1;
                    notifyDataSetChanged();
                    // Playback itself starts later, when PlayHandler handles message 6.
                    handler.sendEmptyMessage(6);
                }
            }
        } else {
            // Only a previous track resets the state; on the first click playState stays as it was
            // until it is set to 1 below.
            if (playingMusic != null)
                playState = 0;
            if (player != null) {
                // The list is refreshed before the old player is released, so the old row redraws
                // without its spinner or pause icon.
                notifyDataSetChanged();
                player.release();
            }
            playingMusic = music;
            // A track without this address becomes playingMusic but stays idle, so nothing is
            // fetched.
            if (rdir !=null) {
                playState = 1;
                notifyDataSetChanged();
                handler.sendEmptyMessage(6);
            }
        }
    }

    void startPlayback(String dir) {
        // Called from FetchUrlTask.doInBackground, so it runs off the main thread. An existing
        // player is released and then reused for the new address; a new AudioPlayer with this
        // adapter's handler is made only when none exists yet.
        if (player != null)
            player.release();
        if (player == null)
            player = new AudioPlayer(this.context, handler);
        player.setOnErrorListener(this);
        player.play(dir, true);
    }

    /**
     * The file goes to the public external /IRing/Tone/ folder, named cName plus .mp3; for cName
     * "Song" that is /IRing/Tone/Song.mp3. The download may use mobile or Wi-Fi networks and is
     * listed in the system downloads UI.
     */
    static void startDownload(final Context context, final String dir, final String cName) {
        Log.d("bctek", "startDownload url:" + dir);
        String fileName = cName;

        // 创建下载目录
        File saveDir = new File(IRingApplication.toneDir);
        if((!saveDir.exists()) || (!saveDir.isDirectory())) {
            saveDir.mkdirs();
        }

        // 新建下载的Request对象
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(dir));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        // 开启下载通知栏进度条
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);      // 在下载应用列表可见

        fileName += ".mp3";
        request.setDestinationInExternalPublicDir("/IRing/Tone/", fileName);

        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    // 判断给定的音乐实例是否为当前可播放的音乐
    private boolean isCurrentMusic(MusicInfo music) {
        // With no current track, every row counts as current. Tracks are matched here by music id,
        // not by equals as in handlePlayClick.
        return playingMusic == null || playingMusic.getMusicId() == music.getMusicId();
    }

    private void pausePlayback() {
        if (player != null)
            player.pause();
    }

    // 分享音乐
    private void shareMusic(MusicInfo music) {
        String shareContent = "我正在使用我爱铃声App，设置铃声超方便，快来下载吧";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null music keeps the generic text. Otherwise the subject is added only when a singer
        // name exists, while the text always embeds both names.
        if (music != null) {
            if (music.getSingerName() != null)
                intent.putExtra(Intent.EXTRA_SUBJECT, music.getSingerName());
            shareContent = "我正在使用我爱铃声App，设置" + music.getSingerName() + "的《" + music.getSongName() + "》铃声超方便，快来下载吧!";
        }

        if (shareContent != null && shareContent.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, shareContent);
            context.startActivity(Intent.createChooser(intent, "我爱铃声"));
        }
    }

    /**
     * Refreshes the list before stopping, and touches playState only when a track is current; with
     * no player, nothing happens.
     */
    public void stopPlayback() {
        if (player != null) {
            if (playingMusic != null) {
                playState = 0;
                notifyDataSetChanged();
            }
            player.stop();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Hands the VibrateRingDownloadAction a CmmusicDownloadCallback for this track under the key
     * CMMusicCallback. The file download starts from that callback, and task failures come back to
     * onTaskComplete.
     */
    public void setAlertTone(MusicInfo music) {
        VibrateRingDownloadAction action = new VibrateRingDownloadAction();
        action.setListener(this);
        TaskParams param = new TaskParams();
        param.put("context", this.context);
        param.put("musicid", music.getMusicId());
        param.put("CMMusicCallback", new CmmusicDownloadCallback(this, music));
        action.execute(param);
    }

    @Override
    public void onTaskStart(BaseTask task) {

    }

    @Override
    public void onTaskComplete(BaseTask task, TaskResult result) {
        // Only a non-OK status has a visible effect: its message is shown as a long toast. The OK
        // branches change nothing.
        if(result.status == TaskStatus.OK) {
            if (task instanceof TrialStreamQuery) {
                String url = (String) result.data;
            }
            else if (task instanceof BuyRingbackAction) {
            }
            else if (task instanceof VibrateRingDownloadAction) {
            }
        } else {
            Toast.makeText(this.context, result.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTaskProgress(BaseTask task, Object data) {

    }

    public void addItems(List list){
        // With a null list, the new items are dropped; addItems does not refresh the list itself.
        if(musicList!=null){
            musicList.addAll(list);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Works like setAlertTone but runs BuyRingbackAction and passes it a CmmusicOrderCallback.
     */
    void orderCrbt(MusicInfo music) {
        BuyRingbackAction action = new BuyRingbackAction();
        action.setListener(this);
        TaskParams param = new TaskParams();
        param.put("context", this.context);
        param.put("musicid", music.getMusicId());
        param.put("CMMusicCallback", new CmmusicOrderCallback(this));
        action.execute(param);
    }

    @Override
    public void onTaskCancel(BaseTask action) {

    }

    @Override
    public String getListenerName() {
        return null;
    }

    @Override
    public int getCount() {
        // Assumes musicList is non-null, unlike addItems.
        return musicList.size();
    }

    @Override
    public Object getItem(int i) {

        // Positions at or past the end give null; a negative one throws from List.get.
        if(i<musicList.size()){
            return musicList.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder =null;
        MusicInfo music = (MusicInfo) musicList.get(i);

        if(convertView==null){
            viewHolder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.ringtone_list_item_layout,null);

            viewHolder.numView = (TextView) convertView.findViewById(R.id.tv_item_num);
            viewHolder.albumIcon = (ImageView) convertView.findViewById(R.id.iv_pic_list_icon);
            viewHolder.songNameView = (TextView) convertView.findViewById(R.id.my_ring_songname);
            viewHolder.singerView = (TextView) convertView.findViewById(R.id.my_ring_singger);
            viewHolder.listenDownloadTimeView = (TextView) convertView.findViewById(R.id.tvListenAndDownloadTime);
            viewHolder.ringIcon = (ImageView) convertView.findViewById(R.id.ivRingToneIcon);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.load_progress_bar);

            viewHolder.bottomOperation = (LinearLayout) convertView.findViewById(R.id.layoutBottomOperation);
            viewHolder.crbtButton = (Button) convertView.findViewById(R.id.btnItemCrbt);
            viewHolder.alertToneButton = (Button) convertView.findViewById(R.id.btnItemAlertTone);
            viewHolder.fullSongButton = (Button) convertView.findViewById(R.id.btnItemFullSong);
            viewHolder.shareButton = (Button) convertView.findViewById(R.id.btnItemShare);

            // One listener, this adapter, serves all four buttons and is set only at inflation;
            // onClick tells them apart by view id and reads the track from the tag.
            viewHolder.crbtButton.setOnClickListener(this);
            viewHolder.alertToneButton.setOnClickListener(this);
            viewHolder.fullSongButton.setOnClickListener(this);
            viewHolder.shareButton.setOnClickListener(this);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Row numbers are one-based, so position 0 shows 1.
        viewHolder.numView.setText(i + 1 + "");
        viewHolder.songNameView.setText(music.getSongName());
        viewHolder.singerView.setText(music.getSingerName());
        viewHolder.listenDownloadTimeView.setText(music.getCount());
        // Tags are rewritten on every bind because a recycled row may have shown another track,
        // and the click handlers read the track only from these tags.
        viewHolder.ringIcon.setTag(music);
        viewHolder.crbtButton.setTag(music);
        viewHolder.alertToneButton.setTag(music);
        viewHolder.fullSongButton.setTag(music);
        viewHolder.shareButton.setTag(music);

        // Example: with playState 1 and this row's id matching playingMusic, the spinner replaces
        // the play icon; with playingMusic null, every row matches.
        if (playState == 1 && isCurrentMusic(music)) {
            // 正在加载中，显示进度条
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.ringIcon.setVisibility(View.INVISIBLE);
        } else {
            // 显示播放图标
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
            viewHolder.ringIcon.setVisibility(View.VISIBLE);
        }

        // Without a preview address, the icon is shown disabled and made not clickable.
        if (TextUtils.isEmpty(music.getRingListenDir())) {
            viewHolder.ringIcon.setImageResource(R.drawable.icon_play_disable);
            viewHolder.ringIcon.setClickable(false);
        } else {
            if (playState == 2 && isCurrentMusic(music)) {
                viewHolder.ringIcon.setImageResource(R.drawable.pause_state);
            } else {
                viewHolder.ringIcon.setImageResource(R.drawable.icon_play);
            }

            viewHolder.ringIcon.setClickable(true);
            viewHolder.ringIcon.setOnClickListener(itemPlayListener);
        }

        imageLoader.displayImage(music.getAlbumPicDir(), viewHolder.albumIcon, displayOptions);
        // Only the selected row shows the bottom buttons; every other recycled row has them hidden
        // again here.
        if(i== selectedPosition){
            //选中
            viewHolder.bottomOperation.setVisibility(View.VISIBLE);
        }else{
            viewHolder.bottomOperation.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        MusicInfo music = (MusicInfo) v.getTag();

        if (v.getId() == R.id.btnItemCrbt)
            orderCrbt(music);
        else if (v.getId() == R.id.btnItemAlertTone)
            setAlertTone(music);
        else if (v.getId() == R.id.btnItemFullSong)
            handlePlayClick(music, music.getSongListenDir());
        else if (v.getId() == R.id.btnItemShare)
            shareMusic(music);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Only the two listed extra codes count toward errorCount; every other error is still
        // reported as handled by returning true.
        if (extra == -1003 || extra == MediaPlayer.MEDIA_ERROR_IO) {
            // 出错次数大于3时重新开始播放，否则重置播放状态
            if (++errorCount > 3) {
                // 取消之前任务
                if (fetchTask != null)
                    fetchTask.cancel(true);
                fetchTask = null;

                fetchTask = new FetchUrlTask(this);
                fetchTask.execute(playingDir);
            } else if (playingMusic != null) {
                playState = 0;
                notifyDataSetChanged();
            }
        }
        return true;
    }

}
