// Stand-in for the event-transport Transport interface under its shrunk name r3.f_2.
package r3;

public interface f_2 {
}
