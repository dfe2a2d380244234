package events;

/** Posted to make the portal reload; source names the class that asked. */
public class RefreshEvent {
    public String source;

    public RefreshEvent setSource(String source) {
        this.source = source;
        return this;
    }
}
