/*
 * Keeps one process-wide current user in memory and mirrors it as Gson JSON under the "User" key
 * in ACache. restoreUser has to run before getUser is used, because the field starts as null.
 * After restoreUser or clearUser it holds a UserBean, empty if none was saved.
 */
package com.ixlavia.openuniversity;

import android.text.TextUtils;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.openuniversity.bean.UserBean;
import com.google.gson.Gson;

public class UserSession {

    private static final UserSession instance = new UserSession();

    private UserSession() {

    }

    public static UserSession getInstance() {
        return instance;
    }

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * The in-memory field and the cached JSON are written together, so later restoreUser calls
     * return this user.
     */
    public void setUser(UserBean user) {
        this.user = user;
        ACache cache = ACache.get(BaseApplication.getAppContext());
        Gson gson = new Gson();
        cache.put("User", gson.toJson(user));
    }

    public void restoreUser() {
        ACache cache = ACache.get(BaseApplication.getAppContext());
        String json = cache.getAsString("User");
        if (json != null) {
            Gson gson = new Gson();
            user = gson.fromJson(json, UserBean.class);
            if (user != null) {
                // The parsed user is saved again, which rewrites the cache with Gson's own
                // serialization of it.
                setUser(user);
            }
        }

        if (user == null) {
            user = new UserBean();
        }
    }

    public void clearUser() {
        // last_account is read before clear() and then put back, with null or empty stored as an
        // empty string. Every other key, "User" included, is removed.
        String last_account = ACache.get(BaseApplication.getAppContext()).getAsString("last_account");

        ACache.get(BaseApplication.getAppContext()).clear();

        ACache.get(BaseApplication.getAppContext()).put("last_account", TextUtils.isEmpty(last_account) ? "" : last_account);

        // An empty user rather than null: the notice timer keeps reading getUser().getUSER_ID().
        user = new UserBean();
    }

    /**
     * This checks the cached "User" entry, not the field. The empty UserBean left by clearUser, or
     * by restoreUser with nothing saved, therefore counts as logged out.
     */
    public boolean isLoggedIn() {
        return ACache.get(BaseApplication.getAppContext()).getAsString("User") != null;
    }
}
