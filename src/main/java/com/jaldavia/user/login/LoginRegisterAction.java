/*
 * Declares an empty interface with no members in this package.
 */
package com.jaldavia.user.login;

public interface LoginRegisterAction {
}
