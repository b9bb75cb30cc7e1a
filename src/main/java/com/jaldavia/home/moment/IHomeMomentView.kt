/*
 * Callbacks from the presenter into the fragment: dynamics flag updates and the top-action
 * trigger.
 */
package com.jaldavia.home.moment

interface IHomeMomentView {
    fun onDynamicsStateChange(dynamicsState: Boolean)
    fun onMomentTopAction()
}
