// Stands in for the GenSee SDK interface com.gensee.adapter.SelectAvatarInterface (not served by any
// registry); written from this app's callers.
package com.gensee.adapter;

import android.graphics.drawable.Drawable;

/**
 * Told which emoticon was picked from an emoticon grid: its key and its image.
 */
public interface SelectAvatarInterface {
    void selectAvatar(String key, Drawable drawable);
}
