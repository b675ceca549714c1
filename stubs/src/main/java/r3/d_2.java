// Stand-in for the event-transport event Priority under its shrunk name r3.d_2.
package r3;

public enum d_2 {
    DEFAULT
}
