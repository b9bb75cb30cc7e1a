package com.jaldavia.prize

/**
 * Events of the prize games' screens (the turntable's setting pops and its out view).
 */
class PrizeAction {
    /** A player left the turntable: shown with name and avatar url. */
    class OnShowOutView(@JvmField val name: String, @JvmField val url: String)

    class OnDismissOutView

    /** The gold amount picked in the setting's gold pop. */
    class OnTurntableGoldChange(@JvmField val gold: String)

    /** The player count picked in the setting's player pop. */
    class OnTurntablePlayerChange(@JvmField val count: String)
}
