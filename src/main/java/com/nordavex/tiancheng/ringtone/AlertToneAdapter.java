/*
 * Shows audio rows from a MediaStore cursor as a list, each with a title, a duration line and a
 * check box. getCount and getItem both treat a null or closed cursor as empty. getItem turns the
 * row at a position into a fresh AlertToneModel each time it is called. getView inflates a row
 * once, keeps its views in an AlertToneViewHolder tag, and rebinds it from getItem. The check box
 * shows whether the row matches the path and id last passed to setSelection.
 */
package com.nordavex.tiancheng.ringtone;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cywx.app.ring.R;
import com.nordavex.tiancheng.ring.AlertToneModel;
import com.nordavex.tiancheng.ring.RingtoneHelper;

//铃声列表适配器类
public class AlertToneAdapter extends BaseAdapter {
    private Context context;
    private Cursor cursor;
    /**
     * Both selectedPath and selectedId must match a row for its box to be checked, so a row with
     * the same path but another id stays unchecked.
     */
    private String selectedPath;
    private String selectedId;

    public AlertToneAdapter(Context context,Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    /**
     * Only swaps the reference: it neither closes the old cursor nor calls notifyDataSetChanged.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void setSelection(String path,String id){
        selectedPath = path;
        selectedId = id;
    }

    @Override
    public int getCount() {
        if(cursor ==null||cursor.isClosed()){
            return 0;
        }else{
            return cursor.getCount();
        }
    }

    @Override
    public Object getItem(int i) {
        AlertToneModel item=null;
        if(cursor ==null||cursor.isClosed()){
            return item;
        }

        // Moves the shared cursor, so the column reads below come from row i; the cursor must hold
        // all five columns read here.
        cursor.moveToPosition(i);
        //根据列名来获取相应的值
        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
        String alertDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
        String alertDir = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        String alertTitle = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        int alertDuration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
        item = new AlertToneModel();
        item.setId(id);
        item.setDisplayName(alertDisplayName);
        item.setTitle(alertTitle);
        item.setPath(alertDir);
        item.setDuration(alertDuration);
        return item;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AlertToneViewHolder viewHolder = null;
        View convertView = view;
        //防止重复生成
        if(view==null){
            viewHolder = new AlertToneViewHolder(this);
            // Inflated with no parent, so the row's root gets no layout params from the list.
            LinearLayout lLayout= (LinearLayout) LayoutInflater.from(context).inflate(R.layout.set_alerttone_list_item_layout, null);
            convertView=lLayout;
            viewHolder.setBgView(lLayout.findViewById(R.id.bgView));
            viewHolder.setTitleView((TextView)lLayout.findViewById(R.id.tvItemTitle));
            viewHolder.setDescView((TextView)lLayout.findViewById(R.id.tvItemDesc));
            viewHolder.setCheckBox((CheckBox)lLayout.findViewById(R.id.set_alerttone_check));
            lLayout.setTag(viewHolder);
        }else{
            viewHolder = (AlertToneViewHolder) view.getTag();
        }

        AlertToneModel item = (AlertToneModel) getItem(i);

        // A null item means the cursor closed after getCount; the recycled row then keeps whatever
        // it showed before.
        if(item!=null){
            if(item.getTitle()!=null&&!item.getTitle().equals("")){
                viewHolder.getTitleView().setText(item.getTitle());
            }else{
                viewHolder.getTitleView().setText("");
            }
            viewHolder.getDescView().setText("时长:"+RingtoneHelper.formatDuration(item.getDuration()));
            viewHolder.getDescView().setVisibility(View.VISIBLE);
            // Example: a selection of (a.mp3, 12) checks only the row whose path is a.mp3 and
            // whose id is 12, and unchecks every other row, including recycled rows that were
            // checked before.
            if(item.getPath()!=null&&item.getPath().equals(selectedPath)&&item.getId()!=null&&item.getId().equals(selectedId)){
                viewHolder.getCheckBox().setChecked(true);
            }else{
                viewHolder.getCheckBox().setChecked(false);
            }
        }
        return convertView;
    }
}
