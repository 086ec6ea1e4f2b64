/*
 * Shows the loading layout as a dialog that neither a back press nor an outside touch can dismiss,
 * so it must be closed from code.
 */
package com.weltatra.www.baselibrary.weight

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.weltatra.www.baselibrary.R

/**
 * @ClassName LoadingDialog
 * @Description dialog框进度条
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.bottom_dialog) {

    init {
        setContentView(R.layout.loading_dialog)
        // 点击dialog周边，dialog不消失
        setCanceledOnTouchOutside(false)
        // 屏蔽返回键，dialog不消失
        setCancelable(false)
        val window = this.window!!
        val lp: WindowManager.LayoutParams =
            window.getAttributes() as WindowManager.LayoutParams
        // Both dimensions match the parent, so the dialog covers the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(lp)
    }
}
