package events;

/** Posted when a facility reservation changed, so reservation and point lists reload. */
public class ReservationChangedEvent {
}
