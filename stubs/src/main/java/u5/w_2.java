// Stand-in for UMP's form settings: the form page's base URL and HTML.
package u5;

public final class w_2 {
    public final String a;
    public final String b;

    public w_2(String baseUrl, String html) {
        this.a = baseUrl;
        this.b = html;
    }
}
