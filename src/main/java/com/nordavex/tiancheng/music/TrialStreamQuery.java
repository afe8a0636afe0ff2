package com.nordavex.tiancheng.music;

import android.content.Context;
import android.text.TextUtils;

import com.cmsc.cmmusic.common.OnlineListenerMusicInterface;
import com.cmsc.cmmusic.common.data.StreamRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

/**
 * Resolves a trial-listen stream URL for one music id.
 */
public class TrialStreamQuery extends Action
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

    String musicId = (String) params[0].get("musicid");
    if (musicId == null)
    {
      ActionResult ca = new ActionResult(ResultStatus.FAILED, "参数错误");
      return ca;
    }

    // The third argument is fixed to "0" for every request.
    StreamRsp result = OnlineListenerMusicInterface.getStream(context, musicId, "0");
    if (result == null)
    {
      ActionResult ca = new ActionResult(ResultStatus.FAILED, "获取试听地址失败");
      return ca;
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    String streamUrl = result.getStreamUrl();
    // An empty or null URL is treated as failure even when the code reports success, so OK always
    // carries a non-empty URL.
    if (resCode == null || !resCode.equals("000000") || TextUtils.isEmpty(streamUrl))
    {
      ActionResult ca = new ActionResult(ResultStatus.FAILED, resMessage == null ? "获取试听地址失败" : resMessage);
      return ca;
    }

    ActionResult ca = new ActionResult(ResultStatus.OK, null, streamUrl);

    return ca;
  }

}
