// Stand-in for Badoo's WeakHandler: only the members this app calls.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Main-thread handler that keeps posted runnables only as long as this WeakHandler is alive:
 * the message queue holds them weakly, so a runnable that refers to a screen does not keep that
 * screen alive after it is gone along with its WeakHandler.
 */
public class WeakHandler {

    private final Handler handler;
    /**
     * Strong references to the runnables not yet run; the queue only holds weak ones.
     */
    private final Set<Runnable> pending = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<Runnable, Boolean>()));

    public WeakHandler() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public final boolean post(Runnable runnable) {
        pending.add(runnable);
        return handler.post(new WeakRunnable(runnable, pending));
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> target;
        private final WeakReference<Set<Runnable>> owner;

        WeakRunnable(Runnable target, Set<Runnable> owner) {
            this.target = new WeakReference<>(target);
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            Runnable runnable = target.get();
            Set<Runnable> set = owner.get();
            if (runnable == null || set == null) {
                return;
            }
            set.remove(runnable);
            runnable.run();
        }
    }
}
