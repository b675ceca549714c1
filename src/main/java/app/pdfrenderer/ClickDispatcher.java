/*
 * Handles clicks for two buttons. One opens the overflow popup menu, and the other swaps the lotto
 * panel for a prize card and fetches one draw's results over HTTP. Item clicks in the popup go on
 * to OverflowMenuListener. The draw request is built with Retrofit and Gson, and its answer is
 * handed to SurveyResultCallback together with every view it fills. The draw number comes from
 * whole weeks elapsed since a fixed start time.
 */
package app.pdfrenderer;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.solnerix.busanmap.BusanMapActivity;
import com.solnerix.busanmap.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.billing.LottoScreen;
import app.billing.ShowCardClickListener;
import app.billing.SurveyResultCallback;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One listener class serves two buttons, and kind picks the branch. Kind 0 expects a
 * BusanMapActivity owner and the popup's anchor View as extra. Any other kind expects the content
 * View as owner and a LottoScreen as extra. A mismatched pair is not caught at construction; it
 * fails with ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback owner;
    public final Object extra;

    /**
     * Only stores the three values and checks nothing, so the owner/extra types must match what
     * the chosen kind's branch casts them to.
     */
    public ClickDispatcher(KeyEvent.Callback owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 opens the menu; every other value, not just 1, falls to the prize-panel branch.
        switch (this.kind) {
            case 0:
                BusanMapActivity activity = (BusanMapActivity) this.owner;
                View bottomButton = (View) this.extra;
                // The popup is anchored to the extra view, so it appears next to the button passed
                // in at construction.
                PopupMenu popupMenu = new PopupMenu(activity, bottomButton);
                popupMenu.getMenuInflater().inflate(R.menu.main, popupMenu.getMenu());
                // On any device language other than Korean, the lotto entry is hidden, so
                // OverflowMenuListener's lotto case can only be reached in Korean.
                if (!Objects.equals(Locale.getDefault().getLanguage(), "ko")) {
                    popupMenu.getMenu().findItem(R.id.add_menu_lotto).setVisible(false);
                }
                popupMenu.setOnMenuItemClickListener(new OverflowMenuListener(activity));
                popupMenu.show();
                return;
            default:
                View contentView = (View) this.owner;
                LottoScreen lottoScreen = (LottoScreen) this.extra;
                // The two panels are looked up in contentView, but the result views below are
                // looked up in the LottoScreen's activity, so both hierarchies must be on screen.
                LinearLayout linearLayout = contentView.findViewById(R.id.mainLotto);
                linearLayout.setVisibility(View.GONE);
                MaterialCardView materialCardView = contentView.findViewById(R.id.prizeMain);
                materialCardView.setVisibility(View.VISIBLE);
                Date startDate;
                try {
                    // The fixed reference time is parsed again on every click.
                    startDate = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss").parse("2022-01-29 20:35:00");
                } catch (ParseException e) {
                    // Writing throw here tells the compiler the catch block never completes
                    // normally, so startDate is definitely assigned after the try.
                    throw sneakyThrow(e);
                }
                // Boxing into a nullable Long lets the check below skip the week label and the
                // request while still swapping the panels and wiring the close button.
                Long startMillis = startDate == null ? null : Long.valueOf(startDate.getTime());
                long currentTimeMillis = System.currentTimeMillis();
                ShapeableImageView lotto1Image = lottoScreen.getActivity().findViewById(R.id.lotto1img);
                ShapeableImageView lotto2Image = lottoScreen.getActivity().findViewById(R.id.lotto2img);
                ShapeableImageView lotto3Image = lottoScreen.getActivity().findViewById(R.id.lotto3img);
                ShapeableImageView lotto4Image = lottoScreen.getActivity().findViewById(R.id.lotto4img);
                ShapeableImageView lotto5Image = lottoScreen.getActivity().findViewById(R.id.lotto5img);
                ShapeableImageView lotto6Image = lottoScreen.getActivity().findViewById(R.id.lotto6img);
                ShapeableImageView lottoPlusImage = lottoScreen.getActivity().findViewById(R.id.lottoplusimg);
                ShapeableImageView lotto7Image = lottoScreen.getActivity().findViewById(R.id.lotto7img);
                MaterialTextView lotto1Number = lottoScreen.getActivity().findViewById(R.id.lotto1num);
                MaterialTextView lotto2Number = lottoScreen.getActivity().findViewById(R.id.lotto2num);
                MaterialTextView lotto3Number = lottoScreen.getActivity().findViewById(R.id.lotto3num);
                MaterialTextView lotto4Number = lottoScreen.getActivity().findViewById(R.id.lotto4num);
                MaterialTextView lotto5Number = lottoScreen.getActivity().findViewById(R.id.lotto5num);
                MaterialTextView lotto6Number = lottoScreen.getActivity().findViewById(R.id.lotto6num);
                MaterialTextView lotto7Number = lottoScreen.getActivity().findViewById(R.id.lotto7num);
                MaterialTextView lottoDate = lottoScreen.getActivity().findViewById(R.id.lottoDate);
                MaterialTextView lottoTextWin = lottoScreen.getActivity().findViewById(R.id.lottoTextWin);
                MaterialTextView lottoTextBonus = lottoScreen.getActivity().findViewById(R.id.lottoTextBonus);
                // Example: three weeks plus one day after the start gives (3*604800000 + 86400000)
                // / 604800000 = 3 in long division, so draw 1003. Before the start, truncation
                // toward zero still yields 1000 within the first week.
                if (startMillis != null) {
                    // One draw per week, counted from draw 1000.
                    int drawNumber = (int) (((currentTimeMillis - startMillis.longValue()) / 604800000) + 1000);
                    MaterialTextView lottoWeek = lottoScreen.getActivity().findViewById(R.id.lottoWeek);
                    // The week label is optional, so a layout without lottoWeek just gets no
                    // label.
                    if (lottoWeek != null) {
                        lottoWeek.setText(drawNumber + "회");
                    }
                    // The request is skipped when lotto1Image is not found. The other result views
                    // go to the callback without their own null checks.
                    if (lotto1Image != null) {
                        // Callbacks run on the main thread (the platform default on Android), as
                        // they touch the views. create() checks LottoApi and returns its proxy.
                        LottoScreen.LottoApi lottoApi = new Retrofit.Builder()
                                .baseUrl("https://www.dhlottery.co.kr/")
                                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                                .build()
                                .create(LottoScreen.LottoApi.class);
                        // A new Retrofit client is built on each click. enqueue makes the call
                        // asynchronous, so the views are filled later by SurveyResultCallback,
                        // which receives the eight image views in one order and the text views
                        // after them.
                        lottoApi.getLottoDraw(drawNumber, "getLottoNumber")
                                .enqueue(new SurveyResultCallback(lotto1Image, lotto2Image, lotto3Image, lotto4Image, lotto5Image, lotto6Image, lotto7Image, lotto1Number, lotto2Number, lotto3Number, lotto4Number, lotto5Number, lotto6Number, lotto7Number, lottoTextWin, lottoTextBonus, lottoPlusImage, lottoDate));
                    }
                }
                // Each opening installs a fresh ShowCardClickListener that holds the two panels
                // just toggled, replacing any listener set by an earlier click.
                FloatingActionButton floatingActionButton = contentView.findViewById(R.id.closePrizeButton);
                ShowCardClickListener showcardClickListener = new ShowCardClickListener(linearLayout, materialCardView);
                floatingActionButton.setOnClickListener(showcardClickListener);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates
        // unchanged. The RuntimeException return type only exists so callers can write throw.
        throw (T) thrown;
    }
}
