package com.jaldavia.service.impl.live.momo.listener

/**
 * 滤镜资源准备完成时调用的监听器
 */
interface OnFilterResourcePrepareListener {

}
