/*
 * Shows one chart's songs in a paged list with a load-more footer. onCreateView reads chartType
 * from the arguments, resets paging and starts ChartListQuery. That query's result supplies the
 * code of the chart at index chartType, which starts ChartMusicsQuery for the current page. Each
 * song page arrives in onTaskComplete and goes to showList, which creates the adapter on the first
 * page and appends later pages. A failed later page steps the page number back, and a failed first
 * page retries once from the chart list.
 */
package com.nordavex.tiancheng.ring.ui;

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

import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cywx.app.ring.R;
import com.nordavex.tiancheng.music.ChartListQuery;
import com.nordavex.tiancheng.music.ChartMusicsQuery;
import com.nordavex.tiancheng.music.SmsLoginValidateAction;
import com.nordavex.tiancheng.ring.IRingApplication;
import com.nordavex.tiancheng.ringtone.RingtoneAdapter;
import com.imobile2.task.BaseTask;
import com.imobile2.task.TaskListener;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskResult;
import com.imobile2.task.TaskStatus;

import java.util.Iterator;
import java.util.List;

public class MusicContentFragment extends Fragment implements TaskListener {
	private Context context;
	private ListView listView;

	protected View footerView;
	ProgressBar loadMoreProgressBar;

	private ProgressBar loadProgressBar;
	int page;
	private int chartRetries;// 第一页失败后重新加载榜单的次数

	RingtoneAdapter adapter = null;

	/**
	 * Passed unchanged to every RingtoneAdapter; nothing here changes it from -1.
	 */
	int adapterType = -1;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_musiccontent, container, false);

		// The activity is captured only on the first view creation and kept across later ones.
		if (context == null) {
			context = this.getActivity();
		}

		Bundle args = getArguments();
		// Arguments must be set before the fragment is shown. MusicMainActivity supplies chartType
		// 0, 1 or 2, an index into the chart list.
		chartType = args.getInt("chartType");


		// Pages are numbered from 1, and each new view starts again at page 1, with its one retry.
		page = 1;
		chartRetries = 0;
		initViews(v);
		loadCharts();
		return v;
	}

	private int chartType;
	String chartCode;// 本页榜单的编号，加载更多时使用

	@Override
	public String getListenerName() {
		return null;
	}

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.lvMusicList);
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loadmore_footer_view, null);
		footerView.setOnClickListener(footerClickListener); // 设置底部点击事件
		// The footer is added here, before showList sets the adapter, which older ListView
		// versions require.
		listView.addFooterView(footerView);

		loadMoreProgressBar = (ProgressBar) footerView.findViewById(R.id.loadmore_progressbar);
		loadProgressBar = (ProgressBar) view.findViewById(R.id.load_progress_bar);
	}

	private View.OnClickListener footerClickListener = new FooterClickListener(this);

	/**
	 * 初始化下载列表
	 */
	private void showList(List listData) {

		// A null list changes nothing. The first non-null list creates the adapter and wires item
		// clicks, and later lists are appended, so a null adapter is what marks the first page.
		if (listData != null && adapter == null) {

			adapter = new RingtoneAdapter(getActivity(), listData, adapterType);

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);

			adapter.notifyDataSetChanged();
		} else if (listData != null && adapter != null) {
			adapter.addItems(listData);
			adapter.notifyDataSetChanged();

		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new MusicItemClickListener(this);

	void loadCharts() {
		ChartListQuery query = new ChartListQuery();
		query.setListener(this);
		TaskParams params = new TaskParams();
		params.put("context", this.getActivity());
		query.execute(params);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onTaskStart(BaseTask task) {

	}

	@Override
	public void onTaskComplete(BaseTask task, TaskResult result) {
		if (task instanceof ChartListQuery) {
			if (result.status == TaskStatus.OK) {

				List charts = (List) result.data;

				for (Iterator it = charts.iterator(); it.hasNext();) {
					ChartInfo info = (ChartInfo) it.next();
					Log.e("MusicContentFragment", "chart：" + info.getChartName());
				}

				// chartType picks the chart by position: chartType 2 takes the third ChartInfo,
				// and a shorter list makes get throw. A failed chart query is not retried here.
				chartCode = ((ChartInfo) charts.get(chartType)).getChartCode();
				loadChartSongs(chartCode, page);
			}
		} else if (task instanceof ChartMusicsQuery) {
			if (result.status == TaskStatus.OK) {

				List musics = (List) result.data;

				showList(musics);

				// The full-screen spinner hides only once a song page succeeds.
				loadProgressBar.setVisibility(View.GONE);
				loadMoreProgressBar.setVisibility(View.GONE);

			} else {
				// When a later page fails, the page steps back so the footer asks for it again;
				// result code 300002 marks the last page, and the load-more footer is removed.
				// When the first page fails, loading restarts once from the chart list.
				if (page > 1) {
					page--;
					loadMoreProgressBar.setVisibility(View.GONE);
					MusicListRsp rsp = (MusicListRsp) result.data;
					if (rsp != null && rsp.getResCode().equals("300002")) {
						// 最后一页了
						this.listView.removeFooterView(footerView);
					}
				} else if (chartRetries++ < 1) {
					// chartRetries++ < 1 passes once per view: the first failure sees 0 and
					// reloads, and the next sees 1 and gives up.
					loadCharts();
				}
			}
		} else if (task instanceof SmsLoginValidateAction) {
			if (result.status == TaskStatus.OK) {
				// The number is kept in a static field on IRingApplication, which
				// MusicMainActivity also reads and writes.
				IRingApplication.phoneNumber = (String) result.data;

				Log.e("MusicContentFragment", "phonenumber：" + IRingApplication.phoneNumber);
			} else {

				Log.e("MusicContentFragment", "Get phonenumber error：" + result.message);

			}
		}
	}

	@Override
	public void onTaskProgress(BaseTask task, Object target) {

	}

	@Override
	public void onTaskCancel(BaseTask task) {

	}

	void loadChartSongs(String code, int page) {
		ChartMusicsQuery query = new ChartMusicsQuery();
		query.setListener(this);
		TaskParams params = new TaskParams();
		params.put("context", this.getActivity());
		params.put("chartcode", code);
		// The page parameter, not the field, is sent, and each request asks for 10 songs per page.
		params.put("pageNumber", page);
		params.put("numberPerPage", 10);
		query.execute(params);
	}
}
