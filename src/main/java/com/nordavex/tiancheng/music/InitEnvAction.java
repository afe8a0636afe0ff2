/*
 * Initialises the music library environment and turns the returned table into an action result
 * with no extra data.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.init.InitCmmInterface;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

import java.util.Hashtable;

public class InitEnvAction extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    Context context = (Context) params[0].get("context");

    // Success is read from the table's "code" entry, which must equal "0" rather than the "000000"
    // the query classes check. The "value" entry supplies the failure text.
    Hashtable result = InitCmmInterface.initCmmEnv(context);
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "初始化失败");
    }

    String resCode = (String) result.get("code");
    String resMessage = (String) result.get("value");
    if (resCode == null || !resCode.equals("0"))
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "初始化失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null);
  }

}
