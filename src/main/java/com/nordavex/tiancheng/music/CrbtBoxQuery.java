/*
 * Reads the user's ringback box through the ringback library and returns its tone list as the
 * result extra. Missing input, a null response, a code other than "000000" or a null list all give
 * a failure, which uses the response message when present.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

import java.util.List;

public class CrbtBoxQuery extends Action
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

    CrbtListRsp result = RingbackManagerInterface.getCrbtBox(context);
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "获取榜单列表失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    List toneInfo = result.getToneInfos();
    // A non-null but empty tone list still counts as success.
    if (resCode == null || !resCode.equals("000000") || toneInfo == null)
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "获取榜单列表失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null, toneInfo);
  }

}
