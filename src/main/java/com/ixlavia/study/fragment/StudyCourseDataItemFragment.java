/*
 * Builds a tab that shows an HTML string from its arguments in a WebView, inflating the layout
 * only on the first onCreateView and handing back the same view on later calls.
 */
package com.ixlavia.study.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixlavia.study.R;

/**
 * One course-material tab: shows the record's HTML passed as "strHtml".
 */
public class StudyCourseDataItemFragment extends Fragment {

    /**
     * Kept across onCreateView calls so the WebView and the page it has loaded survive when the
     * fragment's view is torn down and asked for again.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept when the pager drops and re-adds the page.
        if (rootView != null) {
            // A kept view may still be attached to its old container, and a view that already has
            // a parent cannot be added to another, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_coursedata_item, container, false);
        WebView webView = (WebView) rootView.findViewById(R.id.webView);
        // With no arguments or no "strHtml" entry the WebView is left blank.
        String html = getArguments() != null ? getArguments().getString("strHtml") : null;
        if (!TextUtils.isEmpty(html)) {
            // The string itself is loaded as text/html in UTF-8; both URL arguments are null.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        return rootView;
    }
}
