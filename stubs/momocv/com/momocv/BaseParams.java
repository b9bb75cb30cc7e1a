// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: the frame orientation every detector's parameters carry.
package com.momocv;

public class BaseParams {
    public int restore_degree_;
    public int rotate_degree_;
    public boolean fliped_show_;
}
