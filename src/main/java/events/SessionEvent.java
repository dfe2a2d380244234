/*
 * Immutable: message is set once and then compared by subscribers.
 */
package events;

/** Posted when the session ends on the server side; message "TOKEN_INVALID" makes the app log out. */
public class SessionEvent {
    public final String message;

    public SessionEvent(String message) {
        this.message = message;
    }
}
