/*
 * Models one payment on a bill, parsed from JSON, plus the Android visibility constants a list row
 * needs. The constructor reads each key in its own try block, so bad or missing keys keep their
 * defaults; a null object keeps them all. The visibility methods combine isPaid with isOverDue,
 * which compares a caller-supplied time in milliseconds against dueDate, but only when
 * imposeDueCheck is set. Nested types cover the method enum, Gson-parsed paid memos and the
 * payer's name and phone.
 */
package com.norladex.cloudCommunity.model.payment;

import android.view.View;

import com.google.gson.Gson;
import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.bill.Bill;
import com.norladex.cloudCommunity.model.family.Family;

import app.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Payment extends BaseModel implements Serializable {

    private boolean paid = false;

    private int sum = 0;

    private List<PaymentDetail> details = new ArrayList<PaymentDetail>();

    /**
     * This is the nested Payment.User below, filled from bill.payer, not the user-model class.
     */
    private User payer = new User();

    /**
     * Dates default to the moment of construction whenever the key is missing or fails to parse.
     */
    private Date paymentDate = new Date();

    private Date releaseDate = new Date();

    private PaymentMethodType paymentMethod = PaymentMethodType.none;

    private String orderNo = "";

    private String note = "";

    private String paidNote = "";

    /**
     * Filled from the JSON "payments" array, not from a key with this field's name.
     */
    private List<String> paymentIds = new ArrayList<String>();

    private Bill bill = new Bill();

    private List<PaidMemo> paidMemos = new ArrayList<PaidMemo>();

    /**
     * Selection state for the UI only; it is never read from JSON.
     */
    private boolean selected = false;

    /**
     * While false, isOverDue always returns false, whatever the due date.
     */
    private boolean imposeDueCheck = false;

    private Date dueDate = new Date();

    /**
     * Unlike the other fields, familyId and family stay null when their keys are absent.
     */
    private String familyId;

    private Family family;
    /**
     * Compares calendar years only, in the default time zone: a due year 11 above the current year
     * gives true, while exactly 10 gives false.
     */
    public static boolean IsDueDateYearMoreTenYears(Date dueDate){
        Calendar calendar_due = Calendar.getInstance();
        calendar_due.setTime(dueDate);
        Calendar calendar_now = Calendar.getInstance();
        return calendar_due.get(Calendar.YEAR) - calendar_now.get(Calendar.YEAR) > 10;
    }

    /**
     * The constant names equal the JSON values, because the constructor looks them up with valueOf
     * on the name; text is the display label.
     */
    public enum PaymentMethodType {
        card("信用卡","card"),
        cash("現金","cash"),
        remittance("ATM轉帳","remittance"),
        none("無","none"),
        barcode("超商繳費","barcode"),
        writeOffOverPayment("溢繳沖銷","writeOffOverPayment");

        private String text;
        private String type;
        PaymentMethodType(String text,String type) {
            this.text = text;
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }


    public class PaidMemo {

        User user = new User();

        public class User {
            String nickname = "";

            public String getNickname() {
                return nickname;
            }
        }

        String content = "";
        String paymentMethod = "";
        String time = "";

        public String getContent() {
            return content;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        /**
         * time is kept as the raw ISO string and reformatted with dateTimeFormat on every call.
         */
        public String getTime() {
            return DateUtils.formatParsedIso(time, DateUtils.dateTimeFormat);
        }

        public User getUser() {
            return user;
        }
    }

    public Payment() {
        super();
    }
    public Payment(JSONObject data){
        // The base constructor receives data before this null check runs.
        super(data);
        if(data == null){
            return;
        }

        try{
            this.paid = data.getBoolean("paid");
        }catch (Exception e){
        }
        try {
            this.sum = data.getInt("sum");
        } catch (Exception e) {
        }
        try {
            // Each detail has its own try, so a bad entry is skipped and the rest still load.
            JSONArray paymentDetails = data.getJSONArray("details");
            for(int i = 0 ; i < paymentDetails.length() ; i++){
                try{
                    this.details.add(new PaymentDetail(paymentDetails.getJSONObject(i)));
                }catch (Exception e){
                }
            }
        } catch (Exception e) {
        }
        try{
            this.paymentDate = DateUtils.parseIsoDate(data.getString("paymentDate"));
        }catch (Exception e){
        }
        try{
            // valueOf throws on an unknown name, which leaves the method as none.
            this.paymentMethod = PaymentMethodType.valueOf(data.getString("paymentMethod"));
        }catch (Exception e){
        }
        try{
            this.releaseDate = DateUtils.parseIsoDate(data.getString("releaseDate"));
        }catch (Exception e){
        }
        try{
            this.dueDate = DateUtils.parseIsoDate(data.getString("dueDate"));
        }catch (Exception e){
        }
        try{
            this.orderNo = data.getString("orderNo");
        }catch (Exception e){
        }
        try{
            // The payer is read from the nested bill.payer object, not from a top-level key.
            this.payer = new User(data.getJSONObject("bill").getJSONObject("payer"));
        }catch (Exception e){
        }
        try{
            this.note = data.getString("note");
        }catch (Exception e){
        }
        try{
            this.paidNote = data.getString("paidNote");
        }catch (Exception e){
        }
        try{
            this.family = new Family(data.getJSONObject("family"));
        }catch (Exception e){
        }
        try{
            this.familyId = data.getString("familyId");
        }catch (Exception e){
        }
        try{
            // If reading fails partway, the ids added before the failure stay in the list.
            JSONArray paymentIds = data.getJSONArray("payments");
            for(int i = 0 ; i < paymentIds.length() ; i++){
               this.paymentIds.add(paymentIds.getString(i));
            }
        }catch (Exception e){
        }
        try{
            this.bill = new Bill(data.getJSONObject("bill"));
        }catch (Exception e){
        }
        try{
            JSONArray paidMemos = data.getJSONArray("paidMemos");
            for(int i = 0 ; i < paidMemos.length() ; i++){
                // An exception on one memo ends the loop, keeping the memos already added.
                Gson gson = new Gson();
                PaidMemo paidMemo = gson.fromJson(paidMemos.getJSONObject(i).toString(), PaidMemo.class);
                this.paidMemos.add(paidMemo);
            }
        }catch (Exception e){
        }

        // optBoolean gives false when the key is missing or not a boolean, without throwing.
        this.imposeDueCheck = data.optBoolean("imposeDueCheck", false);
    }

    public Bill getBill() {
        return bill;
    }
    /**
     * Paid rows hide the checkbox entirely; unpaid overdue rows use INVISIBLE so the space stays;
     * all others show it.
     */
    public int getCheckBoxVisible(long date) {

        if(isPaid()){
            return View.GONE;
        }else if(isOverDue(date)){
            return View.INVISIBLE;
        }
        return View.VISIBLE;
    }

    public List<PaymentDetail> getDetails() {
        return details;
    }
    public Date getDueDate() {
        return dueDate;
    }

    /**
     * The expired notice shows only for unpaid rows that are overdue.
     */
    public int getExpiredInfoTextViewVisible(long date) {
        if(isPaid()){
            return View.GONE;
        }else if(isOverDue(date)){
            return View.VISIBLE;
        }else{
            return View.GONE;
        }
    }

    public Family getFamily() {
        return family;
    }

    public String getFamilyId() {
        return familyId;
    }

    /**
     * The last memo in the list counts as the latest; with no memos, a new empty PaidMemo is
     * returned instead of null.
     */
    public PaidMemo getLatestPaidMemo() {
        return paidMemos.size() > 0 ? paidMemos.get(paidMemos.size()-1) : new PaidMemo();
    }

    public int getMemoTextViewVisible() {
        if(hasPaidMemo()){
            return View.VISIBLE;
        }else {
            return View.GONE;
        }
    }

    public String getNote() {
        return note;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPaidDateTextViewVisible() {
        if(isPaid()){
            return View.VISIBLE;
        }else{
            return View.GONE;
        }
    }

    public String getPaidNote() {
        return paidNote;
    }

    public User getPayer() {
        return payer;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public List<String> getPaymentIds() {
        return paymentIds;
    }

    public PaymentMethodType getPaymentMethod() {
        return paymentMethod;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public int getSum() {
        return sum;
    }

    public boolean hasPaidMemo() {
        return paidMemos.size() > 0;
    }

    public boolean isImposeDueCheck() {
        return imposeDueCheck;
    }

    public boolean isOverDue(long date){
        // Overdue once date reaches the due time: a date equal to dueDate's milliseconds already
        // counts as overdue.
        return isImposeDueCheck() && !(date < dueDate.getTime());
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /**
     * Static, so it can be built without a Payment; missing name or phone stays an empty string.
     */
    public static class User implements Serializable {
        private String name = "";

        private String phone = "";
        public User(){
        }
        public User(JSONObject data){
            try{
                this.name = data.getString("name");
            }catch (Exception e){
            }
            try{
                this.phone = data.getString("phone");
            }catch (Exception e){
            }
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
