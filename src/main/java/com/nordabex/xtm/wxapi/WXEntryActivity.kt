/*
 * Receives WeChat SDK callbacks: on creation and on each new intent, the intent goes to an IWXAPI
 * built from the app's WeChat id, whose handleIntent calls back onReq or onResp here. Every
 * request closes the screen, a mini-program launch response closes it too, and other responses go
 * to the Umeng superclass.
 */
package com.nordabex.xtm.wxapi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.nordabex.xtm.R

@SuppressLint("Registered")
class WXEntryActivity :  WXCallbackActivity(), IWXAPIEventHandler {
    var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The third argument, false, turns off the SDK's signature check for this IWXAPI instance.
        wxApi = WXAPIFactory.createWXAPI(this, resources.getString(R.string.wechat_id), false)
        //接收到分享以及登录的intent传递handleIntent方法，处理结果
        try {
            wxApi?.handleIntent(intent, this);

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // launch intent.
        setIntent(intent);
        wxApi?.handleIntent(intent, this);
    }

    override fun onReq(req: BaseReq) {
        when (req.getType()) {
            else -> finish()
        }
    }

    // A mini-program launch result only closes the screen; other results go to the Umeng handler.
    override fun onResp(resp: BaseResp?) {
        when (resp!!.getType()) {
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                resp as WXLaunchMiniProgram.Resp
                finish();
            }
            else -> super.onResp(resp)
        }
    }
}
