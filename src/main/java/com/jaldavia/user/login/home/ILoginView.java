package com.jaldavia.user.login.home;

/**
 * View contract of the login home page. The page only sends LoginAction events on clicks, so its
 * presenter calls nothing back.
 */
public interface ILoginView {
}
