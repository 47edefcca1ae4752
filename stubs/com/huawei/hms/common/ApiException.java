// Stand-in for Huawei HMS base: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/**
 * A failed HMS call, carrying its status.
 */
public class ApiException extends Exception {
    protected final Status status;

    public ApiException(Status status) {
        super("status code " + status.getStatusCode());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
