/*
 * Shows the settings screen with three tone rows (incoming call, SMS and alarm) plus package
 * items, all from one layout. onCreate binds the views and sets the row labels and icons. Each
 * onResume refills the current tone titles from RingtoneHelper. Tapping a row opens
 * SetAlertToneActivity with a type extra. The ring-box item starts an OpenMemberAction with this
 * activity as its callback. onTaskFinished hides the progress bar, and for a successful
 * UserInfoQuery it orders through MonthlyOrderQuery with the returned uid.
 */
package com.nordavex.tiancheng.ring.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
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

public class SettingActivity extends Activity implements View.OnClickListener, TaskCallback{
	/**
	 * The three models are reloaded in refreshToneNames; each is null when the helper finds no
	 * tone of that type.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_setting);

		// The three rows reuse one inner layout, so the same child ids are looked up inside each
		// row container.
		ringLayout = (LinearLayout) findViewById(R.id.manage_alert_tone_ring_lay);
		smsLayout = (LinearLayout) findViewById(R.id.manage_alert_tone_sms_lay);
		alarmLayout = (LinearLayout) findViewById(R.id.manage_alert_tone_alarm_lay);

		// 设置和布局中的控件绑定受监听的相应字段
		ringItemLayout = (LinearLayout) ringLayout
				.findViewById(R.id.my_alert_tone_item_operatelay);
		// Only these inner item views, and not the outer rows, take clicks; onClick matches them
		// by reference in its default branch.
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
		// The labels are set once here; the tone titles beside them change on every resume.
		smsTitleNameView.setText(R.string.sms_tone);
		alarmTitleNameView.setText(R.string.alarm_tone);
		
		/** 标题 - 包月 - 优享 - 盒子*/
		monthlySongView = (TextView) findViewById(R.id.tv_song_monthly);
		monthlySongView.setOnClickListener(this);
		exclusivePackageView = (TextView) findViewById(R.id.tv_exclusive_package);
		exclusivePackageView.setOnClickListener(this);
		ringBoxView = (TextView) findViewById(R.id.tv_ring_box);
		ringBoxView.setOnClickListener(this);
		
		/** 进度条 */
		loadProgressBar = (ProgressBar)findViewById(R.id.load_progress_bar);

		ImageView ring_imgView = (ImageView) ringLayout
				.findViewById(R.id.ivToneLogo);
		// Each row gets its own icon in the shared ivToneLogo slot.
		ring_imgView.setBackgroundResource(R.drawable.ringbar_phone);

		ImageView sms_imgView = (ImageView) smsLayout
				.findViewById(R.id.ivToneLogo);
		sms_imgView.setBackgroundResource(R.drawable.ringbar_message);

		ImageView alarm_imgView = (ImageView) alarmLayout
				.findViewById(R.id.ivToneLogo);
		alarm_imgView.setBackgroundResource(R.drawable.ringbar_alert);
	}

	/**
	 * 根据铃音类型，查询其对应名称
	 */
	private void refreshToneNames() {
		// 收到所有的提示音相关的数据
		ringToneModel = RingtoneHelper.getAlertTone(this, RingtoneManager.TYPE_RINGTONE);
		/** 来电 */
		if (ringToneModel != null) {
			// A null model shows the system-default text, while a model with an empty title shows
			// blank text. Example: no SMS tone found gives system_default_alert_tone.
			if (RingtoneHelper.isEmpty(ringToneModel.getTitle())) {
				ringTitleView.setText("");
			} else {
				ringTitleView.setText(ringToneModel.getTitle());
			}
		} else {
			ringTitleView.setText(R.string.system_default_alert_tone);
		}
		
		/** 短信 */
		smsToneModel = RingtoneHelper.getAlertTone(this, RingtoneManager.TYPE_NOTIFICATION);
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
		alarmToneModel = RingtoneHelper.getAlertTone(this, RingtoneManager.TYPE_ALARM);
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
		// The monthly and package items are registered for clicks but do nothing here.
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
			// Only the three row layouts reach this branch, since the other registered views have
			// their own cases; each row adds its own type extra.
			intent = new Intent(SettingActivity.this, SetAlertToneActivity.class);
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
			// The intent is started even if no extra was added.
			startActivity(intent);
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the titles show any tone changed in the
		// meantime.
		refreshToneNames();
	}

	@SuppressLint("NewApi")
	@Override
	public void onStart() {
		super.onStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void onStop() {
		super.onStop();
	}
	
	void openMember(){
		// Starts the membership action; its start and finish come back through this activity's
		// task callbacks.
		OpenMemberAction query = new OpenMemberAction();
		query.setCallback(this);
		TaskParams param = new TaskParams();
		param.put("context", this);
		// The music callback listener is built around this activity.
		param.put("CMMusicCallback", new CmmusicCallbackListener(this));
		query.execute(param);
	}
	
	@Override
	public void onTaskStarted(Task task) {
		this.loadProgressBar.setVisibility(ProgressBar.VISIBLE);// 显示进度条
	}

	@Override
	public void onTaskFinished(Task task, TaskResult rs) {
		// The bar is hidden before any check, so every finished task hides it, including a failed
		// one.
		this.loadProgressBar.setVisibility(ProgressBar.GONE);// 将进度条隐藏
		// A successful user query toasts the uid and orders only when the uid is non-null; any
		// other outcome toasts the task message.
		if (task instanceof UserInfoQuery) {
			if (rs.status == TaskStatus.OK) {
				UserInfo user = (UserInfo)rs.data;// 拿到用户信息
				Toast.makeText(this, user.getUid(), Toast.LENGTH_LONG).show();
				if (user.getUid() != null) {
					orderMusic(user.getUid());
				}
			} else {
				Toast.makeText(this, rs.message, Toast.LENGTH_LONG).show();
			}
		} else if (task instanceof UserInfoQuery){
			Toast.makeText(this, rs.message, Toast.LENGTH_LONG).show();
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
		// Uses this activity as callback, so the result returns to onTaskFinished. There, a task
		// that is not a UserInfoQuery only hides the progress bar.
		MonthlyOrderQuery query = new MonthlyOrderQuery();
		query.setCallback(this);
		TaskParams param = new TaskParams();
		param.put("context", this);
		param.put("UID", uid);
		// Sends the fixed amount "1" and type "1" as strings.
		param.put("amount", "1");
		param.put("type", "1");
		query.execute(param);
	}
}
