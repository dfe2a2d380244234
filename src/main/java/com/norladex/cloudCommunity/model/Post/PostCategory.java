/*
 * Describes a post category, either parsed from the server or built locally, and defines two enums
 * that tie feed filters and post visibility choices to string and drawable resources. The JSON
 * constructor reads the name, the object id and the url inside the icon and selectedIcon objects,
 * each in its own try block, so one bad key leaves only that field at its default. Resource ids,
 * category type and the local flag are never read from JSON; they are set through setters, so the
 * same class serves both server and built-in categories. The TYPE_ strings are the type values
 * that the enums carry.
 */
package com.norladex.cloudCommunity.model.Post;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.communityPlus.R;

import java.io.Serializable;

import org.json.JSONObject;

public class PostCategory extends BaseModel implements Serializable {

    public static final String TYPE_LATEST = "latest";
    public static final String TYPE_POPULAR = "popular";
    public static final String TYPE_OFFICIAL_EVENT = "officail_event";
    public static final String TYPE_COMMUNITY = "community";
    public static final String TYPE_PUBLIC = "public";
    public static final String TYPE_SYSTEM_POST = "system_post";
    public static final String TYPE_CATEGORY_ID = "categoryId";

    public PostCategory(){
    }

    /**
     * Field initializers run before this body even though the fields are declared below it, so the
     * empty-string defaults never overwrite a parsed value.
     */
    public PostCategory(final JSONObject data){
        try {
            categoryName = data.getString(PostCategoryConstants.JSON_KEY_NAME);
        } catch (Exception e) {
        }
        try {
            categoryObjectId = data.getString(PostCategoryConstants.JSON_KEY_OBJECT_ID);
        } catch (Exception e) {
        }
        try {
            // The url sits one level down, as data.icon.url. If icon is missing or is not an
            // object, imageUrl stays empty.
            imageUrl = data.getJSONObject(PostCategoryConstants.JSON_KEY_ICON).getString(PostCategoryConstants.JSON_KEY_URL);
        } catch (Exception e) {
        }
        try {
            selectedIcon = data.getJSONObject(PostCategoryConstants.JSON_KEY_SELECTED_ICON).getString(PostCategoryConstants.JSON_KEY_URL);
        } catch (Exception e) {
        }
    }

    /**
     * Drawable resource ids. They stay 0 for categories parsed from JSON unless a caller sets
     * them.
     */
    private int categoryIcon;
    private int categoryIconSelected;
    private String categoryName = "";
    private String categoryObjectId = "";
    private String categoryType = "";
    private String imageUrl = "";
    /**
     * Set through setIsLocalData when a category is built locally rather than parsed.
     */
    private boolean isLocalData = false;
    private String selectedIcon = "";

    public int getCategoryIcon() {
        return categoryIcon;
    }

    public int getCategoryIconSelected() {
        return categoryIconSelected;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryObjectId() {
        return categoryObjectId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public boolean isLocalData() {
        return isLocalData;
    }

    public void setCategoryIcon(int categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryIconSelected(int categoryIconSelected) {
        this.categoryIconSelected = categoryIconSelected;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryObjectId(String categoryObjectId) {
        this.categoryObjectId = categoryObjectId;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setIsLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
    }

    /**
     * Visibility choices for a post. Each one pairs a label string, an icon drawable and one of
     * the TYPE_ strings.
     */
    public enum PostPermissionType {
        PUBLIC(R.string.post_public, R.drawable.ic_public, PostCategory.TYPE_PUBLIC),
        COMMUNITY(R.string.post_private_community, R.drawable.ic_spont_black, PostCategory.TYPE_COMMUNITY);

        int stringId;
        String type;
        int drawableId;

        PostPermissionType(int stringId, int drawableId, String type) {
            this.stringId = stringId;
            this.type = type;
            this.drawableId = drawableId;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public int getStringId() {
            return stringId;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Feed filter entries. Each holds a label, an unselected icon, a selected icon and the TYPE_
     * string that identifies the filter. Reordering the constants changes what values() and
     * ordinal() return.
     */
    public enum PostCategoryType {
        POPULAR(R.string.post_category_latest, R.drawable.ic_feed_filter_latest, R.drawable.ic_feed_filter_latest_select,
                TYPE_POPULAR),
        LATEST(R.string.post_category_all, R.drawable.ic_feed_filter, R.drawable.ic_feed_filter_select, TYPE_LATEST),
        SYSTEM_POST(R.string.post_category_system_post, R.drawable.filter_system,
                R.drawable.filter_system_selected, TYPE_SYSTEM_POST),
        OFFICIAL_EVENT(R.string.post_category_official_event, R.drawable.filter_official,
                R.drawable.filter_official_selected, TYPE_OFFICIAL_EVENT),
        COMMUNITY(R.string.post_category_community, R.drawable.ic_feed_filter_shequ, R.drawable.ic_feed_filter_shequ_select, TYPE_COMMUNITY);

        int stringId;
        int iconResId;
        int iconSelectedResId;
        String type;

        PostCategoryType(int stringId, int iconResId, int iconSelectedResId, String type) {
            this.stringId = stringId;
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.type = type;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getIconSelectedResId() {
            return iconSelectedResId;
        }

        public int getStringId() {
            return stringId;
        }

        public String getType() {
            return type;
        }
    }

}
