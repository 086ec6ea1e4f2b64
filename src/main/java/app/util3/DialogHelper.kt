/*
 * Builds and shows the app's dialogs from code: bottom option sheets, centered prompts, consent
 * and account-removal confirmations, a loading overlay and a reward payment flow. Each show method
 * inflates a layout, then sizes and places the dialog's window. It wires click handlers that pass
 * a string or a confirmation to the caller's listener and then dismiss. The reward flow chains
 * dialogs: the preset-amount sheet leads either to the pay-channel sheet or to the custom-amount
 * dialog, and both end in WeChatPayManager.instance.requestPayment. The object also holds shared
 * state: the cached loading dialog, and a weak reference that setLocationText writes through.
 */
package app.util3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.nordabex.xtm.R
import com.nordabex.xtm.home.at.DetailAt
import com.nordabex.xtm.home.at.SquareAt
import com.nordabex.xtm.setup.at.CurrencyWebAt
import com.nordabex.xtm.setup.at.SetUpAt
import com.nordabex.xtm.setup.at.SystemSetAt
import com.nordabex.xtm.setup.vm.SetUpVM
import com.nordabex.xtm.weight.RewardItemView
import app.util3.ResourceUtils
import app.settings.UserStore
import api.ShareService as EditRightDataSource
import api.ShareDataSource as EditRightService
import session.UserSession
import java.lang.ref.WeakReference

object DialogHelper {

    /**
     * Overlay shared by every showLoading call, whichever activity makes it. It is created on
     * demand and set back to null each time it is hidden, so the next show builds a fresh one for
     * the caller's context.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Receives the string a dialog reports. Depending on the dialog, this is either a fixed token
     * chosen by the method (such as "add", "left" or "1") or the text of the tapped button.
     */
    fun interface OnSelectListener {
        fun onSelect(msg: String)
    }

     interface OnResultListener {
        fun onPrimary(msg: String)
        fun onSecondary(msg: String?)
    }

    /**
     * Called only from a confirm button, and only once that dialog's own check has passed.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Back presses and outside taps are ignored, so the sheet closes only through one of its two
     * option buttons or through the returned dialog. The buttons report "add" or "remove" and then
     * dismiss. An empty content keeps whatever text the layout already shows.
     */
    fun showDraftDialog(
        context: Context,
        content: String,
        listener: OnSelectListener
    ): Dialog {
        val builder = AlertDialog.Builder(context)
        val view = View.inflate(context, R.layout.draft_bottom_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setWindowAnimations(R.style.local_dialog_anim)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.4f)
        // Full width, content height, pinned to the bottom edge; the other bottom sheets here use
        // the same window setup.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.setAttributes(params)
        val tvEvalContent: TextView = view.findViewById(R.id.tv_evaluate_content)
        val btnSecond: TextView = view.findViewById(R.id.btn_second_option)
        val btnThird: TextView = view.findViewById(R.id.btn_three_option)
        if (!TextUtils.isEmpty(content)) {
            tvEvalContent?.text = content
        }
        btnSecond?.setOnClickListener {
            listener?.onSelect("add")
            dialog.dismiss()
        }
        btnThird?.setOnClickListener {
            listener?.onSelect("remove")
            dialog.dismiss()
        }

        dialog.show()
        return dialog
    }

