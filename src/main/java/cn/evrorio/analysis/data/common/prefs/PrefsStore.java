/*
 * Opens one private SharedPreferences file, named by the constructor's prefName, and keeps the
 * application Context alongside it; edits made through getEditor take effect only once that
 * editor's commit or apply is called.
 */
package cn.evrorio.analysis.data.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore
{
    public Context appContext;

    private SharedPreferences prefs;

    public SharedPreferences getPrefs()
    {
        return prefs;
    }

    public SharedPreferences.Editor getEditor()
    {
        return getPrefs().edit();
    }

    public PrefsStore(Context context, String prefName)
    {
        this.prefs = context.getSharedPreferences(prefName,Context.MODE_PRIVATE);//prefName is the preferences file name
        appContext=context.getApplicationContext();

    }


}
