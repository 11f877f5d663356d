package com.ixlavia.androidbase.widget.ptr.loading;

/**
 * Called when the user asks a loading view to try again after a failure.
 */
public interface IReloadListener {

    void reload();
}
