package app.util3

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.EditRightDetailVO
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tools.AppHolder

/** Job 47: a rewarded ad for one edit; the ad stand-in never loads. */
@RunWith(RobolectricTestRunner::class)
class PayRewardAdTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setApplication(app)
        ResourceUtils.init(app)
    }

    @Test
    fun failedAdsAreCountedAndTheFifthOffersAFreeEdit() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen = -1
        val editRight = ShareHelper.createEditRightDialog(activity, BaseViewModel(), null, 2,
            EditRightDetailVO(0, "6", "买断后可随时修改"), object : ShareHelper.ShareOptionListener {
                override fun onOptionSelected(optionCode: Int) { chosen = optionCode }
            })
        val watchAd = editRight.findViewById<View>(R.id.ll_advertisement)
        fun offer() = ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && it.findViewById<TextView>(R.id.tv_content)?.text?.toString() ==
                "广告加载貌似有点问题，我们送你一次直接修改的机会吧"
        }
        repeat(5) {
            ShadowToast.reset()
            watchAd.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("广告加载出错了,请稍后再试", ShadowToast.getTextOfLatestToast())
            assertEquals(it == 4, offer() != null)
        }
        offer()!!.findViewById<View>(R.id.tv_right).performClick()
        assertEquals(0, chosen)
        assertFalse(editRight.isShowing)
    }
}
