/*
 * Runs Google Play subscription purchases and banner, interstitial and consent display for one
 * screen. connectBilling creates the shared BillingClientImpl and binds the Play billing service.
 * Once setup reports code 0, it queries owned subscriptions and a fixed list of subscription
 * product details, whose result goes to CompositeCallback together with this screen.
 * launchPurchase picks an entry of productDetails by index and passes one ProductDetailsParams to
 * launchBillingFlow, which validates it, builds the buy-intent extras, waits up to 5 s for the
 * intent and starts ProxyBillingActivity with it. handlePurchase acknowledges new purchases and
 * sets the shared hasPurchase flag, and that flag, with hasSubscription and hasRewardedAccess,
 * drives isAdFree, which gates banners, interstitials and popups in updateAdVisibility,
 * loadInterstitialAd and resetState.
 */
package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseTask
import com.android.billingclient.api.AcknowledgePurchaseTimeout
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingLogEntry
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingResults
import com.android.billingclient.api.BillingServiceConnection
import com.android.billingclient.api.BuyIntentExtraParamsTask
import com.android.billingclient.api.BuyIntentTask
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsQueryTask
import com.android.billingclient.api.ProductDetailsQueryTimeout
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedReceiver
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.internal.consent_sdk.ConsentAppComponent
import com.google.android.gms.internal.consent_sdk.ConsentFormComponent
import com.google.android.gms.internal.consent_sdk.ConsentFormDelayedTask
import com.google.android.gms.internal.consent_sdk.ConsentFormImpl
import com.google.android.gms.internal.consent_sdk.ConsentFormProvider
import com.google.android.gms.internal.consent_sdk.ConsentFormWebView
import com.google.android.gms.internal.consent_sdk.ConsentFormWebViewClient
import com.google.android.gms.internal.consent_sdk.ConsentFormWebViewParts
import com.google.android.gms.internal.consent_sdk.FormComponentRoot
import com.google.android.gms.internal.consent_sdk.FormLoadListeners
import com.google.android.gms.internal.consent_sdk.MainThread
import com.google.android.gms.internal.consent_sdk.NullChecks
import com.google.android.gms.internal.play_billing.BillingHelper
import com.google.android.gms.internal.play_billing.ImmutableLists
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.solnerix.busanmap.R

import java.util.Arrays
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.jvm.internal.Ref

/**
 * Instance fields hold the ad views, ad timing and loaded product details of one screen. The
 * companion object holds the billing client and purchase flags, which every instance shares.
 */
class BillingActivity : LottoScreen() {

    @JvmField
    var adsLoaded: Boolean = false
    var adsPending: Boolean = false
    @JvmField
    var endingAdLoaded: Boolean = false
    @JvmField
    var landscapeAdInitialized: Boolean = false
    /**
     * Hidden or shown by hideAdLayouts and updateAdVisibility. No AdView is assigned to it in this
     * class, and the null-safe calls make a missing view a no-op.
     */
    @JvmField
    var mainAdView: AdView? = null
    /**
     * Created lazily by updateAdVisibility in landscape mode, only when the landscape container
     * exists. BannerRemoveListener removes it from its container when a load fails.
     */
    @JvmField
    var landscapeAdView: AdView? = null
    /**
     * Replaced by a new AdView in updateAdVisibility whenever compactAdSize no longer matches
     * resumed. The old view is removed from its container and destroyed first.
     */
    @JvmField
    var endingAdView: AdView? = null
    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var rewardedAd: RewardedAd? = null
    var adsAllowed: Boolean = true
    /**
     * Written only by getAdSize, as true when the 200 dp width was used and false for 500 dp.
     * updateAdVisibility compares it with resumed to decide whether the ending banner has the
     * wrong size and must be rebuilt.
     */
    var compactAdSize: Boolean = false
    
    /**
     * When true, connectBilling adds ten extra subscription ids, icecream0 to icecream9, to the
     * product-details query. That gives 26 ids instead of 16.
     */
    var icecreamEnabled: Boolean = false
    /**
     * Set by handlePurchase from the purchase JSON. optString gives an empty string when the
     * packageName key is absent, so this never becomes null.
     */
    @JvmField
    var purchasePackage: String = ""
    /**
     * Holds the first product id of the last purchase handled. It stays unchanged when that
     * purchase lists no products, so an earlier id can remain here.
     */
    @JvmField
    var purchaseSku: String = ""
    var consentForm: ConsentForm? = null
    var consentInfo: ConsentInformation? = null
    /**
     * Wall-clock milliseconds of the last interstitial load request. The starting value 0 means
     * the first call to loadInterstitialAd always passes the 65 s gate.
     */
    @JvmField
    var lastAdTime: Long = 0L
    var adRetryCount: Int = 0

    /**
     * Entries are addressed by a product index. launchPurchase, getProductTitle and
     * getProductDescription check the index against size, and they handle null entries where they
     * use ?. calls. Nothing in this class adds entries.
     */
    @JvmField
    val productDetails: ArrayList<ProductDetails?> = ArrayList()

    init {
        ArrayList<Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
    }

    /**
     * Starts the purchase flow for the product at productIndex. Ad-free users get the thank-you
     * snackbar instead, except for products whose id starts with icecream, which stay purchasable.
     * An index at or past productDetails.size does nothing. For example, with 3 loaded products,
     * index 3 returns with no feedback. A null first offer token also returns with no feedback.
     */
    fun launchPurchase(productIndex: Int) {
        if (this.startsWithZero()) {
            return
        }
        // A null entry or a null productId skips the ad-free check. The next block then returns at
        // the subscriptionOfferDetails lookup for a null entry.
        if (isAdFree() && productDetails.size > productIndex) {
            val productId = productDetails[productIndex]?.productId
            if (productId != null && !productId.startsWith("icecream")) {
                showThankYouSnackbar()
                return
            }
        }
        if (productDetails.size > productIndex) {
            // A product with no subscriptionOfferDetails list returns without any feedback.
            val offers = productDetails[productIndex]?.subscriptionOfferDetails ?: return
            // Only the first subscription offer of the product is used, and its offerToken value becomes
            // the offer token set on the params below.
            val offer = offers[0]
            val billingToken = offer?.offerToken
            if (billingToken != null) {
                val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                // The !! cannot fail here, because the offers lookup above already returned for a
                // null entry at this index.
                val details = productDetails[productIndex]!!
                paramsBuilder.productDetails = details
                if (details.oneTimePurchaseOfferDetails != null) {
                    paramsBuilder.offerToken = details.oneTimePurchaseOfferDetails!!.offerToken
                }
                paramsBuilder.offerToken = billingToken
                if (paramsBuilder.productDetails == null) {
                    throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                }
                // The list always holds a single element, so in launchBillingFlow the product-type
                // and package-name checks only compare this product with itself.
                val list = listOf(BillingFlowParams.ProductDetailsParams(paramsBuilder))
                launchBillingFlow(list)
            }
        }
    }

