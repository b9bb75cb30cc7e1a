// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: one detected box.
package com.momocv;

public class MMBox {
}
