// Stand-in for Huawei HMS game service (JOS): a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

/**
 * Game-service start-up; it always succeeds and never calls the anti-addiction callback.
 */
public class JosAppsClient {
    JosAppsClient() {
    }

    public Task<Void> init(AppParams appParams) {
        return Task.success(null);
    }
}
