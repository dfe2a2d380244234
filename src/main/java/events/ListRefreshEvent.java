package events;

/** Posted when the current tab is tapped again: the shown list scrolls back to its top. */
public class ListRefreshEvent {
}
