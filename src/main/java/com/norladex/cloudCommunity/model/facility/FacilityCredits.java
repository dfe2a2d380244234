/*
 * Turns the facility credit response into a model object. The constructor reads the balance, the
 * remaining balance and the transaction log list from the JSON object, then getAvailableCredits
 * scans the availableCredits array for the flag, expiry and amount. Each field is read in its own
 * try block, so a missing or mistyped key leaves only that field at its default. Each transaction
 * log becomes a TxtLogs, which builds its signed amount, detail line and text colour from its
 * action string.
 */
package com.norladex.cloudCommunity.model.facility;

import android.content.Context;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.communityPlus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

import app.util.DateUtils;

/**
 * 此Class對應到REST API的[FacilityCredits]
 */
public class FacilityCredits extends BaseModel implements Serializable{

    /**
     * Balances stay strings exactly as the server sends them and start at "0" when the key is
     * absent; expiredAt and availableAmount start empty instead.
     */
    private String balance = "0";
    private String expiredAt = "";
    private String availableAmount = "";
    private ArrayList<TxtLogs> txtLogArray  = new ArrayList();
    private String remainingBalance = "0";
    //從availableCredits裡面檢查有無可使用的Credits->只要大於0.
    private boolean hasAvailableCredits = false;

    public FacilityCredits() {
    }

    /**
     * Each key has its own try block. A failure in one block leaves that field at its initial
     * value and does not stop the remaining blocks.
     */
    public FacilityCredits(JSONObject jsonObject) {
        super(jsonObject);

        try {
            balance = jsonObject.getString(FacilityCreditsConstants.JSON_KEY_BALANCE);
        }catch (Exception e){

        }

        try {
            JSONArray txLogs = jsonObject.getJSONArray(FacilityCreditsConstants.JSON_KEY_TXT_LOGS);
            // If one log entry fails to parse, the loop ends there: entries before it stay in
            // txtLogArray and later ones are dropped.
            for(int x = 0; x < txLogs.length(); x++){
                JSONObject txLogsInfo = txLogs.getJSONObject(x);
                txtLogArray.add(new TxtLogs(txLogsInfo));
            }
        }catch (Exception e){

        }

        try {
            remainingBalance = jsonObject.getString(FacilityCreditsConstants.JSON_KEY_REMAINING_BALANCE);
        }catch (Exception e){

        }

        // Runs last so the availability fields are filled after the balances. It does not depend
        // on them.
        getAvailableCredits(jsonObject);
    }

