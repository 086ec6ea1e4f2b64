/*
 * Builds a labelled row by inflating its layout through view binding into this LinearLayout and
 * loading a title and an optional hint from XML attributes. The hint view is made visible only
 * when a hint is set, either from a non-empty XML value or through setItemHint.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.nordabex.xtm.R
import com.nordabex.xtm.databinding.RewardItemLayoutBinding

class RewardItemView(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private lateinit var binding: RewardItemLayoutBinding

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        binding = RewardItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Values are read by index into the SetMenuItemView styleable, so changing the order of
        // that declaration changes which attribute each read returns.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetMenuItemView)
        setItemTitle(typedArray.getString(4))
        val hint = typedArray.getString(1)
        if (!TextUtils.isEmpty(hint)) {
            setItemHint(hint)
        }
        typedArray.recycle()
    }

    /**
     * Calling this directly shows the hint view even for a null or empty hint.
     */
    fun setItemHint(hint: String?) {
        binding.hintView.visibility = View.VISIBLE
        binding.hintView.text = hint
    }

    fun setItemTitle(title: String?) {
        binding.titleView.text = title
    }
}
