/*
 * Starts a payment through WeChat or Alipay from the single entry point requestPayment. It fetches
 * the order parameters from the server as an Rx call bound to the given view model, then hands
 * them to the chosen SDK. The outcome is recorded in the shared XtmApp.statusCode, which is set to
 * code when a WeChat request is sent or an Alipay payment succeeds, and set to 0 when WeChat
 * cannot start. A successful Alipay payment is also announced as an EventBus event. Failures are
 * reported as toasts, and the shared instance remembers whether the WeChat app id is registered.
 */
package app.util3

import com.alipay.sdk.app.PayTask
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.network.IResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.bean.AlipayParamsInfo
import com.nordabex.xtm.bean.WeChatPayParamsInfo
import com.nordabex.xtm.bean.WxPayVO
import org.greenrobot.eventbus.EventBus
import rx.RxUtils.bindLifecycle as bindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import exception.ApiException
import subscriber.BaseSubscriber
import api.ShareService as EditRightDataSource

class WeChatPayManager private constructor() {
    /**
     * Becomes true after the first successful registerApp and stays true for the life of the
     * shared instance, so later payments skip registration.
     */
    private var appRegistered = false

    companion object {
        /**
         * A synchronized lazy ensures that concurrent first accesses still create only one
         * instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WeChatPayManager() }
        val instance: WeChatPayManager by instanceLazy
    }

    fun requestPayment(dataSource: EditRightDataSource, price: String, orderType: String, vm: BaseViewModel, iwxapi: IWXAPI?, payType: Int, code: Int) {
        // A payType of 0 selects WeChat, and any other value takes the Alipay branch.
        if (payType == 0) { // 微信支付
            bindViewModel(dataSource.getWeChatPayParams(mapOf("price" to price, "type" to orderType)), vm)
                    .subscribe(object : BaseSubscriber<IResponse<WeChatPayParamsInfo>>() {
                        override fun onSuccess(data: IResponse<WeChatPayParamsInfo>) {
                            // code is passed on so that it reaches statusCode only once the WeChat
                            // request has actually been sent.
                            sendWeChatPayRequest(data.data!!, iwxapi, code)
                        }

                        override fun onFailure(exception: ApiException) {
                            showToastValue { exception.errorMessage }
                        }

                        override fun onComplete() {}

                        override fun onStart() {
                            super.onStart()
                        }
                    })
        } else { // 支付宝支付
            bindViewModel(dataSource.getAlipayParams(mapOf("price" to price, "type" to orderType)), vm)
                    .subscribe(object : BaseSubscriber<IResponse<AlipayParamsInfo>>() {
                        override fun onSuccess(data: IResponse<AlipayParamsInfo>) {
                            data.data?.let {
                                // payV2 blocks until the Alipay flow returns, so it runs on the IO
                                // dispatcher, and the result is handled on Main, where the toasts
                                // and the EventBus post happen.
                                GlobalScope.launch(Dispatchers.IO) {
                                    val payResult = PayTask(ViewManager.instance.currentActivity()).payV2(it.alipay, true)
                                    withContext(Dispatchers.Main) {
                                        // Any resultStatus other than the four listed, including a
                                        // missing one, falls through to showing the memo text from
                                        // the result map.
                                        when (payResult["resultStatus"]) {
                                            "4000" -> showToastValue { "抱歉，您尚未安装支付宝！" }
                                            "5000" -> showToastValue { "重复请求,请稍后再试" }
                                            "6001" -> showToastValue { "支付未完成." }
                                            "9000" -> {
                                                // A successful Alipay payment is reported as a
                                                // WxPayVO with errCode 0, after statusCode is stored.
                                                XtmApp.statusCode = code
                                                EventBus.getDefault().post(WxPayVO().apply { errCode = 0 })
                                            }
                                            else -> showToastValue { payResult["memo"].toString() }
                                        }
                                    }
                                }

                            }
                        }

                        override fun onFailure(exception: ApiException) {
                            showToastValue { exception.errorMessage }
                        }

                        override fun onComplete() {}

                        override fun onStart() {
                            super.onStart()
                        }
                    })
        }
    }

    private fun sendWeChatPayRequest(paramsInfo: WeChatPayParamsInfo, iwxapi: IWXAPI?, code: Int) {
        // Each field is copied unchanged from the server response into the SDK request.
        val request = PayReq().apply {
            appId = paramsInfo.appid
            partnerId = paramsInfo.partnerid
            prepayId = paramsInfo.prepayid
            nonceStr = paramsInfo.noncestr
            timeStamp = paramsInfo.timestamp
            packageValue = paramsInfo.`package`
            sign = paramsInfo.sign
        }

        if (iwxapi?.isWXAppInstalled!!) {
            // 支持支付的最低微信SDK版本
            if (iwxapi.wxAppSupportAPI >= 570425345) {
                // Short-circuit: if the app is already registered, registerApp is not called
                // again; otherwise its result decides, and a true result is remembered.
                val isSuc = appRegistered || iwxapi.registerApp(request.appId).also {
                    if (it) appRegistered = true
                }
                // statusCode is set whenever sendReq is called. It is reset to 0 below if the send
                // returned false or registration failed, so it keeps code only after a request was
                // actually sent.
                val sendReq = isSuc && iwxapi.sendReq(request).also { XtmApp.statusCode = code }
                // For example, if registration succeeds but sendReq returns false, statusCode
                // first takes code and is then reset here; if registration fails, sendReq never
                // runs.
                if (!sendReq) {
                    showToastValue { "订单支付失败" }
                    XtmApp.statusCode = 0
                }
            } else {
                XtmApp.statusCode = 0
                showToastValue { "当前微信版本不支持支付，请更新微信后再进行支付" }
            }
        } else {
            XtmApp.statusCode = 0
            showToastValue { "抱歉，您尚未安装微信！" }
        }
    }

}
