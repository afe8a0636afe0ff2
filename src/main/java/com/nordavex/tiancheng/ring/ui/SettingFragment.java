/*
 * Shows the settings page as a support Fragment: three tone rows (incoming call, SMS and alarm)
 * plus package items from the shared fragment_setting layout. onCreateView inflates the layout and
 * bindViews wires listeners, labels and icons. onResume refreshes the current tone titles through
 * RingtoneHelper with the host activity. Row taps open SetAlertToneActivity with a type extra. The
 * ring-box item starts an OpenMemberAction whose task results come back here. A successful
 * UserInfoQuery then leads to a MonthlyOrderQuery for the returned uid.
 */
package com.nordavex.tiancheng.ring.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.UserInfo;
import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ring.AlertToneModel;
import com.nordavex.tiancheng.ring.RingtoneHelper;
import com.nordavex.tiancheng.ring.activity.SetAlertToneActivity;
import com.nordavex.tiancheng.music.MonthlyOrderQuery;
import com.nordavex.tiancheng.music.OpenMemberAction;
import com.nordavex.tiancheng.music.UserInfoQuery;
import com.imobile2.task.Task;
import com.imobile2.task.TaskCallback;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskResult;
import com.imobile2.task.TaskStatus;

/**
 * Setting页面
 */

@SuppressLint("NewApi")
public class SettingFragment extends Fragment implements View.OnClickListener, TaskCallback{
	/**
	 * Reloaded on every resume; each model is null when no tone of that type is found.
	 */
	AlertToneModel ringToneModel;
	AlertToneModel smsToneModel;
	AlertToneModel alarmToneModel;
	// 列表的第一项
	private LinearLayout ringLayout;
	// 可以点击的项
	private LinearLayout ringItemLayout;
	private TextView ringTitleView;
	private TextView ringTitleNameView;

	// 列表的第二项
	private LinearLayout smsLayout;
	// 可以点击的项
	private LinearLayout smsItemLayout;
	private TextView smsTitleView;
	private TextView smsTitleNameView;

	// 列表的第三项
	private LinearLayout alarmLayout;
	// 可以点击的项
	private LinearLayout alarmItemLayout;
	private TextView alarmTitleView;
	private TextView alarmTitleNameView;
	
	// 列表的第四项
	private TextView monthlySongView;// 包月歌曲
	private TextView exclusivePackageView;// 套餐优享
	
	// 列表的第5项
	private TextView ringBoxView;// 铃音盒子
	
