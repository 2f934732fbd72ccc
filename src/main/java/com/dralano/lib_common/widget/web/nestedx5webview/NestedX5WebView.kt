/*
 * Builds one X5CallBackClient from view and this instance on construction, and registers it both
 * wrapped as the client extension and directly as the callback client.
 */
package com.dralano.lib_common.widget.web.nestedx5webview

import android.content.Context
import android.util.AttributeSet
import app.core.lib.widget.web.extension.X5WebViewClientExtension
import com.dralano.lib_common.widget.web.X5WebView

class NestedX5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : X5WebView(context, attrs) {
    init {
        val client = X5CallBackClient(view, this)
        setWebViewClientExtension(X5WebViewClientExtension(client))
        setWebViewCallbackClient(client)
    }
}
