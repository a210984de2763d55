/*
 * Shows a web page, whose address comes from the arguments, in a zoomable WebView under a fixed
 * back label. onViewCreated finds the views, then onActivityCreated configures the WebView and
 * loads the page. The shared mWebViewClient shows mBridge's progress wheel while a page loads and
 * hides it when loading finishes or fails.
 */
package com.galnetia.cefalu.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galnetia.cefalu.R;

public class WebSiteFragment extends BaseFragment {
    public static final String TAG = WebSiteFragment.class.getName();
    private static final String KEY_WEBSITE = "key_website";
    private WebView mWebSiteView;
    private TextView mBackTextView;

    /**
     * The address is stored in the arguments so it survives re-creation of the fragment.
     */
    public static WebSiteFragment newInstance(String website) {
        WebSiteFragment fragment = new WebSiteFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WEBSITE, website);
        fragment.setArguments(args);
        return fragment;
    }

    public WebSiteFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_site, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mWebSiteView = (WebView) view.findViewById(R.id.web_site_view);
        mBackTextView = (TextView) view.findViewById(R.id.action_bar_back_btn);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fixed literal rather than a string resource, so it is not translated.
        mBackTextView.setText("Back");

        Bundle args = getArguments();
        // Without arguments no page is loaded and no client is set.
        if (args != null) {
            String website = args.getString(KEY_WEBSITE);
            // Pinch zoom works without on-screen zoom buttons, and the page is laid out on its own
            // wide viewport and first shown zoomed out to fit the screen width.
            mWebSiteView.getSettings().setSupportZoom(true);
            mWebSiteView.getSettings().setBuiltInZoomControls(true);
            mWebSiteView.getSettings().setDisplayZoomControls(false);
            mWebSiteView.getSettings().setLoadWithOverviewMode(true);
            mWebSiteView.getSettings().setUseWideViewPort(true);
            mWebSiteView.loadUrl(website);
            mWebSiteView.getSettings().setJavaScriptEnabled(true);
            mWebSiteView.setWebViewClient(mWebViewClient);
        }
    }

    /**
     * A field created along with the fragment; its callbacks use mWebSiteView and mBridge, which
     * are in place once a load has started. It does not override shouldOverrideUrlLoading, so
     * links open in this WebView.
     */
    public WebViewClient mWebViewClient = new WebViewClient() {

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mBridge.showProgressWheel();
        }

        public void onPageFinished(WebView view, String url) {
            mBridge.hideProgressWheel();
            mWebSiteView.requestFocus(View.FOCUS_DOWN);
        }

        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            mBridge.hideProgressWheel();
        }
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
    };
}
