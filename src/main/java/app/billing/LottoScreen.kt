/*
 * Holds screen state as public fields that other classes read and write, and drives the year
 * spinner and the lotto-number board. pickNumbers fills pickedNumbers with six distinct values,
 * and updateLottoViews then repaints every number view from that set. A year from the spinner
 * seeds the random source. refreshLottoNumbers uses an unseeded source after calling the
 * subclass's loadInterstitialAd. Subclasses supply resetState and loadInterstitialAd, and activity
 * must be assigned before any method that uses it runs.
 */
package app.billing

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher

import com.google.android.play.core.review.ReviewManager
import com.google.gson.annotations.SerializedName
import com.solnerix.busanmap.R
import com.solnerix.crispylib.CrispyAppManager

import java.util.Random

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * State shared by BusanMapActivity and its listeners: the host activity, the flags set in
 * onCreate, the store links and pages, and the lotto number screen.
 */
abstract class LottoScreen : AdapterView.OnItemSelectedListener {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, and
     * every helper below goes through it.
     */
    lateinit var activity: Activity

    @JvmField var versionName: String = ""
    @JvmField var licenseText: String = ""
    @JvmField var backPressedCallback: OnBackPressedCallback? = null
    @JvmField var resultLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var secondaryResultLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var isBackEnabled: Boolean = false
    @JvmField var isStarted: Boolean = false
    /** Time of the last back press; a first press never counts as the second of two. */
    @JvmField var lastBackPressTime: Long = -3000L
    @JvmField var anchorViewId: Int = 0
    @JvmField var appManager: CrispyAppManager? = null
    @JvmField var reviewManager: ReviewManager? = null
    @JvmField var yearAdapter: ArrayAdapter<String>? = null
    @JvmField val lottoNumberViews: ArrayList<TextView> = ArrayList()
    @JvmField var needEndingAd: Boolean = true
    @JvmField var subscriptionViewCount: Int = 0
    @JvmField var limitReached: Boolean = false
    @JvmField var cheatEnabled: Boolean = false
    @JvmField var promoTapCount: Int = 0
    @JvmField var loading: Boolean = false
    @JvmField var adTracker: Any = Any()
    @JvmField var resumed: Boolean = false

    /** The six numbers shown as picked on the lotto screen, 1..45. */
    @JvmField val pickedNumbers: MutableSet<Int> = HashSet()

    abstract fun resetState()

    abstract fun loadInterstitialAd()

    /** True in the ONE-store build, whose store ids start with "0". */
    fun startsWithZero(): Boolean = activity.getString(R.string.reviewlink_one).startsWith("0")

    fun openUrl(url: String) {
        // Hands the URL to whichever app handles ACTION_VIEW; if no app does, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Shows the page in a dialog titled with its name; withScript turns on JavaScript for forms. */
    fun openWebPage(url: String, title: String, withScript: Boolean) {
        // Each call makes a new WebView that belongs only to its dialog.
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = withScript
        webView.loadUrl(url)
        // The OK button has no listener, so tapping it just dismisses the dialog.
        AlertDialog.Builder(activity).setTitle(title).setView(webView)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    fun shareToKakao(url: String) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_TEXT, url)
        // Sends the URL as plain text through the system chooser; the null title leaves the
        // chooser's default heading.
        activity.startActivity(Intent.createChooser(send, null))
    }

    /** Recreates the activity, so a changed premium state applies. */
    fun reload() {
        activity.recreate()
    }

    /** refreshLottoButton: the interstitial first, then six new numbers. */
    fun refreshLottoNumbers() {
        loadInterstitialAd()
        // Unseeded, so each tap gives a new draw, unlike a year pick.
        pickNumbers(Random())
        updateLottoViews()
    }

    /** Position 0 is the label; a year picks the six numbers of that year. */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0) {
            return
        }
        // Spinner entries are year strings; a null adapter or item leaves the board as it is.
        val year = yearAdapter?.getItem(position) ?: return
        // The year is the seed, so the same year always yields the same six numbers; for example,
        // "2020" seeds Random(2020).
        pickNumbers(Random(year.toLong()))
        updateLottoViews()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun pickNumbers(random: Random) {
        // Cleared first so numbers from the previous draw never mix into the new one.
        pickedNumbers.clear()
        // A repeated draw does not grow the set, so the loop runs until six distinct numbers are
        // in; nextInt(45) + 1 covers 1..45.
        while (pickedNumbers.size < 6) {
            pickedNumbers.add(random.nextInt(45) + 1)
        }
    }

    /** View k shows number k+1; a picked number gets the ball of its range. */
    fun updateLottoViews() {
        for (k in lottoNumberViews.indices) {
            val number = k + 1
            val view = lottoNumberViews[k]
            view.text = number.toString()
            if (number in pickedNumbers) {
                // Picks the ball by tens: 7 gives index 0, 23 gives (22)/10 = 2, and 45 gives 4.
                // pickNumbers only adds 1..45, so the index stays within BALLS' five entries.
                view.setBackgroundResource(BALLS[(number - 1) / 10])
            } else {
                // Clearing the background removes a ball left by an earlier draw.
                view.background = null
            }
        }
    }

    /**
     * Retrofit interface: the GET goes to common.do relative to the Retrofit base URL, with drwNo
     * and method as query parameters. The returned Call does nothing until it is executed or
     * enqueued.
     */
    interface LottoApi {
        @GET("common.do")
        fun getLottoDraw(@Query("drwNo") drawNumber: Int, @Query("method") method: String): Call<LottoDraw>
    }

    class LottoDraw(
        @SerializedName("drwNoDate") val drawDate: String?,
        @SerializedName("drwtNo1") val number1: Int,
        @SerializedName("drwtNo2") val number2: Int,
        @SerializedName("drwtNo3") val number3: Int,
        @SerializedName("drwtNo4") val number4: Int,
        @SerializedName("drwtNo5") val number5: Int,
        @SerializedName("drwtNo6") val number6: Int,
        @SerializedName("bnusNo") val bonusNumber: Int
    )

    companion object {
        /**
         * Five ball drawables, one per ten numbers, indexed by (number - 1) / 10 in
         * updateLottoViews.
         */
        private val BALLS = intArrayOf(
            R.drawable.circle0, R.drawable.circle1, R.drawable.circle2, R.drawable.circle3, R.drawable.circle4
        )

        /** Whether the user allows notifications (POST_NOTIFICATIONS granted, or not needed). */
        @JvmField
        var notificationsAllowed: Boolean = false

        @JvmStatic
        fun onPermissionGranted() {
            notificationsAllowed = true
        }
    }
}
