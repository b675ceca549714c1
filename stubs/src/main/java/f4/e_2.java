// Stand-in for AdMob's AdSize.
package f4;

public final class e_2 {
    public static final e_2 i = new e_2(320, 50);
    public static final e_2 k = new e_2(0, 0);

    /** Width and height in dp; a width of -1 means the full width. */
    public final int a;
    public final int b;
    /** Adaptive size. */
    public boolean d;

    public e_2(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** Adaptive banner for a width in dp: about 50 dp per 320 dp of width, kept within 50..90 dp. */
    public static e_2 b(int width) {
        e_2 size = new e_2(width, Math.max(50, Math.min(90, Math.round(width * 50f / 320f))));
        size.d = true;
        return size;
    }
}
