/*
 * Immutable: it carries only the message set at construction.
 */
package events;

/** Posted when a push message reports points earned; message is the text to show. */
public class PointsEarnedEvent {
    public final String message;

    public PointsEarnedEvent(String message) {
        this.message = message;
    }
}
