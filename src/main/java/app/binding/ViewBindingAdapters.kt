/*
 * Data-binding adapters that let layout XML attributes drive Android views. Some push bound values
 * into widgets, such as text, colors, visibility, images, checked states and the toolbar icon.
 * Others register listeners that turn widget events into calls on a BindingCommand through execute
 * or executeWith. Click and long-click events come from RxBinding observables and are throttled by
 * the shared throttleSeconds value unless isThrottleFirst is true. Generated binding code calls
 * each adapter whenever its bound expression changes. Setter-style listeners replace the previous
 * one, while addTextChangedListener adds another watcher.
 */
@file:JvmName("ViewBindingAdapters")

package app.binding

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import com.weltatra.www.baselibrary.weight.SwitchView
import com.weltatra.www.baselibrary.weight.magicIndicator.MagicIndicator
import com.weltatra.www.baselibrary.weight.verification.PinEntryEditText
import command.BindingCommand
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import com.weltatra.www.baselibrary.weight.magicIndicator.IPagerNavigator
import java.util.concurrent.TimeUnit

/**
 * 节流阈值（秒）
 */
val throttleSeconds = 1

/**
 * The transparent highlight stops a tinted box from flashing over a tapped span, and
 * LinkMovementMethod is what routes touches to any ClickableSpan in the text; without it the spans
 * render but never receive clicks.
 */
@BindingAdapter(value = ["bind_text_span_value"])
fun setTextSpan(textView: TextView, spannableString: SpannableString) {
    textView.highlightColor = Color.TRANSPARENT
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.text = spannableString
}

/**
 * @param command 绑定的命令
 * @param isThrottleFirst 为 true 时不节流，默认按 throttleSeconds 秒节流
 **/
@BindingAdapter(value = ["onClickCommand", "isThrottleFirst"], requireAll = false)
fun bindClick(view: View, command: BindingCommand<*>?, isThrottleFirst: Boolean = false) {
    // With requireAll = false, an absent isThrottleFirst attribute arrives as false, so the
    // throttled branch is the one used by default.
    if (isThrottleFirst) {
        view.clicks().subscribe {
            executeCommand(command, it)
        }
    } else {
        // throttleFirst passes the first click and drops the rest for throttleSeconds; with taps
        // at 0 s, 0.4 s and 1.2 s, the command runs at 0 s and 1.2 s only.
        view.clicks()
            .throttleFirst(throttleSeconds.toLong(), TimeUnit.SECONDS).subscribe {
                executeThrottledCommand(command, it)
            }
    }
}

/**
 * The emitted click value is ignored, and a null command makes the click a no-op.
 */
fun executeCommand(command: BindingCommand<*>?, o: Any?) {
    command?.execute()
}

fun executeThrottledCommand(command: BindingCommand<*>?, o: Any?) {
    command?.execute()
}

/**
 * 长按
 *
 * @param command 执行的命令
 * @param isThrottleFirst 为 true 时不节流，默认按 throttleSeconds 秒节流
 */
@SuppressLint("CheckResult")
@BindingAdapter(
    value = ["onLongClickCommand", "isThrottleFirst"],
    requireAll = false
)
fun bindLongClick(view: View, command: BindingCommand<*>?, isThrottleFirst: Boolean = false) {
    if (isThrottleFirst) {
        view.longClicks().subscribe {
            executeLongCommand(command, it)
        }
    } else {
        view.longClicks()
            .throttleFirst(throttleSeconds.toLong(), TimeUnit.SECONDS).subscribe {
                executeThrottledLongCommand(command, it)
            }
    }
}

fun executeLongCommand(command: BindingCommand<*>?, o: Any?) {
    command?.execute()
}

fun executeThrottledLongCommand(command: BindingCommand<*>?, o: Any?) {
    command?.execute()
}

/***switch开关状态监听 */
@BindingAdapter(value = ["bind_switch_isOpen"])
fun bindSwitchOpen(switchView: SwitchView, command: BindingCommand<Boolean>?) {
    // Each toggle direction is mapped to a fixed boolean, so the command receives the new state
    // rather than the view.
    switchView.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
        override fun toggleToOn(view: SwitchView?) {
            command?.executeWith(true)
        }

        override fun toggleToOff(view: SwitchView?) {
            command?.executeWith(false)
        }
    })
}

/***EditText输入监听 */
@BindingAdapter("bind_after", requireAll = false)
fun bindAfterText(editText: EditText, command: BindingCommand<Boolean>?) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // Runs after every edit and reports whether the text is exactly 13 characters; for
            // example, typing the 13th character sends true, and deleting one afterwards sends
            // false.
            if (editable.toString().length == 13) {
                command?.executeWith(true)
            } else {
                command?.executeWith(false)
            }
        }
    })
}

