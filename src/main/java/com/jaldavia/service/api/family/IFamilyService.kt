/*
 * Exposes the family profile and manager through one IBaseRoute service.
 */
package com.jaldavia.service.api.family

import com.base.core.route.IBaseRoute

interface IFamilyService : IBaseRoute {
    val familyProfile: IFamilyProfile
    val familyMgr: IFamilyMgr
}
