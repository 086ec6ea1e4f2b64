/*
 * Runs a one-per-second countdown on a button-like text view with an RxJava Flowable, disabled and
 * grey while counting. When the count finishes it restores its accent colour, shows the resend
 * text and re-enables itself. The Subscription handed over in onSubscribe is kept so
 * cancelCountdown can stop the stream early.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.nordabex.xtm.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import app.util3.ResourceUtils

class CountdownTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val totalSeconds = 60  // 总秒数
    private var countdownSubscription: Subscription? = null  // 倒计时订阅
    /**
     * Cancelling stops the ticks without calling onComplete, so the view stays disabled, grey and
     * showing the last count.
     */
    fun cancelCountdown() {
        countdownSubscription?.cancel()
        countdownSubscription = null
    }

    fun startCountdown() {
        // With a zero initial delay the first tick arrives at once; interval emits 0 to 59 through
        // take(60), and the map turns these into 60 down to 1, so the text shows 60…1 and
        // onComplete follows the tick that showed 1.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer()  // 背压策略，防止数据积压
            .take(totalSeconds.toLong())  // 限制流发射的项数
            .map { totalSeconds.toLong() - it }
            .observeOn(AndroidSchedulers.mainThread())  // 切换到主线程更新UI
            .subscribe(object : Subscriber<Long> {
                override fun onSubscribe(s: Subscription?) {
                    isEnabled = false
                    countdownSubscription = s
                    s?.request(Long.MAX_VALUE)  // 请求无限数据量
                }

                override fun onNext(t: Long?) {
                    // 已开始倒计时，显示为灰色
                    if (t == totalSeconds.toLong()) {
                        setTextColor(ResourceUtils.getColor(R.color.color_656E77))
                    }
                    text = ResourceUtils.getFormattedString(R.string.already_code, t!!)
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

                override fun onComplete() {
                    setTextColor(ResourceUtils.getColor(R.color.color_BC9A7A))
                    text = ResourceUtils.getString(R.string.send_again)
                    // Re-enabling only happens here, after all 60 ticks have been delivered.
                    isEnabled = true
                    countdownSubscription?.cancel()
                }
            })
    }
}
