/*
 * Defines shared string constants naming socket-related events, so code that sends, forwards or
 * observes these events matches on identical names.
 */
package com.pelrinex.livescenes.webview;

public class SocketEventNames {
    // 转发socket信息的event name
    public static final String forwardSocketEvent = "forwardSocketEvent";
    // 添加对于某个event的监听
    public static final String addObserveSocketEvent = "addObserveSocketEvent";
    // WebView发送Socket消息的 event name
    public static final String webViewSendSocketEvent = "webViewSendSocketEvent";
}
