// Stand-in for Crashlytics' BreadcrumbHandler under its shrunk name n8.a_2.
package n8;

public interface a_2 {
    void a(String breadcrumb);
}
