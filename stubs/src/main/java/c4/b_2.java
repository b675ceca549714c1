// Stand-in for the event-transport SynchronizationGuard under its shrunk name c4.b_2.
package c4;

public interface b_2 {
    interface a_2 {
        Object b();
    }
}
