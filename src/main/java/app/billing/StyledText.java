package app.billing;

import android.text.style.CharacterStyle;

/**
 * Holds a resource id, text and styles. The styles array is stored as passed, not copied.
 */
public final class StyledText {
    public final int textResId;
    public final String text;
    public final CharacterStyle[] styles;

    public StyledText(int textResId, String text, CharacterStyle... styles) {
        oc.h.f(text, "text");
        oc.h.f(styles, "styles");
        this.textResId = textResId;
        this.text = text;
        this.styles = styles;
    }
}
