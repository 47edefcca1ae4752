// Stand-in for Huawei HMS tasks: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hmf.tasks;

/**
 * Receives the exception of a task that failed.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
