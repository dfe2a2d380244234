package events;

/** Posted when the test notification sent from the app info screen arrives. */
public class TestNotificationEvent {
}
