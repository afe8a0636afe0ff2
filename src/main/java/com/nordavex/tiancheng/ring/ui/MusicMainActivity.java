/*
 * Holds three chart pages in a ViewPager with a tab indicator; each page is a MusicContentFragment
 * given chartType 0, 1 or 2. The pager stays hidden and the indicator disabled until InitEnvAction
 * reports success. Then a phone-number request starts if none is cached, the pager is shown and
 * the spinner hidden. A failed init only hides the spinner, leaving the pager hidden. The back key
 * opens an exit confirmation.
 */
package com.nordavex.tiancheng.ring.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.cywx.app.ring.R;
import com.nordavex.tiancheng.music.InitEnvAction;
import com.nordavex.tiancheng.music.SmsLoginValidateAction;
import com.nordavex.tiancheng.ring.IRingApplication;
import com.nordavex.tiancheng.ring.ui.indicator.OnTabReselectedListener;
import com.nordavex.tiancheng.ring.ui.indicator.TabPageIndicator;
import com.imobile2.task.BaseTask;
import com.imobile2.task.TaskListener;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskResult;
import com.imobile2.task.TaskStatus;

import java.util.ArrayList;
import java.util.List;

public class MusicMainActivity extends FragmentActivity implements OnTabReselectedListener, TaskListener {

	private ViewPager viewPager;
	private MusicPagerAdapter pagerAdapter;// 榜单页切换适配器
	private TabPageIndicator tabIndicator;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_main);

		progressBar = (ProgressBar) findViewById(R.id.load_progress_bar);

		// chartNames is a field initializer declared below onCreate, yet it already exists here
		// because initializers run at construction.
		chartNames.add("金曲榜");
		chartNames.add("新歌榜");
		chartNames.add("彩铃榜");

		pagerAdapter = new MusicPagerAdapter(this, getSupportFragmentManager());

		MusicContentFragment f1 = new MusicContentFragment();
		Bundle args1 = new Bundle();
		args1.putInt("chartType", 0);
		f1.setArguments(args1);

		// Fragments are added in chart order, so pager position equals chartType.
		pagerAdapter.getFragments().add(f1);

		MusicContentFragment f2 = new MusicContentFragment();
		Bundle args2 = new Bundle();
		args2.putInt("chartType", 1);
		f2.setArguments(args2);
		pagerAdapter.getFragments().add(f2);

		MusicContentFragment f3 = new MusicContentFragment();
		Bundle args3 = new Bundle();
		args3.putInt("chartType", 2);
		f3.setArguments(args3);
		pagerAdapter.getFragments().add(f3);

		viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		// With three pages, a limit of 2 keeps every fragment's view alive once created.
		// Recreating a view would rerun onCreateView, resetting paging and the chart query.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) this.findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);

		// Stays hidden and unresponsive until InitEnvAction succeeds.
		viewPager.setVisibility(View.GONE);
		tabIndicator.setEnabled(false);

		tabIndicator.setOnTabReselectedListener(this);

		loadConfig();
	}

	List chartNames = new ArrayList();

	void loadConfig() {
		InitEnvAction initAction = new InitEnvAction();
		initAction.setListener(this);
		TaskParams params = new TaskParams();
		params.put("context", this);
		initAction.execute(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.exit_info)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(R.string.exit_btn_ok, new ExitOkListener(this))
					.setNegativeButton(R.string.exit_btn_cancel, new ExitCancelListener(this)).show();
		}
		// Every key, back included, returns false without calling the superclass handler.
		return false;
	}

	@Override
	public void onTabReselected(int position) {
		switch (position) {
		case 0:
			break;

		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public void onTaskStart(BaseTask task) {

	}

	@Override
	public void onTaskComplete(BaseTask task, TaskResult result) {
		if (task instanceof InitEnvAction) {
			if (result.status == TaskStatus.OK) {

				// Requested only after init succeeds, and skipped when
				// IRingApplication.phoneNumber is already set in this process.
				requestPhoneNumber();

				viewPager.setVisibility(View.VISIBLE);
				tabIndicator.setEnabled(true);
				progressBar.setVisibility(View.GONE);

			} else {
				progressBar.setVisibility(View.GONE);
			}
		} else if (task instanceof SmsLoginValidateAction) {
			if (result.status == TaskStatus.OK) {
				IRingApplication.phoneNumber = (String) result.data;

				Log.e("MainActivity", "phonenumber：" + IRingApplication.phoneNumber);
			} else {

				Log.e("MainActivity", "Get phonenumber error：" + result.message);
				// A failed number lookup also hides the spinner; the pager was already shown by
				// the successful init.
				progressBar.setVisibility(View.GONE);

			}

		}
	}

	void requestPhoneNumber() {
		// Only a null number starts the SMS login validation, whose result lands in
		// onTaskComplete.
		if (IRingApplication.phoneNumber == null) {
			SmsLoginValidateAction smsAction = new SmsLoginValidateAction();
			smsAction.setListener(this);
			TaskParams params = new TaskParams();
			params.put("context", this);
			smsAction.execute(params);
		}
	}

	@Override
	public void onTaskProgress(BaseTask task, Object target) {

	}

	@Override
	public void onTaskCancel(BaseTask task) {

	}

	@Override
	public String getListenerName() {
		return null;
	}
}
