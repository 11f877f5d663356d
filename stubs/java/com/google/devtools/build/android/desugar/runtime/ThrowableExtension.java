// Stand-in for the desugar runtime's ThrowableExtension: only the members this app calls.
package com.google.devtools.build.android.desugar.runtime;

/**
 * Throwable helpers that desugared code calls instead of the Throwable methods themselves.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /**
     * Prints the throwable and its causes (and suppressed throwables) to standard error.
     */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
