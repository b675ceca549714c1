// Stand-in for UMP's OnConsentInfoUpdateSuccessListener.
package s7;

public interface b_2 {
    void a();
}
