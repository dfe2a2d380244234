/*
 * Builds a news post from a server JSON object, reading each field in its own try block so that a
 * missing or malformed key leaves that field at its initial value instead of aborting
 * construction. The constructor reads audience, content, creator, images, attachments, comments
 * and link metadata directly, then calls reactionsCount, location and postCategory, which are
 * public and can be called again on another JSON object to overwrite or extend those fields.
 * Comments are split into top-level parents plus a parallel list of replies per parent. Images
 * also keep their raw JSON text so getImages can rebuild the list whenever it is null.
 */
package com.norladex.cloudCommunity.model.news;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.metadata.MetaData;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateUtils;

public class News extends BaseModel implements Serializable {
    private static final long serialVersionUID = -9119424676485668829L;
    /**
     * Transient, so Java serialization skips it; the JSON constructor never sets it, and only
     * setAudience does.
     */
    private transient JSONObject audience;
    private String communityId = "";
    /**
     * Filled from the objectId of each entry in audience.communityIds, in array order.
     */
    private ArrayList<String> communityIds = new ArrayList<>();
    private ArrayList<Comments> parentCommentsArrayList = new ArrayList<>();
    /**
     * Entry k holds the replies to parentCommentsArrayList entry k; the constructor appends to
     * both lists together to keep the indexes aligned.
     */
    private ArrayList<ArrayList<Comments>> childCommentsArrayList = new ArrayList<>();
    private ArrayList<Comments> allCommentsArrayList = new ArrayList<>();
    private double lng;
    private double lat;
    private Reaction reaction = new Reaction();
    /**
     * Raw text of the images array, kept so getImages can rebuild the list; stays empty when the
     * JSON has no images array.
     */
    private String imagesJSONArrayString = "";
    /**
     * Null only until a constructor or getter fills it; the JSON constructor always replaces it
     * with a list, possibly empty.
     */
    private ArrayList<FileObject> images = null;
    private String content = "";
    private String title = "";
    private String type = "";
    private String docType = "";
    /**
     * Left null by the no-argument constructor, so getAttachments can return null there but not
     * after JSON construction.
     */
    private ArrayList<FileObject> attachments = null;

    private String creatorId = "";
    private String creatorName = "";
    private String creatorPortraitImage = "";
    private ArrayList<String> creatorRoles = new ArrayList<>();
    private ArrayList<String> postCategoryRoles = new ArrayList<>();
    private String categoryName = "";

    private int likeCount = 0;
    private int commentCount = 0;
    private int shareCount = 0;

    private String county = "";
    private String district = "";
    private String categoryId = "";

    private boolean isLike = false;
    private String ogDataId = "";

    private MetaData metaData = new MetaData();
    private boolean hasEvent = false;
    private boolean isPublic = false;
    private boolean isCommunityPost = false;
    private boolean canComment = true;

    private Date startTime = new Date();

    private boolean titleVisible = false;

    /**
     * Despite the name this holds one Comments object built from latestComment, and stays null
     * when that key is absent or unparsable.
     */
    private Comments latestCommentArrayList;

