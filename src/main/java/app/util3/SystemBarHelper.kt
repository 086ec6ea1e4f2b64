/*
 * Resizes the activity's root content view when the visible window area shrinks, as when a soft
 * keyboard appears, and restores it when the area grows back. startHelper only constructs an
 * instance, and the global layout listener it registers keeps that instance reachable. On each
 * layout pass, that listener compares the visible frame height with the content frame height and
 * sets the view's height.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

@Suppress("UNUSED_EXPRESSION")
class SystemBarHelper private constructor(activity: Activity) {

    private val statusBarHeight: Int
    private var navigationBarSize = 0
    private var lastFrameHeight = 0
    private val contentView: View
    private val contentLayoutParams: FrameLayout.LayoutParams

    companion object {

        private const val STATUS_BAR_HEIGHT_RES = "status_bar_height"
        private const val NAVIGATION_BAR_HEIGHT_RES = "navigation_bar_height"
        private const val NAVIGATION_BAR_WIDTH_RES = "navigation_bar_width"

        /**
         * Must run after setContentView, since the constructor reads the first child of
         * android.R.id.content and casts its layout params to FrameLayout.LayoutParams.
         */
        fun startHelper(activity: Activity) {
            SystemBarHelper(activity)
        }

        private fun getSystemDimen(context: Context, barName: String): Int =
            context.resources.run {
                // Looks up a framework dimension by name; if the name is missing, getIdentifier
                // returns 0 and getDimensionPixelSize throws.
                getDimensionPixelSize(getIdentifier(barName, "dimen", "android"))
            }

        private fun getNavigationBarHeight(activity: Activity): Int =
            if (hasNavigationBar(activity)) getSystemDimen(activity, NAVIGATION_BAR_HEIGHT_RES) else 0

        private fun getNavigationBarWidth(activity: Activity): Int =
            if (hasNavigationBar(activity)) getSystemDimen(activity, NAVIGATION_BAR_WIDTH_RES) else 0

        private fun readStatusBarHeight(activity: Activity): Int = getSystemDimen(activity, STATUS_BAR_HEIGHT_RES)

        /**
         * Treats any difference between the real display size and the app's usable display size,
         * in either dimension, as a navigation bar.
         */
        private fun hasNavigationBar(activity: Activity): Boolean {
            val display = activity.windowManager.defaultDisplay
            val point = DisplayMetrics()
            display.getRealMetrics(point)
            val screenHeight = point.heightPixels
            val screenWidth = point.widthPixels
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            return (screenWidth - width) > 0 || (screenHeight - height) > 0
        }

    }

    init {
        statusBarHeight = readStatusBarHeight(activity)
        val _content = activity.findViewById<FrameLayout>(android.R.id.content)
        contentView = _content.getChildAt(0)
        contentLayoutParams = contentView.layoutParams as FrameLayout.LayoutParams
        // Runs on every global layout but acts only when the visible height differs from the last
        // one seen, so the requestLayout it triggers does not repeat endlessly.
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            val usableHeightNow = getVisibleHeight()
            val displayHeight = _content.rootView.height
            val contentHeight = _content.height
            if (usableHeightNow != lastFrameHeight) {
                lastFrameHeight = usableHeightNow
                val top: Int = statusBarHeight
                // diff is how much of the content frame the visible window area no longer covers.
                val diff = contentHeight - usableHeightNow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) {
                    // In multi-window mode the content shrinks by exactly diff, with no status bar
                    // allowance, and falls back to -1 (MATCH_PARENT) when nothing is covered.
                    if (diff > 0) {
                        // 分屏 软键盘弹出
                        this.setContentHeight(contentHeight - diff)
                    } else {
                        // 分屏
                        this.setContentHeight(-1)
                    }
                } else {
                    // Outside multi-window, only a loss of more than a quarter of the content
                    // height counts as shrinking. For example, content 2000, visible 1200 and a
                    // status bar of 80 give diff 800 > 500, so the height becomes 2000 - 800 + 80
                    // = 1280. Smaller losses restore -1, which is MATCH_PARENT.
                    if (diff > contentHeight / 4) {
                        // 屏幕高度变小：预留空间
                        this.setContentHeight(contentHeight - diff + top)
                    } else {
                        // 屏幕高度变大：全屏
                        this.setContentHeight(-1)
                    }
                }
            }
        }
    }

    /**
     * 获取内部可用的高度
     */
    private fun getVisibleHeight(): Int {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // Height of the window area still visible, measured from the view's window display frame.
        return (rect.bottom - rect.top)
    }

    /**
     * 获取内部可用的宽度
     */
    @Suppress("unused")
    private fun getVisibleWidth(): Int {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        return (rect.right - rect.left)
    }

    /**
     * 设置布局高度
     */
    private fun setContentHeight(height: Int) {
        // Skips unchanged heights so that no extra layout pass is requested.
        if (contentLayoutParams.height != height) {
            contentLayoutParams.height = height
            contentView.requestLayout()
        }
    }

}
