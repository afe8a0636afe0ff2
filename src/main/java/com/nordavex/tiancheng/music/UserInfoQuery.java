/*
 * Fetches the current user's details and, on success, returns the user info object from the
 * response.
 */
package com.nordavex.tiancheng.music;

import android.content.Context;

import com.cmsc.cmmusic.common.UserManagerInterface;
import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.imobile2.action.Action;
import com.imobile2.action.ActionParams;
import com.imobile2.action.ActionResult;
import com.imobile2.action.ResultStatus;

public class UserInfoQuery extends Action
{

  @Override
  protected ActionResult perform(ActionParams... params)
  {
    // No check runs on the parameters or the context; they go straight to the library.
    GetUserInfoRsp result = UserManagerInterface.getUserInfo((Context) params[0].get("context"));
    if (result == null)
    {
      return new ActionResult(ResultStatus.FAILED, "获取用户信息失败");
    }

    String resCode = result.getResCode();
    String resMessage = result.getResMsg();
    // Only code "000000" counts as success, and the user info itself is not checked for null.
    if (resCode == null || !resCode.equals("000000"))
    {
      return new ActionResult(ResultStatus.FAILED, resMessage == null ? "初始化失败" : resMessage);
    }

    return new ActionResult(ResultStatus.OK, null, result.getUserInfo());
  }

}
