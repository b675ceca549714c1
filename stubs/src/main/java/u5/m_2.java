// Stand-in for UMP's consent form: its page (d), parts (e), web view (g) and pending load listener (i).
package u5;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicReference;

public final class m_2 implements ConsentForm {
    public final w_2 d;
    public final t_2 e;
    public WebView g;
    public final AtomicReference<l_2> i = new AtomicReference<>();

    m_2(g_2 root, w_2 settings, x_2 provider) {
        this.d = settings;
        this.e = new t_2(root, provider);
    }

    /** The page loaded. */
    void b() {
        l_2 listener = i.getAndSet(null);
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Load timeout: a load still pending fails. */
    public void c() {
        l_2 listener = i.getAndSet(null);
        if (listener != null) {
            listener.b(new FormError("The consent form did not load in time."));
        }
    }

    @Override
    public void show(Activity activity) {
        if (g.getParent() instanceof ViewGroup) {
            ((ViewGroup) g.getParent()).removeView(g);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(g);
        dialog.show();
    }
}
