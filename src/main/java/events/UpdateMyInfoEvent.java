/*
 * Immutable: the message is set once at construction.
 */
package events;

/** Posted after the user edited their profile; message is shown to the user. */
public class UpdateMyInfoEvent {
    public final String message;

    public UpdateMyInfoEvent(String message) {
        this.message = message;
    }
}
