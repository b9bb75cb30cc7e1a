/*
 * Declares an empty type that has no fields or methods.
 */
package com.jaldavia.mobile.ui.me.bills;

public class BillItemType {
}
