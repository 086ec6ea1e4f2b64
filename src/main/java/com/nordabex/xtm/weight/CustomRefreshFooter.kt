package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter

/** The app's default load-more footer, handed to every SmartRefreshLayout by XtmApp. */
class CustomRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsFooter(context, attrs)
