// Stand-in for Huawei HMS account: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the sign-in screen, carried as JSON in the extra "HUAWEIID_SIGNIN_RESULT":
 * {"status":{"statusCode":n}}, where 0 means signed in.
 */
public class AccountAuthResult {
    private Status status;

    public AccountAuthResult() {
    }

    public AccountAuthResult(Status status) {
        this.status = status;
    }

    public AccountAuthResult fromJson(String json) throws JSONException {
        status = new Status(new JSONObject(json).getJSONObject("status").getInt("statusCode"));
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public String toJson() {
        return "{\"status\":{\"statusCode\":" + status.getStatusCode() + "}}";
    }
}
