/*
 * Requests a stream address for one music id and returns it as a string on success. Input checks
 * run before the library call, and the response must have code "000000" and a non-empty address.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;
import android.text.TextUtils;

import com.cmsc.cmmusic.common.OnlineListenerMusicInterface;
import com.cmsc.cmmusic.common.data.StreamRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

public class TrialStreamQuery extends Action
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

    String musicId = (String) params[0].get("musicid");
    if (musicId == null)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    // The third argument is the fixed string "0", so callers cannot change it.
    StreamRsp result = OnlineListenerMusicInterface.getStream(context, musicId, "0");
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "获取试听地址失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    String streamUrl = result.getStreamUrl();
    // TextUtils.isEmpty rejects both a null and an empty address, so a blank URL fails even with a
    // success code.
    if (resCode == null || !resCode.equals("000000") || TextUtils.isEmpty(streamUrl))
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "获取试听地址失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null, streamUrl);
  }

}
