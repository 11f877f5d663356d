/*
 * Shows a coloured toast: makeText builds a platform Toast on the application context, repaints
 * its default view with a rounded fill picked by colorOf and white text, then shows it and returns
 * it. Callers reach one shared instance through getInstance; it holds no state of its own, so
 * calls share only the constants.
 */
package com.ixlavia.androidbase.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlavia.androidbase.R;

/**
 * Toast whose colour tells its kind: green for success, red for error, blue for information.
 */
public class TastyToast {

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static final int SUCCESS = 1;
    public static final int ERROR = 3;
    public static final int INFO = 4;

    private static final TastyToast INSTANCE = new TastyToast();

    public static TastyToast getInstance() {
        return INSTANCE;
    }

    /**
     * Shows msg; length 0 is short and 1 long, type one of SUCCESS, ERROR or INFO.
     */
    public Toast makeText(Context context, String msg, int length, int type) {
        Context appContext = context.getApplicationContext();
        // Any length other than LENGTH_LONG, unknown values included, falls back to the short
        // duration.
        Toast toast = Toast.makeText(appContext, msg, length == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        View view = toast.getView();
        // Toast.getView may return null, and then the colouring is skipped and the toast still
        // shows in its plain system style.
        if (view != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(ContextCompat.getColor(appContext, colorOf(type)));
            // A 6 dp corner radius, converted by the screen density: at density 3 that is 18 px.
            background.setCornerRadius(6 * appContext.getResources().getDisplayMetrics().density);
            view.setBackgroundDrawable(background);
            TextView message = (TextView) view.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextColor(Color.WHITE);
            }
        }
        toast.show();
        return toast;
    }

    private static int colorOf(int type) {
        switch (type) {
            case SUCCESS:
                return R.color.base_toast_success;
            case ERROR:
                return R.color.base_toast_error;
            // Every type besides SUCCESS and ERROR, INFO and unknown values alike, gets the info
            // colour.
            default:
                return R.color.base_toast_info;
        }
    }
}
