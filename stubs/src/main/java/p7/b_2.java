// Stand-in for Play Review's ReviewInfo (handed out by the Play Store's review service).
package p7;

public final class b_2 {
}
