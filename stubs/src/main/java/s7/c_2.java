// Stand-in for UMP's failure listeners (consent-information update and form load).
package s7;

public interface c_2 {
    void b(u5.u0_2 error);
}
