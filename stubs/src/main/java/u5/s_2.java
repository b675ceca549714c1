// Stand-in for UMP's consent form web view.
package u5;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public final class s_2 extends WebView {
    private final Handler handler;
    private final m_2 form;

    public s_2(Context context, Handler handler, m_2 form) {
        super(context);
        this.handler = handler;
        this.form = form;
    }

    /** The page finished loading: tells the form on its handler. */
    void a() {
        handler.post(form::b);
    }
}
