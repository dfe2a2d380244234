/*
 * Gates a feature screen on network state and a server-side permission check, in a base fragment
 * that subclasses extend by naming their feature. onCreateView lets BaseFragment inflate rootView,
 * binds a placeholder container, a description WebView and an apply button, then asks
 * PermissionChecker about getFeatureName(). Each of the three callbacks decides whether the
 * placeholder is shown. When it is shown, the WebView loads a description page for the feature,
 * and the button is either hidden or wired to open OpenServiceActivity.
 */
package com.norladex.cloudCommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.util.DeviceInfo;

import com.norladex.cloudCommunity.activities.OpenServiceActivity;
import com.norladex.cloudCommunity.model.permission.PermissionChecker;
import com.norladex.cloudCommunity.model.permission.PermissionConstants;
import com.norladex.communityPlus.R;

import logging.Logger;

public abstract class BaseFeatureFragment extends BaseFragment
{
    private WebView isOpenServiceWebView;
    private Button applyWebViewButton;
    private ViewGroup noFeatureView;

    /**
     * Key passed both to PermissionChecker and to PermissionConstants.getFeatureDescUrl, so each
     * subclass picks which feature is checked and described.
     */
    public abstract String getFeatureName();

    private void initViews()
    {
        // Exceptions while binding or configuring the views are caught and ignored, so they do not
        // propagate out of onCreateView.
        try
        {
            noFeatureView = (ViewGroup)rootView.findViewById(R.id.noFeatureContainer);
            isOpenServiceWebView = (WebView)rootView.findViewById(R.id.isOpenServiceWebView);
            applyWebViewButton = (Button)rootView.findViewById(R.id.applyWebViewButton);



            isOpenServiceWebView.setWebChromeClient(new WebChromeClient());

            // Links followed inside the description page are loaded again in this same WebView.
            isOpenServiceWebView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });

            isOpenServiceWebView.getSettings().setJavaScriptEnabled(true);
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must run first: it inflates rootView, which initViews searches by id.
        super.onCreateView(inflater, container, savedInstanceState);

        initViews();

        final String featureName = getFeatureName();

        // Without a network the permission check is skipped, a message is shown and the
        // placeholder stays hidden.
        if(!DeviceInfo.getInstance(mContext).isNetworkConnected())
        {
            showMessageById(R.string.no_network_intent_server);

            this.noFeatureView.setVisibility(View.GONE);
        }
        else
        {
            PermissionChecker.checkPermission(featureName, new PermissionChecker.CheckResultListener()
            {
                @Override
                public void onFeatureNotOpen()
                {
                    Logger.d("BaseFeatureFragment: isFeaturePermitted: false");

                    noFeatureView.setVisibility(View.VISIBLE);

                    // The button is hidden in this case, leaving only the "nofeature" description
                    // page.
                    applyWebViewButton.setVisibility(View.GONE);

                    isOpenServiceWebView.loadUrl(PermissionConstants.getFeatureDescUrl(featureName, "nofeature"));
                }

                @Override
                public void onServiceNotOpen()
                {
                    // The button is relabelled to open the service and, when tapped, starts
                    // OpenServiceActivity from the host activity.
                    applyWebViewButton.setText(BaseFeatureFragment.this.getString(R.string.portal_titles_openservice));

                    noFeatureView.setVisibility(View.VISIBLE);

                    isOpenServiceWebView.loadUrl(PermissionConstants.getFeatureDescUrl(featureName, "nomanager"));

                    applyWebViewButton.setOnClickListener(view ->
                    {
                        Intent intent = new Intent(requireActivity(), OpenServiceActivity.class);
                        startActivity(intent);
                    });
                }

                @Override
                public void onHasPermission()
                {
                    noFeatureView.setVisibility(View.GONE);

                    Logger.d("BaseFeatureFragment: isFeaturePermitted: true");
                }
            });
        }

        return rootView;
    }
}
