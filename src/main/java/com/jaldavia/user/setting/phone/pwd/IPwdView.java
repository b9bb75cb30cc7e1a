/*
 * Contract the password screen's presenter uses to report results.
 */
package com.jaldavia.user.setting.phone.pwd;

public interface IPwdView {

	void showError(String msg);

	/**
	 * 清理页面输入内容
	 */
	void clearInputs();
}
