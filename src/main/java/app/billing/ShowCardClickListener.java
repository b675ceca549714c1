/*
 * Reveals the panel and removes the card on click. GONE, unlike INVISIBLE, also frees the card's
 * space, and this listener never reverses the swap.
 */
package app.billing;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

public final class ShowCardClickListener implements View.OnClickListener {
    public final LinearLayout panel;
    public final MaterialCardView card;

    public ShowCardClickListener(LinearLayout panel, MaterialCardView card) {
        this.panel = panel;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        panel.setVisibility(View.VISIBLE);
        card.setVisibility(View.GONE);
    }
}
