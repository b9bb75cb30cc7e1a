// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: body landmark parameters.
package com.momocv.bodylandmark;

import com.momocv.BaseParams;

public class BodyLandmarkParams extends BaseParams {
}
