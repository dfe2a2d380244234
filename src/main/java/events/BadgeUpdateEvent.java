package events;

/** Posted on EventBus when the tab and portal badge counts should be fetched again. */
public class BadgeUpdateEvent {
}
