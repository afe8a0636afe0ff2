/*
 * Hosts the app's three top-level screens as tabs (music charts, search and settings), each tab
 * running its activity through the local activity manager. onCreate initialises the music SDK,
 * removes the window title, and sets the layout with its title bar. It then builds the tabs with
 * the first one selected.
 */
package com.nordavex.tiancheng.ring.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.cmsc.cmmusic.init.InitCmmInterface;
import com.cywx.app.ring.R;
import com.imobile2.view.TitleBarView;

public class MainActivity extends TabActivity  {

	private TabHost tabHost;
	private LayoutInflater inflater;
	private TitleBarView titleBar = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InitCmmInterface.initSDK(this);

		// Window features must be requested before setContentView adds content, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity_layout);

		titleBar = (TitleBarView) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.app_name);

		initTabs();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private TabHost.TabSpec createTabSpec(String tag, int iconRes, Intent intent) {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		// iconRes is a layout resource; the inflated view becomes the whole tab indicator.
		View tabviewMusic = inflater.inflate(iconRes, null);
		tabSpec.setIndicator(tabviewMusic);
		tabSpec.setContent(intent);
		return tabSpec;
	}

	private void initTabs() {
		inflater = LayoutInflater.from(this);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Setup with the local activity manager is needed because each tab's content is an Intent
		// that starts an activity.
		tabHost.setup(this.getLocalActivityManager());
		Intent intentMusic = new Intent(this, MusicMainActivity.class);
		tabHost.addTab(createTabSpec("TAB_ONLINE", R.layout.tab_music_layout, intentMusic));
		Intent intentSearch = new Intent(this, SearchActivity.class);
		tabHost.addTab(createTabSpec("TAB_LOCAL", R.layout.tab_search_layout, intentSearch));
		 Intent intentSetting = new Intent(this, SettingActivity.class);
		 tabHost.addTab(createTabSpec("TAB_MIGU", R.layout.tab_setting_layout,
		 intentSetting));

		tabHost.setCurrentTab(0);
		tabHost.getTabWidget().setOnClickListener(new ToastClickListener(this));
	}

	private void refreshTabIcon() {
		// Index 2 is the third tab added in initTabs, so this relies on onCreate having built all
		// three tabs before onResume.
		ImageView img = (ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_image);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		refreshTabIcon();
		super.onResume();
	}
}
