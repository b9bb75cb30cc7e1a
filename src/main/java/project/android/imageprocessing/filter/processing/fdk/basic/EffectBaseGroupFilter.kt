/*
 * Open base class that adds nothing to GroupFilter; effect groups extend it.
 */
package project.android.imageprocessing.filter.processing.fdk.basic

import project.android.imageprocessing.filter.GroupFilter

open class EffectBaseGroupFilter : GroupFilter()
