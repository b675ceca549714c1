// Stand-in for Crashlytics' build-id info of a native library under its shrunk name q8.d_2.
package q8;

public final class d_2 {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public d_2(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
