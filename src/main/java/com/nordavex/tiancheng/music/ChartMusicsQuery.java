/*
 * Looks up one page of songs for a chart code and wraps the outcome as an action result. Unlike
 * the chart list query, a failure carries the whole response as extra, and success returns the
 * song list without checking it for null.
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

public class ChartMusicsQuery extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    Context context = (Context) params[0].get("context");
    String chartCode = (String) params[0].get("chartcode");
    // Both paging keys must hold Integer values, because they are unboxed before any check runs.
    int numberPerPage = (Integer) params[0].get("numberPerPage");
    int pageNumber = (Integer) params[0].get("pageNumber");

    if (context == null || chartCode == null)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    // Page number comes before page size in this call, the reverse of the order they were read in.
    MusicListRsp result = MusicQueryInterface.getMusicsByChartId(context, chartCode, pageNumber, numberPerPage);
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
