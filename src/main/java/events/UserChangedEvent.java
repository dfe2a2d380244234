package events;

/** Posted when the user data changed; subscribers reload the user. */
public class UserChangedEvent {
    public final String message;

    public UserChangedEvent(String message) {
        this.message = message;
    }
}
