/*
 * Registers named route actions that the router runs with a parameter map: one opens the recommend
 * page directly, and the others act through the family service. A family id comes from the "id"
 * parameter; for the main page only, it falls back to the cached family config. Positive ids are
 * passed to the opened page under "familyInternalId" by the shared helper at the bottom. When no
 * positive id is found, the main-page action re-queries the self family config instead of opening
 * a page.
 */
package com.jaldavia.family.route

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.StrUtils
import com.base.core.utils.getStrFromAny
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.service.api.family.IFamilyService
import com.dalvenix.core.log.L

@Route(path = "/MGFamily/ModuleRouteService")
class MGFamilyRouterService : IModuleRouteService() {
    /**
     * Each addAction pairs a route name with the action that runs when that name is dispatched.
     */
    override fun collectActions() {
        addAction("RecommendFamily", RouteEventAction.ToPageAction("/MGFamily/RecommendFamily"))
        addAction("RefreshFamilyInfo", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // Ignores the params map and only triggers a reload of the self family config.
                SC.get(IFamilyService::class.java).familyMgr.querySelfFamilyConfigInfo(false)
            }
        })
        addAction("FamilyMainPage", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                var id = 0L
                val idStr = paramsMap.getStrFromAny("id")
                // An empty id falls back to the cached family config, and a null config or null id
                // leaves id at 0.
                if (StrUtils.isEmpty(idStr)) {
                    SC.get(IFamilyService::class.java).familyProfile.familyConfigInfo?.apply {
                        id = this.id ?: 0
                    }
                } else {
                    try {
                        // A non-numeric string such as "12a" throws and is caught below, leaving
                        // id at 0 so the warning branch runs.
                        id = idStr?.toLong() ?: 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        L.error("FamilyMainPage route err: ${e.message}")
                    }
                }
                // Zero and negative values, for example "-5", never open the page.
                if (id > 0) {
                    RouterManager.instance.openPage("/MGFamily/FamilyMainPage") {
                        putFamilyInternalId(id, it)
                    }
                } else {
                    L.warn("FamilyMainPage route err: no family id")
                    SC.get(IFamilyService::class.java).familyMgr.querySelfFamilyConfigInfo(true)
                }
            }
        })

        addAction("FamilyInfo", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // A missing or non-numeric id gives 0 and nothing happens.
                val linkId = paramsMap.getStrFromAny("id")?.toLongOrNull() ?: 0
                // Is 0 when no config is cached, so any positive link id then counts as another
                // family.
                val currentFamilyId = SC.get(IFamilyService::class.java).familyProfile.familyConfigInfo?.id ?: 0
                if (linkId > 0) {
                    // With link 42 and cached 42, only the query runs, with true; with link 42 and
                    // cached 7, it queries with false and opens the preview page.
                    val isInMyFamily = linkId == currentFamilyId
                    SC.get(IFamilyService::class.java).familyMgr.querySelfFamilyConfigInfo(isInMyFamily)
                    if (!isInMyFamily) {
                        RouterManager.instance.openPage("/MGFamily/PreviewFamilyInfo") {
                            putFamilyInternalId(linkId, it)
                        }
                    }

                }
            }
        })
    }
}

/**
 * Both page openers use this, so each target page reads the id under the same key.
 */
private fun putFamilyInternalId(internalId: Long, it: MutableMap<String, Any>) {
    it["familyInternalId"] = internalId
}
