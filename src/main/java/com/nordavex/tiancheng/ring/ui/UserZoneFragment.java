/*
 * Drives the personal-space page. On every resume it resets the retry counter and starts two
 * queries with this fragment as callback: CrbtBoxQuery for the user's tones, and DefaultCrbtQuery
 * only when IRingApplication.phoneNumber is set. onTaskFinished tells them apart by type and
 * writes the song names of each successful result to the log. A failed DefaultCrbtQuery is retried
 * once per resume, counted in defaultRetries.
 */
package com.nordavex.tiancheng.ring.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ring.IRingApplication;
import com.nordavex.tiancheng.ringtone.RingtoneAdapter;
import com.nordavex.tiancheng.music.CrbtBoxQuery;
import com.nordavex.tiancheng.music.DefaultCrbtQuery;
import com.imobile2.task.Task;
import com.imobile2.task.TaskCallback;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskResult;
import com.imobile2.task.TaskStatus;

import java.util.List;

/**
 * 个人空间页面
 */
@SuppressLint("NewApi")
public class UserZoneFragment extends Fragment implements TaskCallback{
	/**
	 * Taken from getActivity on the first onCreateView and kept afterwards.
	 */
	private Context context;
	private ListView musicListView;// 铃音列表
	private ProgressBar loadProgressBar;// 加载滚动条
	
	/** UserZone全局变量 */
	RingtoneAdapter resultAdapter = null;// 结果集adapter
	int selectedIndex = -1; // 默认选中序号
	/**
	 * Reset to 0 on each resume and raised on each failed default query.
	 */
	private int defaultRetries;// 默认彩铃查询的重试次数

	/**
	 * 完成Fragment的布局
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_userzone, container,
				false);
		// Only the first value is kept; later view creations reuse it.
		if (context == null) {
			context = getActivity();
		}
		this.bindViews(rootView);
		return rootView;
	}

	/**
	 * 绑定各控件
	 * 
	 * @param rootView
	 */
	private void bindViews(View rootView) {
		/** 歌曲列表 */
		this.musicListView = (ListView) rootView.findViewById(R.id.lvMusicList);
		/** 加载进度条 */
		this.loadProgressBar = (ProgressBar) rootView.findViewById(R.id.load_progress_bar);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The counter is reset before the loads start, so each resume allows one fresh retry.
		this.defaultRetries = 0;
		this.loadPersonalTones();// 加载"个人空间"
		this.loadDefaultTones();// 获取“彩铃查询”接口
	}
	
	/**
	 * 歌曲item点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new UserZoneItemClickListener(this);
	
	/**
	 * 加载个人空间（铃音列表）
	 */
	void loadPersonalTones(){
		CrbtBoxQuery query = new CrbtBoxQuery();
		query.setCallback(this);
		TaskParams param = new TaskParams();
		// The query gets the host activity as its context parameter.
		param.put("context", this.getActivity());
		query.execute(param);
	}

	@Override
	public void onTaskStarted(Task task) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskFinished(Task task, TaskResult rs) {
		// A failed CrbtBoxQuery is ignored; only success is logged.
		if (task instanceof CrbtBoxQuery) {
			if (rs.status == TaskStatus.OK) {
				Log.e("MusicContentFragment", "nw----->" + 1111);
				// 输出彩铃查询接口返回的结果，包括tid，songname等内容
				List<MusicInfo> l = (List<MusicInfo>) rs.data;
				// A successful status is taken to carry a non-null list of MusicInfo.
				for (MusicInfo infor : l) {
					Log.e("MusicContentFragment",
							"personal tone：" + infor.getSongName());
				}
			}
		} else if (task instanceof DefaultCrbtQuery) {
			if (rs.status == TaskStatus.OK) {
				Log.e("MusicContentFragment", "nw----->" + 22222);
				// 输出彩铃查询接口返回的结果，包括tid，songname等内容
				List<MusicInfo> l = (List<MusicInfo>) rs.data;
				for (MusicInfo infor : l) {
					Log.e("MusicContentFragment",
							"default tone：" + infor.getSongName());
				}
			} else {
				// Retry trace: on the first failure defaultRetries is 0, so 0 < 1 retries and
				// leaves 1. On the second failure 1 < 1 is false, so no more queries are sent.
				Log.e("MusicContentFragment", "getmusicinfo：" + rs.message);
				// 查询失败时，重新获取服务器默认值，只重试一次
				if (this.defaultRetries++ < 1)
					this.loadDefaultTones();
			}
		}

	}

	@Override
	public void onTaskProgress(Task task, Object progress) {
	}

	@Override
	public void onTaskCancelled(Task task) {

	}

	@Override
	public String getTaskTag() {
		// Returns no tag for the task callback.
		return null;
	}

	/**
	 * 加载彩铃查询方法 主要用来当粉铃（个人空间）为空的时候，用来获取服务器默认值
	 */
	void loadDefaultTones() {
		// Skipped entirely when phoneNumber is null; its value is sent as the phonenumber
		// parameter.
		if (IRingApplication.phoneNumber != null) {
			// Its result is handled in the DefaultCrbtQuery branch of onTaskFinished, including
			// the single retry.
			DefaultCrbtQuery query = new DefaultCrbtQuery();
			query.setCallback(this);
			TaskParams param = new TaskParams();
			param.put("context", this.getActivity());
			param.put("phonenumber", IRingApplication.phoneNumber);
			query.execute(param);
		}
	}

}
