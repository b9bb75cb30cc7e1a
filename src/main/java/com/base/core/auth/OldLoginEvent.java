/*
 * Groups event holders for logout, upload results and key login failure. Each holder takes its
 * values through a constructor and exposes them through getters. OnLogout is the only one with a
 * setter, so its logout type can change after construction.
 */
package com.base.core.auth;

public class OldLoginEvent {

  /**
   * 登出
   */
  public static class OnLogout {

    /**
     * This constructor leaves logoutType at the int default of 0 until setLogoutType is called;
     * OnLogout(int, int) sets both fields at once.
     */
    public OnLogout(int type) {
      this.type = type;
    }
    private int type;
    /**
     * Unlike type, this value can be replaced after construction, so readers may see 0 or a later
     * value.
     */
    private int logoutType;
    public int getLogoutType() {
      return logoutType;
    }
    public int getType() {
      return type;
    }
    public void setLogoutType(int logoutType) {
      this.logoutType = logoutType;
    }

    public OnLogout(int type, int logoutType) {
      this.type = type;
      this.logoutType = logoutType;
    }
  }

  /**
   * 上传失败
   */
  public static class OnUploadFailed {

    /**
     * All three strings are stored as given, with no null checks.
     */
    public OnUploadFailed(String errorMsg, String key, String originalUrl) {
      this.errorMsg = errorMsg;
      this.key = key;
      this.originalUrl = originalUrl;
    }

    private String errorMsg;
    private String key;
    private String originalUrl;

    public String getErrorMsg() {
      return errorMsg;
    }

    public String getKey() {
      return key;
    }

    public String getOriginalUrl() {
      return originalUrl;
    }

    /**
     * A null field prints as the text null inside its quotes, for example errorMsg='null'.
     */
    @Override public String toString() {
      return "{" +
          "errorMsg='" + errorMsg + '\'' +
          ", key='" + key + '\'' +
          ", originalUrl='" + originalUrl + '\'' +
          '}';
    }
  }


  /**
   * 上传成功
   */
  public static class OnUploadSuccess {
    /**
     * Carries the same key and originalUrl as OnUploadFailed, with the resulting url in place of
     * an error message.
     */
    public OnUploadSuccess(String url, String key, String originalUrl) {
      this.url = url;
      this.key = key;
      this.originalUrl = originalUrl;
    }

    private String url;
    private String key;
    private String originalUrl;

    public String getKey() {
      return key;
    }

    public String getOriginalUrl() {
      return originalUrl;
    }

    public String getUrl() {
      return url;
    }
  }

  public static class OnKeyLoginFailed {

    public OnKeyLoginFailed(String message) {
      mMessage = message;
    }

    private String mMessage;

    public String getMessage() {
      return mMessage;
    }
  }

}
