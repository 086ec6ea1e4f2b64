package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the full-screen image viewer; FingerPanGroup drags it down to close the viewer.
 */
class ShowImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
