/*
 * Runs the library's SMS login validation and returns the mobile number it reports. A null
 * response, a code other than "000000" or a missing number gives a failure, and the response
 * message is preferred over the fallback text.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.UserManagerInterface;
import com.cmsc.cmmusic.common.data.SmsLoginInfoRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

public class SmsLoginValidateAction extends Action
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

    SmsLoginInfoRsp result = UserManagerInterface.smsAuthLoginValidate(context);
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    // A "000000" response without a number still fails, so an OK result always carries a non-null
    // string.
    String phoneNumber = result.getMobile();
    if (resCode == null || !resCode.equals("000000") || phoneNumber == null)
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "获取电话号码失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null, phoneNumber);
  }

}