    /**
     * Builds BillingFlowParams from the given ProductDetailsParams and asks billingClient for a
     * buy intent. It throws IllegalArgumentException for an empty list, a null entry, mixed
     * product types or mixed package names. Every other failure is reported through notifyPurchasesUpdated, and the
     * method then returns.
     */
    private fun launchBillingFlow(products: List<*>) {
        val productDetailsParamsList = ArrayList(products)
        // True exactly when the list is not empty. Because an empty list throws right below, it is
        // always true afterwards and only feeds hasPackageName.
        var checkSubscriptionsUpdate = !productDetailsParamsList.isEmpty()
        if (!checkSubscriptionsUpdate) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val productDetailsParams0 = productDetailsParamsList[0] as BillingFlowParams.ProductDetailsParams
        for (i in 0 until productDetailsParamsList.size) {
            val productDetailsParams = productDetailsParamsList[i] as BillingFlowParams.ProductDetailsParams?
            if (productDetailsParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                // Every product after the first must share the first product's productType, except
                // products typed "play_pass_subs", which may differ. For example, [subs,
                // play_pass_subs] passes, while two different non-Play-Pass types throw.
                if (productDetailsParams.productDetails.productType != productDetailsParams0.productDetails.productType) {
                    if (productDetailsParams.productDetails.productType != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
            }
        }
        // optString returns an empty string when the JSON has no packageName. Products that all
        // lack the key therefore compare as equal and pass the check.
        val packageName = productDetailsParams0.productDetails.parsedJson.optString("packageName")
        for (item in productDetailsParamsList) {
            val productDetailsParams = item as BillingFlowParams.ProductDetailsParams
            if (productDetailsParams0.productDetails.productType != "play_pass_subs") {
                // All products must share the package name unless one is a Play Pass subscription
                if (productDetailsParams.productDetails.productType != "play_pass_subs") {
                    if (packageName != productDetailsParams.productDetails.parsedJson.optString("packageName")) {
                        throw IllegalArgumentException(
                            "All products must have the same package name."
                        )
                    }
                }
            }
        }
        // Fields are filled one by one instead of through a builder. Account, profile,
        // personalization and replacement data stay null, 0 or false, so only the product list and
        // hasPackageName carry real data.
        val params = BillingFlowParams()
        // For example, a first product whose JSON has packageName "" gives false, and any
        // non-empty value gives true. True later forces the extra-params support check.
        params.hasPackageName = checkSubscriptionsUpdate &&
            !(productDetailsParamsList[0] as BillingFlowParams.ProductDetailsParams).productDetails.parsedJson.optString("packageName").isEmpty()
        params.obfuscatedAccountId = null
        params.obfuscatedProfileId = null

        val oldPurchaseToken : String? = null
        val oldPurchaseId : String? = null
        val originalExternalTransactionId : String? = null
        var checkOldPurchase = false
        // With all three inputs null, checkOldPurchase and checkExternalTransactionId are both
        // false, so the exclusion throw below is not reached in this flow. The check still keeps
        // the rule that old-purchase data and an external transaction id never appear together.
        checkOldPurchase = !(TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(oldPurchaseId))
        var checkExternalTransactionId = !TextUtils.isEmpty(originalExternalTransactionId)
        if (checkOldPurchase && checkExternalTransactionId) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        // Every replacement field is left empty, so no old purchase token or original external
        // transaction id ever reaches the extras bundle.
        val updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams()
        updateParamsBuilder.oldPurchaseToken = null
        updateParamsBuilder.replaceProrationMode = 0
        updateParamsBuilder.subscriptionReplacementMode = 0
        updateParamsBuilder.originalExternalTransactionId = null
        params.subscriptionUpdateParams = updateParamsBuilder
        params.skuDetailsList = ArrayList()
        params.isOfferPersonalized = false
        params.productDetailsParamsList = ImmutableLists.copyOf(productDetailsParamsList)

        val billingFlowParams = params
        // Reads the companion's lateinit client. Calling this before connectBilling has assigned
        // it throws UninitializedPropertyAccessException, which is not caught by this method.
        val billingClient = BillingActivity.billingClient

        // When isReady() is false, the purchase fails with BillingResults.SERVICE_DISCONNECTED, which is logged with code 2 and passed
        // to notifyPurchasesUpdated. Nothing is launched.
        if (!billingClient.isReady()) {
            val errorResult = BillingResults.SERVICE_DISCONNECTED
            // Each pre-launch failure in this method logs BillingLogEntry.failure with a
            // cause-specific first number and 2 as the second. It then passes the same
            // BillingResult to notifyPurchasesUpdated.
            billingClient.logger.logFailure(BillingLogEntry.failure(2, 2, errorResult))
            billingClient.notifyPurchasesUpdated(errorResult)
            return
        }
        // params.skuDetailsList was set to an empty list above, so skuDetailsList is empty in this flow and
        // sku1 is null. The extras are therefore built by the ProductDetails branch further down.
        val skuDetailsList = ArrayList<SkuDetails>()
        skuDetailsList.addAll(billingFlowParams.skuDetailsList)
        val productParamsList = billingFlowParams.productDetailsParamsList
        val sku1 = skuDetailsList.firstOrNull()
        val productDetailsParams = productParamsList.firstOrNull() as BillingFlowParams.ProductDetailsParams?
        if (sku1 != null) {
            throw NullPointerException()
        }
        // Only the first product's id and type go to the buy-intent task as arguments. Any further
        // products travel in the additionalSkus lists of the bundle.
        val productId = productDetailsParams!!.productDetails.productId
        val productType2 = productDetailsParams.productDetails.productType
        // Only the literal type subs is checked against subscriptionsSupported. Products of any
        // other type skip this gate.
        if (productType2 == "subs" && !billingClient.subscriptionsSupported) {
            BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.")
            val errorResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED
            billingClient.logger.logFailure(BillingLogEntry.failure(9, 2, errorResult))
            billingClient.notifyPurchasesUpdated(errorResult)
            return
        }
        val extraParams = billingFlowParams.subscriptionUpdateParams
        // Only params.hasPackageName can be true here, because every other extra was set to null, 0 or false
        // above. A first product whose JSON has a non-empty packageName therefore needs a client
        // with extraParamsSupported set, or the flow ends with BillingResults.EXTRA_PARAMS_NOT_SUPPORTED and code 18.
        if ((billingFlowParams.obfuscatedAccountId != null || billingFlowParams.obfuscatedProfileId != null || extraParams.originalExternalTransactionId != null || extraParams.replaceProrationMode != 0 || extraParams.subscriptionReplacementMode != 0 || billingFlowParams.hasPackageName || billingFlowParams.isOfferPersonalized) && !billingClient.extraParamsSupported) {
            BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.")
            val errorResult = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED
            billingClient.logger.logFailure(BillingLogEntry.failure(18, 2, errorResult))
            billingClient.notifyPurchasesUpdated(errorResult)
            return
        }
        if (skuDetailsList.size > 1 && !billingClient.multiItemPurchasesSupported) {
            BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.")
            val errorResult = BillingResults.MULTI_ITEM_PURCHASES_NOT_SUPPORTED
            billingClient.logger.logFailure(BillingLogEntry.failure(19, 2, errorResult))
            billingClient.notifyPurchasesUpdated(errorResult)
            return
        }

        // The product list is never empty at this point, so a client without
        // productDetailsSupported always stops here with code 20.
        if (!productParamsList.isEmpty()) {
            if (!billingClient.productDetailsSupported) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val errorResult = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED
                billingClient.logger.logFailure(BillingLogEntry.failure(20, 2, errorResult))
                billingClient.notifyPurchasesUpdated(errorResult)
                return
            }
        }
        // Assigned in both branches below. The extra-params branch is taken whenever the client
        // supports it, even when no optional extra would be set.
        val future: Future<*>?
        if (billingClient.extraParamsSupported) {
            val extraParamsBundle = Bundle()
            // playBillingLibraryVersion is always written first, so the bundle sent to the task is
            // never empty.
            extraParamsBundle.putString("playBillingLibraryVersion", billingClient.libraryVersion)
            // subscriptionReplacementMode takes precedence over replaceProrationMode for prorationMode. Both were set to 0 above, so this flow
            // writes no prorationMode key.
            if (extraParams.subscriptionReplacementMode != 0) {
                extraParamsBundle.putInt("prorationMode", extraParams.subscriptionReplacementMode)
            } else if (extraParams.replaceProrationMode != 0) {
                extraParamsBundle.putInt("prorationMode", extraParams.replaceProrationMode)
            }
            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedAccountId)) {
                extraParamsBundle.putString("accountId", billingFlowParams.obfuscatedAccountId)
            }
            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                extraParamsBundle.putString("obfuscatedProfileId", billingFlowParams.obfuscatedProfileId)
            }
            if (billingFlowParams.isOfferPersonalized) {
                extraParamsBundle.putBoolean("isOfferPersonalizedByDeveloper", true)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParamsBundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
            }
            if (!TextUtils.isEmpty(extraParams.oldPurchaseToken)) {
                extraParamsBundle.putString("oldSkuPurchaseToken", extraParams.oldPurchaseToken)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParamsBundle.putString("oldSkuPurchaseId", null)
            }
            if (!TextUtils.isEmpty(extraParams.originalExternalTransactionId)) {
                extraParamsBundle.putString("originalExternalTransactionId", extraParams.originalExternalTransactionId)
            }
            if (!TextUtils.isEmpty(null)) {
                extraParamsBundle.putString("paymentsPurchaseParams", null)
            }
            // These two keys follow the client's own flags, not the flow params. A client with
            // apiVersion9Supported always asks for pending purchases to be enabled.
            if (billingClient.apiVersion9Supported) {
                extraParamsBundle.putBoolean("enablePendingPurchases", true)
            }
            if (billingClient.alternativeBillingEnabled) {
                extraParamsBundle.putBoolean("enableAlternativeBilling", true)
            }
            if (!skuDetailsList.isEmpty()) {
                val skuDetailsTokens = ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                ArrayList<String>()
                val skuIterator = skuDetailsList.iterator()
                if (skuIterator.hasNext()) {
                    skuIterator.next()
                    throw NullPointerException()
                }
                if (!skuDetailsTokens.isEmpty()) {
                    extraParamsBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (skuDetailsList.size > 1) {
                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                    if (1 < skuDetailsList.size) {
                        throw NullPointerException()
                    }
                    extraParamsBundle.putStringArrayList("additionalSkus", additionalSkus)
                    extraParamsBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            } else {
                // The capacity is size - 1 because the first product is passed separately as
                // productId. With one product, both lists stay empty and are not written to the
                // bundle.
                val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                val skuDetailsTokens = ArrayList<String>()
                val offerIdTokens = ArrayList<String>()
                val serializedDocIds = ArrayList<String>()
                // For each product, the offer token is always recorded, while skuDetailsToken and
                // serializedDocid are recorded only when non-empty, so those lists can be shorter
                // than the offer list. For example, two products give SKU_OFFER_ID_TOKEN_LIST two
                // entries and additionalSkus one entry.
                for (i in 0 until productParamsList.size) {
                    val productParams = productParamsList[i] as BillingFlowParams.ProductDetailsParams
                    val details = productParams.productDetails
                    if (!details.skuDetailsToken.isEmpty()) {
                        skuDetailsTokens.add(details.skuDetailsToken)
                    }
                    offerIdTokens.add(productParams.offerToken)
                    val serializedDocId = details.serializedDocid
                    if (!TextUtils.isEmpty(serializedDocId)) {
                        serializedDocIds.add(serializedDocId)
                    }
                    if (i > 0) {
                        additionalSkus.add((productParamsList[i] as BillingFlowParams.ProductDetailsParams).productDetails.productId)
                        additionalSkuTypes.add((productParamsList[i] as BillingFlowParams.ProductDetailsParams).productDetails.productType)
                    }
                }
                extraParamsBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                if (!skuDetailsTokens.isEmpty()) {
                    extraParamsBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                }
                if (!serializedDocIds.isEmpty()) {
                    extraParamsBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                }
                if (!additionalSkus.isEmpty()) {
                    extraParamsBundle.putStringArrayList("additionalSkus", additionalSkus)
                    extraParamsBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                }
            }
            // This branch always writes SKU_OFFER_ID_TOKEN_LIST, so a client without offerIdTokensSupported always
            // fails here with BillingResults.OFFER_ID_TOKENS_NOT_SUPPORTED and code 21.
            if (extraParamsBundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerIdTokensSupported) {
                val errorResult = BillingResults.OFFER_ID_TOKENS_NOT_SUPPORTED
                billingClient.logger.logFailure(BillingLogEntry.failure(21, 2, errorResult))
                billingClient.notifyPurchasesUpdated(errorResult)
                return
            }
            if (sku1 != null) {
                throw NullPointerException()
            }
            var hasSkuPackageName = false
            // skuPackageName is written only for a non-empty value, and hasSkuPackageName records
            // that for the API-level choice below. productDetailsParams is the first product, the
            // same one that set hasPackageName.
            if (!TextUtils.isEmpty(productDetailsParams.productDetails.parsedJson.optString("packageName"))) {
                extraParamsBundle.putString("skuPackageName", productDetailsParams.productDetails.parsedJson.optString("packageName"))
                hasSkuPackageName = true
            }
            if (!TextUtils.isEmpty(null)) {
                extraParamsBundle.putString("accountName", null)
            }
            // A PROXY_PACKAGE extra on the screen's launching intent is forwarded as proxyPackage,
            // together with that package's versionName. When the package manager cannot find the
            // package, the literal "package not found" is sent instead. A null intent is only
            // logged.
            val intent = activity.intent
            if (intent == null) {
                BillingHelper.logWarn("BillingClient", "Activity's intent is null.")
            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                extraParamsBundle.putString("proxyPackage", proxyPackage)
                try {
                    extraParamsBundle.putString(
                        "proxyPackageVersion", billingClient.applicationContext.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    extraParamsBundle.putString("proxyPackageVersion", "package not found")
                }
            }
            // Picks the buy-intent API level from what the client supports, and the first match
            // wins. It is 17 for ProductDetails purchases with a non-empty product list, 15 when apiVersion15Supported
            // is set and a skuPackageName was added, 9 when apiVersion9Supported is set, and 6 otherwise.
            val apiVersion = if (billingClient.productDetailsSupported && !productParamsList.isEmpty()) 17
                else if (billingClient.apiVersion15Supported && hasSkuPackageName) 15
                else if (billingClient.apiVersion9Supported) 9
                else 6
            // Queues the buy-intent request with executeAsync, passing 5000 ms and the UI-thread
            // handler. The Future it returns is read further down.
            future = billingClient.executeAsync(
                BuyIntentExtraParamsTask(
                    billingClient,
                    apiVersion,
                    productId,
                    productType2,
                    billingFlowParams,
                    extraParamsBundle
                ),
                5000L,
                null,
                billingClient.uiThreadHandler
            )
        } else {
            // Without extra-params support, only the first product id and type reach the task. The
            // bundle logic above is skipped entirely, so no offer token or additional product is
            // sent.
            future = billingClient.executeAsync(
                BuyIntentTask(billingClient, productId, productType2, 0),
                5000L,
                null,
                billingClient.uiThreadHandler
            )
        }
        // The calling thread blocks here for up to 5 s. Timeout and cancellation both report BillingResults.SERVICE_TIMEOUT
        // with code 4, and any other exception reports BillingResults.SERVICE_DISCONNECTED with code 5. Each of these paths
        // calls notifyPurchasesUpdated and returns without starting an activity.
        try {
            // If executeAsync returned null, future!! throws NullPointerException. That falls into
            // the generic Exception handler below and is reported as SERVICE_DISCONNECTED with
            // code 5.
            val buyIntentBundle = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
            val responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient")
            val debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient")
            // A non-zero response code from the returned bundle becomes the BillingResult handed
            // to notifyPurchasesUpdated, together with the bundle's debug message. Only code 0 goes on to read
            // BUY_INTENT.
            if (responseCode != 0) {
                BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: $responseCode")
                val resultBuilder = BillingResult.newBuilder()
                resultBuilder.responseCode = responseCode
                resultBuilder.debugMessage = debugMessage
                val errorResult = resultBuilder.build()
                billingClient.logger.logFailure(BillingLogEntry.failure(3, 2, errorResult))
                billingClient.notifyPurchasesUpdated(errorResult)
                return
            }
            // The PendingIntent from BUY_INTENT is put on an Intent for ProxyBillingActivity,
            // which is started from activity. A bundle without that key puts a null extra, because
            // getParcelable returns null for missing keys.
            val intent2 = Intent(activity, ProxyBillingActivity::class.java)
            val pendingIntent = buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT")
            intent2.putExtra("BUY_INTENT", pendingIntent)
            activity.startActivity(intent2)
        } catch (e: TimeoutException) {
            BillingHelper.logWarn("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
            val errorResult = BillingResults.SERVICE_TIMEOUT
            billingClient.logger.logFailure(BillingLogEntry.failure(4, 2, errorResult))
            billingClient.notifyPurchasesUpdated(errorResult)
            return
        } catch (e: CancellationException) {
            BillingHelper.logWarn("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
            val errorResult = BillingResults.SERVICE_TIMEOUT
            billingClient.logger.logFailure(BillingLogEntry.failure(4, 2, errorResult))
            billingClient.notifyPurchasesUpdated(errorResult)
            return
        } catch (e: Exception) {
            BillingHelper.logWarn("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
            val errorResult = BillingResults.SERVICE_DISCONNECTED
            billingClient.logger.logFailure(BillingLogEntry.failure(5, 2, errorResult))
            billingClient.notifyPurchasesUpdated(errorResult)
            return
        }
    }

    /**
     * Hides the main banner and adLayout. The landscape banner and its layout are hidden only when
     * activity.getRequestedOrientation() differs from Configuration.ORIENTATION_PORTRAIT.
     */
    fun hideAdLayouts() {
        val adLayout = activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.adLayout)
        mainAdView?.visibility = View.GONE
        if (activity.getRequestedOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            landscapeAdView?.visibility = View.GONE
            val view = activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.adLayoutLandscape)
            view?.visibility = View.GONE
        }
        // adLayout is looked up without a null check, so any layout this runs on must contain
        // R.id.adLayout.
        adLayout.visibility = View.GONE
    }

    override fun loadInterstitialAd() {
        // Interstitial ads are limited to one load per 65 s. With the last load at t, a call at t + 60
        // s does nothing and a call at t + 66 s loads. Ad-free users never get one, and the brand
        // splash is shown before the load starts.
        if (!BillingActivity.isAdFree() && (Date().time - lastAdTime) > 65000L) {
            // lastAdTime is stamped before the splash is shown and again after InterstitialAd.load
            // returns, so the 65 s window counts from the second stamp.
            lastAdTime = Date().time
            BillingActivity.showBrandSplash(this.activity, true)
            val adRequest: AdRequest = AdRequest.Builder().build()
            // The ad unit id comes from the nextedUnitID1 string resource.
            // InterstitialLoadCallback receives this screen for the load outcome, and this method
            // does not wait for the ad.
            InterstitialAd.load(this.activity, this.activity.getString(com.solnerix.busanmap.R.string.nextedUnitID1), adRequest, InterstitialLoadCallback(this))
            lastAdTime = Date().time
        }
    }

    /**
     * On success and on failure alike, it lets the container wrap its content and hides the
     * progress indicator, so the spinner never stays up after a load attempt ends.
     */
    class BannerLoadListener constructor(val container: LinearLayout, val indicator: CircularProgressIndicator) : AdListener() {
        override fun onAdFailedToLoad(p0: LoadAdError) {
            container.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            container.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            indicator.visibility = View.GONE
        }

        override fun onAdLoaded() {
            container.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            container.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            indicator.visibility = View.GONE

        }
    }

    /**
     * onAdFailedToLoad drops the landscape banner from its container. onAdLoaded lets the container
     * wrap its content and reapplies the ad visibility rules.
     */
    class BannerRemoveListener constructor(val owner: BillingActivity, val container: LinearLayout) : AdListener() {
        override fun onAdFailedToLoad(p0: LoadAdError) {
            container.removeView(owner.landscapeAdView)
        }

        override fun onAdLoaded() {
            container.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            owner.updateAdVisibility()
        }
    }

    /**
     * Recomputes which ad containers are shown. Ads are off for ad-free users, and on API 23 and
     * up also when the active network has neither cellular nor Wi-Fi transport. Otherwise resumed
     * picks the landscape set when true and the portrait set when false. The ending banner is
     * rebuilt when its size mode no longer matches resumed. An open endingPopup finally hides the
     * ad layouts again.
     */
    fun updateAdVisibility() {
        val viewGroup = activity.window.getDecorView().getRootView() as ViewGroup
        TransitionManager.beginDelayedTransition(viewGroup)
        val adLayout = activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.adLayout)
        val mainBannerAds = activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.mainBannerAds)
        val mainBannerAdsLandscape = activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.mainBannerAdsLandscape)
        val adLayoutLandscape = activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.adLayoutLandscape)

        // Ads stay hidden for ad-free users and when there is no cellular or Wi-Fi connection
        var adsVisible = !BillingActivity.isAdFree()
        // Below API 23 no network check is made, so users who are not ad-free always get ads
        // there.
        if (adsVisible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // An active network with only Ethernet or VPN transport, or no active network at all,
            // counts as offline and hides every ad.
            adsVisible = networkCapabilities != null && (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        }

        if(!adsVisible) {
            adLayout.visibility = View.GONE
            mainBannerAds.visibility = View.GONE
            mainBannerAdsLandscape?.visibility = View.GONE
            adLayoutLandscape?.visibility = View.GONE


            mainAdView?.visibility = View.GONE
            landscapeAdView?.visibility = View.GONE
            endingAdView?.visibility = View.GONE
            // Hiding the ads also hides the brand splash and resets brandShownTime to 0 through
            // showBrandSplash(false).
            BillingActivity.showBrandSplash(activity, false)
        } else {
            // The rebuild runs only when an endingAdView already exists. For example, a banner
            // sized while resumed was false leaves compactAdSize false. Once resumed turns true
            // they differ, and the banner is rebuilt. The getAdSize calls inside then set
            // compactAdSize to match resumed, so the next call skips this block.
            if(this.compactAdSize != this.resumed) {
                val adEndingView = activity.findViewById<LinearLayout>( com.solnerix.busanmap.R.id.adEndingView)
                if (endingAdView != null) {
                    val adEndingProgress = activity.findViewById<CircularProgressIndicator>(
                        com.solnerix.busanmap.R.id.adEndingProgress
                    )
                    adEndingProgress.visibility = View.VISIBLE
                    adEndingView.removeView(endingAdView)
                    endingAdView?.destroy()
                    endingAdView = AdView(activity)
                    adEndingView.addView(endingAdView)
                    endingAdLoaded = false
                    // Converts the adaptive size from dp to pixels and rounds to the nearest
                    // pixel. For example, 320 dp at density 2.75 gives (880 + 0.5).toInt() = 880
                    // px.
                    val density = activity.resources.displayMetrics.density
                    adEndingView.layoutParams?.apply {
                        width =
                            (this@BillingActivity.getAdSize().width * density + 0.5f).toInt()
                    }
                    adEndingView.layoutParams?.apply {
                        height =
                            (this@BillingActivity.getAdSize().height * density + 0.5f).toInt()
                    }
                    // BannerLayoutListener receives this screen, the spinner and the container.
                    // This method sets no ad unit and sends no request for the new view.
                    adEndingView.viewTreeObserver.addOnGlobalLayoutListener(
                        BannerLayoutListener(
                            this,
                            adEndingProgress,
                            adEndingView
                        )
                    )
                }
            }
            endingAdView?.visibility = View.VISIBLE

            // A landscape AdView is created only on first need, when the requested orientation is
            // not portrait and the current layout has the landscape container. After that, the
            // landscape views are shown and the portrait banner views are hidden.
            if(this.resumed) {
                if (landscapeAdView == null && activity.requestedOrientation != Configuration.ORIENTATION_PORTRAIT && adLayoutLandscape != null) {
                    landscapeAdView = AdView(activity)
                    adLayoutLandscape.addView( landscapeAdView)
                    adLayoutLandscape.viewTreeObserver.addOnGlobalLayoutListener( LandscapeBannerLayoutListener(this, adLayoutLandscape) )
                }


                // The null-safe calls let layouts without landscape containers pass through this
                // branch while still hiding the portrait ads.
                adLayoutLandscape?.visibility = View.VISIBLE
                landscapeAdView?.visibility = View.VISIBLE

                mainBannerAdsLandscape?.visibility = View.VISIBLE
                adLayout.visibility = View.GONE
                mainBannerAds.visibility = View.GONE

                mainAdView?.visibility = View.GONE
            } else {
                adLayoutLandscape?.visibility = View.GONE
                landscapeAdView?.visibility = View.GONE
                mainBannerAdsLandscape?.visibility = View.GONE
                adLayout.visibility = View.VISIBLE
                mainBannerAds.visibility = View.VISIBLE

                mainAdView?.visibility = View.VISIBLE
            }
        }
        // endingPopup is looked up without a null check. When it is visible, it overrides every
        // visibility set above through hideAdLayouts.
        if (activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.endingPopup).visibility == View.VISIBLE) {
            hideAdLayouts()
        }
    }

    /**
     * Returns an anchored adaptive size for the current orientation: 200 dp wide while resumed is
     * true and 500 dp otherwise. It also records which width was used in compactAdSize.
     */
    fun getAdSize(): AdSize {
        val adWidth: Int
        if(this.resumed) {
            adWidth = 200
            compactAdSize = true
        }
        else {
            adWidth = 500
            compactAdSize = false
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * resumed must be stored before updateAdVisibility, because that method reads it to choose
     * between the landscape and portrait ad layouts. A layout without brandIdentity skips only the
     * image step.
     */
    fun setAdsVisible(resume: Boolean) {
        resumed = resume
        updateAdVisibility()
        val brandIdentity = activity.findViewById<com.google.android.material.imageview.ShapeableImageView>(
            com.solnerix.busanmap.R.id.brandIdentity
        )
        if(brandIdentity == null) {
            return
        }
        if(resume) {
            brandIdentity.visibility = View.GONE
        } else {
            brandIdentity.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the product description without its first character. For example, "-Monthly access"
     * becomes "Monthly access". An index at or past productDetails.size returns an empty string,
     * and startsWithZero() returns the purchasedescription_one resource instead.
     */
    fun getProductDescription(purchaseRequest: Int) : String {
        if(this.startsWithZero()) {
            return activity.getString(com.solnerix.busanmap.R.string.purchasedescription_one)
        }
        if(productDetails.size <= purchaseRequest) {
            return ""
        }
        val description = productDetails[purchaseRequest]?.description.toString()
        return description.substring(1, description.length)
    }

    /**
     * Cuts the title at its first '(' and keeps the space before it. For every product except
     * adreward, it appends a newline and the formatted price of the first pricing phase of the
     * first subscription offer. For example, "Premium (App)" priced $1.99 becomes "Premium
     * \n$1.99".
     */
    fun getProductTitle(purchaseRequest: Int): String {
        if(this.startsWithZero()) {
            return activity.getString(com.solnerix.busanmap.R.string.purchasetitle_one)
        }
        if(productDetails.size <= purchaseRequest) {
            return ""
        }
        var categoryHeader = productDetails[purchaseRequest]?.title.toString()
        for(i in 0 until categoryHeader.length) {
            if(categoryHeader[i] == '(') {
                categoryHeader = categoryHeader.take(i)
                break
            }
        }
        if(this.startsWithZero() == false) {
            if (productDetails.size > purchaseRequest && productDetails[purchaseRequest]?.productId == "adreward") {
                return categoryHeader
            }
            // For products other than adreward, subscriptionOfferDetails must be non-null, or the
            // !! throws. An empty offer list or pricing-phase list only skips the price line.
            if (productDetails[purchaseRequest]?.subscriptionOfferDetails!!.size > 0
                && (productDetails[purchaseRequest]?.subscriptionOfferDetails!![0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList.size > 0
            ) {
                categoryHeader += "\n"
                categoryHeader += (((productDetails[purchaseRequest]?.subscriptionOfferDetails!![0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList[0] as ProductDetails.PricingPhase).formattedPrice.toString())
            }
        }
        return categoryHeader
    }

    /**
     * Acts only on purchases that are not pending. A missing purchaseState defaults to 1, and a
     * missing acknowledged key is treated as already acknowledged, so acknowledging is attempted
     * only when the JSON explicitly says false.
     */
    fun handlePurchase(purchase: Purchase) {
        if(this.startsWithZero()) {
            return
        }

        val extras = purchase.parsedJson
        // Pending purchases (state 4) are skipped
        if (!purchase.let { extras.optInt("purchaseState", 1) == 4}) {

            // Handle a new purchase.
            if (extras.optBoolean("acknowledged", true)) {
                // Purchase was previously acknowledged

            } else {
                // Reads token first and falls back to purchaseToken. optString gives an empty
                // string for absent keys, and the TextUtils.isEmpty check below logs that case
                // with code 26.
                val token = extras.optString("token", extras.optString("purchaseToken"))
                 if (token == null) {
                        throw java.lang.IllegalArgumentException("Purchase token must be set")
                    }
                val params = AcknowledgePurchaseParams()
                params.purchaseToken = token
                val cpBillingClient = BillingActivity.billingClient
                // AcknowledgeListener(0) is handed to the task and its timeout. This method does
                // not wait for the acknowledge result.
                val acknowledgeListener = AcknowledgeListener(0)
                // Acknowledging needs isReady() true and apiVersion9Supported set. Otherwise the failure is only logged,
                // with code 2 or 27, and an empty token is logged with code 26. None of these
                // paths reaches acknowledgeListener.
                if (!cpBillingClient.isReady()) {
                    cpBillingClient.logger.logFailure(BillingLogEntry.failure(2, 3, BillingResults.SERVICE_DISCONNECTED))
                } else {
                    if (TextUtils.isEmpty(params.purchaseToken)) {
                        BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.")
                        cpBillingClient.logger.logFailure(BillingLogEntry.failure(26, 3, BillingResults.INVALID_PURCHASE_TOKEN))
                    } else if (!cpBillingClient.apiVersion9Supported) {
                        cpBillingClient.logger.logFailure(BillingLogEntry.failure(27, 3, BillingResults.ACKNOWLEDGE_NOT_SUPPORTED))
                    } else {
                        // The task is queued with a 30000 ms timeout. If executeAsync returns null, resultForClientState()'s
                        // result is logged with code 25.
                        if (cpBillingClient.executeAsync(
                                AcknowledgePurchaseTask(cpBillingClient, params, acknowledgeListener, 0),
                                30000L,
                                AcknowledgePurchaseTimeout(cpBillingClient, 0, acknowledgeListener),
                                cpBillingClient.currentThreadHandler()
                            ) == null
                        ) {
                            val errorResult = cpBillingClient.resultForClientState()
                            cpBillingClient.logger.logFailure(BillingLogEntry.failure(25, 3, errorResult))
                        }
                    }
                }
            }

            // These lines run for every non-pending purchase, whether it was already acknowledged
            // or acknowledging failed.
            purchasePackage = extras.optString("packageName")
            if (purchase.products.size > 0) { purchaseSku = purchase.products[0] }
            // hasPurchase is only ever set to true here. contains matches icecream anywhere in the
            // id, while launchPurchase checks with startsWith.
            if (!hasPurchase && !purchaseSku.contains("icecream")) {
                hasPurchase = true
            }
        }
    }

    /**
     * Hides the logo and the brand container directly, and clears appManager's brandSplashShown
     * when appManager is set. It then re-runs updateAdVisibility, which calls
     * showBrandSplash(false) when ads are hidden.
     */
    fun hideBrandSplash() {
        activity.findViewById<ImageView>(com.solnerix.busanmap.R.id.brandLogo).visibility = View.GONE
        activity.findViewById<FrameLayout>(R.id.brandMain).visibility = View.GONE
        appManager?.brandSplashShown = false
        updateAdVisibility()
    }

    /**
     * Builds the consent form from the stored form settings, attaches a new ConsentFormWebView and
     * starts loading its HTML. Load results go to ConsentFormLoadListener and
     * ConsentFormErrorListener. Without stored settings, it only calls log() on a FormError and
     * builds nothing.
     */
    fun showConsentForm() {
        // CONSENT
        val loadSuccessListener = ConsentFormLoadListener(this)
        val loadFailureListener = ConsentFormErrorListener(0)

        val consentInformation = ConsentAppComponent.get(activity).consentStore

        // The thread check runs after the listeners and consent store are created, so those steps
        // have already happened when a call from another thread throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }

        val formSettings = consentInformation.formSettings.get()

        if(formSettings == null) {
            FormError("No available form can be built.").log()
        } else {
            val formBuilder = consentInformation.formBuilder.newBuilder()
            formBuilder.settings = formSettings
            val form = ConsentFormComponent(formBuilder.root as FormComponentRoot, formSettings).formProvider.form as ConsentFormImpl
            val formComponents = form.webViewParts as ConsentFormWebViewParts
            val webViewSettings = formComponents.root.context
            val handler = MainThread.handler
            NullChecks.checkNotNull(handler)
            val formConfig = (formComponents.formProvider as ConsentFormProvider).form
            val webView = ConsentFormWebView(webViewSettings, handler, formConfig)
            form.webView = webView
            // The form WebView gets a transparent background and JavaScript enabled. Its HTML is
            // loaded as a UTF-8 string with formContent.baseUrl as the base URL.
            webView.setBackgroundColor(0)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = ConsentFormWebViewClient(webView)
            // The listeners are set before loadDataWithBaseURL starts, so anything the load
            // reports already finds them in place.
            form.pendingLoadListeners.set(FormLoadListeners(loadSuccessListener, loadFailureListener))
            val formWebView: WebView = form.webView
            val formContent = form.settings
            formWebView.loadDataWithBaseURL(
                formContent.baseUrl,
                formContent.html,
                "text/html",
                "UTF-8",
                null
            )
            // After 10000 ms, ConsentFormDelayedTask(2, form) runs on the main handler, whatever
            // the state of the load by then.
            handler.postDelayed(ConsentFormDelayedTask(2, form), 10000L)
        }
    }

    /**
     * Shows a long snackbar with the purchaseuser string. Each StyledText stores the offset where
     * its text is about to be appended, so its spans cover exactly that text. The first entry is
     * empty, so its black color span covers no characters.
     */
    fun showThankYouSnackbar() {
        val spans = ArrayList<StyledText>()
        val thankBuilder = StringBuilder()
        spans.add(StyledText(thankBuilder.length, "", ForegroundColorSpan(Color.BLACK)))
        thankBuilder.append("")
        val purchaseUser = activity.getString(com.solnerix.busanmap.R.string.purchaseuser)
        // For example, a six-character purchaseuser string gets the 1.5x size span from offset 0
        // to 6, because the empty first entry added nothing.
        spans.add(StyledText(thankBuilder.length, purchaseUser, RelativeSizeSpan(1.5f)))
        thankBuilder.append(purchaseUser)
        val rootView = activity.window.getDecorView().getRootView()
        val spannable = SpannableStringBuilder(thankBuilder.toString())
        for (span in spans) {
            for (style in span.styles) {
                spannable.setSpan(style, span.start, span.start + span.text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        val customSnack = Snackbar.make(
            activity,
            rootView,
            spannable,
            Snackbar.LENGTH_LONG
        )
        // The snackbar is anchored to the view found by anchorViewId. A layout without that view
        // returns null, which leaves the snackbar unanchored.
        customSnack.setAnchorView(activity.findViewById<View>(anchorViewId))
        customSnack.show()
    }

    fun connectBilling() {
        // Establish connection to billing client
        if(this.startsWithZero()) {
            return
        }
        // connecting blocks a second setup while one is in flight. It is set here and cleared only
        // in onBillingServiceDisconnected(). Each setup replaces the shared billingClient with a new instance.
        if( BillingActivity.connecting == false) {
            // errorCode starts at 1. It becomes 39, 40 or 41 for the bind failures below, while a
            // resolved service whose serviceInfo is null keeps 1.
            var errorCode = 1
            BillingActivity.connecting = true
            val purchaseListener = this.purchaseListener
            if (purchaseListener == null) {
                throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            }
            val client = BillingClientImpl(activity, purchaseListener)
            BillingActivity.billingClient = client
            val stateListener = object : BillingClientStateListener
             {
                // Only responseCode 0 starts the queries. Every other result, including
                // ALREADY_CONNECTING and BILLING_UNAVAILABLE, is ignored here.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {
                        val queryPurchases = QueryPurchasesParams.newBuilder()
                        queryPurchases.productType = "subs"
                        // Owned subscriptions are reported to billingListener. This query runs
                        // even when startsWithZero() is true, unlike the product-details query
                        // below.
                        BillingActivity.billingClient.queryPurchasesAsync(QueryPurchasesParams(queryPurchases), this@BillingActivity.billingListener)
                        if (!this@BillingActivity.startsWithZero()) {
                            // 16 fixed subscription ids are queried, and with icecreamEnabled the
                            // 10 icecream ids make 26 in all.
                            val productKeys = arrayOf(
                                "adreward", "premium_1month", "premium_3month", "premium_12month",
                                "whitenoise_premium_1month", "whitenoise_premium_3month",
                                "whitenoise_premium_12month", "subway_premium_1month", "subway_premium_3month",
                                "subway_premium_12month", "realtor_premium_1month", "realtor_premium_3month",
                                "realtor_premium_12month", "studynote_1month", "studynote_3month",
                                "studynote_1year"
                            )
                            val products = ArrayList<QueryProductDetailsParams.Product>()
                            for (productKey in productKeys) {
                                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                                productBuilder.productType = "subs"
                                productBuilder.productId = productKey
                                products.add(productBuilder.build())
                            }
                            if (this@BillingActivity.icecreamEnabled) {
                                var i = 0
                                while (i < 10) {
                                    val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                                    productBuilder.productType = "subs"
                                    productBuilder.productId = "icecream" + i
                                    products.add(productBuilder.build())
                                    i++
                                }
                            }
                            val paramsBuilder = QueryProductDetailsParams.newBuilder()
                            if (products.isEmpty()) {
                                throw IllegalArgumentException("Product list cannot be empty.")
                            }
                            // Types other than play_pass_subs go into a set. Every product built
                            // above has type subs, so the set has one element and the check
                            // passes.
                            val productTypes = HashSet<String?>()
                            for (product in products) {
                                if ("play_pass_subs" != product.productType) {
                                    productTypes.add(product.productType)
                                }
                            }
                            if (productTypes.size > 1) {
                                throw IllegalArgumentException("All products should be of the same product type.")
                            }
                            paramsBuilder.productList = ImmutableLists.copyOf(products)
                            val queryParams = QueryProductDetailsParams(paramsBuilder)
                            val productSlots = ArrayList<ProductDetails?>()
                            // 20 slots pre-filled with null are handed to CompositeCallback.
                            for (i in 0 until 20) {
                                productSlots.add(null)
                            }
                            val queryClient = BillingActivity.billingClient
                            val detailsListener = CompositeCallback(Ref.ObjectRef<ArrayList<ProductDetails?>>().apply { element = productSlots }, this@BillingActivity)
                            val result: BillingResult
                            // Every failure reaches detailsListener.onProductDetailsResponse with an empty list. Not
                            // ready gives BillingResults.SERVICE_DISCONNECTED (code 2), missing ProductDetails support gives
                            // BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED (code 20), and a null from executeAsync gives resultForClientState()'s result (code 25).
                            if (!queryClient.isReady()) {
                                result = BillingResults.SERVICE_DISCONNECTED
                                queryClient.logger.logFailure(BillingLogEntry.failure(2, 7, result))
                            } else {
                                if (queryClient.productDetailsSupported) {
                                    if (queryClient.executeAsync(
                                            ProductDetailsQueryTask(queryClient, queryParams, detailsListener, 0),
                                            30000L,
                                            ProductDetailsQueryTimeout(queryClient, 0, detailsListener),
                                            queryClient.currentThreadHandler()
                                        ) == null
                                    ) {
                                        val errorResult = queryClient.resultForClientState()
                                        queryClient.logger.logFailure(BillingLogEntry.failure(25, 7, errorResult))
                                        detailsListener.onProductDetailsResponse(errorResult, ArrayList<ProductDetails>())
                                    }
                                    // Once the task is queued, this return leaves
                                    // onBillingSetupFinished. The task or its timeout then calls
                                    // detailsListener, not the shared call after the else.
                                    return
                                }
                                BillingHelper.logWarn("BillingClient", "Querying product details is not supported.")
                                result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED
                                queryClient.logger.logFailure(BillingLogEntry.failure(20, 7, result))
                            }
                            detailsListener.onProductDetailsResponse(result, ArrayList<ProductDetails>())
                        }
                    }
                }

                // Clearing connecting lets the next connectBilling call create and set up a new
                // client.
                override fun onBillingServiceDisconnected() {
                    BillingActivity.connecting = false
                }
            }
            // clientState tracks the connection state: 1 while connecting and 3 once closed. It is reset to
            // 0 when setup fails below. Every case still reports through stateListener.onBillingSetupFinished.
            if (client.isReady()) {
                BillingHelper.logDebug("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.logger.logEvent(BillingLogEntry.event(6))
                stateListener.onBillingSetupFinished(BillingResults.OK)
            } else if (client.clientState == 1) {
                BillingHelper.logWarn("BillingClient", "Client is already in the process of connecting to billing service.")
                client.logger.logFailure(BillingLogEntry.failure(37, 6, BillingResults.ALREADY_CONNECTING))
                stateListener.onBillingSetupFinished(BillingResults.ALREADY_CONNECTING)
            } else if (client.clientState == 3) {
                BillingHelper.logWarn("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
                client.logger.logFailure(BillingLogEntry.failure(38, 6, BillingResults.SERVICE_DISCONNECTED))
                stateListener.onBillingSetupFinished(BillingResults.SERVICE_DISCONNECTED)
            } else {
                client.clientState = 1
                val receiverManager = client.receiverHolder
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                val receiver = receiverManager.receiver as PurchasesUpdatedReceiver
                val context = receiverManager.context as Context
                // The receiver for purchase updates and alternative billing is registered only
                // once, guarded by receiver.registered. API 33 and up use a separate registration call.
                if (!receiver.registered) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ContextCompat.registerReceiver(context, receiver.receiverHolder.receiver as PurchasesUpdatedReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                    } else {
                        context.registerReceiver(receiver.receiverHolder.receiver as PurchasesUpdatedReceiver, filter)
                    }
                    receiver.registered = true
                }
                BillingHelper.logDebug("BillingClient", "Starting in-app billing setup.")
                client.serviceConnection = BillingServiceConnection(client, stateListener)
                // Only a Play Store billing service is bound. The first result of
                // queryIntentServices is used, and only when its package is com.android.vending
                // and its class name is set.
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services = client.applicationContext.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val intent2 = Intent(intent)
                            intent2.setComponent(component)
                            // The client's libraryVersion is sent as an extra on the bind intent
                            // as well as in each buy-intent bundle.
                            intent2.putExtra("playBillingLibraryVersion", client.libraryVersion)
                            // After a successful bind, the method returns without calling
                            // stateListener, and the result arrives later through client.serviceConnection.
                            if (client.applicationContext.bindService(intent2, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
                                BillingHelper.logDebug("BillingClient", "Service was bonded successfully.")
                                return
                            }
                            BillingHelper.logWarn("BillingClient", "Connection to Billing service is blocked.")
                            errorCode = 39
                        } else {
                            // A resolved service from another package, or one without a class
                            // name, gives code 40.
                            BillingHelper.logWarn("BillingClient", "The device doesn't have valid Play Store.")
                            errorCode = 40
                        }
                    }
                } else {
                    // A null or empty result from queryIntentServices gives code 41.
                    errorCode = 41
                }
                // Every failed bind ends here: the state goes back to 0 and stateListener.onBillingSetupFinished
                // receives BillingResults.BILLING_UNAVAILABLE.
                client.clientState = 0
                BillingHelper.logDebug("BillingClient", "Billing service unavailable on device.")
                val unavailable = BillingResults.BILLING_UNAVAILABLE
                client.logger.logFailure(BillingLogEntry.failure(errorCode, 6, unavailable))
                stateListener.onBillingSetupFinished(unavailable)
            }
        }
    }

    class Lock

    /**
     * When true, resetState does nothing, so no popup or ad visibility is changed.
     */
    @JvmField
    var viewDetached = false
    val lock = Lock()


    companion object {
        // Shared by every instance and replaced on each connectBilling setup. launchBillingFlow
        // and handlePurchase read it and throw UninitializedPropertyAccessException if it was
        // never assigned.
        lateinit var billingClient: BillingClientImpl
        @JvmField
        var hasPurchase = false
        @JvmField
        var hasSubscription = false
        @JvmField
        var hasRewardedAccess = false
        @JvmField
        var connecting = false

        // Wall-clock milliseconds when showBrandSplash last showed the splash, and 0 after
        // showBrandSplash(false).
        var brandShownTime = 0L
        // Any one of the three flags makes the user ad-free. No code in this class clears them.
        fun isAdFree(): Boolean {
            return hasPurchase || hasSubscription || hasRewardedAccess
        }

        // Does nothing when the layout has no brandLogo view. Showing loads the crispysoftlogo2
        // raw resource into the logo with Glide and makes the container and progress bar visible.
        // Hiding hides the logo and container but leaves the progress bar as it was.
        fun showBrandSplash(acti: Activity, show: Boolean) {
            acti.let {
                val brandLayout = it.findViewById<FrameLayout>(R.id.brandMain)
                val brandIdentity = it.findViewById<ImageView>(R.id.brandLogo)
                val brandProgress = it.findViewById<LinearProgressIndicator>(R.id.brandProgress)
                if(brandIdentity != null) {
                    if(show) {
                        val applicationContext = it.applicationContext
                        if (applicationContext == null) {
                            throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
                        }
                        val requestBuilder = Glide.with(applicationContext)
                            .load(com.solnerix.busanmap.R.raw.crispysoftlogo2)
                        requestBuilder.into(brandIdentity)
                        brandIdentity.visibility = View.VISIBLE
                        brandLayout?.visibility = View.VISIBLE
                        brandProgress?.visibility = View.VISIBLE
                        BillingActivity.brandShownTime = Date().time
                    } else {
                        BillingActivity.brandShownTime = 0L
                        brandIdentity.visibility = View.GONE
                        brandLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Built at construction with this screen and passed to each new BillingClientImpl in
     * connectBilling as the purchases-update listener.
     */
    val purchaseListener = PurchaseUpdateListener(this)

    /**
     * Receives the owned-subscriptions result queried after each successful billing setup.
     */
    val billingListener = SubscriptionPurchasesListener(this)

    /**
     * Unless viewDetached is set, it hides endingBack and ratingPopup with a transition on the
     * root view. For users who are not ad-free, it also hides endingPopup and then re-runs
     * updateAdVisibility. Ad-free users keep endingPopup as it was.
     */
    override fun resetState() {
        if(! viewDetached) {
            // Dismiss any shown popups
            val rootView = activity.window.decorView.rootView as ViewGroup
            TransitionManager.beginDelayedTransition(rootView)
            activity.findViewById<ImageView>( com.solnerix.busanmap.R.id.endingBack)?.visibility = View.GONE
            activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.ratingPopup)?.visibility = View.GONE

            if(!isAdFree()) {
                // endingPopup is hidden before updateAdVisibility runs, because that method calls
                // hideAdLayouts whenever the popup is still visible, so banners could not come
                // back.
                activity.findViewById<LinearLayout>(com.solnerix.busanmap.R.id.endingPopup)?.visibility = View.GONE
                updateAdVisibility()
            }

        }
    }
}
