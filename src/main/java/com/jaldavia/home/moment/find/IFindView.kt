/*
 * Contract the find-page presenter uses to push banners and topics and to refresh the topic
 * section's visibility.
 */
package com.jaldavia.home.moment.find

import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.home.bean.HomeTopicInfo

interface IFindView {
    fun showBanners(banners: List<BannerConfigInfo>)

    fun showTopics(topicInfos: List<HomeTopicInfo>)

    fun updateEmptyState()
}
