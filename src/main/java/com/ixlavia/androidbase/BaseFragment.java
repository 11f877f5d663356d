/*
 * Base page that starts activities by class with optional extras. It forwards its resume,
 * user-visible-hint and hidden-state changes to FragmentVisibility, each after the framework's own
 * handling, and always passes a flag meaning "shown".
 */
package com.ixlavia.androidbase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.evrorio.analysis.data.fragment.FragmentVisibility;

/**
 * Base page: reports each time it becomes visible to the page-view tracker, and opens screens.
 */
public class BaseFragment extends Fragment {

    public void openActivity(Class<?> activity) {
        // A null bundle means the activity is started without extras.
        openActivity(activity, null);
    }

    public void openActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // super runs first, so the fragment's own state is updated before FragmentVisibility acts
        // on it.
        FragmentVisibility.onResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentVisibility.setUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is inverted, so FragmentVisibility gets true when the page becomes visible, as
        // with setUserVisibleHint.
        FragmentVisibility.onHiddenChanged(this, !hidden);
    }
}
