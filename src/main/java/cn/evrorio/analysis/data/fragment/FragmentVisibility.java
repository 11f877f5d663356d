package cn.evrorio.analysis.data.fragment;

import android.support.v4.app.Fragment;

import cn.evrorio.analysis.data.DataUtils;
import cn.evrorio.analysis.data.Tracker;


public class FragmentVisibility {

    // Fragment 显示或隐藏时
    public static void onResume(Object... aValue) {
        try {
            Fragment fragment = (Fragment) aValue[0];
            // 忽略空解析
            if (DataUtils.isNullValue(fragment)) {
                return;
            }
            // 1. hidden = true 不执行 track，
            // 2. hidden = false 时，再根据 userVisibleHint = true => track ; 否则，不执行 track
            if (!fragment.isHidden() && fragment.getUserVisibleHint() && !DataUtils.isIgnoredFragment(fragment)) {
                Tracker.track(fragment);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Fragment.setUserVisibleHint(boolean isVisibleToUser)
    public static void setUserVisibleHint(Object... aValue) {
        try {
            Fragment fragment = (Fragment) aValue[0];
            // 忽略空解析
            if (DataUtils.isNullValue(fragment)) {
                return;
            }
            // 1. isVisibleToUser = true 需要执行 track
            // 2.1 fragment 可见 && 已 resume => track
            // 2.2 除此之外的情况，不需要执行 track
            if ((Boolean) aValue[1] && !fragment.isHidden() && fragment.isResumed() && !DataUtils.isIgnoredFragment(fragment)) {
                Tracker.track(fragment);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onHiddenChanged(Object... aValue) {
        try {
            Fragment fragment = (Fragment) aValue[0];
            // 忽略空解析
            if (DataUtils.isNullValue(fragment)) {
                return;
            }
            // 1. 参数为 false 不执行 track
            // 2. 参数为 true
            //    2.1 fragment 未隐藏且已 resume => track
            //    2.2 否则不执行 track
            if ((Boolean) aValue[1] && !fragment.isHidden() && fragment.isResumed() && !DataUtils.isIgnoredFragment(fragment)) {
                Tracker.track(fragment);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
