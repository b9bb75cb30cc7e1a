/*
 * Has no members; implementing it adds no behaviour and no methods.
 */
package com.jaldavia.mobile.ui.praise.base;

public interface IPraiseView {

}
