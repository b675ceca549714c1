/*
 * Retrofit callback that fills a draw-results panel. It acts only on a 2xx response with a body
 * whose draw date has at least 10 characters. Then it makes every panel view visible, writes a
 * formatted date, colours seven number icons by range and writes seven numbers as text. Non-2xx
 * codes, a missing body or a short date return without touching any view, and onFailure changes no
 * view either. The views are captured once at construction, so the callback updates those exact
 * instances whenever the response arrives.
 */
package app.billing;

import android.view.View;

import com.solnerix.busanmap.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SurveyResultCallback implements Callback<LottoScreen.LottoDraw> {
    /**
     * Icons for the six main numbers run from iconFirst to iconSixth; iconSeventh is coloured by
     * the bonus number.
     */
    public final ShapeableImageView iconFirst;
    public final ShapeableImageView iconSecond;
    public final ShapeableImageView iconThird;
    public final ShapeableImageView iconFourth;
    public final ShapeableImageView iconFifth;
    public final ShapeableImageView iconSixth;
    public final ShapeableImageView iconSeventh;
    /**
     * valueFirst to valueSixth get the six numbers as text, and valueSeventh gets the bonus
     * number.
     */
    public final MaterialTextView valueFirst;
    public final MaterialTextView valueSecond;
    public final MaterialTextView valueThird;
    public final MaterialTextView valueFourth;
    public final MaterialTextView valueFifth;
    public final MaterialTextView valueSixth;
    public final MaterialTextView valueSeventh;
    public final MaterialTextView valueEighth;
    public final ShapeableImageView iconEighth;
    public final MaterialTextView valueNinth;
    /**
     * Receives the formatted draw date.
     */
    public final MaterialTextView dateText;

    /**
     * The constructor takes valueNinth before iconEighth, unlike the field order; callers must
     * pass arguments in parameter order.
     */
    public SurveyResultCallback(
            ShapeableImageView iconFirst,
            ShapeableImageView iconSecond,
            ShapeableImageView iconThird,
            ShapeableImageView iconFourth,
            ShapeableImageView iconFifth,
            ShapeableImageView iconSixth,
            ShapeableImageView iconSeventh,
            MaterialTextView valueFirst,
            MaterialTextView valueSecond,
            MaterialTextView valueThird,
            MaterialTextView valueFourth,
            MaterialTextView valueFifth,
            MaterialTextView valueSixth,
            MaterialTextView valueSeventh,
            MaterialTextView valueEighth,
            MaterialTextView valueNinth,
            ShapeableImageView iconEighth,
            MaterialTextView dateText) {
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.iconSeventh = iconSeventh;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;
        this.valueFourth = valueFourth;
        this.valueFifth = valueFifth;
        this.valueSixth = valueSixth;
        this.valueSeventh = valueSeventh;
        this.valueEighth = valueEighth;
        this.valueNinth = valueNinth;
        this.iconEighth = iconEighth;
        this.dateText = dateText;
    }

    /**
     * A network or conversion failure leaves the panel as it was; only the Kotlin non-null checks
     * run.
     */
    @Override
    public final void onFailure(Call<LottoScreen.LottoDraw> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(Call<LottoScreen.LottoDraw> call, Response<LottoScreen.LottoDraw> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only codes 200 to 299 continue; for example, 404 returns here and 200 goes on to the
        // body check.
        int code = response.code();
        if (code < 200 || code >= 300) {
            return;
        }
        Object body = response.body();
        // A 2xx response can still carry no body, such as 204 or 205 in Retrofit, and then the
        // panel stays unchanged.
        if (body == null) {
            return;
        }
        // The cast is needed because body was held as Object; the generic type of the callback
        // already gives LottoDraw.
        LottoScreen.LottoDraw lottoDraw = (LottoScreen.LottoDraw) body;
        String drawDate = lottoDraw.getDrawDate();
        // A null, empty or shorter-than-10 date leaves the whole panel unchanged, numbers included.
        if (drawDate != null && drawDate.length() != 0 && lottoDraw.getDrawDate().length() >= 10) {
            // iconFirst is the only view used without a null check, so it must be non-null for any
            // usable response.
            ShapeableImageView iconFirst2 = this.iconFirst;
            // Every view in the panel is shown once a usable date arrives.
            iconFirst2.setVisibility(View.VISIBLE);
            // Each remaining view is null-checked, so a caller may pass null for any of them, and
            // that view is skipped here and when images or text are set below.
            ShapeableImageView iconSecond2 = this.iconSecond;
            if (iconSecond2 != null) {
                iconSecond2.setVisibility(View.VISIBLE);
            }
            ShapeableImageView iconThird2 = this.iconThird;
            if (iconThird2 != null) {
                iconThird2.setVisibility(View.VISIBLE);
            }
            ShapeableImageView iconFourth2 = this.iconFourth;
            if (iconFourth2 != null) {
                iconFourth2.setVisibility(View.VISIBLE);
            }
            ShapeableImageView iconFifth2 = this.iconFifth;
            if (iconFifth2 != null) {
                iconFifth2.setVisibility(View.VISIBLE);
            }
            ShapeableImageView iconSixth2 = this.iconSixth;
            if (iconSixth2 != null) {
                iconSixth2.setVisibility(View.VISIBLE);
            }
            ShapeableImageView iconSeventh2 = this.iconSeventh;
            if (iconSeventh2 != null) {
                iconSeventh2.setVisibility(View.VISIBLE);
            }
            // Value texts are made visible before they are filled, but both happen in this one
            // callback.
            MaterialTextView valueFirst2 = this.valueFirst;
            if (valueFirst2 != null) {
                valueFirst2.setVisibility(View.VISIBLE);
            }
            MaterialTextView valueSecond2 = this.valueSecond;
            if (valueSecond2 != null) {
                valueSecond2.setVisibility(View.VISIBLE);
            }
            MaterialTextView valueThird2 = this.valueThird;
            if (valueThird2 != null) {
                valueThird2.setVisibility(View.VISIBLE);
            }
            MaterialTextView valueFourth2 = this.valueFourth;
            if (valueFourth2 != null) {
                valueFourth2.setVisibility(View.VISIBLE);
            }
            MaterialTextView valueFifth2 = this.valueFifth;
            if (valueFifth2 != null) {
                valueFifth2.setVisibility(View.VISIBLE);
            }
            MaterialTextView valueSixth2 = this.valueSixth;
            if (valueSixth2 != null) {
                valueSixth2.setVisibility(View.VISIBLE);
            }
            MaterialTextView valueSeventh2 = this.valueSeventh;
            if (valueSeventh2 != null) {
                valueSeventh2.setVisibility(View.VISIBLE);
            }
            // valueEighth, valueNinth and iconEighth are made visible here but get no new text or
            // image in this method.
            MaterialTextView valueEighth2 = this.valueEighth;
            if (valueEighth2 != null) {
                valueEighth2.setVisibility(View.VISIBLE);
            }
            MaterialTextView valueNinth2 = this.valueNinth;
            if (valueNinth2 != null) {
                valueNinth2.setVisibility(View.VISIBLE);
            }
            ShapeableImageView iconEighth2 = this.iconEighth;
            if (iconEighth2 != null) {
                iconEighth2.setVisibility(View.VISIBLE);
            }
            // The date text is written only when dateText is non-null; the substring calls rely on
            // the length check above, which guarantees that end index 10 exists.
            MaterialTextView dateText2 = this.dateText;
            if (dateText2 != null) {
                // For a date shaped YYYY-MM-DD, (0,4) is the year, (5,7) the month and (8,10) the
                // day. The characters at 4 and 7 are skipped whatever they are, so YYYY/MM/DD
                // gives the same result.
                String strSubstring = lottoDraw.getDrawDate().substring(0, 4);
                Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String strSubstring2 = lottoDraw.getDrawDate().substring(5, 7);
                Intrinsics.checkNotNullExpressionValue(strSubstring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String strSubstring3 = lottoDraw.getDrawDate().substring(8, 10);
                Intrinsics.checkNotNullExpressionValue(strSubstring3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // The text joins year, month and day with Korean unit suffixes, so parts YYYY, MM,
                // DD become YYYY년 MM월 DD일 추첨; leading zeros from the source are kept.
                dateText2.setText(strSubstring + "년 " + strSubstring2 + "월 " + strSubstring3 + "일 추첨");
            }
            // Ball colour follows the number range; 1-10 keeps the layout's default.
            if (lottoDraw.getNumber1() > 10 && lottoDraw.getNumber1() <= 20) {
                // Ranges are open on the low side: 11-20 uses circle1, 21-30 circle2, 31-40
                // circle3, and anything above 40 circle4. For example, 20 picks circle1 and 21
                // picks circle2.
                iconFirst2.setImageResource(R.drawable.circle1);
            } else if (lottoDraw.getNumber1() > 20 && lottoDraw.getNumber1() <= 30) {
                iconFirst2.setImageResource(R.drawable.circle2);
            } else if (lottoDraw.getNumber1() > 30 && lottoDraw.getNumber1() <= 40) {
                iconFirst2.setImageResource(R.drawable.circle3);
            } else if (lottoDraw.getNumber1() > 40) {
                // There is no upper bound: any number above 40, however large, gets circle4.
                iconFirst2.setImageResource(R.drawable.circle4);
            }
            // The same four-way test repeats for numbers 2 to 6 and the bonus; each chain sets at
            // most one image per icon.
            if (lottoDraw.getNumber2() > 10 && lottoDraw.getNumber2() <= 20) {
                // The range is tested before the null check, so with a null icon the matching
                // branch does nothing and no other branch is tried.
                if (iconSecond2 != null) {
                    iconSecond2.setImageResource(R.drawable.circle1);
                }
            } else if (lottoDraw.getNumber2() > 20 && lottoDraw.getNumber2() <= 30) {
                if (iconSecond2 != null) {
                    iconSecond2.setImageResource(R.drawable.circle2);
                }
            } else if (lottoDraw.getNumber2() > 30 && lottoDraw.getNumber2() <= 40) {
                if (iconSecond2 != null) {
                    iconSecond2.setImageResource(R.drawable.circle3);
                }
            } else if (lottoDraw.getNumber2() > 40 && iconSecond2 != null) {
                // Here the null check sits in the condition itself, so with a null icon and a
                // number above 40 the chain ends without change.
                iconSecond2.setImageResource(R.drawable.circle4);
            }
            if (lottoDraw.getNumber3() > 10 && lottoDraw.getNumber3() <= 20) {
                if (iconThird2 != null) {
                    iconThird2.setImageResource(R.drawable.circle1);
                }
            } else if (lottoDraw.getNumber3() > 20 && lottoDraw.getNumber3() <= 30) {
                if (iconThird2 != null) {
                    iconThird2.setImageResource(R.drawable.circle2);
                }
            } else if (lottoDraw.getNumber3() > 30 && lottoDraw.getNumber3() <= 40) {
                if (iconThird2 != null) {
                    iconThird2.setImageResource(R.drawable.circle3);
                }
            } else if (lottoDraw.getNumber3() > 40 && iconThird2 != null) {
                iconThird2.setImageResource(R.drawable.circle4);
            }
            if (lottoDraw.getNumber4() > 10 && lottoDraw.getNumber4() <= 20) {
                if (iconFourth2 != null) {
                    iconFourth2.setImageResource(R.drawable.circle1);
                }
            } else if (lottoDraw.getNumber4() > 20 && lottoDraw.getNumber4() <= 30) {
                if (iconFourth2 != null) {
                    iconFourth2.setImageResource(R.drawable.circle2);
                }
            } else if (lottoDraw.getNumber4() > 30 && lottoDraw.getNumber4() <= 40) {
                if (iconFourth2 != null) {
                    iconFourth2.setImageResource(R.drawable.circle3);
                }
            } else if (lottoDraw.getNumber4() > 40 && iconFourth2 != null) {
                iconFourth2.setImageResource(R.drawable.circle4);
            }
            // A number of 10 or less, including 0 or a negative, matches no branch and keeps the
            // image the icon already has, from the layout or an earlier call.
            if (lottoDraw.getNumber5() > 10 && lottoDraw.getNumber5() <= 20) {
                if (iconFifth2 != null) {
                    iconFifth2.setImageResource(R.drawable.circle1);
                }
            } else if (lottoDraw.getNumber5() > 20 && lottoDraw.getNumber5() <= 30) {
                if (iconFifth2 != null) {
                    iconFifth2.setImageResource(R.drawable.circle2);
                }
            } else if (lottoDraw.getNumber5() > 30 && lottoDraw.getNumber5() <= 40) {
                if (iconFifth2 != null) {
                    iconFifth2.setImageResource(R.drawable.circle3);
                }
            } else if (lottoDraw.getNumber5() > 40 && iconFifth2 != null) {
                iconFifth2.setImageResource(R.drawable.circle4);
            }
            // For example, a sixth number of 8 leaves iconSixth's current image in place.
            if (lottoDraw.getNumber6() > 10 && lottoDraw.getNumber6() <= 20) {
                if (iconSixth2 != null) {
                    iconSixth2.setImageResource(R.drawable.circle1);
                }
            } else if (lottoDraw.getNumber6() > 20 && lottoDraw.getNumber6() <= 30) {
                if (iconSixth2 != null) {
                    iconSixth2.setImageResource(R.drawable.circle2);
                }
            } else if (lottoDraw.getNumber6() > 30 && lottoDraw.getNumber6() <= 40) {
                if (iconSixth2 != null) {
                    iconSixth2.setImageResource(R.drawable.circle3);
                }
            } else if (lottoDraw.getNumber6() > 40 && iconSixth2 != null) {
                iconSixth2.setImageResource(R.drawable.circle4);
            }
            // The bonus number colours iconSeventh, not iconEighth.
            if (lottoDraw.getBonusNumber() > 10 && lottoDraw.getBonusNumber() <= 20) {
                if (iconSeventh2 != null) {
                    iconSeventh2.setImageResource(R.drawable.circle1);
                }
            } else if (lottoDraw.getBonusNumber() > 20 && lottoDraw.getBonusNumber() <= 30) {
                if (iconSeventh2 != null) {
                    iconSeventh2.setImageResource(R.drawable.circle2);
                }
            } else if (lottoDraw.getBonusNumber() > 30 && lottoDraw.getBonusNumber() <= 40) {
                if (iconSeventh2 != null) {
                    iconSeventh2.setImageResource(R.drawable.circle3);
                }
            } else if (lottoDraw.getBonusNumber() > 40 && iconSeventh2 != null) {
                iconSeventh2.setImageResource(R.drawable.circle4);
            }
            // Numbers are written in plain decimal with no padding, so 7 shows as 7, not 07.
            if (valueFirst2 != null) {
                valueFirst2.setText(String.valueOf(lottoDraw.getNumber1()));
            }
            // Text is set only after all icons are coloured; the order does not change the result
            // because each update targets a different view.
            if (valueSecond2 != null) {
                valueSecond2.setText(String.valueOf(lottoDraw.getNumber2()));
            }
            if (valueThird2 != null) {
                valueThird2.setText(String.valueOf(lottoDraw.getNumber3()));
            }
            if (valueFourth2 != null) {
                valueFourth2.setText(String.valueOf(lottoDraw.getNumber4()));
            }
            if (valueFifth2 != null) {
                valueFifth2.setText(String.valueOf(lottoDraw.getNumber5()));
            }
            if (valueSixth2 != null) {
                valueSixth2.setText(String.valueOf(lottoDraw.getNumber6()));
            }
            // valueSeventh gets the bonus number, so the bonus icon and value both use the seventh
            // slot.
            if (valueSeventh2 != null) {
                valueSeventh2.setText(String.valueOf(lottoDraw.getBonusNumber()));
            }
        }
    }
}
