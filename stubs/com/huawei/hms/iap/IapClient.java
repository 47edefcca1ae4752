// Stand-in for Huawei HMS IAP: a plain replacement so the project's code runs; not the vendor's code.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-app purchase client. The store lists no products; a purchase goes through the stand-in
 * cashier, which leaves it unpaid unless a test set it paid. A paid purchase stays owned
 * (purchaseState 0) until it is consumed.
 */
public class IapClient {
    private static final String SIGNATURE_ALGORITHM = "SHA-256";

    static boolean paid;
    private static ProductInfoReq lastProductInfoReq;
    // purchaseToken -> {inAppPurchaseData, signature}
    private static final Map<String, String[]> ownedPurchases = new LinkedHashMap<>();

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test switch: when true, the cashier pays the purchase instead of answering "cancelled" (60000).
     */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * For tests: the last product info request, or null if none was made.
     */
    public static ProductInfoReq getLastProductInfoReqForTest() {
        return lastProductInfoReq;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        // This is always ready here; HMS IAP can fail it, for example when no account is signed
        // in.
        return Task.success(new IsEnvReadyResult(0, null));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        lastProductInfoReq = req;
        return Task.success(new ProductInfoResult(new ArrayList<ProductInfo>()));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> dataList = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (String[] purchase : ownedPurchases.values()) {
            dataList.add(purchase[0]);
            signatures.add(purchase[1]);
        }
        // A Base64 SHA-256 digest stands in for the signature, while HMS IAP signs with RSA, so a
        // public-key check fails here.
        return Task.success(new OwnedPurchasesResult(dataList, signatures, SIGNATURE_ALGORITHM));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent cashier = new Intent(activity, StandInCashierActivity.class);
        cashier.putExtra(StandInCashierActivity.EXTRA_PRODUCT_ID, req.getProductId());
        cashier.putExtra(StandInCashierActivity.EXTRA_DEVELOPER_PAYLOAD, req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(0, cashier)));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        ownedPurchases.remove(req.getPurchaseToken());
        return Task.success(new ConsumeOwnedPurchaseResult());
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra(StandInCashierActivity.EXTRA_PURCHASE_DATA),
                data.getStringExtra(StandInCashierActivity.EXTRA_SIGNATURE));
    }

    /**
     * Records a paid purchase with a new purchase token; returns {inAppPurchaseData, signature}.
     */
    static String[] addPaidPurchase(String productId, String developerPayload) {
        String purchaseToken = UUID.randomUUID().toString();
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("productId", productId);
        fields.put("developerPayload", developerPayload);
        fields.put("purchaseToken", purchaseToken);
        fields.put("purchaseState", 0);
        String data = new JSONObject(fields).toString();
        String[] purchase = {data, sign(data)};
        ownedPurchases.put(purchaseToken, purchase);
        return purchase;
    }

    private static String sign(String data) {
        try {
            byte[] digest = MessageDigest.getInstance(SIGNATURE_ALGORITHM).digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
