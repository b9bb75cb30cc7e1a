package com.jaldavia.mobile.utils;

/**
 * Bitmap 工具类
 *
 */
public class BitmapUtils {

}
