// Stand-in for Luban's OnCompressListener (top.zibin.luban): only the members this app calls.
package top.zibin.luban;

import java.io.File;

/**
 * Hears how a {@link Luban} compression goes; every call arrives on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
