/*
 * Wraps a single replace-and-commit transaction; commit is scheduled rather than run at once, and
 * fails if the manager's state was already saved.
 */
package com.ixlavia.androidbase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtils {


    /**
     * 直接传递 Fragment 和容器的 Id，在事务中放入该容器并提交
     */
    public static void replaceFragment(FragmentManager manager, Fragment fragment,int containerViewId) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }

}
