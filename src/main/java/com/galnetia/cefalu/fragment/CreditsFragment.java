/*
 * Shows a credits screen with a website label, contact email labels, a developer line and a
 * blurred cover image. onViewCreated binds the views and fills the texts. onActivityCreated sets
 * the back label and attaches the click listeners. The website tap switches to WebSiteFragment
 * through Bridge, and each email tap opens a mail composer through Utils.openEmail with the alert
 * mail subject.
 */
package com.galnetia.cefalu.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.constant.Constants;
import com.galnetia.cefalu.util.GraphicUtils;
import com.galnetia.cefalu.util.Utils;

public class CreditsFragment extends BaseFragment {

    public static final String TAG = CreditsFragment.class.getName();

    private TextView mBackTextView;
    private TextView mWebsiteLink;

    private TextView mEmail;
    private TextView mDeveloperName;
    private TextView mAdvEmail;

    /**
     * Takes no arguments, since every value shown is a constant or a resource.
     */
    public static CreditsFragment newInstance() {
        CreditsFragment fragment = new CreditsFragment();
        return fragment;
    }

    public CreditsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_credits, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mBackTextView = (TextView) view.findViewById(R.id.action_bar_back_btn);
        mWebsiteLink = (TextView) view.findViewById(R.id.credits_web_site);

        // Image cover.
        ImageView cover = (ImageView) view.findViewById(R.id.credits_bg);
        // The cover is decoded each time the view is created, through GraphicUtils with a
        // requested size of 100 by 100.
        Bitmap coverBitmap = GraphicUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.loading_background_blur, 100, 100);
        cover.setImageBitmap(coverBitmap);

        mEmail = (TextView) view.findViewById(R.id.credits_email);
        mDeveloperName = (TextView) view.findViewById(R.id.credits_developer_name);
        mAdvEmail = (TextView) view.findViewById(R.id.credits_adv_email);

        mWebsiteLink.setText(Constants.CITY_WEB_SITE);
        mEmail.setText(Constants.EMAIL);
        mDeveloperName.setText("Android Developer: John Doe");
        mAdvEmail.setText("info@ad-agency.example");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back label shows the app name rather than a value passed in arguments.
        mBackTextView.setText(getString(R.string.app_name));

        setupListeners();
    }

    /**
     * Called from onActivityCreated, after onViewCreated has bound the clickable views.
     */
    private void setupListeners() {
        mWebsiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opened is the literal passed here, independent of the
                // Constants.CITY_WEB_SITE text shown in the label.
                mBridge.switchTo(WebSiteFragment.newInstance("http://www.town-guide.example"), WebSiteFragment.TAG);
            }
        });

        mEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same Constants.EMAIL value that the label displays.
                Utils.openEmail(getString(R.string.alert_mail_subject), getActivity(), Constants.EMAIL);
            }
        });

        mAdvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep this address in step with the label text.
                Utils.openEmail(getString(R.string.alert_mail_subject), getActivity(), "info@ad-agency.example");
            }
        });
    }

}
