// Stand-in for the Play Store's in-app billing service; only a test's Binder implements it.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.List;

public interface BillingService {
    /** JSON of each product of this type among productIds that the store sells. */
    List<String> getProductDetails(String type, List<String> productIds);

    /** JSON of each purchase of this type the account owns. */
    List<String> getPurchases(String type);

    /** RESPONSE_CODE and, with code 0, the BUY_INTENT PendingIntent. */
    Bundle getBuyIntent(int apiVersion, String productId, String type, Bundle extras);

    /** Response code of acknowledging the purchase with this token. */
    int acknowledge(String purchaseToken);
}
