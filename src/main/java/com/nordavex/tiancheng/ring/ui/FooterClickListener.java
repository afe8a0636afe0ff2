package com.nordavex.tiancheng.ring.ui;

import android.view.View;
import android.widget.ProgressBar;

/**
 * 加载更多 点击监听事件处理类
 *
 */
class FooterClickListener implements View.OnClickListener {

	/**
	 * Its chartCode, page and loadMoreProgressBar are read and written directly on each click.
	 */
	final MusicContentFragment fragment;
	
	FooterClickListener(MusicContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The page is incremented before the call, so from page 1 this requests page 2 of the
		// fragment's own chart. A failed load steps it back.
		fragment.loadChartSongs(fragment.chartCode, ++fragment.page);
		fragment.loadMoreProgressBar.setVisibility(ProgressBar.VISIBLE);// 显示进度条
	}
}
