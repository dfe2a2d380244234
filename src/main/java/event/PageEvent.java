/*
 * An immutable carrier: fromPage is fixed at construction and only read by subscribers.
 */
package event;

/** Posted when the update dialog is put off ("later"); fromPage names the page that opened it, or is null. */
public class PageEvent {
    public final String fromPage;

    public PageEvent(String fromPage) {
        this.fromPage = fromPage;
    }
}
