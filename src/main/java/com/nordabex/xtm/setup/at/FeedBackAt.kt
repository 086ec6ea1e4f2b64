/*
 * Lets the user type feedback text of up to maxLength characters and keeps a counter and the
 * submit button's colour in step with what has been typed. The TextWatcher's onTextChanged stores
 * the latest text, and afterTextChanged reads it to recolour the button, refresh the counter and
 * trim any character typed past the limit. The screen closes the same way, with the same exit
 * animation, whether the view model fires closeEvent or the return icon is tapped.
 */
package com.nordabex.xtm.setup.at

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import app.util3.LengthInputFilter
import app.util3.ResourceUtils
import app.util3.showToastById
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.FeedBackAtBinding
import com.nordabex.xtm.setup.vm.FeedBackVM
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
用户反馈意见提交
 */
class FeedBackAt : BaseInjectActivity<FeedBackAtBinding, FeedBackVM>() {
    /**
     * Each access calls findViewById again; nothing is cached.
     */
    private val etContent: EditText get() = findViewById(R.id.etContent)
    private val tvNumber: TextView get() = findViewById(R.id.tvNumber)
    private val tvSubmit: TextView get() = findViewById(R.id.tvSubmit)
    private val icon_return: View get() = findViewById(R.id.icon_return)


    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.feed_back_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    /**
     * The single limit shared by the input filter, the counter text and the over-limit check.
     */
    val maxLength = 300
    override fun initView() {
        super.initView()
        val filter = LengthInputFilter()
        filter.setMaxLength(maxLength)
        // Replaces any filters already set on the field with just this length filter.
        etContent.filters = arrayOf(filter)
        // Shows the starting count of 0 against 300 before anything is typed.
        tvNumber.text = String.format(
            ResourceUtils.getString(R.string.edit_num_tag),
            0,
            maxLength
        )
        viewModel?.closeEvent?.observe(this, Observer {
            finish()
            overridePendingTransition(R.anim.transparent_out2, R.anim.transparent_in)
        })
        icon_return.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.transparent_out2, R.anim.transparent_in)
        }
        etContent.addTextChangedListener(object : TextWatcher {
            // Holds the text reported by onTextChanged so that afterTextChanged can read it; it
            // stays null until the first edit.
            var currentText: CharSequence? = null
            var selectionStart = 0
            var selectionEnd = 0
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                currentText = s
            }

            override fun afterTextChanged(editable: Editable) {
                if(!TextUtils.isEmpty(currentText.toString())){
                    tvSubmit.setTextColor(ResourceUtils.getColor(R.color.color_BC9A7A))
                }else{
                    tvSubmit.setTextColor(ResourceUtils.getColor(R.color.color_656E77))
                }
                selectionStart = etContent.selectionStart
                selectionEnd = etContent.selectionEnd
                // The counter uses the filter's countLength, while the check below compares plain
                // character length with maxLength.
                tvNumber.text =
                    String.format(
                        resources.getString(
                            R.string.edit_num_tag,
                        ),
                        filter.countLength(currentText.toString()),
                        maxLength
                    )
                if (currentText!!.length > maxLength) {
                    showToastById(R.string.edit_over_limit)
                    // Drops the one character just before the cursor. For example, with 301
                    // characters and the cursor at 301, the range 300..301 is deleted, leaving
                    // 300.
                    editable.delete(selectionStart - 1, selectionEnd)
                    val tempSelection: Int = selectionStart
                    // The listener is detached around setText so that rewriting the field does not
                    // re-enter afterTextChanged; setText moves the cursor, so the saved position
                    // is restored afterwards.
                    etContent.removeTextChangedListener(this)
                    etContent.setText(editable)
                    etContent.addTextChangedListener(this)
                    etContent.setSelection(tempSelection)
                }
            }
        })
    }
}
