/*
 * Shows a web page in an AgentWeb view inside the layout's parent container, under a toolbar whose
 * back button closes the screen and whose share button copies the URL and opens a share sheet. The
 * share button is visible only for the two fixed guide addresses checked in loadWeb. onCreate sets
 * the layout and then calls loadWeb, which reads the URL and title extras into fields that the
 * share handler and the page-finished callback read later. The lifecycle and key overrides forward
 * to agentWeb only when it exists, which happens only for a non-empty URL.
 */
package com.pelvevo.colorcapture.ui.page.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import unnamed.ColorCardUtils;

public class WebActivity extends BaseActivity {
    /**
     * Stays null when loadWeb gets no URL, which is why every lifecycle override checks it first.
     */
    public AgentWeb agentWeb;

    @BindView(R.id.ll_web_parent)
    public LinearLayout llWebParent;

    @BindView(R.id.tool_bar)
    public RelativeLayout toolBarView;

    @BindView(R.id.title_view)
    public TextView titleView;

    @BindView(R.id.share_btn)
    public RelativeLayout shareBtn;

    /**
     * Read from the WEB_ACTIVITY_URL extra in loadWeb; it is null when the extra is absent.
     */
    public String url;
    /**
     * Read from the WEB_TITLE extra; when it is non-empty it wins over the loaded page's own
     * title.
     */
    public String title;

    @OnClick({
            R.id.back_btn,
            R.id.share_btn,
    })
    public void onViewClick(View view) {
        // Both buttons share this handler, and the tapped view's id picks the action.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.share_btn:
                // When url is null or empty, nothing is copied and no share sheet opens.
                if (!TextUtils.isEmpty(url)) {
                    // The copy happens before the share call, so the link is left on the clipboard
                    // even if the user cancels the share sheet.
                    ColorCardUtils.copyToClipboard(this, "share_text", url, this.getString(R.string.copied_to_the_clipboard));
                    this.getUiHelper().shareText(url);
                }

                break;
        }
    }

    /**
     * 加载H5 页面
     */
    public final void loadWeb() {
        // Runs from onCreate after setContentView, so the views it touches below belong to
        // activity_web.
        url = getIntent().getStringExtra("WEB_ACTIVITY_URL");
        title = getIntent().getStringExtra("WEB_TITLE");

        // A missing or empty title leaves the layout's default text, and onPageFinished may then
        // replace it.
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        // This is an exact string match, so any other address, including a null url, hides the
        // share button.
        if ("https://guide.example/user-guide".equals(url) || "https://guide-mirror.example/user-guide.html".equals(url)) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        // Without a URL no AgentWeb is built: the page stays blank and agentWeb stays null.
        if (url != null && url.length() > 0) {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(llWebParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setWebViewClient(new WebViewClient(){
                        // The page's own title is shown only when no WEB_TITLE was supplied.
                        // getPageTitle is needed here because the local variable named title hides
                        // the activity's field.
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            String title = view.getTitle();
                            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(getPageTitle(WebActivity.this))) {
                                titleView.setText(title);
                            }

                        }
                    })
                    .setAgentWebWebSettings(new AbsAgentWebSettings() {
                        @Override
                        public void bindAgentWebSupport(AgentWeb agentWeb) {
                        }

                        // The WebView is available in this hook, so zoom and wide-viewport
                        // settings go here. The download listener passed on only hands the URL to
                        // LogUtils.i.
                        @Override
                        public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                            webView.getSettings().setBuiltInZoomControls(true);
                            webView.getSettings().setDisplayZoomControls(true);
                            webView.getSettings().setSupportZoom(true);
                            webView.getSettings().setUseWideViewPort(true);
                            // A wide viewport together with overview mode lays pages out zoomed
                            // out to fit the screen width.
                            webView.getSettings().setLoadWithOverviewMode(true);
                            return super.setDownloader(webView, new DownloadListener() {
                                @Override
                                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                                    LogUtils.i(url);
                                }
                            });
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    /**
     * Reads the activity's title field from inside the anonymous WebViewClient, where a local
     * variable with the same name hides it.
     */
    public static String getPageTitle(WebActivity webActivity) {
        return webActivity.title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        this.loadWeb();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, and the activity's default handling runs only if AgentWeb
        // returns false or was never created.
        return (this.agentWeb != null && this.agentWeb.handleKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on to AgentWeb's lifecycle so the WebView follows the
        // activity; the null check covers the case with no URL.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }
    }
}
