package events;

/** Posted when a push message asks the app to check its notification permission state. */
public class NotificationStatusCheckEvent {
}
