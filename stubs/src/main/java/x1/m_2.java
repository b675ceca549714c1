// Stand-in for AndroidX Transition's TransitionManager (shrunk x1.m_2).
package x1;

import android.transition.TransitionManager;
import android.view.ViewGroup;

public final class m_2 {
    public static void a(ViewGroup sceneRoot) {
        TransitionManager.beginDelayedTransition(sceneRoot);
    }
}
