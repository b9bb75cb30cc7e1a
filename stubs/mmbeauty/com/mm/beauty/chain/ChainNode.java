// Stand-in for the MMBeauty SDK (com.mm.beauty, com.mm.mmutil), a proprietary beauty renderer
// library that can't be had: a node of the SDK's render chain.
package com.mm.beauty.chain;

public class ChainNode {
}
