/*
 * Shows one of several bundled HTML documents in a WebView, chosen by an integer type passed
 * through start. After each page finishes loading, two JavaScript functions defined in the page
 * are called with the company name and app name from resources.
 */
package com.oblafen.chong.wy.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.oblafen.chong.wy.base.BaseActivity
import com.wen.ong.dos.R
import kotlinx.android.synthetic.main.activity_privacy.*

class PrivacyActivity : BaseActivity() {
    companion object Launcher {
        @JvmStatic
        fun start(context: Context?, type:Int){
            // A null context makes the launch a silent no-op.
            context ?: return
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun initData() {
        // A missing extra reads as 0, which is the privacy policy.
        val type = intent.getIntExtra("type", 0)

        // JavaScript must be on for the evaluateJavascript calls made once the page has finished
        // loading.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient(){

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webView.evaluateJavascript("setCompany('${getString(R.string.companyname)}')") {
                }
                webView.evaluateJavascript("textModify('${getString(R.string.app_name)}')") {
                }
            }

        }
        when(type) {
            0->{
                topBar.setTitle("隐私政策")
                webView.loadUrl("file:///android_asset/privacy_policy.html")
            }
            1->{
                topBar.setTitle("用户协议")
                webView.loadUrl("file:///android_asset/user_agreement.html")
            }
            2->{
                topBar.setTitle("购买须知")
                webView.loadUrl("file:///android_asset/vip.html")
            }
            else->{
                // Any type other than 0, 1 or 2 falls back to the user agreement.
                topBar.setTitle("用户协议")
                webView.loadUrl("file:///android_asset/user_agreement.html")
            }
        }
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }
}
