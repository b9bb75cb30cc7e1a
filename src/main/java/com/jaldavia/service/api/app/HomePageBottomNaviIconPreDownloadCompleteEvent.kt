/*
 * An empty marker class: it has no members, so only its type carries meaning.
 */
package com.jaldavia.service.api.app

class HomePageBottomNaviIconPreDownloadCompleteEvent
