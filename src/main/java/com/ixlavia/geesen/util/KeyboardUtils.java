/*
 * Remembers the soft keyboard height in a static cache backed by default shared preferences,
 * defaulting to 300 dp, and shows or hides the soft input for a view.
 */
package com.ixlavia.geesen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    private static int cachedKeyboardHeight = -1;

    /**
     * A stored positive height wins over the 300 dp default; with density 2.0 and nothing stored
     * this returns 600.
     */
    public static int getKeyboardHeight(Context contex) {
        if (cachedKeyboardHeight < 0) {
            cachedKeyboardHeight = dpToPx(contex, 300);
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(contex);
        int height = settings.getInt("DEF_KEYBOARDHEIGHT", 0);
        if (height > 0 && cachedKeyboardHeight != height)
            cachedKeyboardHeight = height;
        return cachedKeyboardHeight;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: at density 2.625, 300 dp is 787.5 and
        // becomes 788.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void saveKeyboardHeight(Context contex, int keyboardHeight) {
        // Writes only when the height differs from the cache; commit writes synchronously on the
        // calling thread.
        if (cachedKeyboardHeight != keyboardHeight) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(contex);
            settings.edit().putInt("DEF_KEYBOARDHEIGHT", keyboardHeight).commit();
            cachedKeyboardHeight = keyboardHeight;
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        // A detached view has no window token, so the call returns early.
        if (view.getWindowToken() == null) {
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            // ensure log
            e.printStackTrace();
        }
    }

    public static void showSoftInput(final EditText mEditText) {
        if (mEditText != null) {
            // The field is made focusable and focused first, since the input method is shown for
            // the focused view.
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
        }
    }
}
