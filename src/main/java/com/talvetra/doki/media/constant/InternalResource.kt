/*
 * Names the bundled PNG resources used for blending, colour enhancement, and the lip, tooth and
 * highlight masks. The values are plain file names with no directory, readable anywhere but
 * reassignable only inside this object.
 */
package com.talvetra.doki.media.constant

object InternalResource {

    var blendLookupTableL = "blend_lookup_table_l.png"
        private set
    var blendLookupTable = "blend_lookup_table.png"
        private set
    var colorEnhancementCurve = "CXColorEnhancementCurve.png"
        private set
    var colorEnhancementLookup = "CXColorEnhancementLookup.png"
        private set
    var lipsMask137 = "lips_mask_137.png"
        private set
    var lipsMaskYc137 = "lips_mask_yc_137.png"
        private set
    var toothMask137 = "tooth_mask_137.png"
        private set
    var lipsHighlightMask = "lips_highlight_mask.png"
        private set

}
