/*
 * Groups the menu enums for posts: actions on a post, report reasons and image sources. Each
 * constant is tied to a label string resource, and actions and image sources also carry an int
 * code. The int codes are declared at the bottom, but as compile-time constants they can still be
 * used by the enum constructors. Codes are unique only within one enum: ACTION_EDIT and
 * ACTION_CAMERA are both 0.
 */
package com.norladex.cloudCommunity.model.Post;

import com.norladex.communityPlus.R;

public class PostEnums {

    public enum ActionType {
        EDIT(R.string.edit, ACTION_EDIT),
        COPY(R.string.copy, ACTION_COPY),
        DELETE(R.string.action_delete, ACTION_DELETE),
        REPORT(R.string.report, ACTION_REPORT);

        int stringId;
        int type;

        ActionType(int stringId, int type) {
            this.stringId = stringId;
            this.type = type;
        }

        public int getStringId() {
            return stringId;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Only a label resource is stored here. No code tells the reasons apart, so callers must
     * compare the constants themselves.
     */
    public enum ReportType {
        REPORT_AD(R.string.report_ad),
        REPORT_FRAUD(R.string.report_fraud),
        REPORT_SPAM(R.string.report_spam),
        REPORT_URBAN_LEGEND(R.string.report_urban),
        REPORT_IMAGE(R.string.report_image),
        REPORT_PUBLIC_LEGEND(R.string.report_lengend),
        BLOCK_POST(R.string.block_post),
        REPORT_STORE_NOT_FOUND(R.string.report_store_not_found),
        REPORT_FALSE_AD(R.string.report_false_ad),
        REPORT_R18_IMAGE(R.string.report_R18_image),
        REPORT_ELSE(R.string.report_else);

        int stringId;

        ReportType(int stringId) {
            this.stringId = stringId;
        }

        public int getStringId() {
            return stringId;
        }
    }

    public enum ImageSource {
        CAMERA(R.string.camera, ACTION_CAMERA),
        ALBUM(R.string.album, ACTION_ALBUM),
        PROFILE_ICON_DEFAULT(R.string.profile_icon_default, ACTION_PROFILE_ICON_DEFAULT);

        int stringId;
        int type;

        ImageSource(int stringId, int type) {
            this.stringId = stringId;
            this.type = type;
        }

        public int getStringId() {
            return stringId;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Codes stored in ActionType, numbered 0 to 3 in the order the constants are declared.
     */
    public static final int ACTION_EDIT = 0;
    public static final int ACTION_COPY = 1;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_REPORT = 3;

    /**
     * Codes stored in ImageSource. They restart at 0 and therefore overlap with the action codes.
     */
    public static final int ACTION_CAMERA = 0;
    public static final int ACTION_ALBUM = 1;
    public static final int ACTION_PROFILE_ICON_DEFAULT = 2;

}
