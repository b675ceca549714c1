/*
 * Tests the prize card of the lotto screen against a LottoResultsServer started fresh for each
 * test and closed afterwards. The expected draw is computed from the wall clock. Results arrive
 * asynchronously, so await polls the main looper. The error test compares a snapshot of the whole
 * card before and after each failing answer.
 */
package com.solnerix.busanmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import lottoserver.LottoResultsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The prize card of the lotto screen, filled through the results stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LottoPrizeTest {
    private static final int[] NUMS = {R.id.lotto1num, R.id.lotto2num, R.id.lotto3num, R.id.lotto4num,
            R.id.lotto5num, R.id.lotto6num, R.id.lotto7num};
    private static final int[] IMGS = {R.id.lotto1img, R.id.lotto2img, R.id.lotto3img, R.id.lotto4img,
            R.id.lotto5img, R.id.lotto6img, R.id.lotto7img};
    private static final int[] CIRCLES = {R.drawable.circle0, R.drawable.circle1, R.drawable.circle2,
            R.drawable.circle3, R.drawable.circle4};

    private LottoResultsServer server;
    private BusanMapActivity activity;

    @Before
    public void openLottoScreen() throws Exception {
        server = LottoResultsServer.start();
        activity = Device.start().get();
        // Section 2 is the lotto screen, and its viewLottoPrize button opens the card.
        activity.showSection(2);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void prizeShowsCurrentDrawAndCloses() throws Exception {
        long start = LocalDateTime.of(2022, 1, 29, 20, 35).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The start instant counts as draw 1000, and each further 604,800,000 ms (seven days) adds
        // one. For example, seven days and one minute after the start gives draw 1001.
        int draw = (int) ((System.currentTimeMillis() - start) / 604800000L + 1000);
        activity.findViewById(R.id.viewLottoPrize).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.mainLotto).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prizeMain).getVisibility());
        // The draw label is set as soon as the card opens, but the date only appears once the
        // server answers.
        assertEquals(draw + "회", text(R.id.lottoWeek));
        await(() -> !text(R.id.lottoDate).isEmpty(), 10_000);
        // The expected date is the server's own date for the draw, in the Korean pattern the card
        // uses.
        assertEquals(LottoResultsServer.drawDate(draw).format(DateTimeFormatter.ofPattern("yyyy년 MM월 dd일 추첨")),
                text(R.id.lottoDate));
        int[] numbers = LottoResultsServer.drawNumbers(draw);
        for (int i = 0; i < 7; i++) {
            assertEquals(String.valueOf(numbers[i]), text(NUMS[i]));
            // circle0 (as laid out) for 1..10, circle1 for 11..20, ... circle4 for 41..45.
            assertEquals("ball " + numbers[i], CIRCLES[(numbers[i] - 1) / 10], ballResId(IMGS[i]));
        }

        activity.findViewById(R.id.closePrizeButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLotto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.prizeMain).getVisibility());
    }

    @Test
    public void errorStatusOrFailAnswerLeavesPanel() throws Exception {
        // The card holds whatever an earlier answer left there. Both failures below must leave
        // that exact content unchanged.
        String before = panel();
        // Makes the server answer every request with HTTP status 503.
        server.forcedStatus = 503;
        clickAndSettle();
        assertEquals(before, panel());

        // Zero stops the forced status.
        server.forcedStatus = 0;
        server.today = LocalDate.of(2022, 1, 29); // every later draw is not held yet: "fail"
        clickAndSettle();
        assertEquals(before, panel());
        // The card stays open after a failed answer.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prizeMain).getVisibility());
    }

    private void clickAndSettle() throws InterruptedException {
        // A new request counts once the server's answer count grows past this value.
        int answered = server.answered();
        activity.findViewById(R.id.viewLottoPrize).performClick();
        await(() -> server.answered() > answered, 10_000);
        // The callback follows the answer within milliseconds; give it time to run.
        long end = System.currentTimeMillis() + 1_000;
        await(() -> System.currentTimeMillis() > end, 2_000);
    }

    private String panel() {
        // Date, seven numbers and seven ball drawable ids joined with '|', so that one string
        // comparison covers the whole card.
        StringBuilder s = new StringBuilder(text(R.id.lottoDate));
        for (int i = 0; i < 7; i++) {
            s.append('|').append(text(NUMS[i])).append('|').append(ballResId(IMGS[i]));
        }
        return s.toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int ballResId(int id) {
        // The drawable resource id that Robolectric recorded for the ball image.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Runs the main looper until done holds, failing after the given milliseconds. */
    private static void await(BooleanSupplier done, long millis) throws InterruptedException {
        // It polls every 20 ms, running the main looper after each sleep, and fails once the limit
        // has passed.
        long end = System.currentTimeMillis() + millis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