    public News(JSONObject newsObject) {
        super(newsObject);
        try {
            // A missing audience object or isPublic flag leaves isPublic false, and the same
            // pattern holds for every block below.
            this.isPublic = newsObject.getJSONObject("audience").getBoolean("isPublic");
        } catch (Exception e) { }

        try {
            this.content = newsObject.getString("content");
        } catch (Exception e) { }

        try {
            this.title = newsObject.getString("title");
        } catch (Exception e) { }

        try {
            this.type = newsObject.getString("type");
        } catch (Exception e) { }

        try {
            // True whenever the key is present, whatever value it holds.
            if (newsObject.has("community")) {
                isCommunityPost = true;
            }
        } catch (Exception e) { }

        try {
            this.communityId = newsObject.getJSONObject("community").getString("objectId");
        } catch (Exception e) { }

        try {
            // The list is created before the lookup, so a post with no images array ends up with
            // an empty list, not null, and the inner try skips only the entries that fail while
            // keeping the rest.
            this.images = new ArrayList<>();
            final JSONArray imagesJSONArray = newsObject.getJSONArray("images");
            this.imagesJSONArrayString = imagesJSONArray.toString();
            for (int i = 0; i < imagesJSONArray.length(); i++) {
                try {
                    this.images.add(new FileObject(imagesJSONArray.getJSONObject(i)));
                } catch (JSONException e1) { }
            }
        } catch (Exception e) { }

        try {
            this.docType = newsObject.getString("docType");
        } catch (Exception e) { }

        try {
            // Unlike images there is no per-entry try, so the first failing attachment ends the
            // loop and keeps only the ones before it.
            this.attachments = new ArrayList<>();
            final JSONArray attachmentsJSONArray = newsObject.getJSONArray("attachments");
            for (int i = 0; i < attachmentsJSONArray.length(); i++) {
                this.attachments.add(new FileObject(attachmentsJSONArray.getJSONObject(i)));
            }
        } catch (Exception e) { }

        try {
            // Fields are copied in order, so a failure on the portrait lookup keeps the id and
            // nickname already set but leaves the portrait and roles at their defaults.
            final JSONObject creatorObj = newsObject.getJSONObject("creator");
            final User creator = new User(creatorObj);
            this.creatorId = creator.getObjectId();
            this.creatorName = creator.getNickname();
            this.creatorPortraitImage = creator.getPortraitImage().getThumbFile();
            this.creatorRoles = creator.getRoles();
        } catch (Exception e) { }

        try {
            final JSONArray communityIdsJSONArray = newsObject.getJSONObject("audience").getJSONArray("communityIds");
            for (int i = 0; i < communityIdsJSONArray.length(); i++) {
                this.communityIds.add(communityIdsJSONArray.getJSONObject(i).getString("objectId"));
            }
        } catch (Exception e) { }

        try {
            final JSONObject latestCommentObj = newsObject.getJSONObject("latestComment");
            this.latestCommentArrayList = new Comments(latestCommentObj);
        } catch (Exception e) { }

        try {
            final JSONArray commentsJSONArray = newsObject.getJSONArray("comments");
            for (int j = 0; j < commentsJSONArray.length(); j++) {
                final JSONObject commentObj = commentsJSONArray.getJSONObject(j);
                Comments commentsObj = new Comments(commentObj);

                // A comment with no parentCommentId key becomes a parent and gets an empty reply
                // list at the same index.
                if (!commentObj.has("parentCommentId")) {
                    parentCommentsArrayList.add(commentsObj);
                    childCommentsArrayList.add(new ArrayList<Comments>());
                }

                // A reply is attached only to a parent that appeared earlier in the array; for [A,
                // B replying to A] the result is parents [A], replies [[B]], and all comments [A,
                // B], while B placed before A would not be listed under A.
                for (int k = 0; k < parentCommentsArrayList.size(); k++) {
                    if (parentCommentsArrayList.get(k).getObjectId().equals(commentsObj.getParentCommentId())) {
                        this.childCommentsArrayList.get(k).add(commentsObj);
                    }
                }

                allCommentsArrayList.add(commentsObj);
            }
        } catch (Exception e) { }

        try {
            final JSONArray ogDatasJSONArray = newsObject.getJSONArray("ogData");

            // Each entry replaces metaData, so only the last ogData entry is kept; an empty or
            // missing array keeps the default MetaData.
            for (int j = 0; j < ogDatasJSONArray.length(); j++) {
                final JSONObject ogDatasObj = ogDatasJSONArray.getJSONObject(j);
                this.metaData = new MetaData(ogDatasObj);
            }
        } catch (Exception e) { }

        try {
            this.hasEvent = newsObject.getBoolean("hasEvent");
        } catch (Exception e) { }

        try {
            // When the key is absent, commenting stays allowed because the field starts as true.
            this.canComment = newsObject.getBoolean("canComment");
        } catch (Exception e) {
        }
        try {
            // Without displayTime.start the start time stays at the moment the object was created.
            this.startTime = DateUtils.parseIsoDate(newsObject.getJSONObject("displayTime").getString("start"));
        } catch (Exception e) {
        }

        try {
            this.titleVisible = newsObject.getBoolean("isTitleVisible");
        } catch (Exception e) { }

        // These run last, after all the fields above are read.
        this.reactionsCount(newsObject);
        this.location(newsObject);
        this.postCategory(newsObject);
    }

    /**
     * Leaves every field at its initial value; images is null, so the first getImages call parses
     * the empty JSON text, fails, and returns an empty list.
     */
    public News() {
    }

    public boolean canComment() {
        return canComment;
    }

    public ArrayList<FileObject> getAttachments() {
        return attachments;
    }

