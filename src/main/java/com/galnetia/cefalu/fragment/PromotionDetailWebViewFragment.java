/*
 * Shows a promotion's PDF inside a WebView by loading it through an online embedded document
 * viewer, under an action bar whose title and back label come from the arguments. newInstance
 * packs the values into the arguments bundle. onViewCreated looks up the views, and
 * onActivityCreated, which runs after it, fills them, configures the WebView and starts the load.
 * mBridge's progress wheel is shown when a page starts and hidden when it finishes or fails.
 */
package com.galnetia.cefalu.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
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
import com.galnetia.cefalu.net.model.response.Promotion;

public class PromotionDetailWebViewFragment extends BaseFragment {
    public static final String TAG = PromotionDetailWebViewFragment.class.getName();

    /**
     * Keys that newInstance writes and onActivityCreated reads back; the arguments bundle survives
     * the system re-creating the fragment, so the values are not lost.
     */
    private static final String KEY_PROMOTION_DATA = "key_promotion_data";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_BACK_LABEL = "key_back_label";
    private static final String KEY_PDF_URL = "key_pdf_url";

    private TextView mActionBarBack;
    private TextView mTitleTextView;
    private WebView mWebView;

    /**
     * Use this instead of the bare constructor so the values travel in the arguments; any of them
     * may be null, and a null title or label leaves that text view empty.
     */
    public static PromotionDetailWebViewFragment newInstance(Promotion promotion, String title, String backLabel, String pdfURL) {
        PromotionDetailWebViewFragment fragment = new PromotionDetailWebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PROMOTION_DATA, promotion);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BACK_LABEL, backLabel);
        args.putString(KEY_PDF_URL, pdfURL);
        fragment.setArguments(args);
        return fragment;
    }

    public PromotionDetailWebViewFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_promotion_web_view, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBarBack = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mTitleTextView = (TextView) view.findViewById(R.id.action_bar_title);

        mWebView = (WebView) view.findViewById(R.id.promotion_web_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments nothing is loaded and the action bar keeps the layout's own texts.
        if (args != null) {
            mTitleTextView.setText(args.getString(KEY_TITLE));
            mActionBarBack.setText(args.getString(KEY_BACK_LABEL));
            // The PDF URL is encoded into the embedded viewer's query, so its own query stays
            // whole; a missing URL appends the text "null".
            mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url="+ Uri.encode(args.getString(KEY_PDF_URL)));
            mWebView.getSettings().setJavaScriptEnabled(true);
            // The client is set after loadUrl in the same call, so it is in place before the
            // page's callbacks arrive on the main thread.
            mWebView.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    mBridge.showProgressWheel();
                }

                public void onPageFinished(WebView view, String url) {
                    mBridge.hideProgressWheel();
                    mWebView.requestFocus(View.FOCUS_DOWN);
                }

                // Returning false keeps every navigation, including links followed inside the
                // viewer, in this WebView instead of handing it to another app.
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    return false;
                }
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    // Without this, a failed load would leave the wheel that onPageStarted showed
                    // still spinning.
                    mBridge.hideProgressWheel();
                }
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                }
            });
        }
    }
}
