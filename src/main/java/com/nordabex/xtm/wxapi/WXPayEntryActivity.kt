/*
 * Receives WeChat Pay results: the launch intent and any later one go to handleIntent, which calls
 * onResp with the outcome. onResp posts the error code as a WxPayVO on the default EventBus, then
 * closes the screen.
 */
package com.nordabex.xtm.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.WxPayVO
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    var wxApi:IWXAPI?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        wxApi=WXAPIFactory.createWXAPI(this, resources.getString(R.string.wechat_id))
        wxApi?.handleIntent(getIntent(), this);
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi?.handleIntent(intent, this);
    }

    /**
     * Requests are ignored and leave the screen open.
     */
    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        // An errCode of -1 adds a toast, but the event is still posted and the screen still
        // closes.
        if(resp.errCode==-1){
            Toast.makeText(this,"支付失败，数字签名不正确!",Toast.LENGTH_SHORT).show()
        }
        var vo= WxPayVO()
        vo.errCode=resp.errCode
            EventBus.getDefault().post(vo)
        finish()

    }
}
