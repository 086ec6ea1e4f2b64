/*
 * Shows a web page in a WebView that is built in code and added to the fl_webView container.
 * initIntentData reads web_url and web_type from the extras, and initViews then creates the
 * WebView, configures it and loads webUrl through initWebView before styling the header. Of its
 * two client classes, PageClient is the one left installed. It keeps http and https links in the
 * same view and copies page titles into the header, and ChromeClient does the same with titles and
 * answers requests for new windows. The back key and the header back icon walk the WebView history
 * before finishing, and onDestroy detaches and destroys the view.
 */
package com.nordabex.xtm.setup.at

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weltatra.www.baselibrary.base.view.BaseActivity
import com.nordabex.xtm.R
import com.nordabex.xtm.databinding.CurrencyWebAtBinding
import app.util3.AppUtils
import app.util3.SystemBarHelper

/**
 * OVERRIDE_DEPRECATION covers PageClient's String-based shouldOverrideUrlLoading and onKeyDown.
 */
@Suppress("PrivatePropertyName", "OVERRIDE_DEPRECATION")
class CurrencyWebAt : BaseActivity<CurrencyWebAtBinding>(), View.OnClickListener {
    var webView: WebView? = null
    lateinit var webUrl: String
    var webType = 0
    var webContainer: FrameLayout? = null

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    /**
     * Downloads are not handled in place: the URL becomes the data of a browsable-category intent,
     * which is started so another app can take it.
     */
    private fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        // This client is replaced by PageClient below, so UrlLoadingClient never handles requests.
        webView?.webViewClient = UrlLoadingClient()
        webView?.setDownloadListener(
            DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                this.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
            })
        // Several settings are assigned twice further down, and the later value wins: caching ends
        // as LOAD_NO_CACHE and DOM storage ends enabled.
        val settings: WebSettings = webView!!.settings
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = false
        settings.domStorageEnabled = false
        settings.setSupportZoom(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.webViewClient = PageClient()
        webView?.webChromeClient = ChromeClient()
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Together with the next line, this lets pages open windows, which
        // ChromeClient.onCreateWindow then services.
        settings.setSupportMultipleWindows(true);
        settings.javaScriptCanOpenWindowsAutomatically = true;
        settings.domStorageEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // webUrl is lateinit, so initIntentData must already have assigned it or this read throws.
        webView?.loadUrl(webUrl)
        SystemBarHelper.startHelper(this)
    }

    /**
     * getContentLayoutId returns this field, so setLayoutId only takes effect if it is called
     * before the base class reads the layout id.
     */
    private var layoutId = R.layout.currency_web_at
    fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun onDestroy() {
        if (null != webView) {
            // The WebView is detached from its parent before it is destroyed, since destroy
            // expects a view that is no longer in a hierarchy.
            val parent: ViewParent? = webView?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(webView)
            }
            webView?.stopLoading()
            webView?.settings?.javaScriptEnabled = false
            webView?.clearHistory()
            webView?.clearView()
            if (webView is ViewGroup) {
                (webView as? ViewGroup)?.removeAllViews()
            }
            webView?.destroy()
            webContainer?.removeView(webView)
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // If there is history, web_type 4 closes the screen instead of going back. Without
        // history, the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack()!!) {
            if (webType == 4) {
                finish()
            } else {
                webView?.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home item is routed through onBackPressed, the same way as the system
            // back action.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun initIntentData() {
        intent.extras?.let {
            // A missing key gives the text "null" through toString, so the empty check below
            // catches only an explicitly empty value.
            webUrl = it.getString("web_url").toString()
            webType = it.getInt("web_type")
        }
        if (webUrl.isEmpty()) {
            finish()
        }
    }

    override fun initViews() {
        webContainer = findViewById(R.id.fl_webView)
        // An existing WebView is reused. Otherwise the new one is built on the application context
        // rather than the activity.
        webView = webView ?: WebView(applicationContext)
        // This colour is fully transparent, so the layout behind the page shows through until the
        // page paints.
        webView?.setBackgroundColor(Color.parseColor("#00000000"));
        webContainer?.addView(webView)
        initWebView()
        val page_content_ll = findCachedViewById(R.id.page_content_ll) as LinearLayout
        // Top padding equal to the status bar height keeps the header below the status bar.
        page_content_ll.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        val page_header_back_iv = findCachedViewById(R.id.page_header_back_iv) as ImageView
        page_header_back_iv.setOnClickListener(this)
        val page_header_menu_ll = findCachedViewById(R.id.page_header_menu_ll) as LinearLayout
        page_header_menu_ll.visibility = View.GONE
        page_header_back_iv.setImageResource(R.drawable.white_return)
        val page_header_lable_tv = findCachedViewById(R.id.page_header_lable_tv) as TextView
        page_header_lable_tv.setTextColor(ContextCompat.getColor(this, R.color.white))
        val view_line = findCachedViewById(R.id.view_line)
        view_line!!.visibility = View.GONE
    }

    override fun findCachedViewById(res: Int): View? {
        return viewCache[res] ?: findViewById<View>(res)?.also { viewCache[res] = it }
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            val newWebView =
                WebView(view.context)
            // The new WebView is handed back through the message's transport, and sending the
            // message completes the window creation. Returning true reports that a window was
            // created. The new view is not added to any layout here.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            val page_header_lable_tv = findCachedViewById(R.id.page_header_lable_tv) as TextView
            // The header shows the view's current title rather than the title argument.
            page_header_lable_tv.text = view?.title
        }
    }


    class UrlLoadingClient : WebViewClient() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url.toString()
            // Only http and https URLs are loaded in this view. Other schemes return false, so the
            // WebView handles them itself.
            return if (url.startsWith("http:") || url.startsWith("https:")) {
                view?.loadUrl(url)
                true
            } else {
                false
            }
        }
    }

    inner class PageClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Cancelling stops any page with a certificate error from loading.
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val page_header_lable_tv = findCachedViewById(R.id.page_header_lable_tv) as TextView
            page_header_lable_tv.text = view?.title
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url)
                return true
            }
            return false
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.page_header_back_iv -> {
                // The header back icon steps back through page history and closes the screen only
                // when none is left.
                if (webView?.canGoBack()!!) {
                    webView?.goBack()
                } else {
                    finish()
                }
            }

        }
    }
}