    /**
     * The flag is set from the array length before the loop runs, so it stays true even if a later
     * element fails to parse. expiredAt and availableAmount are overwritten on each entry, so the
     * last entry that has the key wins: amounts "5" then "3" leave "3". A missing availableCredits
     * array leaves the flag false and both strings empty.
     */
    private void getAvailableCredits(JSONObject jsonObject){
        try {
            JSONArray availableCredits = jsonObject.getJSONArray(FacilityCreditsConstants.JSON_KEY_AVAILABLE_CREDITS);
            hasAvailableCredits = (availableCredits.length() > 0) ? true : false;
            Logger.debug("hasAvailableCredits==" + hasAvailableCredits);
            for (int i = 0; i < availableCredits.length(); i++) {
                JSONObject availableCreditInfo = availableCredits.getJSONObject(i);
                try {
                    expiredAt = availableCreditInfo.getString(FacilityCreditsConstants.JSON_KEY_EXPIRED_AT);
                } catch (Exception e) {

                }

                try{
                    availableAmount = availableCreditInfo.getString(FacilityCreditsConstants.JSON_KEY_AMOUNT);
                }catch(Exception e){

                }
            }
        }catch(Exception e){
        }
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getRemainingBalance() {
        return remainingBalance;
    }

    public ArrayList<TxtLogs> getTxtLogArray() {
        return txtLogArray;
    }

    public boolean hasAvailableCredits(){
        return hasAvailableCredits;
    }

    /**
     * One transaction log entry. The strings default to empty, and expiredAt stays null unless the
     * log carries a date that parses.
     */
    public static class TxtLogs{
        private String logsCreatedAt = "";
        private String note = "";
        private String amount = "";
        private String action = "";
        private String refType = "";
        private Date expiredAt = null;

        public TxtLogs(JSONObject txLogsInfo){
            try{
                note = txLogsInfo.getString(FacilityCreditsConstants.JSON_KEY_NOTE);
            }catch (Exception e){

            }

            try{
                logsCreatedAt = txLogsInfo.getString(FacilityCreditsConstants.JSON_KEY_CREATED_AT);
            }catch(Exception e){

            }

            try{
                action = txLogsInfo.getString(FacilityCreditsConstants.JSON_KEY_ACTION);
            }catch(Exception e){

            }

            try{
                amount = txLogsInfo.getString(FacilityCreditsConstants.JSON_KEY_AMOUNT);
            }catch(Exception e){

            }

            try{
                refType = txLogsInfo.getString(FacilityCreditsConstants.JSON_KEY_REF_TYPE);
            }catch(Exception e){

            }

            try{
                // Any exception from the lookup or the parse is swallowed, so a log without this
                // key keeps expiredAt null; getDetailText checks for that null.
                expiredAt = DateUtils.parseIsoDate(txLogsInfo.getString(FacilityCreditsConstants.JSON_KEY_EXPIRED_AT));
            }catch(Exception e){

            }
        }

        public TxtLogs() {

        }

        public String getAction() {
            return action;
        }

        /**
         * Adds a sign from the action. For amount "2", "use" or "subtract" gives "-2", and "add"
         * or "return" gives "+2". "expiredReturn" always gives "+0" and ignores the stored amount.
         * Any other action gives an empty string.
         */
        public String getAmount() {
            StringBuilder amount = new StringBuilder();
            switch (getAction()) {
                case FacilityCreditsConstants.ACTION_TYPE_SUBTRACT:
                case FacilityCreditsConstants.ACTION_TYPE_USE:
                    amount.append("-").append(this.amount);
                    break;
                case FacilityCreditsConstants.ACTION_TYPE_ADD:
                case FacilityCreditsConstants.ACTION_TYPE_RETURN:
                    amount.append("+").append(this.amount);
                    break;
                case FacilityCreditsConstants.ACTION_TYPE_EXPIRED_RETURN:
                    amount.append("+0");
                    break;
            }

            return amount.toString();
        }

        /**
         * An "add" entry shows its expiry date only when expiredAt parsed. A "return" entry shows
         * the raw amount. An "expiredReturn" entry needs expiredAt for both the amount and the
         * date. Any other case returns an empty string.
         */
        public String getDetailText(Context context){
            if(getAction().equals(FacilityCreditsConstants.ACTION_TYPE_ADD) && expiredAt != null){
                return "到期日：" + DateUtils.slashDateFormat.format(expiredAt);
            }else if(getAction().equals(FacilityCreditsConstants.ACTION_TYPE_RETURN)){
                return "未過期歸還：" + amount;
            }else if(getAction().equals(FacilityCreditsConstants.ACTION_TYPE_EXPIRED_RETURN) && expiredAt != null){
                return "已過期不歸還："+ amount + " (" + DateUtils.slashDateFormat.format(expiredAt) + "過期)";
            }else {
                return "";
            }
        }

        public void actionStatus(){
            switch(getAction()){
                case FacilityCreditsConstants.ACTION_TYPE_ADD:
                    break;
                case FacilityCreditsConstants.ACTION_TYPE_USE:
                    break;
                case FacilityCreditsConstants.ACTION_TYPE_SUBTRACT:
                    break;
            }
        }

        /**
         * Starts from orange. Only "subtract" and "use" switch to black, so "expiredReturn" and
         * unknown actions keep the orange default.
         */
        public int getPointTextColor(Context context){
            int color = context.getResources().getColor(R.color.mind_medal_orange_color);
            switch (getAction()) {
                case FacilityCreditsConstants.ACTION_TYPE_SUBTRACT:
                case FacilityCreditsConstants.ACTION_TYPE_USE:
                    color = context.getResources().getColor(R.color.black_text_color);
                    break;
                case FacilityCreditsConstants.ACTION_TYPE_ADD:
                case FacilityCreditsConstants.ACTION_TYPE_RETURN:
                    color = context.getResources().getColor(R.color.mind_medal_orange_color);
                    break;
            }

            return color;
        }

        public String getRefType() {
            return refType;
        }

        public String getLogsCreatedAt() {
            return logsCreatedAt;
        }

        public String getNote() {
            return note;
        }
    }
}
