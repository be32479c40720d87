// Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the platform WebViewClient, which
// the page callbacks override.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