    public JSONObject getAudience() {
        return audience;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<ArrayList<Comments>> getChildCommentsArrayList() {
        return childCommentsArrayList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommunityId() {
        return communityId;
    }

    public ArrayList<String> getCommunityIds() {
        return communityIds;
    }

    public String getContent() {
        return content;
    }

    public String getCounty() {
        return county;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPortraitImage() {
        return creatorPortraitImage;
    }

    public ArrayList<String> getCreatorRoles() {
        return creatorRoles;
    }

    public String getDistrict() {
        return district;
    }

    public String getDocType() {
        return docType;
    }

    /**
     * Rebuilds the list from imagesJSONArrayString only when images is null, then caches it; an
     * empty or invalid string gives an empty list, and bad entries are skipped one by one.
     */
    public ArrayList<FileObject> getImages() {
        if (this.images != null) {
            return this.images;
        }
        this.images = new ArrayList<>();
        try {
            final JSONArray imagesJSONArray = new JSONArray(this.imagesJSONArrayString);
            for (int i = 0; i < imagesJSONArray.length(); i++) {
                try {
                    final FileObject fileObj = new FileObject(imagesJSONArray.getJSONObject(i));
                    this.images.add(fileObj);
                } catch (JSONException e) { }
            }
        } catch (JSONException e) { }

        return this.images;
    }

    public double getLat() {
        return lat;
    }

    public Comments getLatestCommentArrayList() {
        return this.latestCommentArrayList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public double getLng() {
        return lng;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * Maps the literal text "null" to an empty string and otherwise returns the county as read.
     */
    public String getNonNullCounty() {
        if (this.county.equals("null")) {
            return "";
        }
        return this.county != null ? this.county : "";
    }

    public String getNonNullDistrict() {
        if (this.district.equals("null")) {
            return "";
        }
        return this.district != null ? this.district : "";
    }

    public String getOgDataId() {
        return ogDataId;
    }

    public ArrayList<Comments> getParentCommentsArrayList() {
        return parentCommentsArrayList;
    }

    /**
     * County and district are joined with no separator and prefixed with a full-width comma, so
     * county "A" and district "B" give "，AB", while both empty give "".
     */
    public String getPostArea() {
        final String area = this.getNonNullCounty() + this.getNonNullDistrict();
        if (area.isEmpty()) {
            return "";
        } else {
            return "，" + area;
        }
    }

    public ArrayList<String> getPostCategoryRoles() {
        return postCategoryRoles;
    }

    public int getShareCount() {
        return shareCount;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean hasEvent() {
        return hasEvent;
    }

    public boolean isCommunity() {
        return isCommunityPost;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    /**
     * Each lookup stands alone, so a location with a county but no loc array still sets the
     * county.
     */
    public void location(JSONObject newsObj) {
        try {
            this.county = newsObj.getJSONObject("location").getString("county");
        } catch (Exception e) { }

        try {
            this.district = newsObj.getJSONObject("location").getString("district");
        } catch (Exception e) { }

        try {
            // The loc array is read as longitude first, latitude second; each value is cast
            // through float before being stored in a double, so only float precision is kept.
            JSONArray array = newsObj.getJSONObject("location").getJSONArray("loc");
            lng = (float) array.getDouble(0);
            lat = (float) array.getDouble(1);
        } catch (Exception e) { }
    }

    /**
     * Roles are appended to the existing list rather than replacing it, so calling this twice on
     * the same JSON duplicates them.
     */
    public void postCategory(JSONObject newsObj) {
        try {
            this.categoryName = newsObj.getJSONObject("category").getString("name");
        } catch (Exception e) { }

        try {
            final JSONArray postCategoryRolesArray = newsObj.getJSONObject("category").getJSONArray("roles");
            for (int i = 0; i < postCategoryRolesArray.length(); i++) {
                this.postCategoryRoles.add(postCategoryRolesArray.getString(i));
            }
        } catch (Exception e) { }

        try {
            this.categoryId = newsObj.getJSONObject("category").getString("objectId");
        } catch (Exception e) { }
    }

    /**
     * Reads the comment count, the like and share totals, and the reaction list, each in its own
     * try so one missing part leaves the others intact.
     */
    public void reactionsCount(JSONObject newsObj) {

        try {
            this.commentCount = newsObj.getInt("commentCount");
        } catch (Exception e) { }

        try {
            this.likeCount = newsObj.getJSONObject("reactionsCount").getInt("like");
        } catch (Exception e) {
        }

        try {
            this.shareCount = newsObj.getJSONObject("reactionsCount").getInt("share");
        } catch (Exception e) {
        }

        // Each reaction replaces this.reaction, so the last one is kept; isLike becomes true if
        // any reaction belongs to the logged-in user with status "confirmed", and nothing here
        // sets it back to false.
        try {
            final JSONArray reactsJSONArray = newsObj.getJSONArray("reactions");
            for (int i = 0; i < reactsJSONArray.length(); i++) {
                final JSONObject reactsObj = reactsJSONArray.getJSONObject(i);
                this.reaction = new Reaction(reactsObj);
                if (this.reaction.getUserId().equals(LoginUser.getInstance().getObjectId()) && this.reaction.getStatus().equals("confirmed")) {
                    this.isLike = true;
                }
            }
        } catch (Exception e) {
        }
    }

    public void setAudience(JSONObject audience) {
        this.audience = audience;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Replaces only the parent list; the reply lists and the full comment list are left as they
     * were, so their indexes may no longer match.
     */
    public void setComments(ArrayList<Comments> comments) {
        this.parentCommentsArrayList = comments;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    /**
     * Passing null makes the next getImages call rebuild the list from the stored JSON text.
     */
    public void setImages(ArrayList<FileObject> images) {
        this.images = images;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOgDataId(String ogDataId) {
        this.ogDataId = ogDataId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
