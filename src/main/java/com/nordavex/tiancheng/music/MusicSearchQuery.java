/*
 * Searches songs by a key and key type one page at a time and returns the song list on success. A
 * failure carries the whole response as extra so callers can inspect it, and the list itself is
 * not checked for null.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

import java.util.List;

public class MusicSearchQuery extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    Context context = (Context) params[0].get("context");
    String key = (String) params[0].get("key");
    int numberPerPage = (Integer) params[0].get("numberPerPage");
    // Both paging keys must hold Integers, as they are unboxed before any check. The keyType value
    // is optional and is passed on as read.
    int pageNumber = (Integer) params[0].get("pageNumber");
    String keyType = (String) params[0].get("keyType");

    if (context == null || key == null)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    // Page number comes before page size in this call.
    MusicListRsp result = MusicQueryInterface.getMusicsByKey(context, key, keyType, pageNumber, numberPerPage);
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "获取歌曲列表失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    List extra = result.getMusics();
    
    if (resCode == null || !resCode.equals("000000"))
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "获取歌曲列表失败" : resMessage, result);
    }
    
    return new ActionResult(ResultStatus.OK, null, extra);
  }

}
