// Stand-in for Play Billing's product-details query task; reports on the main thread.
package o2;

import app.billing.CompositeCallback;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingService;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.internal.play_billing.t_2;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class l_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final CompositeCallback listener;

    public l_2(BillingClientImpl client, QueryProductDetailsParams params, CompositeCallback listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<ProductDetails> products = new ArrayList<>();
        BillingResult result = com.android.billingclient.api.f_2.i;
        BillingService service = client.z;
        try {
            if (service == null) {
                result = com.android.billingclient.api.f_2.j;
            } else {
                ArrayList<String> ids = new ArrayList<>();
                for (QueryProductDetailsParams.Product product : params.a) {
                    ids.add(product.a);
                }
                for (String json : service.getProductDetails(params.a.get(0).b, ids)) {
                    products.add(new ProductDetails(json));
                }
            }
        } catch (Exception e) {
            t_2.f("BillingClient", "Querying product details failed.", e);
            result = com.android.billingclient.api.f_2.e;
            products.clear();
        }
        if (result.getResponseCode() != 0) {
            client.y.g(ua.w_2.x(5, 7, result));
        }
        BillingResult reported = result;
        client.v.post(() -> listener.c(reported, products));
        return null;
    }
}
