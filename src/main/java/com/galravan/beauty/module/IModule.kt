/*
 * Lets a module add ChainNode entries to its internal chain or remove them.
 */
package com.galravan.beauty.module

import com.mm.beauty.chain.ChainNode

interface IModule {
    //region

    // 将节点加入内部处理链
    fun innerChainAdd(node: ChainNode)

    // 将节点从内部处理链移除
    fun innerChainRemove(node: ChainNode)

    // endregion
}
