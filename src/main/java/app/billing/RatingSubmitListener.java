/*
 * Handles the rating submit click. A rating of exactly zero shows a warning snackbar and stops. A
 * rating of 4 or more leads to an in-app review request or, when startsWithZero is true, to an
 * external review page. Everything else opens the survey web page. The RatingBar sits in a
 * reference holder and is read at click time. The in-app path queues a request on the review
 * client's connection and hands the resulting task to ReviewFlowCallback.
 */
package app.billing;

import android.util.Log;
import android.view.View;
import android.widget.RatingBar;

import com.solnerix.busanmap.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfoRequest;
import com.google.android.play.core.review.ReviewManagerBase;
import com.google.android.play.core.review.ReviewServiceClient;
import com.google.android.play.core.review.internal.ConnectionTask;
import com.google.android.play.core.review.internal.PlayCoreLogger;
import com.google.android.play.core.review.internal.RequestFinishedListener;
import com.google.android.play.core.review.internal.ReviewErrorTables;
import com.google.android.play.core.review.internal.ServiceConnectionManager;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RatingSubmitListener implements View.OnClickListener {
    /**
     * Read at click time, so the bar may be created after this listener.
     */
    public final Ref.ObjectRef rateBar;
    /**
     * Typed LottoScreen but set from a BillingActivity, so BillingActivity must be assignable to
     * LottoScreen.
     */
    public final LottoScreen host;

    public RatingSubmitListener(Ref.ObjectRef rateBar, BillingActivity host) {
        this.rateBar = rateBar;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Float rating;
        Ref.ObjectRef rateBarRef = this.rateBar;
        LottoScreen lottoScreen = this.host;
        Intrinsics.checkNotNullParameter(rateBarRef, "$rateBar");
        Intrinsics.checkNotNullParameter(lottoScreen, "this$0");
        RatingBar ratingBar = (RatingBar) rateBarRef.element;
        if (ratingBar != null) {
            rating = Float.valueOf(ratingBar.getRating());
        } else {
            rating = null;
        }
        // Only exactly 0.0 warns; 0.5 passes on and, being below 4.0, ends in the survey branch.
        if (rating != null && rating.floatValue() == 0.0f) {
            // Anchored to the host's anchorViewId view; return leaves the rating unhandled until a
            // later click.
            Snackbar snackbar = Snackbar.make(lottoScreen.getActivity(), lottoScreen.getActivity().getWindow().getDecorView().getRootView(), lottoScreen.getActivity().getString(R.string.ratewarn), Snackbar.LENGTH_LONG);
            snackbar.setAnchorView(lottoScreen.getActivity().findViewById(lottoScreen.anchorViewId));
            snackbar.show();
            return;
        }
        RatingBar ratingBar2 = (RatingBar) rateBarRef.element;
        Float rating2 = ratingBar2 != null ? Float.valueOf(ratingBar2.getRating()) : null;
        Intrinsics.checkNotNull(rating2);
        // Inclusive threshold: 4.0 and 4.5 take the review path, while 3.5 goes straight to the
        // survey.
        if (rating2 >= 4.0f) {
            // When startsWithZero is false, the in-app review is requested. Its result goes to
            // ReviewFlowCallback, which opens the Play listing only when the review fails.
            if (!lottoScreen.startsWithZero()) {
                String storeUrl = "https://play.google.com/store/apps/details?id=" + lottoScreen.getActivity().getApplicationContext().getPackageName();
                ReviewManagerBase reviewManagerHolder = lottoScreen.reviewManager;
                // A null reviewManager throws UninitializedPropertyAccessException; the throw null
                // after it is never reached.
                if (reviewManagerHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                    throw null;
                }
                ReviewServiceClient reviewManagerImpl = (ReviewServiceClient) reviewManagerHolder.client;
                PlayCoreLogger logger = ReviewServiceClient.logger;
                logger.info("requestInAppReview (%s)", reviewManagerImpl.packageName);
                TaskImpl task;
                // When connection is null, the review task is returned already failed with status -1.
                // errorDetail stays empty if code -1 has no table entry.
                if (reviewManagerImpl.connection == null) {
                    // Logging depends on the PlayCore tag being loggable at ERROR; the failed task
                    // is built either way.
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
                    }
                    HashMap errorMessages = ReviewErrorTables.messages;
                    Integer errorCode = -1;
                    String errorDetail = !errorMessages.containsKey(errorCode) ? ""
                            : (String) errorMessages.get(errorCode)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + (String) ReviewErrorTables.names.get(errorCode) + ")";
                    // Code -1 appears both in the Status and in its text, giving Review Error(-1):
                    // followed by the detail.
                    Status status = new Status(-1, String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorDetail));
                    // Tasks.forException returns an already failed task, so ReviewFlowCallback
                    // runs without any service call.
                    task = Tasks.forException(new ReviewException(status));
                } else {
                    // One completion source is both queued on the connection and passed to the
                    // request; task comes from it, so its completion reaches ReviewFlowCallback.
                    TaskCompletionSource taskSource = new TaskCompletionSource<>();
                    ServiceConnectionManager connection = reviewManagerImpl.connection;
                    ReviewInfoRequest request = new ReviewInfoRequest(reviewManagerImpl, taskSource, taskSource);
                    // The source and its completion listener are added as one step under
                    // connection.lock.
                    synchronized (connection.lock) {
                        connection.pendingRequests.add(taskSource);
                        taskSource.getTask().addOnCompleteListener(new RequestFinishedListener(connection, taskSource, 1));
                    }
                    synchronized (connection.lock) {
                        // getAndIncrement returns the old count: 0 becomes 1 silently, while 1
                        // becomes 2 and logs. The count rises on every request.
                        if (connection.userCount.getAndIncrement() > 0) {
                            PlayCoreLogger connectionLogger = connection.logger;
                            connectionLogger.getClass();
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", PlayCoreLogger.format(connectionLogger.tag, "Already connected to the service.", new Object[0]));
                            }
                        }
                    }
                    // Posting to the connection's handler keeps the work out of this call, so
                    // onClick returns before task completes.
                    connection.getHandler().post(new ConnectionTask(connection, taskSource, request));
                    task = taskSource.getTask();
                }
                Intrinsics.checkNotNullExpressionValue(task, "requestReviewFlow(...)");
                // Returning here means this path never opens the survey, whatever the review
                // outcome.
                task.addOnCompleteListener(new ReviewFlowCallback(lottoScreen, storeUrl));
                return;
            }
            String reviewLink = lottoScreen.getActivity().getString(R.string.reviewlink_one);
            Intrinsics.checkNotNullExpressionValue(reviewLink, "getString(...)");
            // An empty reviewlink_one falls through to the survey, as a low rating does.
            if (reviewLink.length() > 0) {
                lottoScreen.openUrl("https://onesto.re/" + reviewLink);
                return;
            }
        }
        String surveyLink = lottoScreen.getActivity().getString(R.string.freesurveylink);
        Intrinsics.checkNotNullExpressionValue(surveyLink, "getString(...)");
        String surveyTitle = lottoScreen.getActivity().getString(R.string.survey);
        Intrinsics.checkNotNullExpressionValue(surveyTitle, "getString(...)");
        lottoScreen.openWebPage(surveyLink, surveyTitle, true);
    }
}
