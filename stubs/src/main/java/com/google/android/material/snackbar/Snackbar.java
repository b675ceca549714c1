// Stand-in for Material Components' Snackbar: a short message shown at the bottom of the content frame.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike Material's, the duration argument is ignored (every message stays 2750 ms), messages are
 * not queued so two shows overlap, there is no animation, swipe or action, and a root group serves
 * when android.R.id.content is absent.
 */
public final class Snackbar {
    /** The one duration asked for: the text shows for SHOW_MILLIS. */
    public static final int LENGTH_LONG = 0;
    private static final long SHOW_MILLIS = 2750L;

    private final Context context;
    private final ViewGroup parent;
    private final CharSequence text;
    private View anchor;

    private Snackbar(Context context, ViewGroup parent, CharSequence text) {
        this.context = context;
        this.parent = parent;
        this.text = text;
    }

    /** Finds the content frame of view's window (or its root group) to show text in for LENGTH_LONG. */
    public static Snackbar make(Context context, View view, CharSequence text, int duration) {
        View root = view.getRootView();
        View content = root.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            return new Snackbar(context, (ViewGroup) content, text);
        }
        if (root instanceof ViewGroup) {
            return new Snackbar(context, (ViewGroup) root, text);
        }
        throw new IllegalArgumentException("No suitable parent found from the given view.");
    }

    /** The message is shown just above anchor (null: at the bottom). */
    public Snackbar setAnchorView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public void show() {
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(0xFF323232);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        if (anchor != null && anchor.isShown()) {
            int[] anchorAt = new int[2];
            int[] parentAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            parent.getLocationInWindow(parentAt);
            params.bottomMargin = Math.max(0, parentAt[1] + parent.getHeight() - anchorAt[1]);
        }
        parent.addView(message, params);
        new Handler(Looper.getMainLooper()).postDelayed(() -> parent.removeView(message), SHOW_MILLIS);
    }
}