    /**
     * Context must be a SetUpAt, because the dismiss listener casts it to reapply that screen's
     * bar. One data source is built per call and shared by every amount button and the dialogs
     * they open. Preset buttons pass their amount as a string with order type "1" and type 1. The
     * custom button opens showCustomPriceDialog instead.
     */
    fun showRewardDialog(context: Activity, vm: SetUpVM, iwxapi: IWXAPI?): Dialog {
        val dataSource = EditRightDataSource(EditRightService())
        val dialog = AlertDialog.Builder(context, R.style.BottomDialogTheme2).create()
        // The dialog is shown before its content is set, so AlertDialog's own content setup has
        // already run and the view given to setContentView below is the one that stays.
        dialog.show()
        val view = View.inflate(context, R.layout.encourage_dialog_layout, null)
        val layoutView = view.findViewById<View>(R.id.ll_view)
        //打赏额度
        val tvThirty = view.findViewById<RewardItemView>(R.id.tv_thirty)
        val tvThreeHundred = view.findViewById<RewardItemView>(R.id.tv_three_hundred)
        val tvThousand = view.findViewById<RewardItemView>(R.id.tv_thousand)
        val tvSix = view.findViewById<RewardItemView>(R.id.tv_six)
        val tvEighteen = view.findViewById<RewardItemView>(R.id.tv_eighteen)
        val tvCustom = view.findViewById<RewardItemView>(R.id.tv_custom)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.Popupwindow)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setDimAmount(0.4f)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.setContentView(view)
        // Night mode is read from the night bits of the current configuration's uiMode, and the
        // bar's dark-mode handling follows it.
        val nightMode = context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        val isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES
        val immersionBar = ImmersionBar.with(context, dialog, true)
        immersionBar.navigationBarColor(R.color.color_2E353B)
            .statusBarColor(R.color.transparent)
            .autoDarkModeEnable(isNightMode)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .fullScreen(true)
            .keyboardEnable(true)
            .init()
        // ImmersionBar is torn down with the same three arguments it was created with. The host
        // activity then reapplies its own bar settings.
        dialog.setOnDismissListener {
            ImmersionBar.destroy(context, dialog, true)
            (context as SetUpAt).setupImmersionBar()
        }
        // A tap on ll_view closes the sheet without starting any payment.
        layoutView.setOnClickListener { dialog.dismiss() }
        // Each preset opens the pay-channel sheet on top of this one; this sheet is not dismissed
        // and stays open behind it.
        tvThirty.setOnClickListener {
            showPayTypeDialog(context, vm, iwxapi, dataSource, "30", "1", 1)
        }
        tvThreeHundred.setOnClickListener {
            showPayTypeDialog(context, vm, iwxapi, dataSource, "300", "1", 1)
        }
        tvThousand.setOnClickListener {
            showPayTypeDialog(context, vm, iwxapi, dataSource, "998", "1", 1)
        }
        tvSix.setOnClickListener {
            showPayTypeDialog(context, vm, iwxapi, dataSource, "6", "1", 1)
        }
        tvEighteen.setOnClickListener {
            showPayTypeDialog(context, vm, iwxapi, dataSource, "18", "1", 1)
        }
        tvCustom.setOnClickListener {
            showCustomPriceDialog(context, dataSource, vm, iwxapi)
        }
        return dialog
    }

    /**
     * Lets the user pick one of two payment channels for one order. vm and dataSource are handed
     * to requestPayment unchanged, price and orderType are passed as strings as given, and type
     * goes through as the last argument. On dismiss, the bar is reapplied only when the host is a
     * SetUpAt, DetailAt or SquareAt; for any other activity nothing is reapplied.
     */
    fun showPayTypeDialog(
        context: Activity,
        vm: BaseViewModel,
        iwxapi: IWXAPI?,
        dataSource: EditRightDataSource,
        price: String,
        orderType: String,
        type: Int
    ) {
        val dialog = AlertDialog.Builder(context, R.style.BottomDialogTheme2).create()
        dialog.show()
        val view = View.inflate(context, R.layout.pay_type_dialog_layout, null)
        val layoutView = view.findViewById<View>(R.id.ll_view)
        val title = view.findViewById<TextView>(R.id.title)
        val payWechat = view.findViewById<TextView>(R.id.tv_pay_wechat)
        val payAlipay = view.findViewById<TextView>(R.id.tv_pay_alipay)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.Popupwindow)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setDimAmount(0.4f)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.setContentView(view)
        val nightMode = context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        val isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES
        // Unlike the reward sheet, this uses the two-argument ImmersionBar.with, and the destroy
        // call below matches it.
        ImmersionBar.with(
            context, dialog
        ).navigationBarColor(R.color.color_2E353B)
            .statusBarColor(R.color.transparent)
            .autoDarkModeEnable(isNightMode)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .fullScreen(true)
            .keyboardEnable(true)
            .init()
        dialog.setOnDismissListener {
            ImmersionBar.destroy(context, dialog)
            if (context is SetUpAt) {
                context.setupImmersionBar()
            } else if (context is DetailAt) {
                context.setupImmersionBar()
            } else if (context is SquareAt) {
                context.setupImmersionBar()
            }
        }
        // Order type "2" swaps the title and both button labels to the buyout wording; any other
        // value keeps the layout's texts.
        if (TextUtils.equals(orderType, "2")) {
            title.setText("选择买断方式")
            payWechat.setText("微信买断")
            payAlipay.setText("支付宝买断")
        }
        layoutView.setOnClickListener { dialog.dismiss() }
        // Channel 0 is passed together with the caller's IWXAPI, while channel 1 below passes null
        // for it. The sheet dismisses right after the request is started, whatever its outcome.
        payWechat.setOnClickListener {
            WeChatPayManager.instance
                .requestPayment(dataSource, price, orderType, vm, iwxapi, 0, type)
            dialog.dismiss()
        }
        payAlipay.setOnClickListener {
            //调取支付宝sdk
            WeChatPayManager.instance
                .requestPayment(dataSource, price, orderType, vm, null, 1, type)
            dialog.dismiss()
        }
    }


    /**
     * Shows or hides the shared overlay. A show while it is already visible returns early, so
     * repeated calls do not stack. A hide with no cached dialog still creates one first, then
     * dismisses and clears it. Example: show from activity A, then hide from A. ImmersionBar is
     * destroyed, the dialog dismissed and the field nulled, so a later show from activity B builds
     * a new dialog bound to B.
     */
    fun showLoading(context: Activity, isShow: Boolean = true) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(context)
            }
            if (isShow && loadingDialog!!.isShowing) {
                return
            }
            // For a finishing activity nothing is shown, and on hide the cached dialog is still
            // dismissed and cleared.
            if (!context.isFinishing) {
                if (isShow) {
                    // ImmersionBar is set up before show and destroyed before dismiss, so the pair
                    // stays balanced for the same dialog instance.
                    ImmersionBar.with(context, loadingDialog!!).init()
                    loadingDialog?.show()
                } else {
                    ImmersionBar.destroy(context, loadingDialog!!)
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
            } else if (!isShow) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
    }


    /**
     * Builds the overlay without showing it. It cannot be cancelled, so it leaves only through
     * showLoading with isShow false or a direct dismiss.
     */
    fun createLoadingDialog(context: Context): Dialog {
        val dialog = Dialog(context, R.style.bottom_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        val view = View.inflate(context, R.layout.loading_time_dialog_layout, null)
        val ivLoading = view.findViewById<ImageView>(R.id.iv_loading)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setContentView(view)
        val attr = window!!.attributes
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attr
        // Glide loads the asset image into iv_loading asynchronously, so the dialog is returned
        // before the image has necessarily appeared.
        Glide.with(context).load("file:///android_asset/ic_pass_through.png").into(ivLoading)
        return dialog
    }


    /**
     * Centered, 275dp-wide entry for a free amount; the field takes focus and the keyboard is
     * requested as the dialog opens. The confirm and center buttons validate the same way and call
     * requestPayment with order type "1" and type 1. They differ only in channel: 0 for confirm
     * and 1 for the center button, and both pass the caller's IWXAPI.
     */
    fun showCustomPriceDialog(
        context: Context,
        dataSource: EditRightDataSource,
        vm: SetUpVM,
        iwxapi: IWXAPI?
    ) {
        val customDialog = Dialog(context, R.style.BottomDialogTheme)
        val window = customDialog.window
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the EditText in this
        // dialog.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window!!.setWindowAnimations(R.style.Popupwindow)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val view = View.inflate(context, R.layout.custom_price_layout, null)
        val etPrice = view.findViewById<EditText>(R.id.et_price)

        val tvConfirm = view.findViewById<TextView>(R.id.tv_right)
        val tvAlipay = view.findViewById<TextView>(R.id.tv_center)
        val tvCancel = view.findViewById<TextView>(R.id.tv_left)
        // Input filters run on each edit before the watcher below sees the resulting text.
        etPrice.filters = arrayOf<InputFilter>(DecimalInputFilter())
        etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // drop the leading zero of a two-digit amount such as "05"
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length == 2 && (s.toString()
                        .indexOf("0") == 0) && !s.toString().contains(".")
                ) {
                    // Example: "05" has length 2, starts with 0 and has no dot, so it becomes "5"
                    // with the cursor at the end. setText calls this watcher again, but "5" has
                    // length 1 and passes through unchanged. "0." and "0" are left as they are.
                    val filter =
                        s.toString().substring(1, s.toString().length)
                    etPrice.setText(filter)
                    etPrice.setSelection(filter.length)
                }
            }
        })
        etPrice.isFocusable = true
        etPrice.isFocusableInTouchMode = true
        etPrice.requestFocus()
        // Together with requestFocus above, this opens the keyboard on the price field when the
        // dialog appears.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        window?.setContentView(view)
        val attributes = window?.attributes
        // dp2px turns 275dp into pixels for the current screen density.
        attributes?.width = ResourceUtils.dp2px(275f)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        customDialog.show()
        tvCancel.setOnClickListener { customDialog.dismiss() }
        tvConfirm.setOnClickListener {
            // Only the exact texts "" and "0" are rejected; they show a toast and the dialog stays
            // open. Any other text is sent on as the price string exactly as typed.
            if (etPrice.text.toString() == "" ||
                etPrice.text.toString() == "0"
            ) {
                showToastValue { "请输入打赏金额" }
            } else {
                WeChatPayManager.instance.requestPayment(
                    dataSource,
                    etPrice.text.toString(),
                    "1",
                    vm,
                    iwxapi, 0, 1
                )
                customDialog.dismiss()
            }
        }
        tvAlipay.setOnClickListener {
            if (etPrice.text.toString() == "" || etPrice.text.toString() == "0") {
                showToastValue { "请输入打赏金额" }
            } else {
                // Same request as the confirm button except for channel 1; the IWXAPI is still
                // passed here.
                WeChatPayManager.instance.requestPayment(
                    dataSource,
                    etPrice.text.toString(),
                    "1",
                    vm,
                    iwxapi, 1, 1
                )
                customDialog.dismiss()
            }
        }
    }

    /**
     * Writes into the first button of the most recently shown bottom alert sheet, if that view
     * still exists. It returns silently when no sheet has been shown or the view has been
     * collected. An empty str writes a fixed failure text instead. That button reports its current
     * text on click, so the text set here is what the listener then receives.
     */
    fun setLocationText(str: String) {
        val context = locationView?.get() ?: return
        context.text = if (TextUtils.isEmpty(str)) "定位失败" else str
    }

    /**
     * Replaced on each showBottomAlertDialog call. The weak reference means this object does not
     * hold a dismissed sheet's button in memory.
     */
    var locationView: WeakReference<TextView>? = null

    /**
     * Up to three options plus cancel. An empty option text hides that option, and an empty cancel
     * text keeps the layout's default label. The first option reports its text at click time,
     * while the second and third report the strings passed in. Cancel only dismisses and never
     * calls the listener. isUpdateFirstBg matters only when firstBtnText is non-empty: it swaps
     * the first button's background and hides view_line1.
     */
    fun showBottomAlertDialog(
        context: Context,
        firstBtnText: String,
        secondBtnText: String,
        threeBtnText: String,
        cancelBtnText: String,
        listener: OnSelectListener,
        isUpdateFirstBg: Boolean = false
    ): Dialog {
        val builder = AlertDialog.Builder(context)
        val view = View.inflate(context, R.layout.bottom_alertdialog_layout, null)
        builder.setView(view)
        val dialog = builder.create()
        val window = dialog.window
        window?.setWindowAnimations(R.style.local_dialog_anim)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.4f)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        val btnFirst = view.findViewById<TextView>(R.id.btn_first_option)
        // Stored before the texts are set, so any setLocationText call from now on targets this
        // sheet's first button.
        locationView = WeakReference(btnFirst)
        val llSecond: LinearLayout = view.findViewById(R.id.ll_middle)
        val btnYes: TextView = view.findViewById(R.id.btn_second_option)
        val btnThird: TextView = view.findViewById(R.id.btn_three_option)
        val btnNo: TextView = view.findViewById(R.id.btn_cancel)
        val viewLine1: View = view.findViewById(R.id.view_line1)
        if (!TextUtils.isEmpty(firstBtnText)) {
            btnFirst?.text = firstBtnText
            if (isUpdateFirstBg) {
                btnFirst.setBackgroundResource(R.drawable.shape_dialog_round_conrner_bg)
                viewLine1.visibility = View.GONE
            }
        } else {
            btnFirst?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(secondBtnText)) {
            llSecond.visibility = View.VISIBLE
            btnYes.text = secondBtnText
        } else {
            llSecond.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(threeBtnText)) {
            btnThird.text = threeBtnText
        } else {
            btnThird.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(cancelBtnText)) {
            btnNo.text = cancelBtnText
        }
        btnFirst?.setOnClickListener {
            listener?.onSelect(btnFirst.text.toString())
            dialog.dismiss()
        }
        // The click handler sits on the ll_middle row rather than on btn_second_option inside it,
        // so the whole row responds.
        llSecond.setOnClickListener {
            listener?.onSelect(secondBtnText)
            dialog.dismiss()
        }
        btnThird.setOnClickListener {
            listener?.onSelect(threeBtnText)
            dialog.dismiss()
        }
        btnNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
        return dialog
    }

    /**
     * Centered, 275dp-wide notice whose single button only dismisses; content is set as given,
     * even when empty. The view is set on the window after show(), so AlertDialog's own content
     * setup has already run and does not replace it.
     */
    fun showTipsDialog(
        context: Context,
        content: String
    ): Dialog {
        val builder = AlertDialog.Builder(context)
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        window!!.setWindowAnimations(R.style.Popupwindow)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val view = View.inflate(context, R.layout.tips_layout, null)
        val tvTips: TextView = view.findViewById(R.id.tv_content)
        val tvDetermine: TextView = view.findViewById(R.id.btn_determine)
        tvTips.text = content
        window?.setContentView(view)
        window?.setDimAmount(0.4f)
        val attributes = window?.attributes
        attributes?.width = ResourceUtils.dp2px(275f)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        tvDetermine.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * A header text and up to four options plus cancel. firstBtnText fills tv_evaluate_content,
     * which has no click handler, so it never reaches the listener. Each non-empty option shows
     * and reports its own text, and an empty one hides its row or button. Options two, four and
     * five are clickable on their row layouts, option three on its text view. Cancel closes
     * without calling the listener.
     */
    fun showReportDialog(
        context: Context,
        firstBtnText: String,
        secondBtnText: String,
        threeBtnText: String,
        cancelBtnText: String,
        fourText: String,
        fiveText: String,
        listener: OnSelectListener
    ): Dialog {
        val builder = AlertDialog.Builder(context)
        val view = View.inflate(context, R.layout.bottom_report_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        val window = dialog.window
        window?.setWindowAnimations(R.style.local_dialog_anim)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.4f)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        val contentEt: TextView = view.findViewById(R.id.tv_evaluate_content)
        val llSecond: LinearLayout = view.findViewById(R.id.ll_middle)
        val btnYes: TextView = view.findViewById(R.id.btn_second_option)
        val btnCenter: TextView = view.findViewById(R.id.btn_three_option)
        val llFour: LinearLayout = view.findViewById(R.id.ll_four)
        val btnFour: TextView = view.findViewById(R.id.btn_four_option)
        val llFive: LinearLayout = view.findViewById(R.id.ll_five)
        val btnFive: TextView = view.findViewById(R.id.btn_five_option)
        val btnRest: TextView = view.findViewById(R.id.btn_cancel)
        if (!TextUtils.isEmpty(firstBtnText)) {
            contentEt.text = firstBtnText
        } else {
            contentEt.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(secondBtnText)) {
            btnYes.text = secondBtnText
        } else {
            llSecond.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(threeBtnText)) {
            btnCenter.text = threeBtnText
        } else {
            btnCenter.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(fourText)) {
            llFour.visibility = View.VISIBLE
            btnFour.text = fourText
        } else {
            llFour.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(fiveText)) {
            llFive.visibility = View.VISIBLE
            btnFive.text = fiveText
        } else {
            llFive.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(cancelBtnText)) {
            btnRest.text = cancelBtnText
        }
        llSecond.setOnClickListener {
            listener?.onSelect(secondBtnText)
            dialog.dismiss()
        }
        btnCenter.setOnClickListener {
            listener?.onSelect(threeBtnText)
            dialog.dismiss()
        }
        btnRest.setOnClickListener { dialog.dismiss() }
        llFour.setOnClickListener {
            listener?.onSelect(fourText)
            dialog.dismiss()
        }
        llFive.setOnClickListener {
            listener?.onSelect(fiveText)
            dialog.dismiss()
        }
        dialog.show()
        return dialog
    }

    /**
     * Same as showReportDialog with fiveText fixed to "", so the fifth row is always hidden.
     */
    fun showReportDialogShort(
        context: Context,
        firstBtnText: String,
        secondBtnText: String,
        threeBtnText: String,
        cancelBtnText: String,
        fourText: String,
        listener: OnSelectListener
    ): Dialog {
        return showReportDialog(
            context,
            firstBtnText,
            secondBtnText,
            threeBtnText,
            cancelBtnText,
            fourText,
            "",
            listener
        )
    }

    /**
     * Modal consent dialog that ignores back presses and outside taps, so it closes only through
     * agree or disagree. Each choice stores agreePrivacy on UserSession before calling the
     * listener with that choice's fixed string. The flag is therefore already set when the
     * listener runs.
     */
    fun showAgreementDialog(context: Context, listener: OnSelectListener) {
        val builder = AlertDialog.Builder(context)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window
        window!!.setWindowAnimations(R.style.Popupwindow)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val view = View.inflate(context, R.layout.agreement_layout, null)
        val tvService = view.findViewById<TextView>(R.id.tv_service_agreement)
        val tvPrivacy = view.findViewById<TextView>(R.id.tv_privacy_protocol)
        val tvNo = view.findViewById<TextView>(R.id.tv_disagree)
        val tvYes = view.findViewById<TextView>(R.id.tv_agree)
        window?.setContentView(view)
        // cap the dialog height at 440dp
        view.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val layoutHeight = view.height
            // The listener fires after every layout. Once the cap is applied the view's height
            // equals 440dp, so the check fails on the next pass and no further params are set.
            // Example: content measuring 600dp gets 440dp params, while 300dp content is left
            // alone.
            val maxHeight = ResourceUtils.dp2px(440f)
            if (layoutHeight > maxHeight) {
                val layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
                view.layoutParams = layoutParams
            }
        }
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        tvService.setOnClickListener { v: View? ->
            val bundle = Bundle()
            // Display status 1 picks the light page and 2 the dark one. For any other status no
            // web_url is put, but the title and web_type 0 are always set before CurrencyWebAt
            // starts.
            when (UserStore.getDisplayMoreStatus()) {
                1 -> bundle.putString(
                    "web_url",
                    "http://html.dialogapp.example/user/agreement.html?theme=light"
                )

                2 -> bundle.putString(
                    "web_url",
                    "http://html.dialogapp.example/user/agreement.html?theme=dark"
                )
            }
            bundle.putString("WEB_TITLE", "用户服务协议")
            bundle.putInt("web_type", 0)
            context.startActivity(Intent(context, CurrencyWebAt::class.java).putExtras(bundle))
        }
        // Same flow as the service link, opening the privacy page with its own title.
        tvPrivacy.setOnClickListener { v: View? ->
            val bundle = Bundle()
            when (UserStore.getDisplayMoreStatus()) {
                1 -> bundle.putString(
                    "web_url",
                    "http://html.dialogapp.example/user/privacy.html?theme=light"
                )

                2 -> bundle.putString(
                    "web_url",
                    "http://html.dialogapp.example/user/privacy.html?theme=dark"
                )
            }
            bundle.putString("WEB_TITLE", "用户隐私协议")
            bundle.putInt("web_type", 0)
            context.startActivity(Intent(context, CurrencyWebAt::class.java).putExtras(bundle))
        }

        tvNo?.setOnClickListener {
            UserSession.getInstance().agreePrivacy = false
            listener?.onSelect("不同意")
            dialog.dismiss()
        }
        tvYes.setOnClickListener {
            UserSession.getInstance().agreePrivacy = true
            listener?.onSelect("同意")
            dialog.dismiss()
        }
    }

    /**
     * Centered, 275dp-wide dialog whose text carries two tappable ranges. The cancel button only
     * dismisses, and the confirm button calls onConfirm before dismissing.
     */
    fun showAgreementTextDialog(context: Context, listener: OnConfirmListener) {
        val builder =
            Dialog(context, R.style.BottomDialogTheme)
        val window = builder.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window!!.setWindowAnimations(R.style.Popupwindow)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val view = View.inflate(context, R.layout.agreement_dialog_layout, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_title)
        val tvNo = view.findViewById<TextView>(R.id.tv_left)
        val tvYes = view.findViewById<TextView>(R.id.tv_right)
        window?.setContentView(view)
        val attributes = window?.attributes
        attributes?.width = ResourceUtils.dp2px(275f)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        builder.show()
        val builderM = SpannableStringBuilder()
        builderM.append(context.getString(R.string.agreement_dialog_hint))
        // 11–18 and 19–25 are fixed character offsets into agreement_dialog_hint, end exclusive,
        // so they cover 7 and 6 characters. They must match where the two linked phrases sit in
        // that string in every language. setSpan throws if the string is shorter than 25
        // characters.
        builderM.setSpan(AppUtils.createAgreementSpan(0, context), 11, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builderM.setSpan(AppUtils.createAgreementSpan(1, context), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builderM.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.color_31A584
                )
            ), 11, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builderM.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.color_31A584
                )
            ), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent.text = builderM
        // LinkMovementMethod routes taps to clickable spans in the text; without it the ranges
        // would not respond. The transparent highlight color hides the tap highlight.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        tvNo.setOnClickListener { v: View? ->
            builder.dismiss()
        }
        tvYes.setOnClickListener { v: View? ->
            listener.onConfirm()
            builder.dismiss()
        }
    }

    /**
     * Context must be a SystemSetAt, because the dismiss listener casts it. onConfirm runs only
     * after the user retypes the red phrase exactly.
     */
    fun showCancelAccountDialog(context: Activity, listener: OnConfirmListener) {
        val builder = AlertDialog.Builder(context, R.style.BottomDialogTheme2)
        val dialog = builder.create()
        dialog.show()
        val view = View.inflate(context, R.layout.cancellation_user_layout, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_title)
        val tvObject = view.findViewById<EditText>(R.id.et_content)
        val tvNo = view.findViewById<TextView>(R.id.tv_left)
        val tvYes = view.findViewById<TextView>(R.id.tv_right)
        val window = dialog.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window!!.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.Popupwindow)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setDimAmount(0.4f)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.setContentView(view)
        val nightMode = context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        val isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES
        ImmersionBar.with(
            context, dialog, true
        ).navigationBarColor(R.color.color_2E353B)
            .statusBarColor(R.color.transparent)
            .autoDarkModeEnable(isNightMode)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .fullScreen(true)
            .keyboardEnable(true)
            .init()
        val productColor1 = ContextCompat.getColor(context, R.color.color_FF3B30)
        val builderM = SpannableString(
            "用户注销是不可逆操作,注销后将" +
                    "清空原本账号下的所有信息" +
                    ",请谨慎操作!"
        )
        // Offsets follow the literal. The first part is 15 characters, so 0–15 is bold, 15–27 (the
        // 12-character phrase) is red, and 27 to the end is bold. Editing the literal means
        // recounting these offsets and updating the phrase checked below.
        builderM.setSpan(
            ForegroundColorSpan(productColor1),
            15,
            27,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builderM.setSpan(StyleSpan(Typeface.BOLD), 0, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builderM.setSpan(
            StyleSpan(Typeface.BOLD),
            27,
            builderM.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvContent.text = builderM
        tvNo.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        // The typed text is compared exactly with the red phrase, with no trimming. Anything else
        // shows a toast and keeps the dialog open.
        tvYes.setOnClickListener { v: View? ->
            if (tvObject.text.toString() != "清空原本账号下的所有信息") {
                showToastValue { "请填写上述红色文字" }
            } else {
                listener.onConfirm()
                dialog.dismiss()
            }
        }
        // Runs for both the cancel button and a successful confirm, since both end in dismiss.
        dialog.setOnDismissListener {
            ImmersionBar.destroy(context, dialog, true)
            (context as SystemSetAt).setupImmersionBar()
        }
    }

    /**
     * Centered picker for three levels coded "1", "2" and "3". The current privacyType gets the
     * accent color on its two texts, its check mark and the icons set in its branch. Any other
     * value leaves the layout as inflated. Tapping a row reports that row's fixed code, even when
     * it is already the current one.
     */
    fun showPrivacyTypeDialog(context: Context, privacyType: String, listener: OnSelectListener) {
        val dialog = AlertDialog.Builder(context).create()
        dialog.show()
        val window = dialog.window
        window!!.setWindowAnimations(R.style.Popupwindow)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val view = View.inflate(context, R.layout.see_power_layout, null)
        val clOpen: ConstraintLayout = view.findViewById(R.id.cl_open)
        val ivOpenIcon: ImageView = view.findViewById(R.id.iv_open_icon)
        val tvOpen: TextView = view.findViewById(R.id.tv_open)
        val tvOpenHint: TextView = view.findViewById(R.id.tv_open_hint)
        val ivOpenSelect: ImageView = view.findViewById(R.id.iv_open_select)
        val clReadOnly: ConstraintLayout = view.findViewById(R.id.cl_read_only)
        val ivReadOnlyIcon: ImageView = view.findViewById(R.id.iv_read_only_icon)
        val tvReadOnly: TextView = view.findViewById(R.id.tv_read_only)
        val tvReadOnlyHint: TextView = view.findViewById(R.id.tv_read_only_hint)
        val ivReadOnlySelect: ImageView = view.findViewById(R.id.iv_read_only_select)
        val clPrivate: ConstraintLayout = view.findViewById(R.id.cl_private)
        val ivPrivateIcon: ImageView = view.findViewById(R.id.iv_private_icon)
        val tvPrivate: TextView = view.findViewById(R.id.tv_private)
        val tvPrivateHint: TextView = view.findViewById(R.id.tv_private_hint)
        val ivPrivateSelect: ImageView = view.findViewById(R.id.iv_private_select)
        window?.setContentView(view)
        window?.setDimAmount(0.4f)
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        when (privacyType) {
            "1" -> {
                tvOpen.setTextColor(ContextCompat.getColor(context, R.color.color_BC9A7A))
                tvOpenHint.setTextColor(ContextCompat.getColor(context, R.color.color_BC9A7A))
                ivOpenSelect.visibility = View.VISIBLE
                ivOpenIcon.setImageResource(R.drawable.pop_icon_gongkai)
                ivReadOnlyIcon.setImageResource(R.drawable.comment_zhidu_icon_normal)
                ivPrivateIcon.setImageResource(R.drawable.comment_lock_icon_normal)
            }

            "2" -> {
                tvReadOnly.setTextColor(ContextCompat.getColor(context, R.color.color_BC9A7A))
                tvReadOnlyHint.setTextColor(ContextCompat.getColor(context, R.color.color_BC9A7A))
                ivReadOnlySelect.visibility = View.VISIBLE
                ivOpenIcon.setImageResource(R.drawable.comment_gongkai_icon_normal)
                ivReadOnlyIcon.setImageResource(R.drawable.comment_zhidu_icon_selected)
                ivPrivateIcon.setImageResource(R.drawable.comment_lock_icon_normal)
            }

            "3" -> {
                tvPrivate.setTextColor(ContextCompat.getColor(context, R.color.color_BC9A7A))
                tvPrivateHint.setTextColor(ContextCompat.getColor(context, R.color.color_BC9A7A))
                ivPrivateSelect.visibility = View.VISIBLE
                ivOpenIcon.setImageResource(R.drawable.comment_gongkai_icon_normal)
                ivReadOnlyIcon.setImageResource(R.drawable.comment_zhidu_icon_normal)
                ivPrivateIcon.setImageResource(R.drawable.comment_lock_icon_selected)
            }
        }
        clOpen.setOnClickListener {
            listener?.onSelect("1")
            dialog.dismiss()
        }
        clReadOnly.setOnClickListener {
            listener?.onSelect("2")
            dialog.dismiss()
        }
        clPrivate.setOnClickListener {
            listener?.onSelect("3")
            dialog.dismiss()
        }
    }

    /**
     * Full-screen bottom notice with one dismiss button. Context must be a SystemSetAt, because
     * the dismiss listener casts it. A null content leaves the text view empty.
     */
    fun showCloseAdHint(context: Activity, content: String?) {
        val builder = AlertDialog.Builder(context, R.style.BottomDialogTheme2)
        val dialog = builder.create()
        dialog.show()
        val view = View.inflate(context, R.layout.layout_close_ad_hint, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val confirm = view.findViewById<TextView>(R.id.tv_confirm)
        val window = dialog.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window!!.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.Popupwindow)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setDimAmount(0.4f)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.setContentView(view)
        val nightMode = context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        val isNightMode = nightMode == Configuration.UI_MODE_NIGHT_YES
        ImmersionBar.with(
            context, dialog, true
        ).navigationBarColor(R.color.color_2E353B)
            .statusBarColor(R.color.transparent)
            .autoDarkModeEnable(isNightMode)
            .flymeOSStatusBarFontColor(R.color.colorPrimary)
            .fullScreen(true)
            .keyboardEnable(true)
            .init()
        tvContent.text = content
        confirm.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener {
            ImmersionBar.destroy(context, dialog, true)
            (context as SystemSetAt).setupImmersionBar()
        }
    }


    /**
     * Centered, 275dp-wide prompt. The title, the content and each of the two buttons are hidden
     * when their text is empty. The buttons report the fixed tokens "left" and "right", not their
     * labels, and then dismiss. The view is set after show() for the same reason as in
     * showTipsDialog.
     */
    fun showPromptDialog(
        context: Context,
        title: String,
        content: String,
        left: String,
        right: String,
        listener: OnSelectListener
    ): Dialog {
        val builder = AlertDialog.Builder(context)
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        window!!.setWindowAnimations(R.style.Popupwindow)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val view = View.inflate(context, R.layout.prompt_box_layout, null)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvLeft: TextView = view.findViewById(R.id.tv_left)
        val tvRight: TextView = view.findViewById(R.id.tv_right)
        tvTitle.text = title
        tvContent.text = content
        tvLeft.text = left
        tvRight.text = right
        tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        tvContent.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        tvLeft.visibility = if (TextUtils.isEmpty(left)) View.GONE else View.VISIBLE
        tvRight.visibility = if (TextUtils.isEmpty(right)) View.GONE else View.VISIBLE
        window?.setContentView(view)
        window?.setDimAmount(0.4f)
        val attributes = window?.attributes
        attributes?.width = ResourceUtils.dp2px(275f)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        tvLeft.setOnClickListener {
            listener?.onSelect("left")
            dialog.dismiss()
        }
        tvRight.setOnClickListener {
            listener?.onSelect("right")
            dialog.dismiss()
        }
        return dialog
    }

}
