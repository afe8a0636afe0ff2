/*
 * Lets the user pick the tone for one ring type from two lists, external media audio and system
 * tones, and write it on save. onCreate reads the current path, id and ring type from the intent,
 * builds both cursor-backed lists in initViews and then shows the external tab. Item clicks store
 * the pick in selectedPath and selectedToneId and highlight it. The save button compares those
 * with the intent's values and calls RingtoneHelper.setTone only when they differ. A ToneObserver
 * registered on external media requeries both cursors when that data changes, and onDestroy
 * unregisters it before closing the cursors.
 */
package com.nordavex.tiancheng.ring.activity;

import android.app.Activity;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ringtone.AlertToneAdapter;
import com.nordavex.tiancheng.ring.AlertToneModel;
import com.nordavex.tiancheng.ring.RingtoneHelper;
import com.imobile2.view.TitleBarView;

/**
 * 设置铃声Activity
 * <p>
 * Activity 包含两个页面（外部音乐和系统铃声）
 *
 */
public class SetAlertToneActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout topTabLayout;// 顶部的TabBtn
    private Button externalTabBtn;// 外部音乐Tab按钮
    private Button internalTabBtn;// 系统中Tab按钮
    private LinearLayout externalLayout;// tab页1
    private LinearLayout internalLayout;// tab页2
    private ListView externalListView;
    private ListView internalListView;
    private TextView externalEmptyView;
    private TextView internalEmptyView;

    /** 中间悬浮操作栏 */
    LinearLayout floatLayout;
    private Button saveBtn;// 设置铃声的保存按钮
    private Button cancelBtn;// 设置铃声的取消按钮

    /**
     * The current tone from the intent extras. Both adapters highlight it at start, and save
     * compares the pick against it. It and toneId stay null when the intent has no extras.
     */
    private String filePath;// 当前使用的路径
    private String toneId;// 当前使用的编号

    /** 当前选中的路径 */
    private String selectedPath;
    /**
     * Set together with selectedPath by onItemClick, and only for rows whose path is not empty.
     * Both stay null until then, and save then just closes the screen.
     */
    private String selectedToneId;

    /**
     * A value of 1, 2 or 3 picks the title and the RingtoneManager type written on save. It stays
     * 0 when the extras are missing or lack the key; then no title is set and save writes nothing.
     */
    private int ringType;

    /**
     * Created in onCreate after initViews has built the adapters, and callbacks can only arrive
     * after registration, so onChange finds them in place.
     */
    private ToneObserver toneObserver;

    /**
     * Package-private so ToneObserver can requery the cursors and refresh the adapters directly.
     */
    Cursor externalCursor;
    Cursor internalCursor;
    AlertToneAdapter externalAdapter;
    AlertToneAdapter internalAdapter;

    private TitleBarView titleBar = null;

    private int currentTab = 0;// 当前显示的列表 0-外部音乐 1-系统铃声

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_alert_tone_activity_layout);
        titleBar = (TitleBarView) this.findViewById(R.id.title_bar);
        titleBar.setLeftBtnIcon(true, R.drawable.back);
        titleBar.setShowRightBtn(false);
        titleBar.setShowLeftBtn(new BackClickListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filePath = bundle.getString("intent_key_file_path");
            toneId = bundle.getString("intent_key_toneid");
            ringType = bundle.getInt("intent_key_ring_type", 0);

        }

        if (ringType == 1) {
            titleBar.setTitle(R.string.alert_tone);
        } else if (ringType == 2) {
            titleBar.setTitle(R.string.sms_tone);
        } else if (ringType == 3) {
            titleBar.setTitle(R.string.alarm_tone);
        }

        // initViews must run first, because it assigns externalTabBtn and the other views that
        // onClick dereferences. Routing through onClick gives the external tab its selected
        // styling and sets currentTab to 0.
        initViews();
        this.onClick(externalTabBtn);

        // handler is a field initializer, so it already exists here even though it is declared at
        // the end of the class.
        toneObserver = new ToneObserver(this, handler);
        registerToneObserver();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps a late change notification from requerying cursors that are
        // about to close.
        getContentResolver().unregisterContentObserver(toneObserver);
        // The cursors that initViews opened close with the screen.
        if (externalCursor != null) externalCursor.close();
        if (internalCursor != null) internalCursor.close();
        super.onDestroy();
    }

    /**
     * init view
     * <p>
     * <li>sub view
     * <li>load list view
     *
     */
    private void initViews() {
        topTabLayout = (LinearLayout) findViewById(R.id.setAlert_toptabLay);
        saveBtn = (Button) findViewById(R.id.btnFloatOperateSave);
        saveBtn.setOnClickListener(this);
        cancelBtn = (Button) findViewById(R.id.btnFloatOperateCancel);
        cancelBtn.setOnClickListener(this);
        externalTabBtn = (Button) findViewById(R.id.setAlert_externaltabBtn);
        externalTabBtn.setOnClickListener(this);
        internalTabBtn = (Button) findViewById(R.id.setAlert_internaltabBtn);
        internalTabBtn.setOnClickListener(this);

        externalLayout = (LinearLayout) findViewById(R.id.set_alert_exterLay);
        internalLayout = (LinearLayout) findViewById(R.id.set_alert_interLay);

        externalListView = (ListView) findViewById(R.id.set_alert_lv);
        internalListView = (ListView) findViewById(R.id.set_alert_system_lv);

        externalEmptyView = (TextView) findViewById(R.id.set_alert_emptyTv);
        floatLayout = (LinearLayout) findViewById(R.id.set_alert_floatLay);

        // Each list shows its own empty text view while its cursor has no rows.
        externalListView.setEmptyView(externalEmptyView);

        // 加载游标，2为短信铃声
        if (ringType == 2) {
            // For ring type 2 the value 10000 goes in the fourth argument of both queries; for
            // every other type it goes in the third.
            externalCursor = RingtoneHelper.queryExternalTones(this, null, null, String.valueOf(10000));
            internalCursor = RingtoneHelper.queryInternalTones(this, null, null, String.valueOf(10000));
        } else {
            externalCursor = RingtoneHelper.queryExternalTones(this, null, String.valueOf(10000), null);
            internalCursor = RingtoneHelper.queryInternalTones(this, null, String.valueOf(10000), null);
        }

        // The save/cancel bar hides when the external query returned null, was closed or has no
        // rows, since the external tab is shown first.
        if (externalCursor == null || externalCursor.isClosed() || externalCursor.getCount() == 0) {
            floatLayout.setVisibility(View.GONE);
        } else {
            floatLayout.setVisibility(View.VISIBLE);
        }

        // 加载adapter
        externalAdapter = new AlertToneAdapter(this, externalCursor);
        // Both adapters start with the intent's tone highlighted; with no extras they receive
        // nulls.
        externalAdapter.setSelection(filePath, toneId);
        externalListView.setAdapter(externalAdapter);
        // Both lists share this activity as item listener. onItemClick tells them apart by
        // currentTab, not by the parent argument.
        externalListView.setOnItemClickListener(this);

        // 加载系统铃声游标
        internalEmptyView = (TextView) findViewById(R.id.set_alertInter_emptyTv);
        internalAdapter = new AlertToneAdapter(this, internalCursor);
        internalAdapter.setSelection(filePath, toneId);
        internalListView.setEmptyView(internalEmptyView);
        internalListView.setAdapter(internalAdapter);
        internalListView.setOnItemClickListener(this);
    }

    // 注册数据变化侦听器
    private void registerToneObserver() {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // With notifyForDescendants false, changes reported on descendant item URIs are not
        // delivered. Internal tones are not watched at all, though onChange requeries both
        // cursors.
        getContentResolver().registerContentObserver(uri, false, toneObserver);
    }

    @Override
    public void onClick(View v) {
        // A tab button restyles both tabs, toggles the underline views and the two list pages, and
        // records currentTab. The other two buttons close the screen.
        if (v == externalTabBtn) {
            externalTabBtn.setTextColor(getResources().getColor(R.color.black_color));
            externalTabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.set_alert_select_size));
            findViewById(R.id.setAlert_externalView).setVisibility(View.VISIBLE);
            internalTabBtn.setTextColor(getResources().getColor(R.color.gray_color));
            internalTabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.set_alert_unselect_size));
            findViewById(R.id.setAlert_internalView).setVisibility(View.INVISIBLE);

            externalLayout.setVisibility(View.VISIBLE);
            internalLayout.setVisibility(View.GONE);
            currentTab = 0;

            // Same rule as in initViews: on the external tab the bar shows only when its cursor
            // has rows.
            if (externalCursor == null || externalCursor.isClosed() || externalCursor.getCount() == 0) {
                floatLayout.setVisibility(View.GONE);
            } else {
                floatLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == internalTabBtn) {
            internalTabBtn.setTextColor(getResources().getColor(R.color.black_color));
            internalTabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.set_alert_select_size));
            findViewById(R.id.setAlert_internalView).setVisibility(View.VISIBLE);
            externalTabBtn.setTextColor(getResources().getColor(R.color.gray_color));
            externalTabBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.set_alert_unselect_size));
            findViewById(R.id.setAlert_externalView).setVisibility(View.INVISIBLE);

            externalLayout.setVisibility(View.GONE);
            internalLayout.setVisibility(View.VISIBLE);
            currentTab = 1;

            // The internal tab always shows the bar, whatever its cursor holds.
            floatLayout.setVisibility(View.VISIBLE);
        } else if (v == cancelBtn) {
            finish();
        } else if (v == saveBtn) {
            // Writes only when something was picked and it differs from the current tone.
            // Otherwise the screen just closes. Type 3 is passed to setTone as TYPE_ALARM.
            if (selectedPath != null && (selectedToneId != null)) {
                // String.equals(null) is false, so when the intent carried no current tone, any
                // pick counts as a change and is written.
                if (!selectedPath.equals(filePath) || !selectedToneId.equals(toneId)) {
                    if (ringType == 1) {
                        RingtoneHelper.setTone(this, selectedToneId, selectedPath, null, RingtoneManager.TYPE_RINGTONE);
                    } else if (ringType == 2) {
                        RingtoneHelper.setTone(this, selectedToneId, selectedPath, null, RingtoneManager.TYPE_NOTIFICATION);
                    } else if (ringType == 3) {
                        RingtoneHelper.setTone(this, selectedToneId, selectedPath, null, RingtoneManager.TYPE_ALARM);
                    }
                }
            }
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the visible tab's list can be clicked, so currentTab picks the adapter that backs
        // the clicked row.
        AlertToneAdapter adapter = (currentTab == 0) ? externalAdapter : internalAdapter;

        AlertToneModel model = (AlertToneModel) adapter.getItem(position);
        if (model != null) {
            // A row without a path cannot be used as a tone: the toast appears and the previous
            // pick stays.
            if ((model == null || model.getPath() == null || "".equals(model.getPath()))) {
                Toast.makeText(this, R.string.tip_music_can_not_play, Toast.LENGTH_SHORT).show();
            } else {
                selectedPath = model.getPath();
                selectedToneId = model.getId();
                // Both tabs write the same two fields, so the last pick on either tab is the one
                // saved. Only the clicked adapter's highlight is updated.
                adapter.setSelection(selectedPath, selectedToneId);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created at construction, before onCreate runs, and handed to ToneObserver so that its
     * onChange runs on the thread that created the activity.
     */
    protected Handler handler = new ToneHandler(this);
}