/***EditText输入监听 */
@BindingAdapter("bind_after_content")
fun bindAfterContent(editText: EditText, command: BindingCommand<String>?) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // Sends the full current text after every change, including deletions, so the command
            // sees each intermediate value.
            command?.executeWith(editable.toString())
        }
    })
}

@BindingAdapter("bind_visibility")
fun bindVisibility(view: View, isVisible: Boolean) {
    // GONE, unlike INVISIBLE, also releases the view's layout space when false.
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("bind_bg_color_value")
fun bindBackgroundResource(textView: TextView, resId: Int) {
    textView.setBackgroundResource(resId)
}

/***复选框监听 */
@BindingAdapter("bind_checkbox")
fun bindCheckbox(checkBox: CheckBox, command: BindingCommand<Boolean>?) {
    // The callback fires for programmatic changes too, including those made by bind_setCheckbox.
    checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
        command?.executeWith(isChecked)
    }
}

/***复选框设 */
@BindingAdapter("bind_setCheckbox")
fun bindChecked(checkBox: CheckBox, isChecked: Boolean) {
    // CompoundButton only notifies its listener when the value actually differs, so rebinding the
    // same state does not re-run the bind_checkbox command.
    checkBox.isChecked = isChecked
}

/***设置组合边框 */
@BindingAdapter(
    value = [
        "bind_drawable_left",
        "bind_drawable_top",
        "bind_drawable_right",
        "bind_drawable_bottom"
    ],
    requireAll = false
)
fun bindCompoundDrawables(
    textView: TextView,
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    // Intrinsic bounds size each drawable to its own dimensions; a side whose attribute is absent
    // receives null and is cleared.
    textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

/***设置照片资源 */
@BindingAdapter("bind_image_src")
fun bindImageResource(imageView: ImageView, @DrawableRes resId: Int) {
    imageView.setImageResource(resId)
}

/***设置照片资源 */
@BindingAdapter("bind_image_bitmap")
fun bindImageBitmap(imageView: ImageView, bitmap: Bitmap?) {
    // A null bitmap leaves whatever image is already shown.
    bitmap?.let { imageView.setImageBitmap(it) }
}

/***最小高度设 */
@BindingAdapter("bind_min_height")
fun bindMinHeight(textView: TextView, minHeight: Int) {
    textView.minHeight = minHeight
}

/***LeftIcon */
@BindingAdapter("bind_navigation_icon")
fun bindNavigationIcon(toolbar: Toolbar, @DrawableRes resId: Int) {
    // Resource id 0 is the null resource, so it removes the icon instead of trying to load it.
    if (resId == 0) {
        toolbar.navigationIcon = null
    } else {
        toolbar.setNavigationIcon(resId)

    }
}

@BindingAdapter("bind_pin_entered_listener")
fun bindPinEnteredListener(
    editText: PinEntryEditText,
    command: BindingCommand<CharSequence>
) {
    // The command parameter is non-null, so this attribute must always be bound to an actual
    // command.
    editText.setOnPinEnteredListener { str ->
        command.executeWith(str)
    }
}

/***单选按钮选中设置 */
@BindingAdapter("radio_btn_check")
fun bindRadioChecked(radioButton: RadioButton, isChecked: Boolean) {
    radioButton.isChecked = isChecked
}

@BindingAdapter("bind_radio_group")
fun bindRadioGroup(radioGroup: RadioGroup, bindingCommand: BindingCommand<Int>?) {
    radioGroup.setOnCheckedChangeListener { group, checkedId ->
        bindingCommand?.executeWith(checkedId)
    }
}

@BindingAdapter("bind_radio_group_check")
fun bindRadioGroupCheck(radioGroup: RadioGroup, checkedId: Int) {
    // Only positive ids are applied. clearCheck first reports -1 to any checked-change listener,
    // including one installed by bind_radio_group, before check reports the new id.
    if (checkedId > 0) {
        radioGroup.clearCheck()
        radioGroup.check(checkedId)
    }
}

@BindingAdapter("bind_isOpen")
fun bindOpened(switchView: SwitchView, isOpened: Boolean) {
    switchView.isOpened = isOpened
}

/** tablyat navigator */
@BindingAdapter("bind_tab_navigator")
fun bindNavigator(tablayout: MagicIndicator, navigator: IPagerNavigator) {
    tablayout.navigator = navigator
}

@BindingAdapter("bind_text_color_value")
fun bindTextColor(textView: TextView, color: Int) {
    textView.setTextColor(color)
}
