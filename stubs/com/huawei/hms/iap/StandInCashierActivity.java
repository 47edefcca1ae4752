// Stand-in for Huawei HMS IAP (the cashier screen): a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Cashier screen opened by Status.startResolutionForResult. By default the purchase is not paid:
 * it finishes with return code 60000 (cancelled) and no purchase data. Under
 * IapClient.setPaidForTest(true) it records a paid purchase and finishes with return code 0, the
 * inAppPurchaseData JSON and its signature.
 */
public class StandInCashierActivity extends Activity {
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";
    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_SIGNATURE = "inAppDataSignature";

    private static final int CANCELLED = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (IapClient.paid) {
            String[] purchase = IapClient.addPaidPurchase(getIntent().getStringExtra(EXTRA_PRODUCT_ID),
                    getIntent().getStringExtra(EXTRA_DEVELOPER_PAYLOAD));
            data.putExtra(EXTRA_RETURN_CODE, 0);
            data.putExtra(EXTRA_PURCHASE_DATA, purchase[0]);
            data.putExtra(EXTRA_SIGNATURE, purchase[1]);
            setResult(RESULT_OK, data);
        } else {
            data.putExtra(EXTRA_RETURN_CODE, CANCELLED);
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
