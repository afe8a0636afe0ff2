/*
 * Fetches the chart list through the music query library and turns the response into an action
 * result. On success the result carries the chart list; otherwise it is a failure with the
 * response message or a fixed text.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

import java.util.List;

public class ChartListQuery extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    if (params.length == 0)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    Context context = (Context) params[0].get("context");
    if (context == null)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    // The arguments 1 and 10 are fixed here, so callers cannot choose them.
    ChartListRsp result = MusicQueryInterface.getChartInfo(context, 1, 10);
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "获取榜单列表失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    List extra = result.getChartInfos();
    // Success needs code "000000" and a non-null list, so a "000000" response with no list still
    // fails.
    if (resCode == null || !resCode.equals("000000") || extra == null)
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "获取榜单列表失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null, extra);
  }

}
