/*
 * Declares a route interface that exposes seven read-only sub-parts, covering common, log, config,
 * game, event and metrics work. Callers reach each one through these properties, and the interface
 * sets no order of creation or lifetime.
 */
package com.jaldavia.service.api.app

import com.base.core.route.IBaseRoute
import com.jaldavia.service.api.app.common.IAppCommonCtrl
import com.jaldavia.service.api.app.config.IConfigCtrl
import com.jaldavia.service.api.app.event.IFirebaseCollector
import com.jaldavia.service.api.app.game.IGameCtrl
import com.jaldavia.service.api.app.log.ILogCtrl
import com.jaldavia.service.api.app.metrics.ILogCollector
import com.jaldavia.service.api.app.metrics.IMetricsCollector

interface IAppSvr : IBaseRoute {

    val commonCtrl: IAppCommonCtrl

    val logCtrl: ILogCtrl

    val configCtrl:IConfigCtrl

    val gameCtrl: IGameCtrl

    val firebaseCollector: IFirebaseCollector

    /**
     * This is separate from logCtrl above and is typed as ILogCollector rather than ILogCtrl.
     */
    val logCollector: ILogCollector

    val metricsCtrl: IMetricsCollector

}
