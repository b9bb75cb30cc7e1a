package com.jaldavia.gift.dialog.description

import android.content.Context
import android.widget.FrameLayout

/**
 * The couple gift's description strip in the gift panel. The panel only hides it when another
 * gift's description shows; nothing fills it.
 */
class GiftCpDescriptionView(context: Context) : FrameLayout(context)
