// Stand-in for Play Services' OnSuccessListener.
package app.tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
