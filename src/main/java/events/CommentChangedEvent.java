/*
 * Both fields are fixed at construction. The one-argument form fills message with the empty
 * string, which gives the reload-only case.
 */
package events;

/**
 * Posted when the comments of a post changed. message tells what happened ("CREATE_COMMENT",
 * "EDIT_UPDATE_COMMENT"), or is empty when only the post needs reloading.
 */
public class CommentChangedEvent {
    public final String postId;
    public final String message;

    public CommentChangedEvent(String postId) {
        this(postId, "");
    }

    public CommentChangedEvent(String postId, String message) {
        this.postId = postId;
        this.message = message;
    }
}