	// 加载滚动条
	private ProgressBar loadProgressBar;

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
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_setting, container,
				false);
		// The views are bound before the view is returned, so the fields are set by the time
		// onResume refreshes the titles.
		bindViews(rootView);
		return rootView;
	}

	/**
	 * 绑定各控件，设置标题和图标
	 * 
	 * @param rootView
	 */
	private void bindViews(View rootView) {
		// Each row is a copy of the same item layout, so its children are found by the same ids
		// within each row.
		ringLayout = (LinearLayout) rootView
				.findViewById(R.id.manage_alert_tone_ring_lay);
		smsLayout = (LinearLayout) rootView
				.findViewById(R.id.manage_alert_tone_sms_lay);
		alarmLayout = (LinearLayout) rootView
				.findViewById(R.id.manage_alert_tone_alarm_lay);

		// 设置和布局中的控件绑定受监听的相应字段
		ringItemLayout = (LinearLayout) ringLayout
				.findViewById(R.id.my_alert_tone_item_operatelay);
		// The inner item layouts are matched by reference in onClick's default branch, so these
		// fields must hold the exact clicked views.
		ringItemLayout.setOnClickListener(this);
		ringTitleView = (TextView) ringLayout.findViewById(R.id.tvItemTitle);
		ringTitleNameView = (TextView) ringLayout.findViewById(R.id.tvItemTitleName);

		smsItemLayout = (LinearLayout) smsLayout
				.findViewById(R.id.my_alert_tone_item_operatelay);
		smsItemLayout.setOnClickListener(this);
		smsTitleView = (TextView) smsLayout.findViewById(R.id.tvItemTitle);
		smsTitleNameView = (TextView) smsLayout.findViewById(R.id.tvItemTitleName);

		alarmItemLayout = (LinearLayout) alarmLayout
				.findViewById(R.id.my_alert_tone_item_operatelay);
		alarmItemLayout.setOnClickListener(this);
		alarmTitleView = (TextView) alarmLayout.findViewById(R.id.tvItemTitle);
		alarmTitleNameView = (TextView) alarmLayout.findViewById(R.id.tvItemTitleName);

		/** 标题 相关 */
		ringTitleNameView.setText(R.string.alert_tone);
		smsTitleNameView.setText(R.string.sms_tone);
		// The fixed labels are set here; the tone titles come from refreshToneNames.
		alarmTitleNameView.setText(R.string.alarm_tone);
		
		/** 标题 - 包月 - 优享 - 盒子*/
		monthlySongView = (TextView) rootView.findViewById(R.id.tv_song_monthly);
		monthlySongView.setOnClickListener(this);
		exclusivePackageView = (TextView) rootView.findViewById(R.id.tv_exclusive_package);
		exclusivePackageView.setOnClickListener(this);
		ringBoxView = (TextView) rootView.findViewById(R.id.tv_ring_box);
		ringBoxView.setOnClickListener(this);
		
		/** 进度条 */
		loadProgressBar = (ProgressBar)rootView.findViewById(R.id.load_progress_bar);
		
		ImageView ring_imgView = (ImageView) ringLayout
				.findViewById(R.id.ivToneLogo);
		// These icons differ from the ones SettingActivity uses for the same layout.
		ring_imgView.setBackgroundResource(R.drawable.manage_icon_call);

		ImageView sms_imgView = (ImageView) smsLayout
				.findViewById(R.id.ivToneLogo);
		sms_imgView.setBackgroundResource(R.drawable.manage_icon_message);

		ImageView alarm_imgView = (ImageView) alarmLayout
				.findViewById(R.id.ivToneLogo);
		alarm_imgView.setBackgroundResource(R.drawable.manage_icon_alarm);
	}

	/**
	 * 根据铃音类型，查询其对应名称
	 */
	private void refreshToneNames() {
		// 收到所有的提示音相关的数据
		ringToneModel = RingtoneHelper.getAlertTone(getActivity(), RingtoneManager.TYPE_RINGTONE);
		/** 来电 */
		if (ringToneModel != null) {
			// A found tone with an empty title gives blank text; no tone at all gives the
			// system-default string.
			if (RingtoneHelper.isEmpty(ringToneModel.getTitle())) {
				ringTitleView.setText("");
			} else {
				ringTitleView.setText(ringToneModel.getTitle());
			}
		} else {
			ringTitleView.setText(R.string.system_default_alert_tone);
		}
		
		/** 短信 */
		smsToneModel = RingtoneHelper.getAlertTone(getActivity(), RingtoneManager.TYPE_NOTIFICATION);
		if (smsToneModel != null) {
			if (RingtoneHelper.isEmpty(smsToneModel.getTitle())) {
				smsTitleView.setText("");
			} else {
				smsTitleView.setText(smsToneModel.getTitle());
			}
		} else {
			smsTitleView.setText(R.string.system_default_alert_tone);
		}
		
		/** 闹钟 */
		alarmToneModel = RingtoneHelper.getAlertTone(getActivity(), RingtoneManager.TYPE_ALARM);
		if (alarmToneModel != null) {
			if (RingtoneHelper.isEmpty(alarmToneModel.getTitle())) {
				alarmTitleView.setText("");
			} else {
				alarmTitleView.setText(alarmToneModel.getTitle());
			}
		} else {
			alarmTitleView.setText(R.string.system_default_alert_tone);
		}
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		// The monthly and package cases are empty, so those taps have no effect.
		switch (v.getId()){
		/** tv_song_monthly 包月歌曲 */
		case R.id.tv_song_monthly:
			
			break;
		/** tv_exclusive_package 套餐优享 */
		case R.id.tv_exclusive_package:
			
			break;
		/** tv_ring_box 铃音盒子 */
		case R.id.tv_ring_box:
			openMember();
			break;
		default:
			// The host activity is the launch context; only the three row layouts fall through to
			// here.
			intent = new Intent(getActivity(), SetAlertToneActivity.class);
			if (v == ringItemLayout) {
				intent.putExtra("intent_key_ring_type",
						RingtoneManager.TYPE_RINGTONE);
			} else if (v == smsItemLayout) {
				intent.putExtra("intent_key_ring_type",
						RingtoneManager.TYPE_NOTIFICATION);
			} else if (v == alarmItemLayout) {
				intent.putExtra("intent_key_ring_type",
						3);
			}
			// The activity is started even when none of the three type extras was added.
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here picks up a tone chosen in SetAlertToneActivity once this fragment is
		// shown again.
		refreshToneNames();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	void openMember(){
		OpenMemberAction query = new OpenMemberAction();
		query.setCallback(this);
		TaskParams param = new TaskParams();
		// The host activity is passed as context, not the fragment.
		param.put("context", getActivity());
		// The fragment variant of the callback listener gets this fragment.
		param.put("CMMusicCallback", new CmmusicCallbackListenerFragment(this));
		query.execute(param);
	}
	
	@Override
	public void onTaskStarted(Task task) {
		this.loadProgressBar.setVisibility(ProgressBar.VISIBLE);// 显示进度条
	}

	@Override
	public void onTaskFinished(Task task, TaskResult rs) {
		// Hidden first, so every finishing task clears the bar whatever its type or status.
		this.loadProgressBar.setVisibility(ProgressBar.GONE);// 将进度条隐藏
		if (task instanceof UserInfoQuery) {
			if (rs.status == TaskStatus.OK) {
				UserInfo user = (UserInfo)rs.data;// 拿到用户信息
				// The uid is toasted before the null check; an order is placed only with a
				// non-null uid.
				Toast.makeText(getActivity(), user.getUid(), Toast.LENGTH_LONG).show();
				if (user.getUid() != null) {
					orderMusic(user.getUid());
				}
			} else {
				Toast.makeText(getActivity(), rs.message, Toast.LENGTH_LONG).show();
			}
		} else if (task instanceof UserInfoQuery){
			Toast.makeText(getActivity(), rs.message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onTaskProgress(Task task, Object progress) {}

	@Override
	public void onTaskCancelled(Task task) {}

	@Override
	public String getTaskTag() {
		// Returns no tag for the task callback.
		return null;
	}
	
	/**
	 * 订购1个彩铃
	 * @param uid
	 */
	void orderMusic(String uid) {
		// Its result also arrives in onTaskFinished, where a task that is not a UserInfoQuery only
		// hides the progress bar.
		MonthlyOrderQuery query = new MonthlyOrderQuery();
		query.setCallback(this);
		TaskParams param = new TaskParams();
		param.put("context", getActivity());
		param.put("UID", uid);
		// Requests an amount of "1" with type "1", both sent as strings.
		param.put("amount", "1");
		param.put("type", "1");
		query.execute(param);
	}
}
