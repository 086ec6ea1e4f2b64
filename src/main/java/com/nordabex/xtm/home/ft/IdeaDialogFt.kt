/*
 * A bottom-anchored comment input dialog: newInstance packs the target forum, replied-to comment,
 * privacy type, prefilled text and hint into arguments, and onCreateView unpacks them, wires the
 * edit text and send button, and configures the window. When the dialog shows, a delayed task
 * records screen and content heights, opens the soft keyboard and attaches a keyboard observer
 * that lifts the window when the content would sit under the keyboard and closes the dialog when
 * the keyboard hides. Sending posts the text with the stored ids on an IO thread and handles the
 * reply on the main thread. The host's InputListener gets an empty string with type 0 after a
 * successful post, and the current text with type 1 whenever the dialog closes.
 */
package com.nordabex.xtm.home.ft

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding.throttleSeconds
import app.util2.AppUtils
import app.util3.ResourceUtils
import app.util3.KeyboardObserver
import app.util3.showToastById
import app.util3.showToastValue
import app.settings.UserStore
import api.ApiHolder
import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import exception.ApiException

class IdeaDialogFt : DialogFragment(), ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Measured height of the content view and height of the activity's root view, both captured in
     * the show-listener task; they stay 0 until it runs and are compared in onKeyboardShown.
     */
    private var contentHeight = 0
    var screenHeight = 0
    lateinit var mContentView: View
    /**
     * Set through setInputListener; when it is null, onKeyboardHidden and onGlobalLayout skip the
     * dismiss as well as the callback.
     */
    private var listener: InputListener? = null
    var editText: EditText? = null
    var sendIv: TextView? = null
    /**
     * Filled from arguments in onCreateView and sent unchanged as request fields by submitComment.
     */
    var forumId: String = ""
    var atCommentId: String = ""
    var privacyType: String = ""
    var rootView: View? = null

    /**
     * type 0 follows a successful post with an empty input; type 1 carries the current text when
     * the dialog closes.
     */
    interface InputListener {
        fun onInput(input: String, type: Int)
    }

    companion object {
        /**
         * 创建评论输入框，参数通过 arguments 传递
         *
         * @return 输入框
         */
        fun newInstance(
            forum_id: String? = null, at_comment_id: String? = null, privacy_type: String? = null,
            content: String? = null,
            hintText: String = "添加想法"
        ): IdeaDialogFt {
            // onCreateView reads a null forum_id, at_comment_id, privacy_type or content as "".
            val bundle = Bundle()
            val dialog = IdeaDialogFt()
            bundle.putString("forum_id", forum_id)
            bundle.putString("at_comment_id", at_comment_id)
            bundle.putString("privacy_type", privacy_type)
            bundle.putString("content", content)
            bundle.putString("hintText", hintText)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Subscription of the latest post request; each submitComment overwrites it, and onDetach
     * disposes it.
     */
    var disposable: Disposable? = null
    /*** 判断键盘是否打开  */
    fun isKeyboardVisible(rootView: View): Boolean {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        // Gap between the root view's bottom and the visible frame's bottom; the keyboard counts
        // as open above 200 dp, e.g. at density 3.0 the threshold is 600 px, so a 700 px gap means
        // open.
        val heightDiff = rootView.bottom - r.bottom
        return heightDiff > 200 * rootView.resources.displayMetrics.density
    }

    @SuppressLint("AutoDispose")
    fun submitComment() {
        // Without a network only a toast is shown; no request is made and the listener is not
        // called.
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        val map = mapOf(
            "user_id" to UserStore.getId()!!, "comment_content" to editText?.text.toString(),
            "forum_id" to forumId,
            "at_comment_id" to atCommentId,
            "privacy_type" to privacyType,
        )
        // The request runs on the IO scheduler and its results arrive on the main thread, so
        // onNext can touch views and the dialog.
        ApiHolder.getApi().postComment(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<IResponse<Unit>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: IResponse<Unit>) {
                    if (t.success) {
                        showToastById(R.string.evaluate_success)
                        // Order matters: the listener gets ("", 0), the text is cleared, then
                        // dismiss triggers onDismiss, which reports the now-empty text as ("", 1).
                        listener?.onInput(
                            "",
                            0
                        )
                        editText?.setText(Editable.Factory.getInstance().newEditable(""))
                        dialog?.dismiss()
                    } else {
                        showToastValue {
                            t.msg!!
                        }
                    }
                }

                // Errors other than ApiException produce no feedback.
                override fun onError(e: Throwable) {
                    if (e is ApiException) {
                        showToastValue { e.message }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    fun setupKeyboardListener() {
        // Stored for onGlobalLayout, which passes it to isKeyboardVisible.
        rootView = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
        KeyboardObserver.attach(requireActivity(), object : KeyboardObserver.KeyboardListener{
            override fun onKeyboardShown(visibleBottom: Int) {
                val topRect = IntArray(2)
                mContentView.getLocationOnScreen(topRect)
                //内容区底部超出屏幕高度时调整弹窗位置
                if (topRect[1] + contentHeight >= screenHeight) {
                    val params: WindowManager.LayoutParams? = dialog?.window?.attributes
                    params?.y = visibleBottom
                    dialog?.window?.attributes = params
                }
            }
            override fun onKeyboardHidden(distance: Int) {
                //键盘隐藏时关闭页面
                if (listener != null) {
                    // The callback and dismiss run here, and the dismiss then reaches onDismiss,
                    // so the listener receives the type 1 report twice.
                    listener?.onInput(editText?.text.toString(),1)
                    dialog?.dismiss()
                }
            }

        })
    }

    /*** 显示键盘  */
    fun showKeyboard(editText: EditText?) {
        editText?.apply {
            // Focus is forced first because the input method only opens for a focused view.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            requestFocusFromTouch()
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setInputListener(listener: InputListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.inputDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.send_idea_layout, container, false)
        forumId = arguments?.getString("forum_id") ?: ""
        atCommentId = arguments?.getString("at_comment_id") ?: ""
        privacyType = arguments?.getString("privacy_type") ?: ""
        editText = mContentView.findViewById(R.id.et_content)
        editText?.isCursorVisible = true
        val content = arguments?.getString("content") ?: ""
        sendIv = mContentView.findViewById(R.id.tv_send)
        // The send button gets one colour for non-empty text and another for empty;
        // afterTextChanged applies the same rule as the user types.
        if (!TextUtils.isEmpty(content)) {
            sendIv?.setTextColor(ResourceUtils.getColor(R.color.color_BC9A7A))
        } else {
            sendIv?.setTextColor(ResourceUtils.getColor(R.color.color_747A80))
        }
        // newInstance always stores hintText, defaulting it, so the value is present for dialogs
        // built there.
        editText?.setHint(arguments?.getString("hintText")!!)
        editText?.setText(Editable.Factory.getInstance().newEditable(content))
        // Places the cursor after any prefilled text.
        editText?.setSelection(content.length)
        editText?.addTextChangedListener(object : TextWatcher {
            // Holds the latest text seen by onTextChanged for afterTextChanged to check.
            private var char: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                char = s
            }

            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(char.toString())) {
                    sendIv?.setTextColor(ResourceUtils.getColor(R.color.color_BC9A7A))
                } else {
                    sendIv?.setTextColor(ResourceUtils.getColor(R.color.color_747A80))
                }
            }
        })
        // Only the first click in each throttleSeconds window is handled, and clicks with empty
        // text send nothing.
        sendIv?.clicks()?.throttleFirst(throttleSeconds.toLong(), TimeUnit.SECONDS)
            ?.subscribe {
                if (!TextUtils.isEmpty(editText?.text.toString())) {
                    submitComment()
                }
            }

        // The window is configured while the view is created, and the show listener set there
        // starts the keyboard and layout tracking.
        setupWindow()
        return mContentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog still showing when the fragment is destroyed.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing the pending post keeps its callbacks from running after the fragment leaves
        // its activity.
        disposable?.dispose()
    }

    /**
     * Every dismissal, whatever its cause, reports the current text with type 1.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null) {
            listener?.onInput(editText?.text.toString(),1)
        }
    }

    override fun onGlobalLayout() {
        // rootView is assigned only in setupKeyboardListener.
        if (!isKeyboardVisible(rootView!!)) {
            if (listener != null) {
                listener?.onInput(editText?.text.toString(),1)
                dialog?.dismiss()
            }
        }
    }

    fun setupWindow() {
        val window = dialog?.window
        window!!.apply {
            // Clearing this flag lets the window take the soft keyboard; resize mode shrinks the
            // layout above it.
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.Popupwindow2)
            setDimAmount(0.4f)
            // Zero decor padding lets the matching-parent width below span the full screen.
            decorView.setPadding(0, 0, 0, 0)
        }
        val wl = window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        wl?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        dialog?.setOnShowListener {
            // The 200 ms delay lets the content be measured; the isAdded check skips the work if
            // the fragment has gone.
            editText?.postDelayed(Runnable {
                if (!isAdded) return@Runnable
                requireActivity().window?.apply {
                    screenHeight = decorView.rootView.height
                }
                contentHeight = mContentView.measuredHeight
                // Heights are recorded before the observer is attached because its callbacks read
                // them.
                showKeyboard(editText)
                setupKeyboardListener()
            }, 200)
        }
    }
}
