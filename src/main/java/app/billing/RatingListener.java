/*
 * Keeps one emoji and one pair of messages in step with the RatingBar. The visibility tests and
 * the message branches use the same bounds, so exactly one emoji shows for any rating above 0 and
 * none shows at 0. fromUser is not checked, so a rating set in code updates the popup the same
 * way.
 */
package app.billing;

import android.view.View;
import android.widget.RatingBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.solnerix.busanmap.R;

/**
 * Shows the emoji and the messages that fit the rating: cry for 1 and 2, smile for 3, love for 4
 * and 5. rateButton is enabled once a rating is given.
 */
public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public final BillingActivity state;
    public final View rateButton;
    public final ShapeableImageView smile;
    public final ShapeableImageView love;
    public final ShapeableImageView cry;
    public final MaterialTextView message;
    public final MaterialTextView subMessage;

    public RatingListener(BillingActivity state, View rateButton, ShapeableImageView smile, ShapeableImageView love,
            ShapeableImageView cry, MaterialTextView message, MaterialTextView subMessage) {
        this.state = state;
        this.rateButton = rateButton;
        this.smile = smile;
        this.love = love;
        this.cry = cry;
        this.message = message;
        this.subMessage = subMessage;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Runs on every change, 0 included, and nothing in this class disables the button again.
        rateButton.setEnabled(true);
        // Half steps fall into the lower band: 2.5 shows cry and 3.5 shows smile.
        cry.setVisibility(rating > 0.0f && rating < 3.0f ? View.VISIBLE : View.GONE);
        smile.setVisibility(rating >= 3.0f && rating < 4.0f ? View.VISIBLE : View.GONE);
        love.setVisibility(rating >= 4.0f ? View.VISIBLE : View.GONE);
        // 0 brings back the opening prompt, the same text as before any rating.
        if (rating == 0.0f) {
            message.setText(R.string.rating_message);
            subMessage.setText(R.string.rating_submessage);
        } else if (rating < 3.0f) {
            message.setText(R.string.rating_low);
            subMessage.setText(R.string.rating_low_sub);
        } else if (rating < 4.0f) {
            message.setText(R.string.rating_mid);
            subMessage.setText(R.string.rating_mid_sub);
        } else {
            message.setText(R.string.rating_high);
            subMessage.setText(R.string.rating_high_sub);
        }
    }
}
