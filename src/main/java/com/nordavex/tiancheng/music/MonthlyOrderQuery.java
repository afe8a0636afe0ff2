/*
 * Requests the monthly order result for a UID and, on success, returns the whole response object
 * rather than a list taken from it.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.PaymentManagerInterface;
import com.cmsc.cmmusic.common.data.Result;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

public class MonthlyOrderQuery extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    Context context = (Context) params[0].get("context");
    String UID = (String) params[0].get("UID");
    String amount = (String) params[0].get("amount");
    // Only context and UID are required. Type and amount go to the library as read, even when
    // null, and the last argument is always null.
    String type = (String) params[0].get("type");

    if (context == null || UID == null)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    Result result = PaymentManagerInterface.getOrderOpenResult(context, UID, type, amount, null);
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "获取包月业务失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();

    // Only code "000000" counts as success, and no other field of the response is checked.
    if (resCode == null || !resCode.equals("000000"))
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "包月业务失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null, result);
  }

}
