// Stands in for the GenSee SDK interface com.gensee.taskret.OnTaskRet (not served by any registry);
// written from this app's callers.
package com.gensee.taskret;

/**
 * Result of an SDK task: whether it worked, the task id and a description.
 */
public interface OnTaskRet {
    void onTaskRet(boolean ok, int id, String desc);
}
