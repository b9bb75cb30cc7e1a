// Stand-in for the MMBeauty SDK (com.mm.beauty, com.mm.mmutil), a proprietary beauty renderer
// library that can't be had: the result of the last resource preparation (null until one ends).
package com.mm.beauty.setup;

public class ResourceState {
    public static volatile Boolean prepareResult;
}
