/*
 * Shows a fixed layout, inflating it once and returning the same view on later onCreateView calls.
 */
package com.ixlavia.openuniversity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.BaseFragment;
import com.ixlavia.openuniversity.R;

public class SessionThatFragment extends BaseFragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is detached from its old parent first, because Android throws when a view
        // that already has a parent is added to another.
        if(rootView!=null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent!=null){
                parent.removeView(rootView);
            }
            return rootView ;
        }

        rootView = inflater.inflate(R.layout.fragment_session_that,container,false);

        return rootView ;
    }
}
