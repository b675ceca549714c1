// Stand-in for AndroidX Transition's TransitionManager: the platform's transitions do the work.
package androidx.transition;

import android.view.ViewGroup;

public final class TransitionManager {
    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot);
    }
}
