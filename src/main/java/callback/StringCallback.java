/*
 * Declares a callback that takes a response text and a message.
 */
package callback;

/** Receives a server's raw response text and a message. */
public interface StringCallback {
    void onResult(String response, String message);
}
