package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

import java.util.List;

/**
 * Queries the user's ringback box and returns its tone list as the result extra.
 */
public class CrbtBoxQuery extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    if (params.length == 0)
    {
      ActionResult ca = new ActionResult(ResultStatus.FAILED, "参数错误");
      return ca;
    }

    Context context = (Context) params[0].get("context");
    if (context == null)
    {
      ActionResult ca = new ActionResult(ResultStatus.FAILED, "参数错误");
      return ca;
    }

    CrbtListRsp result = RingbackManagerInterface.getCrbtBox(context);
    if (result == null)
    {
      ActionResult ca = new ActionResult(ResultStatus.FAILED, "获取榜单列表失败");
      return ca;
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    List toneInfo = result.getToneInfos();
    // Success requires code "000000" and a non-null tone list. The server message, when present,
    // replaces the default failure text.
    if (resCode == null || !resCode.equals("000000") || toneInfo == null)
    {
      ActionResult ca = new ActionResult(ResultStatus.FAILED, resMessage == null ? "获取榜单列表失败" : resMessage);
      return ca;
    }

    ActionResult ca = new ActionResult(ResultStatus.OK, null, toneInfo);

    return ca;
  }

}
