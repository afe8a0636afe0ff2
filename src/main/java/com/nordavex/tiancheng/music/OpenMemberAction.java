/*
 * Starts membership opening for the given context and hands the caller's callback to the user
 * library. Only the first parameter map and its context are checked.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.UserManagerInterface;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

public class OpenMemberAction extends Action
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

    // OK below only means this call returned. The callback is cast without a null check and
    // receives any outcome.
    UserManagerInterface.openMember(context, (CMMusicCallback) params[0].get("CMMusicCallback"));

    return new ActionResult(ResultStatus.OK, null);
  }

}
