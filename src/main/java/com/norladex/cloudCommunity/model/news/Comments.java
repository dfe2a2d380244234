/*
 * Models one comment on a post, built from a JSON object whose author sub-object supplies the id,
 * roles, names and portrait URL. The constructor reads each field in its own try block, so a
 * missing or malformed field keeps its default while the rest still load. putCommentReactionData
 * parses the reactions and also derives isLike for the logged-in user. Image attachments are
 * parsed eagerly, and the raw array text is kept so getImages can rebuild the list later. Two
 * enums pair string resources with report reasons and with the numeric ACTION_ codes for comment
 * actions.
 */
package com.norladex.cloudCommunity.model.news;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.communityPlus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class Comments extends BaseModel implements Serializable,
    DisplayPostComment {
    private boolean isLike = false;
    private String fullname = "";
    private String nickname = "";
    private String postId = "";
    private String text = "";
    private String authorId = "";
    private String thumbImageUrl = "";
    private int likeCount;
    private String key;
    /**
     * Raw text of the images array, kept so getImages can rebuild images when that field is null;
     * it stays null when the JSON has no images array.
     */
    private String imagesJSONArrayString;
    private String parentCommentId = "";
    private String message = "";
    private boolean isChildComment = false;
    private ArrayList<Reaction> reactionArrayList = new ArrayList<Reaction>();
    private ArrayList<Comments> childCommentArray = new ArrayList<>();
    /**
     * Null only after the no-argument constructor or setImages(null); getImages treats null as not
     * yet built.
     */
    private ArrayList<FileObject> images;
    private ArrayList<String> roles = new ArrayList();

    /**
     * Each report reason carries only a string resource id for its label.
     */
    public enum CommentReportType {
        REPORT_AD(R.string.report_ad),
        REPORT_FRAUD( R.string.report_fraud),
        REPORT_SPAM( R.string.report_spam),
        REPORT_URBAN_LEGEND( R.string.report_urban),
        REPORT_IMAGE( R.string.report_image),
        REPORT_PUBLIC_LEGEND( R.string.report_lengend);

        int stringId;

        CommentReportType( int stringId) {
            this.stringId = stringId;
        }

        public int getStringId() {
            return this.stringId;
        }
    }

    /**
     * CommentActionType pairs each of these codes with a label, and its getType returns the code.
     */
    public static final int ACTION_EDIT = 0;
    public static final int ACTION_COPY = 1;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_REPORT = 3;

    public enum CommentActionType{
        EDIT ( R.string.edit,ACTION_EDIT),
        COPY ( R.string.copy, ACTION_COPY),
        DELETE( R.string.action_delete, ACTION_DELETE),
        REPORT( R.string.report, ACTION_REPORT);

        int type;
        int stringId;

        CommentActionType( int stringId, int type ) {
            this.stringId = stringId;
            this.type = type;
        }

        public int getStringId() {
            return this.stringId;
        }

        public int getType() {
            return this.type;
        }
    }

    public String getAuthorId() {
        return authorId;
    }

    public Comments() {
        super();
    }

    public Comments( JSONObject comment ) {
        super( comment );

        try {
            authorId = comment.getJSONObject("author").getString("objectId");
        } catch( Exception e ) {
        }

        // A bad element stops the loop but keeps the roles added before it.
        try {
            JSONArray roleArray = comment.getJSONObject( "author" ).getJSONArray(
                "roles" );
            for ( int index = 0; index < roleArray.length(); index++ ) {
                roles.add( roleArray.getString( index ) );
            }
        } catch( Exception e ) {
        }

        try {
            fullname = comment.getJSONObject("author").getString(
                "fullname" );
        } catch( Exception e ) {
        }

        try {
            nickname = comment.getJSONObject("author").getString(
                "nickname" );
        } catch( Exception e ) {
        }

        try {
            thumbImageUrl = comment.getJSONObject("author").getJSONObject(
                "portraitImage").getString(
                "url" );
        } catch( Exception e ) {
        }

        try {
            postId = comment.getString( "postId" );
        } catch( Exception e ) {
        }

        try {
            text = comment.getString("text");
        } catch( Exception e ) {
        }

        // This call swallows its own errors, so a bad reactions array never stops the image
        // parsing that follows.
        putCommentReactionData(comment);

        try {
            // images is set to an empty list before the array is read, so a comment without an
            // images key still has a non-null empty list and leaves imagesJSONArrayString null.
            images = new ArrayList<FileObject>();
            JSONArray attachmentIds = comment.getJSONArray("images");
            imagesJSONArrayString = attachmentIds.toString();
            for (int index = 0; index < attachmentIds.length(); index++) {
                try {
                    FileObject image = new FileObject(
                        attachmentIds.getJSONObject(index));
                    images.add(image);
                } catch (JSONException e) {
                }
            }
        } catch( Exception e ) {
        }

        try {
            key = comment.getString("key");
        } catch (JSONException e) {
        }

        try {
            // has is true even when the value is JSON null, so isChildComment depends only on the
            // key being present.
            isChildComment = comment.has("parentCommentId");
        } catch( Exception e ) {
        }

        try {
            parentCommentId = comment.getString( "parentCommentId" );
        } catch (JSONException e) {
        }
    }

    public String postId() {
        return postId;
    }

    public String getFullname() {
        return fullname;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isLike() {
        return isLike;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    public ArrayList<Reaction> getReactionArrayList() {
        return reactionArrayList;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the cached list when there is one. Otherwise it rebuilds the list from
     * imagesJSONArrayString, returning an empty list when that is null and skipping any element
     * that fails to parse. Either way images is non-null afterwards, so later calls return the
     * same list.
     */
    public ArrayList<FileObject> getImages() {
        if (images != null) {
            return images;
        }

        images = new ArrayList<>();

        try {
            if (imagesJSONArrayString == null) {
                return images;
            }

            JSONArray imagesJSONArray = new JSONArray(imagesJSONArrayString);
            for (int i = 0; i < imagesJSONArray.length(); i++) {
                try {
                    FileObject image = new FileObject(imagesJSONArray.getJSONObject(i));
                    images.add(image);
                    Logger.d("news image: objectId:" + image.getObjectId());
                    Logger.d("news image: originFile:" + image.getOriginFile());
                } catch (JSONException e) {
                }
            }
        } catch (JSONException e) {
            Logger.d("news images: " + e.toString());
        }

        Logger.d("news images: size: " + images.size());

        return images;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId( String parentCommentId ) {
        this.parentCommentId = parentCommentId;
    }

    public void setPostId( String postId ) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }

    public void setImages(ArrayList<FileObject> images) {
        this.images = images;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setImagesJSONArrayString(String imagesJSONArrayString) {
        this.imagesJSONArrayString = imagesJSONArrayString;
    }
    public void setMessage( String message ) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A reaction sets isLike when its user id equals the logged-in user's objectId and its status
     * is confirmed; for example, a confirmed reaction from user A and a pending one from user B
     * make isLike true only when A is logged in. Any exception ends the loop but keeps the
     * reactions already added, and calling this again appends to the list and never resets isLike
     * to false.
     */
    public void putCommentReactionData(JSONObject comment) {
        try {
            JSONArray reactionArray = comment.getJSONArray("reactions");

            for ( int index = 0; index < reactionArray.length(); index++ ) {
                JSONObject object = reactionArray.getJSONObject( index );
                Reaction reaction = new Reaction( object );
                reactionArrayList.add( reaction );

                if ( reaction.getUserId().equals(
                    LoginUser.getInstance().getObjectId() )

                    && reaction.getStatus().equals(
                    "confirmed" ) ) {

                    isLike = true;
                }
            }
        } catch ( Exception e ) {
        }

        try {
            // likeCount comes from reactionCount.like rather than from counting reactions, and
            // keeps its prior value, 0 for a new object, when that entry is missing.
            likeCount = comment.getJSONObject("reactionCount").getInt(
                "like" );
        } catch ( Exception e ) {
        }
    }

    public void setIsLike( boolean isLike ) {
        this.isLike = isLike;
    }

    public void setLikeCount( int likeCount ) {
        this.likeCount = likeCount;
    }

    public boolean isChildComment() {
        return isChildComment;
    }

    @Override
    public Date getCreatedAt() {
        return super.getCreatedAt();
    }

    @Override
    public String getAuthorImage() {
        return thumbImageUrl;
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    public ArrayList<Comments> getChildCommentArray() {
        return childCommentArray;
    }

    /**
     * Reads through getImages(), so the lazy rebuild runs here while images is null.
     */
    @Override
    public boolean hasImage() {
        return getImages().size() > 0;
    }

    @Override
    public String getOneImageUrl() {
        // Reads the field directly rather than through getImages, so call hasImage() first; an
        // empty list or a null field makes this line throw.
        return images.get( 0 ).getOriginFile();
    }


}
