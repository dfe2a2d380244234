/*
 * Holds one community event, parsed from a server JSON object, and passes it between Android
 * components as a Parcelable. The JSON constructor fills each field on its own, so a key that is
 * absent or has the wrong type leaves that field at its default. The Parcel constructor restores
 * what writeToParcel wrote, one value at a time. Two nested Parcelables travel inside it:
 * NextAction, the status-keyed next step with optional navigation data, and InfoAction, an
 * optional link button whose visibility shouldShowInfoAction works out from the sign-up flags.
 * Several getters reshape the comma-separated estate name for dialogs, display text and sorted
 * lists.
 */
package com.norladex.cloudCommunity.model.norvalioEvent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.norladex.cloudCommunity.model.notification.NotificationData;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class NorvalioEvent implements Parcelable {

    /**
     * Link button attached to an event. displayName and url have no setters, so they are filled
     * only by Gson in the NorvalioEvent JSON constructor or by InfoAction(Parcel).
     */
    public static class InfoAction implements Parcelable{
        /**
         * Gson matches these by field name, so the JSON keys must be displayName, url and
         * showUrlAfterJoin. Because a no-argument constructor exists, keys Gson does not find keep
         * these defaults.
         */
        private String      displayName         = "";
        private String      url                 = "";
        private boolean     showUrlAfterJoin    = false;

        public InfoAction(){}

        public String getDisplayName() {
            return displayName;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowUrlAfterJoin() {
            return showUrlAfterJoin;
        }

        /**
         * Static reader of the flag used by shouldShowInfoAction. It returns the same value as
         * isShowUrlAfterJoin.
         */
        static boolean checkShowUrlAfterJoin(InfoAction it) {
            return it.showUrlAfterJoin;
        }

        public void setShowUrlAfterJoin(boolean showUrlAfterJoin) {
            this.showUrlAfterJoin = showUrlAfterJoin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three values in a fixed order that InfoAction(Parcel) reads back in the same order.
            // The boolean travels as a byte: 1 for true, 0 for false.
            dest.writeString(this.displayName);
            dest.writeString(this.url);
            dest.writeByte(this.showUrlAfterJoin ? (byte) 1 : (byte) 0);
        }

        protected InfoAction(Parcel in) {
            this.displayName = in.readString();
            this.url = in.readString();
            // Any non-zero byte reads as true, which matches the 1 written for true.
            this.showUrlAfterJoin = in.readByte() != 0;
        }

        /**
         * The Parcelable contract requires this field. readParcelable in NorvalioEvent(Parcel)
         * finds it by reflection to rebuild an InfoAction.
         */
        public static final Parcelable.Creator<InfoAction> CREATOR = new Parcelable.Creator<InfoAction>() {
            @Override
            public InfoAction createFromParcel(Parcel source) {
                return new InfoAction(source);
            }

            @Override
            public InfoAction[] newArray(int size) {
                return new InfoAction[size];
            }
        };
    }

    /**
     * Next step offered for an event: a status key, its label text and optional navigation data.
     * Until something else is parsed it is finish, with empty text and a null navData.
     */
    public static class NextAction implements Parcelable{
        private ActivitiesStatus    key         =  ActivitiesStatus.finish;
        private String              text        = "";
        private NotificationData    navData;


        public NextAction(){}

        public ActivitiesStatus getKey() {
            return key;
        }

        public String getText() {
            return text;
        }

        public NotificationData getNavData() {
            return navData;
        }

        public void setKey(ActivitiesStatus key) {
            this.key = key;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setNavData(NotificationData navData) {
            this.navData = navData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The enum is sent as its ordinal and rebuilt by index in NextAction(Parcel), so both
            // ends depend on the declaration order of ActivitiesStatus. For example, finish
            // travels as 4.
            dest.writeInt(this.key.ordinal());
            dest.writeString(this.text);
            // writeParcelable accepts a null navData, and the matching readParcelable then gives
            // null back.
            dest.writeParcelable(this.navData, flags);
        }

        /**
         * Each key is read in its own try, so a missing or wrongly typed key keeps that field's
         * default. valueOf is case-sensitive: "checkIn" gives checkIn, while "checkin" throws and
         * leaves finish.
         */
        public NextAction(JSONObject json) {
            try { key = ActivitiesStatus.valueOf(json.getString("key")); } catch (Exception e) {}
            try { text = json.getString("text"); } catch(Exception e) {}
            // getJSONObject throws when navData is absent or is not an object, which leaves
            // navData null.
            try { navData = new NotificationData(json.getJSONObject("navData")); } catch(Exception e) {}
        }

        protected NextAction(Parcel in) {
            // Reverses the ordinal encoding; 4 becomes finish again.
            this.key = ActivitiesStatus.values()[in.readInt()];
            this.text = in.readString();
            this.navData = in.readParcelable(NotificationData.class.getClassLoader());
        }

        /**
         * readParcelable uses this creator when NorvalioEvent(Parcel) rebuilds its nextAction.
         */
        public static final Parcelable.Creator<NextAction> CREATOR = new Parcelable.Creator<NextAction>() {
            @Override
            public NextAction createFromParcel(Parcel source) {
                return new NextAction(source);
            }

            @Override
            public NextAction[] newArray(int size) {
                return new NextAction[size];
            }
        };
    }

    // region Member field
    private String              name                        = "";
    private String              venue                       = "";
    private String              startDate                   = "";
    private String              endDate                     = "";
    private String              activityPeriod              = "";
    private String              description                 = "";
    private String              serviceTermName             = "";
    private String              serviceTermsVersion         = "";
    private String              signUpStartDate             = "";
    private String              signUpEndDate               = "";
    private String              signUpPeriod                = "";
    private String              signUpRemind                = "";
    /**
     * Stays 0 unless the JSON carries a numeric remainingQuota.
     */
    private int                 remainingQuota;
    private String              signUpUrl                   = "";
    private String              checkInUrl                  = "";
    private String              surveyUrl                   = "";
    private String              organizer                   = "";
    private String              eventCode                   = "";
    private String              imageUrl                    = "";

    /**
     * May hold several estate names joined by commas. The three estate-name getters below split or
     * rewrite it on ','.
     */
    private String              norvalioEstateName             = "";
    private String              norvalioEstateCode             = "";
    private String              norvalioOfficePhone            = "";
    private ActivitiesStatus    activitiesStatus            = ActivitiesStatus.register;
    /**
     * Keeps this default instance (finish, empty text) when the JSON has no usable nextAction
     * object.
     */
    private NextAction          nextAction                  = new NextAction();

    /**
     * The JSON constructor does not read this. It comes from setObjectId, travels in the parcel,
     * and equals checks it before eventCode whenever it is non-empty.
     */
    private String              objectId                    = "";
    @Deprecated
    private NotificationData    notificationData;

    private boolean             signUpStatus                = false;
    /**
     * Stays null when the JSON lacks infoAction or Gson cannot parse it. A null here makes
     * shouldShowInfoAction return false.
     */
    private InfoAction          infoAction                  = null;

    /**
     * The default of 3 applies when the JSON has no numeric maxParticipantNumber.
     */
    private int                 maxParticipantNumber        = 3;
    private String              norvalioOfficeCode             = "";
    private boolean             needSignUp                  = false;

    private String              eventType                   = "";
    private String              norvalioEventSubType           = "";
    // region Static var
    public enum ActivitiesStatus {
        register,
        checkIn,
        survey,
        detail,
        finish,
        playRewardGame,
        noAction
    }
    // endregion

    // endregion


    // region Getter
    public ActivitiesStatus getActivitiesStatus() {
        return activitiesStatus;
    }

    public String getActivityPeriod() {
        return activityPeriod;
    }

    public String getCheckInUrl() {
        return checkInUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEventCode() {
        return eventCode;
    }

    public String getEventType() {
        return eventType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public InfoAction getInfoAction() {
        return infoAction;
    }

    public int getMaxParticipantNumber() {
        return maxParticipantNumber;
    }

    public String getName() {
        return name;
    }

    public NextAction getNextAction(){return nextAction; }

    @Deprecated
    public NotificationData getNotificationData() {
        return notificationData;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOrganizer() {
        return organizer;
    }

    public int getRemainingQuota() {
        return remainingQuota;
    }

    public String getServiceTermName() {
        return serviceTermName;
    }

    public String getServiceTermsVersion() {
        return serviceTermsVersion;
    }

    public String getSignUpPeriod() {
        return signUpPeriod;
    }

    public String getSignUpRemind() {
        return signUpRemind;
    }

    public String getSignUpUrl() {
        return signUpUrl;
    }

    public String getNorvalioEstateCode() {
        return norvalioEstateCode;
    }

    public String getNorvalioEstateName() {
        return norvalioEstateName;
    }

    /**
     * Keeps only the text before the first comma, so "East,West" yields "East". A name with no
     * comma, including the empty default, is returned whole.
     */
    public String getNorvalioEstateNameForDialog() {
        String result;
        if (norvalioEstateName.contains(",")){
            result = norvalioEstateName.split(",")[0];
        }else {
            result = norvalioEstateName;
        }
        return result;
    }

    public String getNorvalioEstateNameForDisplay() {
       // Swaps every comma for the ideographic comma '、', so "East,West" becomes "East、West". A
       // name without commas comes back unchanged.
       return norvalioEstateName.replace(",", "、");
    }

    /**
     * Splits on commas and sorts in natural String order, so "West,East" gives [East, West]. split
     * drops trailing empty pieces, so "East," gives [East]. Without a comma the whole name is the
     * only element, and the empty default gives [""].
     */
    public ArrayList<String> getNorvalioEstateNameStringList(){

        if (norvalioEstateName.contains(",")){
            ArrayList<String> result = new ArrayList<>();
            Collections.addAll(result,norvalioEstateName.split(","));

            // Sorting changes the order the server sent, so index positions in this list do not
            // match positions in norvalioEstateName.
            Collections.sort(result);

            return result;
        }else {
            ArrayList<String> result = new ArrayList<>();
            result.add(norvalioEstateName);

            return result;
        }
    }

    public String getNorvalioEventSubType() {
        return norvalioEventSubType;
    }

    public boolean isNeedSignUp() {
        return needSignUp;
    }

    public String getNorvalioOfficeCode() {
        return norvalioOfficeCode;
    }

    public String getNorvalioOfficePhone() {
        return norvalioOfficePhone;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public String getVenue() {
        return venue;
    }

    public boolean isSignUpStatus() {
        return signUpStatus;
    }
    // endregion


    // region Setter
    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setInfoAction(InfoAction infoAction) {
        this.infoAction = infoAction;
    }

    public void setNeedSignUp(boolean needSignUp) {
        this.needSignUp = needSignUp;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSignUpStatus(boolean signUpStatus) {
        this.signUpStatus = signUpStatus;
    }
    // endregion


    // region Function
    public boolean shouldShowInfoAction(){
        if (infoAction == null){
            return false;// infoAction is null, don't show button.
        }
        if (!InfoAction.checkShowUrlAfterJoin(infoAction)){
            return true;// button.showUrlAfterJoin is false, show button.
        }

        // Reached only when showUrlAfterJoin is true. The link then waits until the user has
        // signed up for an event that needs sign-up, so signUpStatus true with needSignUp false
        // still returns false.
        return isSignUpStatus() && isNeedSignUp();
    }
    // endregion


    // region Override
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match NorvalioEvent(Parcel) exactly, so a new field is appended to both.
        // notificationData is not written.
        dest.writeString(this.name);
        dest.writeString(this.venue);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.activityPeriod);
        dest.writeString(this.description);
        dest.writeString(this.serviceTermName);
        dest.writeString(this.serviceTermsVersion);
        dest.writeString(this.signUpStartDate);
        dest.writeString(this.signUpEndDate);
        dest.writeString(this.signUpPeriod);
        dest.writeString(this.signUpRemind);
        dest.writeInt(this.remainingQuota);
        dest.writeString(this.signUpUrl);
        dest.writeString(this.checkInUrl);
        dest.writeString(this.surveyUrl);
        dest.writeString(this.organizer);
        dest.writeString(this.eventCode);
        dest.writeString(this.norvalioEstateName);
        dest.writeString(this.norvalioEstateCode);
        dest.writeString(this.norvalioOfficePhone);
        dest.writeParcelable(this.nextAction,flags);
        dest.writeString(this.objectId);
        // Booleans travel as one byte each, 1 or 0, and NorvalioEvent(Parcel) turns any non-zero
        // byte back into true.
        dest.writeByte(this.signUpStatus ? (byte) 1 : (byte) 0);
        // A null infoAction is written as null and read back as null, so shouldShowInfoAction
        // gives the same answer after a round trip.
        dest.writeParcelable(this.infoAction, flags);
        dest.writeInt(this.maxParticipantNumber);
        dest.writeString(this.norvalioOfficeCode);
        dest.writeString(this.eventType);
        dest.writeByte(this.needSignUp ? (byte) 1 : (byte) 0);
        dest.writeString(this.norvalioEventSubType);
        // imageUrl is the last value written, and NorvalioEvent(Parcel) reads it last as well.
        dest.writeString(this.imageUrl);
    }

    /**
     * Two events are equal when this one has a non-empty objectId equal to the other's, or when
     * their eventCodes are equal even if their objectIds differ. For example, objectIds "a" and
     * "b" with eventCode "E1" on both compare equal. Two events that both have the empty default
     * eventCode are also equal. Any object that is not a NorvalioEvent is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NorvalioEvent){
            NorvalioEvent tempEvent = (NorvalioEvent) obj;
            return (!this.getObjectId().isEmpty() && tempEvent.getObjectId().equals(this.getObjectId())) || tempEvent.getEventCode().equals(this.getEventCode());

        }else {
            return false;
        }
    }
    // endregion


    // region Constructor
    public NorvalioEvent() {
    }

    /**
     * Each key is read in its own try, so an absent or mistyped key only leaves that field at its
     * default and the remaining keys are still read.
     */
    public NorvalioEvent(JSONObject json) {
        try { name = json.getString("name"); } catch(Exception e) {}
        try { venue = json.getString("venue"); } catch(Exception e) {}
        try { startDate = json.getString("startDate"); } catch(Exception e) {}
        try { endDate = json.getString("endDate"); } catch(Exception e) {}
        try { description = json.getString("description"); } catch(Exception e) {}
        try { signUpStartDate = json.getString("signUpStartDate"); } catch(Exception e) {}
        try { signUpEndDate = json.getString("signUpEndDate"); } catch(Exception e) {}
        // getInt throws on a missing or non-numeric value, which leaves remainingQuota at 0.
        try { remainingQuota = json.getInt("remainingQuota"); } catch(Exception e) {}
        try { signUpUrl = json.getString("signUpUrl"); } catch(Exception e) {}
        try { checkInUrl = json.getString("checkInUrl"); } catch(Exception e) {}
        try { surveyUrl = json.getString("surveyUrl"); } catch(Exception e) {}
        // The JSON key is serviceTermsName, with an s, while the field is serviceTermName.
        try { serviceTermName = json.getString("serviceTermsName"); } catch(Exception e) {}
        try { serviceTermsVersion = json.getString("serviceTermsVersion"); } catch(Exception e) {}
        try { activityPeriod = json.getString("activityPeriod"); } catch(Exception e) {}
        try { signUpPeriod = json.getString("signUpPeriod"); } catch(Exception e) {}
        try { organizer = json.getString("organizer"); } catch(Exception e) {}
        try { eventCode = json.getString("eventCode"); } catch(Exception e) {}
        // A present nextAction object is parsed by NextAction(JSONObject), which keeps its own
        // default for each key it cannot read. If the object is absent, the default NextAction
        // remains.
        try { nextAction = new NextAction(json.getJSONObject("nextAction")); } catch(Exception e) {}
        try { norvalioEstateName = json.getString("norvalioEstateName"); } catch(Exception e) {}
        try { norvalioOfficePhone = json.getString("norvalioOfficePhone"); } catch(Exception e) {}
        try { signUpRemind = json.getString("signUpRemind"); } catch(Exception e) {}
        // A missing or non-boolean value leaves signUpStatus false, which hides an InfoAction
        // whose showUrlAfterJoin is true.
        try { signUpStatus = json.getBoolean("signUpStatus"); } catch (Exception e) {}
        // The infoAction value is taken as text and handed to Gson, which maps its keys onto
        // InfoAction fields by name. Any failure leaves infoAction null.
        try { infoAction = new Gson().fromJson(json.getString("infoAction"), InfoAction.class); } catch (Exception e) {}
        try { maxParticipantNumber = json.getInt("maxParticipantNumber"); } catch (Exception e) {}
        try { norvalioOfficeCode = json.getString("norvalioOfficeCode"); } catch(Exception e) {}
        try { needSignUp = json.getBoolean("needSignUp"); } catch (Exception e) {}
        try { norvalioEstateCode = json.getString("norvalioEstateCode"); } catch(Exception e) {}
        try { eventType = json.getString("eventType"); } catch(Exception e) {}
        try { norvalioEventSubType = json.getString("norvalioEventSubType"); } catch(Exception e) {}
        try { imageUrl = json.getString("imageUrl"); } catch(Exception e) {}
    }

    /**
     * Each read takes the next value from the parcel, so one misplaced or mistyped read shifts
     * every field after it.
     */
    protected NorvalioEvent(Parcel in) {
        this.name = in.readString();
        this.venue = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.activityPeriod = in.readString();
        this.description = in.readString();
        this.serviceTermName = in.readString();
        this.serviceTermsVersion = in.readString();
        this.signUpStartDate = in.readString();
        this.signUpEndDate = in.readString();
        this.signUpPeriod = in.readString();
        this.signUpRemind = in.readString();
        this.remainingQuota = in.readInt();
        this.signUpUrl = in.readString();
        this.checkInUrl = in.readString();
        this.surveyUrl = in.readString();
        this.organizer = in.readString();
        eventCode = in.readString();
        norvalioEstateName = in.readString();
        this.norvalioEstateCode = in.readString();
        this.norvalioOfficePhone = in.readString();
        // Passing the nested class's loader lets readParcelable find NextAction.CREATOR.
        this.nextAction = in.readParcelable(NextAction.class.getClassLoader());
        this.objectId = in.readString();
        this.signUpStatus = in.readByte() != 0;
        // Gives null when writeToParcel wrote a null infoAction.
        this.infoAction = in.readParcelable(InfoAction.class.getClassLoader());
        this.maxParticipantNumber = in.readInt();
        this.norvalioOfficeCode = in.readString();
        this.eventType = in.readString();
        this.needSignUp = in.readByte() != 0;
        this.norvalioEventSubType = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Parcel readers and Intent extras use this creator to rebuild a NorvalioEvent through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<NorvalioEvent> CREATOR = new Parcelable.Creator<NorvalioEvent>() {
        @Override
        public NorvalioEvent createFromParcel(Parcel source) {
            return new NorvalioEvent(source);
        }

        @Override
        public NorvalioEvent[] newArray(int size) {
            return new NorvalioEvent[size];
        }
    };
    // endregion
}
