/*
 * Handles a tap on a song row by toggling the fragment's shared selection. Tapping the row that is
 * already selected clears the selection to -1, tapping any other row selects that position, and
 * the adapter is then redrawn.
 */
package com.nordavex.tiancheng.ring.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * 歌曲列表 item 监听事件类
 *
 */
class MusicItemClickListener implements AdapterView.OnItemClickListener{

	final MusicContentFragment fragment;
	
	MusicItemClickListener(MusicContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Log.e("MusicContentFragment", "nw--->：" + position);
		// 若点击的是已选中的位置，设为-1，反之，将adapterType当前值设为点击的位置
		fragment.adapterType = position;
		// Without an adapter, only adapterType changes. Example: with row 3 selected, tapping row
		// 3 again leaves -1 in both adapterType and the adapter.
		if (fragment.adapter != null){
			if (fragment.adapter.getSelectedPosition() == fragment.adapterType) {
				fragment.adapterType = -1;
				fragment.adapter.setSelectedPosition(fragment.adapterType);
			}else {
				fragment.adapter.setSelectedPosition(fragment.adapterType);
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}

}
