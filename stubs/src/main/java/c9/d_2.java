// Stand-in for the Firebase JSON data encoder under its shrunk name c9.d_2 (only held).
package c9;

public final class d_2 {
}
