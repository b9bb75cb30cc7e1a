// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: hand gesture parameters.
package com.momocv.handgesture;

import com.momocv.BaseParams;

public class HandGestureParams extends BaseParams {
    public int handgesture_type_;
}
