// Stand-in for AgentWeb's AbsAgentWebSettings (com.just.agentweb): the hook that gets the WebView
// to adjust its settings; setDownloader installs the download listener.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements WebListenerManager {

    public abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }
}
