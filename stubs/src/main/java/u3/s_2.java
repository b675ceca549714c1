// Stand-in for the event-transport TransportContext under its shrunk name u3.s_2 (the backend it names).
package u3;

public final class s_2 {
    public final String backendName;

    public s_2(String backendName) {
        this.backendName = backendName;
    }
}
