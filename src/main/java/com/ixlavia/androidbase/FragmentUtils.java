package com.ixlavia.androidbase;

import android.support.v4.app.Fragment;
import android.support.v4.app.h;
import android.support.v4.app.m;

public final class FragmentUtils {


    /**
     * 直接传递 Fragment 和容器的 Id，在事务中放入该容器并提交
     */
    public static void replaceFragment(h manager, Fragment fragment,int containerViewId) {
        m transaction = manager.a();
        transaction.a(containerViewId, fragment);
        transaction.c();
    }

}
