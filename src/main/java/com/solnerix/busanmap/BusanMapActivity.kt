/*
 * Hosts the app's single screen and moves among a main view, a web-layout section that lists
 * purchasable products, and a lotto view, with all shared state held in one BillingActivity
 * object. onCreate must run first: it attaches itself to that state, restores purchase flags from
 * preferences, checks connectivity, starts the consent request and banner ad, wires every button
 * and the birth-year spinner, and loads a PdfRendererFragment. The back callback closes whichever
 * overlay or section is open, in a fixed order, before showing an ending popup or requiring a
 * second press to exit. The lifecycle methods pause, resume and destroy the three ad views,
 * re-query "subs" purchases on resume, and tear down the billing client on destroy. The
 * companion's static zoom and screen values are reset on each onCreate and are readable from other
 * classes.
 */
package com.solnerix.busanmap

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

import com.android.billingclient.api.BillingLogEntry
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.consent_sdk.ConsentAppComponent
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateRequest
import com.google.android.gms.internal.play_billing.BillingHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewServiceClient
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.AnalyticsKt
import com.google.firebase.analytics.FirebaseAnalytics
import com.solnerix.crispylib.MyFirebaseMessagingService

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

import app.billing.BackClickListener
import app.billing.BillingActivity
import app.billing.CheatCodeWatcher
import app.billing.ClearFlagRunnable
import app.billing.ClickHandler
import app.billing.ConsentCallback
import app.billing.ConsentUpdateFailureListener
import app.billing.EndingBannerLayoutListener
import app.billing.FinishClickListener
import app.billing.IndexClickListener
import app.billing.IndexedClickListener
import app.billing.LayoutReadyListener
import app.billing.LottoScreen
import app.billing.NotificationTimer
import app.billing.OwnerActionClickListener
import app.billing.PositionClickListener
import app.billing.PremiumClickListener
import app.billing.RatingListener
import app.billing.RatingSubmitListener
import app.billing.ResetFlagRunnable
import app.billing.RewardAdClickListener
import app.billing.SelectionClickListener
import app.billing.ServiceCallbackAdapter
import app.billing.ShowButtonsRunnable
import app.billing.StoreLinkClickListener
import app.billing.TabClickListener
import app.billing.ToggleActionListener
import app.pdfrenderer.ClickDispatcher
import app.pdfrenderer.PdfRendererFragment

/**
 * Also receives rewarded-ad callbacks through OnUserEarnedRewardListener; a granted reward
 * switches ad visibility for the rest of the process.
 */
public class BusanMapActivity : AppCompatActivity(), OnUserEarnedRewardListener {
    /**
     * The shared state object; listeners created in this class receive it, and onCreate stores
     * this activity into state.activity before any of them runs.
     */
    @JvmField
    public val state: BillingActivity = BillingActivity()

