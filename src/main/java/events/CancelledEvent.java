package events;

/** Posted when a push message tells that a reservation or registration was cancelled. */
public class CancelledEvent {
}
