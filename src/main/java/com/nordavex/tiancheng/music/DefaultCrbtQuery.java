/*
 * Fetches the default ringback tones for a phone number and returns their tone list on success.
 * The response is judged as in the ringback box query: it needs code "000000" and a non-null list,
 * else the result is a failure with the response message or a short fallback text.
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

public class DefaultCrbtQuery extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    if (params.length == 0)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    Context context = (Context) params[0].get("context");
    // The phone number is optional and is passed on as read, even when null. Only the context is
    // required.
    String phoneNumber = (String) params[0].get("phonenumber");
    if (context == null)
    {
      return new ActionResult(ResultStatus.FAILED, "参数错误");
    }

    CrbtListRsp result = RingbackManagerInterface.getDefaultCrbt(context, phoneNumber);
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    List toneInfo = result.getToneInfos();
    if (resCode == null || !resCode.equals("000000") || toneInfo == null)
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null, toneInfo);
  }

}