    /**
     * Created enabled, so every back press comes here and the system's default back handling never
     * runs while this callback stays registered.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        public override fun handleOnBackPressed() {
            val activity = this@BusanMapActivity
            val billing = activity.state

            // While isBackEnabled is false (before onCreate finishes or after onDestroy starts),
            // the press is consumed and nothing happens.
            if (!billing.isBackEnabled) {
            }
            else {
                // Looked up through billing.activity, which onCreate sets to this activity.
                val endingBack: ImageView = billing.activity.findViewById(R.id.endingBack)
                val ratingLayout: LinearLayout = billing.activity.findViewById(R.id.ratingPopup)
                
                // View.INVISIBLE is used for the exit popup buttons.
                if (ratingLayout.getVisibility() == View.VISIBLE) {
                    // Animates the rating popup and its dimmed background closing together from
                    // the root view.
                    TransitionManager.beginDelayedTransition(billing.activity.getWindow().getDecorView().getRootView() as ViewGroup)
                    ratingLayout.setVisibility(View.GONE)
                    endingBack.setVisibility(View.GONE)
                    // Ads are recalculated because the rating popup covered them.
                    billing.updateAdVisibility()
                }
                else {
                    // Order of checks: the rating popup first, then the web section, then the
                    // lotto section, and only after that the ending popup or exit logic.
                    val webLayout: LinearLayout = activity.findViewById(R.id.webLayout)
                    val mainLayout: LinearLayout = activity.findViewById(R.id.mainLayout)
                    val lottoLayout: LinearLayout = activity.findViewById(R.id.lottoLayout)

                    // Closing the web or lotto section returns to the main layout; the activity is
                    // not finished in these cases.
                    if (webLayout.getVisibility() == View.VISIBLE) {
                        webLayout.setVisibility(View.GONE)
                        mainLayout.setVisibility(View.VISIBLE)
                    }
                    else if (lottoLayout.getVisibility() == View.VISIBLE) {
                        lottoLayout.setVisibility(View.GONE)
                        mainLayout.setVisibility(View.VISIBLE)
                    }
                    else {
                        if (!billing.isBackEnabled) {
                        }
                        else {
                            val endingBack: ImageView = billing.activity.findViewById(R.id.endingBack)
                            val endingPopup: LinearLayout = billing.activity.findViewById(R.id.endingPopup)

                            // Users without any of the three access flags get the ending popup
                            // when online; users with any of them skip it and go straight to the
                            // double-press exit below.
                            if (!BillingActivity.hasPurchase && !BillingActivity.hasRewardedAccess && !BillingActivity.hasSubscription) {
                                // Below API 23 the network is not checked and counts as available
                                var hasInternet = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                                val context = billing.activity

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    val connectivityManager =
                                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val networkCapabilities = connectivityManager.getNetworkCapabilities(
                                        connectivityManager.getActiveNetwork()
                                    )

                                    if (networkCapabilities != null) {
                                        // A network with neither cellular nor Wi-Fi, such as
                                        // Ethernet alone, leaves hasInternet false.
                                        hasInternet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                                            NetworkCapabilities.TRANSPORT_WIFI
                                        )
                                    }
                                }

                                // When offline, the ending popup is never shown and the press
                                // falls through to the double-press exit instead.
                                if (hasInternet) {
                                    // With the ending popup already open, this press closes it
                                    // rather than exiting.
                                    if (endingPopup.getVisibility() == View.VISIBLE) {
                                        // viewDetached stays true while an open or close is in
                                        // progress, so presses during that window are ignored.
                                        if (!billing.viewDetached) {
                                            endingPopup.setVisibility(View.GONE)
                                            endingBack.setVisibility(View.GONE)
                                            billing.viewDetached = true
                                            // viewDetached is set before the 300 ms
                                            // ClearFlagRunnable is posted, so a quick repeat press
                                            // cannot reopen the popup right after it was closed.
                                            Handler(
                                                Looper.getMainLooper()
                                            ).postDelayed(ClearFlagRunnable(billing), 300)
                                            billing.updateAdVisibility()
                                        }
                                    }
                                    else {
                                        if (!billing.viewDetached) {
                                            // The ending banner is built only once per state
                                            // object: needEndingAd is cleared right after the
                                            // AdView is created and attached.
                                            if (billing.needEndingAd) {
                                                val adEndingProgress: CircularProgressIndicator = billing.activity.findViewById(
                                                    R.id.adEndingProgress
                                                )
                                                billing.endingAdView = AdView(billing.activity)
                                                val adEndingView: LinearLayout =
                                                    billing.activity.findViewById(R.id.adEndingView)
                                                adEndingView.addView(billing.endingAdView)
                                                // The layout listener receives the progress
                                                // indicator and container so it can act once the
                                                // container has been laid out.
                                                adEndingView.getViewTreeObserver().addOnGlobalLayoutListener(
                                                    EndingBannerLayoutListener(billing, adEndingProgress, Ref.ObjectRef<LinearLayout>().apply { element = adEndingView })
                                                )
                                                billing.needEndingAd = false
                                            }

                                            // The dimmed background is shown and the other ad
                                            // layouts are hidden before the popup appears on top.
                                            endingBack.setVisibility(View.VISIBLE)
                                            billing.hideAdLayouts()

                                            val moreButton: MaterialButton = billing.activity.findViewById(
                                                R.id.moreButton
                                            )
                                            val starButton: MaterialButton = billing.activity.findViewById(
                                                R.id.starButton
                                            )
                                            val exitButton: MaterialButton = billing.activity.findViewById(
                                                R.id.exitButton
                                            )
                                            val closeAdButton: FloatingActionButton =
                                                billing.activity.findViewById(R.id.closeAdButton)

                                            // The popup is made visible at once while its four
                                            // buttons stay invisible until ShowButtonsRunnable
                                            // runs.
                                            endingPopup.setVisibility(View.VISIBLE)
                                            moreButton.setVisibility(View.INVISIBLE)
                                            starButton.setVisibility(View.INVISIBLE)
                                            exitButton.setVisibility(View.INVISIBLE)
                                            closeAdButton.setVisibility(View.INVISIBLE)
                                            billing.viewDetached = true

                                            // The buttons were made invisible rather than
                                            // gone, so the popup keeps its size, and all four are
                                            // revealed together after 800 ms. ResetFlagRunnable is
                                            // scheduled at 1200 ms, after the reveal, and
                                            // viewDetached stays set in between so back
                                            // presses during the animation are ignored.
                                            Handler(
                                                Looper.getMainLooper()
                                            ).postDelayed(
                                                ShowButtonsRunnable(
                                                    Ref.ObjectRef<LinearLayout>().apply { element = endingPopup },
                                                    moreButton,
                                                    starButton,
                                                    exitButton,
                                                    closeAdButton
                                                ), 800
                                            )
                                            Handler(
                                                Looper.getMainLooper()
                                            ).postDelayed(ResetFlagRunnable(billing), 1200)
                                        }
                                    }
                                }
                                else {
                                    // Exit requires two presses less than 3000 ms apart: a press
                                    // at 10,000 ms after one at 8,500 ms finishes the activity,
                                    // while one at 12,000 ms only shows the message again and
                                    // restarts the window.
                                    if (SystemClock.elapsedRealtime() - billing.lastBackPressTime < 3000) {
                                        billing.activity.finish()
                                    }
                                    else {
                                        // Anchored to the view whose id onCreate stores in
                                        // anchorViewId, so the message sits above that button.
                                        val snackbar = Snackbar.make(
                                            billing.activity,
                                            billing.activity.getWindow().getDecorView().getRootView(),
                                            billing.activity.getString(R.string.backfinishmsg),
                                            Snackbar.LENGTH_LONG
                                        )
                                        snackbar.setAnchorView(billing.activity.findViewById(billing.anchorViewId))
                                        snackbar.show()
                                        // Stores the time of this first press so the next press
                                        // can be measured against it.
                                        billing.lastBackPressTime = SystemClock.elapsedRealtime()
                                    }
                                }
                            }
                            else {
                                // Same double-press exit as the offline case, used by users with
                                // any access flag.
                                if (SystemClock.elapsedRealtime() - billing.lastBackPressTime < 3000) {
                                    billing.activity.finish()
                                }
                                else {
                                    val snackbar = Snackbar.make(
                                        billing.activity,
                                        billing.activity.getWindow().getDecorView().getRootView(),
                                        billing.activity.getString(R.string.backfinishmsg),
                                        Snackbar.LENGTH_LONG
                                    )
                                    snackbar.setAnchorView(billing.activity.findViewById(billing.anchorViewId))
                                    snackbar.show()
                                    billing.lastBackPressTime = SystemClock.elapsedRealtime()
                                }
                            }
                        }
                    } // lottoLayout
                }
            }
        }
    }

    /**
     * Switches the visible section: 1 shows the web layout and fills the product slots, 2 shows
     * the lotto layout, and any other value, including 0, shows the main layout.
     */
    fun showSection(section: Int) {
        // Every item button and its text is hidden first, so slots from an earlier call never stay
        // visible when fewer products are listed now.
        state.connectBilling()
        val btn0: MaterialButton = state.activity.findViewById(R.id.item0button)
        val btn1: MaterialButton = state.activity.findViewById(R.id.item1button)
        val btn2: MaterialButton = state.activity.findViewById(R.id.item2button)
        val btn3: MaterialButton = state.activity.findViewById(R.id.item3button)
        val btn4: MaterialButton = state.activity.findViewById(R.id.item4button)

        val text0: MaterialTextView = state.activity.findViewById(R.id.item0text)
        val text1: MaterialTextView = state.activity.findViewById(R.id.item1text)
        val text2: MaterialTextView = state.activity.findViewById(R.id.item2text)
        val text3: MaterialTextView = state.activity.findViewById(R.id.item3text)
        val text4: MaterialTextView = state.activity.findViewById(R.id.item4text)

        btn0.setVisibility(View.GONE)
        btn1.setVisibility(View.GONE)
        btn2.setVisibility(View.GONE)
        btn3.setVisibility(View.GONE)
        btn4.setVisibility(View.GONE)

        text0.setVisibility(View.GONE)
        text1.setVisibility(View.GONE)
        text2.setVisibility(View.GONE)
        text3.setVisibility(View.GONE)
        text4.setVisibility(View.GONE)

        val webLayout: LinearLayout = findViewById(R.id.webLayout)
        val mainLayout: LinearLayout = findViewById(R.id.mainLayout)
        val lottoLayout: LinearLayout = findViewById(R.id.lottoLayout)

        when (section) {
            1 -> {
                // Section 1 hides the other two layouts, so exactly one of the three is visible
                // after this method returns.
                webLayout.setVisibility(View.VISIBLE)
                mainLayout.setVisibility(View.GONE)
                lottoLayout.setVisibility(View.GONE)

                state.connectBilling()
                // Counts every opening of section 1. Only the opening that brings the count to
                // exactly 10 sets limitReached and clears connecting; counts above 10 skip
                // this block.
                val count = state.subscriptionViewCount + 1
                state.subscriptionViewCount = count
                // Example: after nine earlier openings, this opening makes the count 10 and, when
                // startsWithZero() is false, the block runs; the eleventh opening does not.
                if (count == 10 && !state.startsWithZero()) {
                    state.limitReached = true
                    BillingActivity.connecting = false
                    // Called after connecting has been cleared, so this call sees connecting as
                    // false.
                    state.connectBilling()
                }

                // The input appears from the third opening onward, and only when cheatEnabled is
                // set.
                if (state.subscriptionViewCount >= 3 && state.cheatEnabled) {
                    val textInput: TextInputEditText = state.activity.findViewById(R.id.cheatInput)
                    textInput.setVisibility(View.VISIBLE)
                    textInput.addTextChangedListener(CheatCodeWatcher(state, textInput))
                }

                val btn0: MaterialButton = state.activity.findViewById(R.id.item0button)
                val btn1: MaterialButton = state.activity.findViewById(R.id.item1button)
                val btn2: MaterialButton = state.activity.findViewById(R.id.item2button)
                val btn3: MaterialButton = state.activity.findViewById(R.id.item3button)
                val btn4: MaterialButton = state.activity.findViewById(R.id.item4button)

                val text0: MaterialTextView = state.activity.findViewById(R.id.item0text)
                val text1: MaterialTextView = state.activity.findViewById(R.id.item1text)
                val text2: MaterialTextView = state.activity.findViewById(R.id.item2text)
                val text3: MaterialTextView = state.activity.findViewById(R.id.item3text)
                val text4: MaterialTextView = state.activity.findViewById(R.id.item4text)

                // Nullable lookup, so a layout without this button is tolerated.
                val subscrBackButton: ImageButton? = state.activity.findViewById(R.id.subscrBackButton)
                // The listener is given index 1 and the shared state.
                subscrBackButton?.setOnClickListener(IndexedClickListener(1, state))

                btn0.setVisibility(View.GONE)
                btn1.setVisibility(View.GONE)
                btn2.setVisibility(View.GONE)
                btn3.setVisibility(View.GONE)
                btn4.setVisibility(View.GONE)

                text0.setVisibility(View.GONE)
                text1.setVisibility(View.GONE)
                text2.setVisibility(View.GONE)
                text3.setVisibility(View.GONE)
                text4.setVisibility(View.GONE)

                // With billing disabled, slot 0 is filled from getProductTitle(0) whatever
                // productDetails holds.
                if (state.startsWithZero()) {
                    // Slot 0 here uses PremiumClickListener, whereas the product loop below gives
                    // slot 0 a RewardAdClickListener.
                    btn0.setText(state.getProductTitle(0))
                    text0.setText(state.getProductDescription(0))
                    btn0.setVisibility(View.VISIBLE)
                    text0.setVisibility(View.VISIBLE)
                    btn0.setOnClickListener(PremiumClickListener(1, state))
                }
                else {
                    // The number of filled slots follows productDetails; an empty list leaves
                    // every slot hidden.
                    val productCount = state.productDetails.size

                    // Only indices 0 to 4 match a branch, so at most five slots are filled; with
                    // three products, slots 0 to 2 are shown and 3 and 4 stay hidden.
                    for (i in 0..<productCount) {
                        val menu = state.getProductTitle(i)
                        val menuDesc = state.getProductDescription(i)

                        when (i) {
                            0 -> {
                                btn0.setText(menu)
                                text0.setText(menuDesc)
                                btn0.setVisibility(View.VISIBLE)
                                text0.setVisibility(View.VISIBLE)
                                // Slot 0 carries no index; slots 1 to 4 pass their index to a
                                // different listener class each.
                                btn0.setOnClickListener(RewardAdClickListener(state))
                            }
                            1 -> {
                                btn1.setText(menu)
                                text1.setText(menuDesc)
                                btn1.setVisibility(View.VISIBLE)
                                text1.setVisibility(View.VISIBLE)
                                // Slots 1 to 4 each pass the loop index to their listener, so a
                                // click refers to the product at that position.
                                btn1.setOnClickListener(PositionClickListener(state, i))
                            }
                            2 -> {
                                btn2.setText(menu)
                                text2.setText(menuDesc)
                                btn2.setVisibility(View.VISIBLE)
                                text2.setVisibility(View.VISIBLE)
                                btn2.setOnClickListener(IndexClickListener(state, i))
                            }
                            3 -> {
                                btn3.setText(menu)
                                text3.setText(menuDesc)
                                btn3.setVisibility(View.VISIBLE)
                                text3.setVisibility(View.VISIBLE)
                                btn3.setOnClickListener(SelectionClickListener(state, i))
                            }
                            4 -> {
                                btn4.setText(menu)
                                text4.setText(menuDesc)
                                btn4.setVisibility(View.VISIBLE)
                                text4.setVisibility(View.VISIBLE)
                                btn4.setOnClickListener(TabClickListener(state, i))
                            }
                        }
                    }

                    // The non-short-circuit and evaluates both sides; with exactly two products
                    // and hasPurchase true, the empty third slot is reused as a link to manage the
                    // subscription.
                    if ((productCount == 2) and BillingActivity.hasPurchase) {
                        btn2.setText(state.activity.getString(R.string.manage_subscription))
                        text2.setText("")
                        btn2.setVisibility(View.VISIBLE)
                        // The description is cleared and hidden so only the button shows in this
                        // slot.
                        text2.setVisibility(View.GONE)
                        btn2.setOnClickListener(StoreLinkClickListener(state, 1))
                    }
                }
            }
            // The lotto section only swaps layouts; its buttons are wired once in onCreate.
            2 -> {
                webLayout.setVisibility(View.GONE)
                mainLayout.setVisibility(View.GONE)
                lottoLayout.setVisibility(View.VISIBLE)
            }
            else -> {
                // Any value other than 1 or 2 lands here.
                webLayout.setVisibility(View.GONE)
                mainLayout.setVisibility(View.VISIBLE)
                lottoLayout.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Builds the whole screen, restores access flags and starts ads, consent, billing and the
     * lotto and PDF views; later methods rely on the state fields set here.
     */
    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The landscape check uses the configuration before the layout is inflated, and only sets
        // resumed to true; portrait leaves it unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            state.resumed = true;
        }

        // The layout is inflated before any findViewById call below.
        setContentView(R.layout.main_activity)
        // Must precede every use of state.activity, including the listener registrations and
        // preference reads that follow.
        state.activity = this
        // Points the messaging service at this activity class.
        MyFirebaseMessagingService.launchActivity = BusanMapActivity::class.java

        val applicationContext = getApplicationContext()
        val packageManager = applicationContext.getPackageManager()
        val packageName = applicationContext.getPackageName()
        // From API 33, the flags go through PackageInfoFlags. Older versions use the int-flags overload
        // with 0.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
        // Example: a versionName of 2.1 gives a licenseText starting with "(2.1) " followed by the
        // licensestr resource.
        val versionName: String = packageInfo.versionName
        state.versionName = versionName
        state.licenseText = "(" + versionName + ") " + getString(R.string.licensestr)
        // The same callback object is also registered with the dispatcher below.
        state.backPressedCallback = backPressCallback

        // registerForActivityResult has to be called before the activity is started, which is why
        // both launchers are created here in onCreate.
        if (state.activity is AppCompatActivity) {
            state.resultLauncher = (state.activity as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ServiceCallbackAdapter(state))
            state.secondaryResultLauncher = (state.activity as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ToggleActionListener(state, 0))

            // From API 33 notifications need a runtime permission: when granted,
            // onPermissionGranted runs at once; when no rationale is due, the permission is
            // requested; when a rationale is due, nothing happens here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(state.activity.getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    LottoScreen.onPermissionGranted()
                }
                else if (!ActivityCompat.shouldShowRequestPermissionRationale(state.activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    (state.activity as AppCompatActivity).registerForActivityResult(ActivityResultContracts.RequestPermission(), ToggleActionListener(state, 1))
                        .launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            else {
                // Below API 33 no runtime permission exists, so the granted path runs directly.
                LottoScreen.onPermissionGranted()
            }
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // Double-checked locking: the instance is created under LOCK only if it is still null
        // after the lock is taken, so concurrent callers create it at most once.
        if (AnalyticsKt.ANALYTICS == null) {
            synchronized(AnalyticsKt.LOCK) {
                if (AnalyticsKt.ANALYTICS == null) {
                    AnalyticsKt.ANALYTICS = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            } // synchronized
        } // if (AnalyticsKt.ANALYTICS == null)

        // The application object is cast to App, so running under another Application class would
        // throw here.
        state.appManager = (getApplication() as App).crispyAppManager

        // Mode 0 is the private mode: the file is readable only by this app.
        val sharedPref: SharedPreferences = state.activity.getSharedPreferences(
            "PremiumMain",
            0
        )

        // Any stored nonzero value counts as true; a missing key reads as 0, so a first launch
        // starts with both flags false.
        BillingActivity.hasPurchase = sharedPref.getInt("isPremium", 0) != 0
        BillingActivity.hasSubscription = sharedPref.getInt("isPromocode", 0) != 0

        // hasRewardedAccess is not read from preferences. It keeps whatever value it already has in this
        // process, as set by w.
        if (BillingActivity.hasPurchase or BillingActivity.hasRewardedAccess or BillingActivity.hasSubscription) {
            // Hides ads at once for users who already have any of the three access flags.
            state.updateAdVisibility()
        }

        // The exit button in the ending popup finishes through FinishClickListener.
        val exitButton: MaterialButton = findViewById(R.id.exitButton)
        exitButton.setOnClickListener(FinishClickListener(state))

        var hasInternet = false

        // For users with premium, reward or promo code, hasInternet stays false. They therefore
        // reach the else branch below, which removes ads and turns them off in appManager.
        if (!BillingActivity.hasPurchase and !BillingActivity.hasRewardedAccess and !BillingActivity.hasSubscription) {
            // Below API 23 the network is not checked and counts as available
            hasInternet = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            val context = state.activity

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())

                if (networkCapabilities != null) {
                    // Only cellular or Wi-Fi transports count; a null capabilities object, for
                    // example with no active network, keeps the value false.
                    hasInternet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) or networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            }
        }

        // Consent and the main banner are set up only when online and without any access flag.
        if (hasInternet) {
            val consentParamsBuilder = ConsentRequestParameters.Builder()
            // The request does not tag the user as under the age of consent.
            consentParamsBuilder.tagForUnderAgeOfConsent = false
            val consentParams = ConsentRequestParameters(consentParamsBuilder)

            // Request update of consent information at app startup.
            val consentInformation = ConsentAppComponent.get(state.activity).consentInformation
            // Kept in state so other listeners can read the consent status later.
            state.consentInfo = consentInformation
            val consentStore = consentInformation.store
            // The update request runs on the consent store's executor, and ConsentCallback with
            // index 0 or the failure listener receives the outcome.
            consentStore.updateExecutor.execute(
                ConsentInfoUpdateRequest(consentStore, state.activity, consentParams, ConsentCallback(0, state), ConsentUpdateFailureListener())
            )

            // The banner is created here but loaded by LayoutReadyListener after adLayout has been
            // laid out.
            state.mainAdView = AdView(state.activity)
            val adLayout: LinearLayout = findViewById(R.id.adLayout)
            adLayout.addView(state.mainAdView)
            adLayout.getViewTreeObserver().addOnGlobalLayoutListener(LayoutReadyListener(adLayout, state))
            state.updateAdVisibility()
        }
        else {
            // Users with access, and offline users, get no banner and ads are switched off in the
            // app manager; the safe call skips this if appManager is null.
            state.updateAdVisibility()
            state.appManager?.adsEnabled = false
        }

        // Set after the ad and consent setup, so the back callback starts acting only from here
        // on.
        state.isStarted = true
        state.isBackEnabled = true
        // The back-press snackbars use this id as their anchor.
        state.anchorViewId = R.id.bottomButton

        val closeRateButton: FloatingActionButton? = findViewById(R.id.closeRateButton)
        // Closing the rating popup reuses the back handling through BackClickListener.
        closeRateButton?.setOnClickListener(BackClickListener(state))

        // Prefers the application context so the review client does not hold on to this activity;
        // the activity is used only if that context is null.
        var context1: Context = state.activity
        val application = context1.getApplicationContext()

        if (application != null) {
            context1 = application
        }

        state.reviewManager = ReviewManager(ReviewServiceClient(context1))

        val ratingView: View? = findViewById(R.id.ratingBar)
        val smileEmoji: ShapeableImageView? = findViewById(R.id.smileEmoji)
        val loveEmoji: ShapeableImageView? = findViewById(R.id.loveEmoji)
        val cryEmoji: ShapeableImageView? = findViewById(R.id.cryEmoji)
        val ratingMessage: MaterialTextView? = findViewById(R.id.ratingMessage)
        val ratingSubMessage: MaterialTextView? = findViewById(R.id.ratingSubMessage)
        // The rating views are nullable lookups and each wiring call below uses a safe call, so
        // layouts missing any of them still load.
        val rateButton: View? = findViewById(R.id.rateButton)

        (ratingView as RatingBar?)?.setOnRatingBarChangeListener(
            RatingListener(state, rateButton, smileEmoji, loveEmoji, cryEmoji, ratingMessage, ratingSubMessage)
        )

        // The submit listener reads the rating bar through a Ref holder rather than taking the
        // view directly.
        val rateButtonTyped: MaterialButton? = rateButton as MaterialButton?
        rateButtonTyped?.setOnClickListener(RatingSubmitListener(Ref.ObjectRef<View?>().apply { element = ratingView }, state))

        val starButton: MaterialButton? = findViewById(R.id.starButton)
        // The star button in the ending popup uses ClickHandler with index 0, while the more
        // button opens a store link with index 0.
        starButton?.setOnClickListener(ClickHandler(0, state))

        val moreButton: MaterialButton? = findViewById(R.id.moreButton)
        moreButton?.setOnClickListener(StoreLinkClickListener(state, 0))

        val closeAdButton: FloatingActionButton = findViewById(R.id.closeAdButton)
        // The close button in the ending popup is looked up non-null, so the layout must contain
        // it.
        closeAdButton.setOnClickListener(OwnerActionClickListener(state))

        // Billing connection is started again after all wiring is done.
        state.connectBilling()
        // The lotto buttons are found through the window's root view, which covers the whole decor
        // tree.
        val lottoBackButton: ImageButton? = state.activity.getWindow().getDecorView().getRootView()
            .findViewById(R.id.lottoBackButton)
        lottoBackButton?.setOnClickListener(IndexedClickListener(0, state))

        val refreshLottoButton: ExtendedFloatingActionButton? = state.activity.getWindow()
            .getDecorView().getRootView().findViewById(R.id.refreshLottoButton)
        refreshLottoButton?.setOnClickListener(PremiumClickListener(0, state))

        val rootView = state.activity.getWindow().getDecorView().getRootView()
        val viewLottoPrize: ExtendedFloatingActionButton? = rootView.findViewById(R.id.viewLottoPrize)
        // ClickDispatcher with index 1 receives the root view so it can reach other views when the
        // prize button is clicked.
        viewLottoPrize?.setOnClickListener(ClickDispatcher(rootView, state, 1))

        val spinnerYear: Spinner? = state.activity.findViewById(R.id.spinnerYear)
        val drwArray = ArrayList<String>()
        // The first entry is a fixed placeholder label, followed by the year entries.
        drwArray.add("태어난 연도")

        // Field 1 is Calendar.YEAR, so the list runs from the current year down to 100 years
        // earlier.
        val yearFrom = Calendar.getInstance().get(1)
        val yearTo = yearFrom - 100
        var year = yearFrom

        // With current year Y the loop adds Y, Y-1 and so on down to Y-100 inclusive, 101 entries,
        // so the adapter holds 102 items with the placeholder.
        if (yearTo <= year) {
            while (true) {
                drwArray.add(year.toString())
                if (year != yearTo) {
                    year -= 1
                } else {
                    break
                }
            }
        }

        val yearAdapter = ArrayAdapter(
            state.activity.getApplicationContext(),
            R.layout.lotto_spinner_item,
            drwArray
        )
        // The adapter is kept in state, and the spinner is given state's copy so both refer to the
        // same adapter.
        state.yearAdapter = yearAdapter
        yearAdapter.setDropDownViewResource(R.layout.lotto_spinner_item)
        spinnerYear?.setAdapter(state.yearAdapter)
        // The shared state itself handles year selections.
        spinnerYear?.setOnItemSelectedListener(state)

        val ballArray = state.lottoNumberViews
        // Cleared first, so a recreated activity does not append a second set of views to the
        // shared list.
        ballArray.clear()
        // The 45 views are added in order, so index i holds lottoTextN(i+1); code indexing this
        // list relies on that order.
        ballArray.add(state.activity.findViewById(R.id.lottoTextN1))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN2))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN3))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN4))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN5))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN6))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN7))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN8))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN9))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN10))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN11))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN12))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN13))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN14))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN15))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN16))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN17))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN18))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN19))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN20))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN21))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN22))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN23))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN24))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN25))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN26))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN27))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN28))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN29))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN30))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN31))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN32))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN33))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN34))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN35))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN36))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN37))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN38))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN39))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN40))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN41))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN42))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN43))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN44))
        ballArray.add(state.activity.findViewById(R.id.lottoTextN45))

        // Runs only after all 45 views are in the list.
        state.updateLottoViews()

        // Resets the static zoom values left by any earlier instance in the same process.
        zoomScale = 1.5f
        minZoom = 1.0f
        maxZoom = 16.0f
        layoutScale = 1.0f

        val transaction = supportFragmentManager.beginTransaction()
        // The PDF fragment replaces whatever is in the container, with no tag and no back-stack
        // entry.
        transaction.replace(R.id.container, PdfRendererFragment(), null)
        transaction.commit()

        val dm = resources.displayMetrics
        // Pixel size of the current display; these static values stay 0 until onCreate runs.
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        val bottomButton: ExtendedFloatingActionButton = findViewById(R.id.bottomButton)
        // ClickDispatcher with index 0 receives this activity and the button itself.
        bottomButton.setOnClickListener(ClickDispatcher(this, bottomButton, 0))
    } // onCreate

    /**
     * Releases ads and the billing connection, disables back handling, and may start the daily
     * notification timer for users without access.
     */
    override public fun onDestroy() {
        // Each ad view may be null if it was never created, so safe calls are used.
        state.mainAdView?.destroy()
        state.landscapeAdView?.destroy()
        state.endingAdView?.destroy()

        // Teardown runs only when billing is enabled and ready. connecting is static, so
        // clearing it afterwards also stops later onResume calls from querying purchases.
        if (!state.startsWithZero() && BillingActivity.connecting) {
            val billingClient = BillingActivity.billingClient
            billingClient.logger.logEvent(BillingLogEntry.event(12))
            // Steps in order: unregister the receiver, mark the connection disconnected, unbind
            // from the service, then drop the service and shut down its executor.
            try {
                billingClient.receiverHolder.unregisterReceiver()
                if (billingClient.serviceConnection != null) {
                    val serviceConnection = billingClient.serviceConnection
                    // Both fields change under the connection's own lock, so a callback holding
                    // the lock sees them change together.
                    synchronized(serviceConnection.lock) {
                        serviceConnection.listener = null
                        serviceConnection.disconnected = true
                    }
                }
                // Unbinding happens only when both the connection and the bound service exist; the
                // connection is then cleared.
                if (billingClient.serviceConnection != null && billingClient.service != null) {
                    BillingHelper.logDebug("BillingClient", "Unbinding from service.")
                    billingClient.applicationContext.unbindService(billingClient.serviceConnection)
                    billingClient.serviceConnection = null
                }
                billingClient.service = null
                val service = billingClient.executorService
                if (service != null) {
                    // shutdownNow also interrupts running tasks, and the field is cleared so the
                    // executor is not reused.
                    service.shutdownNow()
                    billingClient.executorService = null
                }
            } catch (e1: Exception) {
                // The exception is logged and not rethrown, so onDestroy still finishes.
                BillingHelper.logWarn(
                    "BillingClient",
                    "There was an exception while ending connection!", e1
                )
            } finally {
                // Runs even when ending the connection throws, so clientState is set to 3 on every path.
                billingClient.clientState = 3
            }
            // Cleared after teardown, so onResume in a later instance does not query purchases
            // until billing reconnects.
            BillingActivity.connecting = false
        }

        // Disables the back callback's work for the rest of this instance.
        state.isBackEnabled = false
        state.isStarted = false

        // The notification timer is considered only for users without any access flag.
        if (!BillingActivity.hasPurchase && !BillingActivity.hasRewardedAccess && !BillingActivity.hasSubscription) {
            val lastNotiTime = state.activity.getSharedPreferences("Main", 0).getLong("LastNotiTimeA", 0L)
            // Milliseconds since the last stored notification time; a missing key reads as 0.
            val elapsed = Date().getTime() - lastNotiTime

            // Start the notification thread at most once a day
            if (lastNotiTime == 0L || elapsed > 86400000L) {
                // Example: a last time 30 hours ago gives 108,000,000 ms, above 86,400,000 ms (24
                // hours), so the timer starts; 20 hours ago it does not.
                NotificationTimer(state).start()
            }
        }

        // The superclass is called last, after all teardown that uses state.activity.
        super.onDestroy()
    } // onDestroy

    /**
     * Each ad view is paused if present and the ad layouts are hidden before the superclass call.
     */
    override public fun onPause() {
        state.mainAdView?.pause()
        state.landscapeAdView?.pause()
        state.endingAdView?.pause()
        state.hideAdLayouts()
        super.onPause()
    } // onPause

    /**
     * Resumes each existing ad view after the superclass call, then re-checks purchases and ad
     * visibility.
     */
    override public fun onResume() {
        super.onResume()
        state.mainAdView?.resume()
        state.landscapeAdView?.resume()
        state.endingAdView?.resume()

        // "subs" purchases are queried again on every resume while billing is enabled and ready,
        // and the results go to state.billingListener.
        if (!state.startsWithZero() && BillingActivity.connecting) {
            val queryParamsBuilder = QueryPurchasesParams.newBuilder()
            queryParamsBuilder.productType = "subs"
            // Results arrive asynchronously at state.billingListener, so access flags may change
            // after this method returns.
            BillingActivity.billingClient.queryPurchasesAsync(QueryPurchasesParams(queryParamsBuilder), state.billingListener)
        }

        // Runs on every resume, so ad visibility follows any flag that changed while the activity
        // was paused.
        state.updateAdVisibility()
    } // onResume

    /**
     * The reward sets the static flag for this process only; nothing here writes it to
     * preferences, so the next process starts without it.
     */
    override public fun onUserEarnedReward(p: RewardItem) {
        BillingActivity.hasRewardedAccess = true
        state.updateAdVisibility()
    }

    /**
     * Runs when the activity receives a configuration change instead of being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // true is passed for landscape.
        state.setAdsVisible((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE))
    }

    /**
     * Static values shared across instances; onCreate overwrites the zoom, layout scale and screen
     * fields each time it runs.
     */
    companion object {
        /**
         * Zoom defaults: start at 1.5, limited to the range 1.0 to 16.0.
         */
        @JvmField
        var zoomScale: Float = 1.5f
        @JvmField
        var minZoom: Float = 1.0f
        @JvmField
        var maxZoom: Float = 16.0f
        @JvmField
        var layoutScale: Float = 1.0f

        /**
         * Default image size of 1000 by 1000; nothing in this class changes it.
         */
        @JvmField
        var imageWidth: Int = 1000
        @JvmField
        var imageHeight: Int = 1000

        /**
         * Both stay 0 until onCreate reads the display metrics.
         */
        @JvmField
        var screenWidth: Int = 0
        @JvmField
        var screenHeight: Int = 0
    }
}
