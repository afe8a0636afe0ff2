/*
 * Checks the first parameter map for a context and a music id, then starts a ringback purchase
 * with the caller's callback. If any of these inputs is missing, it returns a failure before the
 * library is called.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

public class BuyRingbackAction extends Action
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

    // OK below only means this call returned. Any outcome the library reports goes to the
    // callback, which is cast without a null check.
    RingbackManagerInterface.buyRingBack(context, musicId, (CMMusicCallback) params[0].get("CMMusicCallback"));

    return new ActionResult(ResultStatus.OK, null);
  }

}
