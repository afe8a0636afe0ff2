/*
 * Checks for a context and a music id, then asks the vibrate ring library for a download URL using
 * the caller's callback.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

public class VibrateRingDownloadAction extends Action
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

    // Nothing is read back here, and OK below only means the call returned. Any result the library
    // reports goes to the callback, which is not checked for null.
    VibrateRingManagerInterface.queryVibrateRingDownloadUrl(context, musicId,
        (CMMusicCallback) params[0].get("CMMusicCallback"));

    return new ActionResult(ResultStatus.OK, null);
  }

}
