// Stand-in for the MoMo CV SDK (com.momocv), a proprietary device-side vision library that can't
// be had: an image frame handed to its detectors.
package com.momocv;

public class MMFrame {
    public byte[] data_ptr_;
    public int data_len_;
    public int width_;
    public int height_;
    public int step_;
    public int format_;
}
