package com.lib

import android.content.Context
import android.util.AttributeSet
import com.yalantis.ucrop.view.OverlayView

/** The crop screen's overlay: uCrop's frame, grid and dimmed layer over the image. */
class CustomOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    OverlayView(context, attrs)
