/*
 * Callbacks the invite presenter drives: dismiss the progress dialog or close the page.
 */
package com.jaldavia.user.login.invite

interface IInviteView {
    fun hideProgressDialog()
    fun finishPage()
}
