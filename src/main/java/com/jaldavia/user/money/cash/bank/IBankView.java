/*
 * Callbacks a bank card form gets when its save succeeds or fails.
 */
package com.jaldavia.user.money.cash.bank;

public interface IBankView {

    void onSaveSuccess();

    void showError(String msg);
}
