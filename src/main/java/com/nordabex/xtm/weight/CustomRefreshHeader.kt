package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The classic pull-down header (arrow, title, progress) of the main screen, placed inside its
 * two-level header in activity_main.
 */
class CustomRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsHeader(context, attrs)
