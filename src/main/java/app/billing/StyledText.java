package app.billing;

import android.text.style.CharacterStyle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a start offset, text and styles. The styles array is stored as passed, not copied.
 */
public final class StyledText {
    public final int start;
    public final String text;
    public final CharacterStyle[] styles;

    public StyledText(int start, String text, CharacterStyle... styles) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(styles, "styles");
        this.start = start;
        this.text = text;
        this.styles = styles;
    }
}
