// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: a hand gesture result.
package com.momocv.handgesture;

public class HandGestureInfo {
}
