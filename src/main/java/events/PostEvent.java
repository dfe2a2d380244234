/*
 * Immutable: subscribers read the post, its list position and the message kind, which tells a
 * creation apart from an update.
 */
package events;

import com.norladex.cloudCommunity.model.news.News;

/**
 * Posted when a timeline post was created ("CREATE_POST") or changed ("UPDATE_POST_ONE",
 * "EDIT_UPDATE_POST"), with the post and its position in the list.
 */
public class PostEvent {
    public final News news;
    public final int position;
    public final String message;

    public PostEvent(News news, int position, String message) {
        this.news = news;
        this.position = position;
        this.message = message;
    }
}
