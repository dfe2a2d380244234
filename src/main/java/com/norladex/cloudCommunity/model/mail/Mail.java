/*
 * Models a mail or deposit item parsed from server JSON and turns its fields into display strings.
 * The JSON constructor reads each key in its own try block, so a missing or malformed key leaves
 * that field at its default while the other keys still parse. The status is parsed first so that
 * the constructor can pick the progress log entry matching it, and that entry supplies the sign
 * image and photo placed ahead of the other images. StatusType maps wire strings to labels and
 * resource ids.
 */
package com.norladex.cloudCommunity.model.mail;

import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.PhoneUtils;
import com.norladex.cloudCommunity.utils.StringMaskKt;
import com.norladex.communityPlus.R;

import callback.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DateUtils;

public class Mail extends BaseModel implements Serializable {

    /**
     * Leaves every field at its declared default: status New, mainType deposit, and an empty
     * progress log with no images.
     */
    public Mail() {
        isExpand = false;
    }

    /**
     * A missing or mistyped key is swallowed and the field keeps its default. Note, mainType and
     * the three receiver address fields instead get an explicit fallback in their catch blocks.
     */
    public Mail(JSONObject json) {
        super(json);
        isExpand = false;

        try {
            title = json.getString("title");
        } catch (Exception e) {
        }

        try {
            receiver = json.getString("receiver");
        } catch (Exception e) {
        }

        try {
            receiverName = json.getString("receiverName");
        } catch (Exception e) {
        }

        try {
            receiverPhone = json.getString("receiverPhone");
        } catch (Exception e) {
        }

        try {
            // If takenAt is absent or fails to parse, the field keeps the Date created along with
            // this object rather than a server time.
            takenAt = DateUtils.parseIsoDate(json.getString("takenAt"));
        } catch (Exception e) {
        }

        try {
            place = json.getString("place");
        } catch (Exception e) {
        }

        try {
            serialNumber = json.getString("serialNumber");
        } catch (Exception e) {
        }

        try {
            logisticsCompany = json.getString("logisticsCompany");
        } catch (Exception e) {
        }

        try {
            mailNumber = json.getString("mailNumber");
        } catch (Exception e) {
        }

        // A bad element is skipped on its own, so for an array of three where the second element
        // is malformed, the result is two images.
        try {
            JSONArray array = json.getJSONArray("images");
            for (int i = 0; i < array.length(); i++) {
                try {
                    images.add(new FileObject(array.getJSONObject(i)));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        try {
            // An unrecognized status string makes the map lookup return null, so status becomes
            // null instead of keeping New.
            status = StatusType.getStatus(json.getString("status"));
        } catch (Exception e) {
        }

        // Take the most recent progress log entry that matches the current status.
        try {
            // This must run after status is parsed, because each entry is compared with it. If no
            // entry matches, the empty default log stays in place. For example, entries new,
            // taken, new with status new pick the third.
            JSONArray array = json.getJSONArray("progressLog");
            for (int i = array.length() - 1; i >= 0; i--) {
                try {
                    ProgressLog tmpProgressLog = new ProgressLog(array.getJSONObject(i));
                    if (status == tmpProgressLog.getStatusType()) {
                        progressLog = tmpProgressLog;
                        break;
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        try {
            note = json.getString("note");
        } catch (Exception e) {
            note = "";
        }

        try {
            // valueOf needs the exact constant name, so an unknown value such as "parcel", or a
            // missing key, falls back to mail. This differs from the deposit default left by the
            // no-argument constructor.
            mainType = MainType.valueOf(json.getString("mainType"));
        } catch (Exception e) {
            mainType = MainType.mail;
        }

        try {
            // A new Moshi instance is built for each parse. If senderInfo is absent or malformed,
            // the field stays null.
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<SenderInfo> adapter = moshi.adapter(SenderInfo.class);
            senderInfo = adapter.fromJson(json.getJSONObject("senderInfo").toString());
        } catch (Exception e) {
        }

        try {
            receiverBuilding = json.getString("receiverBuilding");
        } catch (Exception e) {
            receiverBuilding = "";
        }

        try {
            receiverFloor = json.getString("receiverFloor");
        } catch (Exception e) {
            receiverFloor = "";
        }

        try {
            receiverRoom = json.getString("receiverRoom");
        } catch (Exception e) {
            receiverRoom = "";
        }
    }

    public static void getListFromServerOlder(
            int olderPage,
            boolean enabledLoading,
            ResultCallback callback
    ) {
        // Delegates to MailService with olderPage and the constant 5, passing the loading flag and
        // callback along unchanged.
        MailService.getMails(olderPage, 5, enabledLoading, callback);
    }

    /**
     * For building A, floor "3" and room "2" the result is "A-3樓之2". An empty floor drops both
     * floor and room, giving "A". Only receiverRoom is null-checked, so receiverBuilding and
     * receiverFloor must not be null.
     */
    public String getAddressStr() {
        StringBuilder builder = new StringBuilder();
        builder.append(receiverBuilding);

        if (!receiverFloor.isEmpty()) {
            builder.append("-");
            builder.append(receiverFloor);
            builder.append("樓");
            if (receiverRoom != null && !receiverRoom.isEmpty()) {
                builder.append("之");
                builder.append(receiverRoom);
            }
        }
        return builder.toString();
    }

    /**
     * Returns the mail_who_deposit string when the receiver id equals the logged-in user's object
     * id, and mail_receiver otherwise.
     */
    public String getDepositerOrReceiver(Context context) {
        if(receiver.equals(LoginUser.getInstance().getObjectId())) {
            return context.getString(R.string.mail_who_deposit);
        } else {
            return context.getString(R.string.mail_receiver);
        }
    }

    /**
     * The URLs keep the bundle order: sign image, sign photo, then the attached images.
     */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        for (FileObject image : getImagesAndSignImageForBundle()) {
            urls.add(image.getOriginFile());
        }
        return urls;
    }

    public List<FileObject> getImages() {
        return images;
    }

    /**
     * Builds a fresh list on each call. The sign image and photo are added only when present with
     * a non-empty origin file, so a mail with no signature and two images yields just those two.
     */
    public ArrayList<FileObject> getImagesAndSignImageForBundle() {
        ArrayList<FileObject> result = new ArrayList<>();
        if (getSignImage() != null && getSignImage().getOriginFile().length() != 0) {
            result.add(getSignImage());
        }

        if (getPhotoImage() != null && getPhotoImage().getOriginFile().length() != 0) {
            result.add(getPhotoImage());
        }

        result.addAll(getImages());

        return result;
    }

    public Boolean getIsTaken() {
        return status == StatusType.Taken;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getMailNumber() {
        return mailNumber;
    }

    public MainType getMainType() {
        return mainType;
    }

    public String getMaskedReceiverName() {
        return StringMaskKt.maskMiddle(receiverName);
    }

    public String getNote() {
        return note;
    }

    /**
     * Serial "12" with an empty masked name gives "No.12". When the masked name is not empty, a
     * "-" and the name are appended.
     */
    public String getNumberAndReceiver() {
        StringBuilder builder = new StringBuilder();
        builder.append("No.").append(serialNumber);
        if (!getMaskedReceiverName().isEmpty()) {
            builder.append("-").append(getMaskedReceiverName());
        }
        return builder.toString();
    }

    /**
     * Returns the matched log's photo, which is null when that entry had no signPhoto.
     */
    public FileObject getPhotoImage() {
        if (progressLog == null) {
            return null;
        }
        return progressLog.getSignPhoto();
    }

    public String getPlace() {
        return place;
    }

    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Uses the first case that fits: name and building give "name | address", name and phone give
     * "name | formatted phone", building alone gives the address, and name alone gives the name.
     * Otherwise the result is empty. Building wins over phone, so a mail with all three never
     * shows the phone.
     */
    public String getReceiverNameAndExtraInfo() {
        StringBuilder builder = new StringBuilder();
        if (!receiverName.isEmpty() && !receiverBuilding.isEmpty()) {
            builder.append(receiverName).append(" | ")
                    .append(getAddressStr());
        } else if (!receiverName.isEmpty() && !receiverPhone.isEmpty()) {
            builder.append(receiverName);
            builder.append(" | ")
                    .append(getReceiverPhoneWithDash());
        } else if (!receiverBuilding.isEmpty()) {
            builder.append(getAddressStr());
        } else if (!receiverName.isEmpty()) {
            builder.append(receiverName);
        }
        return builder.toString();
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverPhoneWithDash() {
        return PhoneUtils.formatPhoneNumber(receiverPhone);
    }

    public SenderInfo getSenderInfo() {
        return senderInfo;
    }

    /**
     * A resident gets the address appended only when a building is set, and an outsider gets the
     * formatted phone only when one is set. Any other role shows just the name.
     */
    public String getSenderNameAndExtraInfo() {
        if (senderInfo == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(senderInfo.getName());

        if (senderInfo.getRole().equals(SenderInfo.Role.resident)) {
            if (!senderInfo.getBuilding().isEmpty()) {
                builder.append(" | ");
                builder.append(senderInfo.getAddressStr());
            }
        } else if (senderInfo.getRole().equals(SenderInfo.Role.outsider)) {
            if (!senderInfo.getPhone().isEmpty()) {
                builder.append(" | ");
                builder.append(senderInfo.getPhoneWithDash());
            }
        }

        return builder.toString();
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public FileObject getSignImage() {
        if (progressLog == null) {
            return null;
        }
        return progressLog.getSignImage();
    }

    public StatusType getStatus() {
        return status;
    }

    public Date getTakenAt() {
        return takenAt;
    }

    /**
     * A mail parsed without takenAt shows the time this object was created.
     */
    public String getTakenAtDateString() {
        return DateUtils.formatIso(takenAt);
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isReturned() {
        return status == StatusType.Returned;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverBuilding(String receiverBuilding) {
        this.receiverBuilding = receiverBuilding;
    }

    public void setReceiverFloor(String receiverFloor) {
        this.receiverFloor = receiverFloor;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverRoom(String receiverRoom) {
        this.receiverRoom = receiverRoom;
    }

    public void setSenderInfo(SenderInfo senderInfo) {
        this.senderInfo = senderInfo;
    }

    /**
     * Each constant carries its wire name, a display label, a text color resource and a background
     * drawable resource.
     */
    public enum StatusType {
        Pending("pending", "待領件", R.color.black_38, R.drawable.text_pink_background),
        New("new", "新到件", R.color.black_38, R.drawable.text_pink_background),
        Taken("taken", "已取件", R.color.black_38, R.drawable.mail_status_receive_background),
        Returning("returning", "退件中", R.color.black_38, R.drawable.mail_status_receive_background),
        Returned("returned", "已退件", R.color.black_38, R.drawable.mail_status_receive_background);

        private String name;

        /**
         * Looks up by wire name, not by constant name: "taken" gives Taken, while "Taken" or an
         * unknown string gives null.
         */
        public static StatusType getStatus(String name) {
            return statusTypeMap.get(name);
        }

        private String content;
        private int textColor;
        private int backgroundId;

        /**
         * An enum's static fields are initialized after its constants, so values() inside
         * createMap already sees all five.
         */
        private static final Map<String, StatusType> statusTypeMap = createMap();

        private static Map<String, StatusType> createMap() {
            Map<String, StatusType> result = new HashMap<>();

            for (StatusType tab : StatusType.values()) {
                result.put(tab.name, tab);
            }
            return result;
        }

        public int getBackgroundId() {
            return backgroundId;
        }

        public String getContent() {
            return content;
        }

        public int getTextColor() {
            return textColor;
        }

        StatusType(String name, String content, int textColor, int backgroundId) {
            this.name = name;
            this.content = content;
            this.textColor = textColor;
            this.backgroundId = backgroundId;
        }
    }

    /**
     * Constant names must match the JSON mainType strings exactly, because the constructor uses
     * valueOf.
     */
    public enum MainType {
        deposit,
        mail
    }

    private class ProgressLog {
        private StatusType statusType = StatusType.New;
        private FileObject signImage = null;
        private FileObject signPhoto = null;

        public FileObject getSignImage() {
            return signImage;
        }

        public FileObject getSignPhoto() {
            return signPhoto;
        }

        public StatusType getStatusType() {
            return statusType;
        }

        /**
         * An unknown status string becomes null here, and a missing signImage or signPhoto stays
         * null.
         */
        public ProgressLog(JSONObject json) {
            try {
                statusType = StatusType.getStatus(json.getString("status"));
            } catch (Exception e) {
            }

            try {
                signImage = new FileObject(json.getJSONObject("signImage"));
            } catch (Exception e) {
            }

            try {
                signPhoto = new FileObject(json.getJSONObject("signPhoto"));
            } catch (Exception e) {
            }
        }

        public ProgressLog() {
        }
    }

    private static final long serialVersionUID = -9119424676485668829L;

    /**
     * Holds UI expansion state. Both constructors reset it to false, and it is never read from
     * JSON.
     */
    private boolean isExpand;
    private Date takenAt = new Date();
    private MainType mainType = MainType.deposit;
    private String serialNumber = "";
    private String mailNumber = "";
    private String note = "";
    private String receiver = "";
    private String receiverName = "";
    private String receiverPhone = "";
    private String receiverBuilding = "";
    private String receiverFloor = "";
    private String receiverRoom = "";
    private String title = "";
    private List<FileObject> images = new ArrayList<>();
    private String logisticsCompany = "";
    private String place = "";
    private StatusType status = StatusType.New;
    /**
     * Starts as an empty log, so getSignImage and getPhotoImage return null rather than failing
     * when no entry matches.
     */
    private ProgressLog progressLog = new ProgressLog();
    /**
     * Stays null until it is parsed or set, which getSenderNameAndExtraInfo checks for.
     */
    private SenderInfo senderInfo;
}
