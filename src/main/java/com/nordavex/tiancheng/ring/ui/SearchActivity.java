/*
 * Runs the ringtone search screen. The search button URL-encodes the input text into
 * searchKeyword, resets pageNumber to 1 and starts a MusicSearchQuery with this activity as its
 * callback. onTaskStarted shows the progress bar, and onTaskFinished passes a successful page to
 * showResults. showResults builds a new RingtoneAdapter for page 1 and appends to the current
 * adapter for later pages. Most fields are package-visible, and each helper listener is given this
 * activity. A failed later page steps pageNumber back and can drop the load-more footer.
 */
package com.nordavex.tiancheng.ring.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ringtone.RingtoneAdapter;
import com.nordavex.tiancheng.music.MusicSearchQuery;
import com.imobile2.task.Task;
import com.imobile2.task.TaskCallback;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskResult;
import com.imobile2.task.TaskStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener, TaskCallback {

	EditText searchInput;// 搜索框
	TextView searchButton;// 搜索按钮
	TextView backButton;// 回退按钮
	Button clearButton;// 清除按钮
	private ListView musicListView;// 音乐列表
	ProgressBar loadProgressBar;// 搜索加载进度
	ProgressBar loadMoreProgressBar;
	protected View footerView;

	/** Search全局变量区 */
	int pageNumber;// 搜索的页数
	/**
	 * Replaced by the URL-encoded input on each search click; if encoding throws, the previous
	 * value stays and is searched again.
	 */
	String searchKeyword = "刘德华";// 搜索关键字，并给一个默认值
	RingtoneAdapter resultAdapter = null;// 结果集adapter
	/**
	 * Handed to every new RingtoneAdapter as its starting selection.
	 */
	int selectedIndex = -1; // 默认选中序号
	/**
	 * Holds only the most recent page returned, not the whole list shown.
	 */
	private List resultList = null;// 结果list

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		/** 初始化界面 */
		initSearchBox();// 设置搜索框
		// Set before any search so that the first result always takes the new-adapter path in
		// showResults.
		pageNumber = 1;// 默认设置为第1页
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(this);
		backButton = (TextView) findViewById(R.id.tv_back);
		backButton.setOnClickListener(this);
		clearButton = (Button) findViewById(R.id.btn_search_clear);
		clearButton.setOnClickListener(this);
		musicListView = (ListView) findViewById(R.id.lvMusicList);
		// The footer is inflated without a parent and added before any adapter is set; older
		// platform versions reject footers added after setAdapter.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.loadmore_footer_view, null);
		// footerClickListener is a field initializer, so it already exists when onCreate runs.
		footerView.setOnClickListener(footerClickListener);
		musicListView.addFooterView(footerView);
		loadMoreProgressBar = (ProgressBar) footerView
				.findViewById(R.id.loadmore_progressbar);
		loadProgressBar = (ProgressBar) findViewById(R.id.load_progress_bar);
	}

	/**
	 * 初始化设置搜索框
	 */
	private void initSearchBox() {
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.requestFocus();// 搜索框得到焦点
		/** 为搜索框添加软键盘动作监听 */
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		/** 设置搜索框监听事件 */
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 设置下一页音乐点击事件
	 */
	private View.OnClickListener footerClickListener = new SearchFooterClickListener(
			this);

	/**
	 * 显示歌曲搜索结果
	 * 
	 * @param rs
	 */
	private void showResults(List rs) {
		// A first page, of the first or of a new query, gets a new adapter, and the footer back if
		// the last query reached its end; later pages are appended. A null result changes nothing.
		if (rs != null && (resultAdapter == null || pageNumber == 1)) {
			// The footer is re-added when an earlier query removed it on reaching its last page,
			// so a new search can page again.
			if (musicListView.getFooterViewsCount() == 0)
				musicListView.addFooterView(footerView);
			// The new adapter replaces the old one, so items from an earlier query are dropped.
			resultAdapter = new RingtoneAdapter(this, rs, selectedIndex);
			musicListView.setAdapter(resultAdapter);
			// The item listener is set again with each new adapter; appended pages keep the one
			// already set.
			musicListView.setOnItemClickListener(itemClickListener);
			resultAdapter.notifyDataSetChanged();// 通知适配器更新视图
		} else if (rs != null && resultAdapter != null) {
			resultAdapter.addItems(rs);// 添加搜索结果
			resultAdapter.notifyDataSetChanged();// 通知适配器更新视图
		}
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard() {
		// Both the service and a focused view are checked first, because hiding needs the focused
		// view's window token.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * 歌曲item点击监听事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		/** 内存回收 */
		if (searchInput != null) {
			searchInput = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_search) {
			try {
				// The text is encoded as UTF-8 before it becomes a request parameter. Example: a
				// space becomes "+".
				searchKeyword = URLEncoder.encode(searchInput.getText()
						.toString(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// A new search starts again from the first page.
			this.searchMusic(searchKeyword, pageNumber = 1);
			hideKeyboard();// 隐藏掉软键盘
		} else if (v.getId() == R.id.tv_back) {
			hideKeyboard();// 隐藏掉软键盘
			finish();
		} else if (v.getId() == R.id.btn_search_clear) {// 清空搜索框
			// Clearing the text also refocuses the box and forces the soft keyboard up, so the
			// user can type a new query at once.
			Toast.makeText(this, "点击清除按钮", Toast.LENGTH_SHORT).show();
			searchInput.setText("");
			searchInput.setFocusable(true);
			searchInput.setFocusableInTouchMode(true);
			searchInput.requestFocus();
			searchInput.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// This call does not check imm for null, unlike hideKeyboard.
			imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
		}
	}

	/**
	 * 查询搜索到的歌曲信息
	 * 
	 * @param key
	 *            关键字
	 * @param pageNumber
	 *            页码从1开始
	 */
	void searchMusic(String key, int pageNumber) {
		// The result comes back through onTaskFinished, because this activity is registered as the
		// callback.
		MusicSearchQuery query = new MusicSearchQuery();
		query.setCallback(this);
		TaskParams param = new TaskParams();
		param.put("context", this);
		// Sends the searchKeyword field, not the key argument; every caller passes that field.
		param.put("key", searchKeyword);
		param.put("keyType", "2");// 搜索类型
		// This is the method parameter, which shadows the field of the same name.
		param.put("pageNumber", pageNumber);
		// Each page asks for 10 items. Example: page 3 covers items 21 to 30.
		param.put("numberPerPage", 10);
		query.execute(param);
	}

	@Override
	public void onTaskStarted(Task task) {
		// The same bar is shown for a first search and for a load-more request.
		this.loadProgressBar.setVisibility(ProgressBar.VISIBLE);// 显示进度条
	}

	@Override
	public void onTaskFinished(Task task, TaskResult rs) {

		if (task instanceof MusicSearchQuery) {
			// A null data list still hides both bars, but showResults leaves the list unchanged.
			if (rs.status == TaskStatus.OK) {
				this.resultList = (List) rs.data;// 搜索结果
				/** 页面显示结果 */
				this.showResults(resultList);
				this.loadProgressBar.setVisibility(ProgressBar.GONE);// 加载完成之后，将进度条隐藏
				this.loadMoreProgressBar.setVisibility(ProgressBar.GONE);
				this.loadProgressBar.setVisibility(ProgressBar.GONE);// 将进度条隐藏
			} else if (pageNumber > 1) {
				// The page steps back, so the footer asks for it again.
				pageNumber--;
				this.loadMoreProgressBar.setVisibility(ProgressBar.GONE);
				/** 判断状态码，如果已经是最后一页，移除“加载更多view“ */
				MusicListRsp musicList = (MusicListRsp) rs.data;
				if (musicList != null && musicList.getResCode().equals("300002")) {
					musicListView.removeFooterView(footerView);
				}
			} else {
				// A first-page failure hides the progress bar and shows the task message.
				this.loadProgressBar.setVisibility(ProgressBar.GONE);
				// The toast shows whatever message the task reported.
				Toast.makeText(this, rs.message, Toast.LENGTH_SHORT).show();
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
}
