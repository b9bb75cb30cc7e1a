package com.jaldavia.service.api.family

import com.jaldavia.service.api.family.bean.FamilyConfigInfo

/**
 * The signed-in user's family as the service keeps it: its config, null until one is set.
 */
interface IFamilyProfile {
    var familyConfigInfo: FamilyConfigInfo?
}
