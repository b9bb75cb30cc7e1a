/*
 * Holds the current family config, or null when none is kept. The property reads and writes the
 * backing field that the constructor supplies.
 */
package com.jaldavia.service.impl.family

import com.jaldavia.service.api.family.IFamilyProfile
import com.jaldavia.service.api.family.bean.FamilyConfigInfo

class FamilyProfile (private var _familyConfigInfo : FamilyConfigInfo?) : IFamilyProfile {
    override var familyConfigInfo: FamilyConfigInfo?
        get() = _familyConfigInfo
        set(familyConfigInfo) {
            _familyConfigInfo = familyConfigInfo
        }
}
