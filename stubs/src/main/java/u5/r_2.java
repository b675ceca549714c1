// Stand-in for UMP's consent form WebViewClient.
package u5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class r_2 extends WebViewClient {
    private final s_2 view;

    public r_2(s_2 view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        view.a();
    }
}
