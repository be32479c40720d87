// Stand-in for AgentWeb's WebListenerManager (com.just.agentweb): what installs listeners on the
// WebView.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
