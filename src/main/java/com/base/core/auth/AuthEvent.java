/*
 * Defines two event holders, each storing one value passed to its constructor and exposing it
 * through a getter with no setter.
 */
package com.base.core.auth;

import com.base.core.user.bean.UserInfo;

public class AuthEvent {

  /**
   * 更新userInfo请求成功
   */
  public static class OnUpdateInfoSuccess {

    public OnUpdateInfoSuccess(UserInfo userInfo) {
      this.userInfo = userInfo;
    }

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
      return userInfo;
    }
  }



  /**
   * 错误信息在此抛出
   */
  public static class OnErrorExitRoom {

    /**
     * The message is stored as given, with no null check.
     */
    public OnErrorExitRoom(String errorMsg) {
      this.errorMsg = errorMsg;
    }

    private String errorMsg;

    public String getErrorMsg() {
      return errorMsg;
    }
  }


}
