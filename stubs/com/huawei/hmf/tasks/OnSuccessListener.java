// Stand-in for Huawei HMS tasks: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hmf.tasks;

/**
 * Receives the result of a task that succeeded.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
