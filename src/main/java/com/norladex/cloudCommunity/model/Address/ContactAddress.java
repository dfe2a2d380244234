/*
 * Models one postal address split into county, district, village, road, lane, alley, number and
 * finer parts, plus coordinates and the source of the entry. The JSON constructor fills each field
 * in its own try block, so a missing or mistyped key leaves that field at its default without
 * stopping the others. Three outputs then use these fields: isDataFilled and isFloorFormatOk check
 * form input, getStringForRequestGps builds a single lookup string, and getJSONObjectStr
 * serializes every field with Gson.
 */
package com.norladex.cloudCommunity.model.Address;

import com.google.gson.Gson;
import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.utils.StringValidator;

import org.json.JSONObject;

public class ContactAddress extends BaseModel implements Cloneable {

    /**
     * Defaults to true, so an address built in code, or from JSON without isEditable, can be
     * edited.
     */
    private boolean editable = true;
    private String alley = "";   //弄
    private String lane = "";    //巷
    private String county = "";
    private String district = "";
    private String road = "";
    private String village = "";
    private String postcode = "";
    private String postalCode = "";
    private String number = "";  //號
    private String suffixNumber = "";    //之
    private String floor = "";   //樓
    private String subNumber = "";   //C棟
    /**
     * Coordinates start as null rather than zero, which keeps an address with no known position
     * apart from one at 0,0. Gson leaves null fields out of its output by default.
     */
    private Double lat = null;
    private Double lng = null;
    private String source = "";  //GPS or Manual

    public ContactAddress(){
    }

    public ContactAddress(final JSONObject jsonObj){
        try{
            postcode = jsonObj.getString("postcode");
        }catch (Exception e){

        }

        try{
            county = jsonObj.getString("county");
        }catch (Exception e){

        }

        try{
            district = jsonObj.getString("district");
        }catch (Exception e){

        }

        try{
            if (jsonObj.has("village")) {
                village = jsonObj.getString("village");
            }
            // Payloads that carry the text null or error in place of a village are mapped to the
            // empty string, so neither word reaches display or lookup text.
            if (village == null || village.equals("null") || village.equals("error")) {
                village = "";
            }
        }catch (Exception e){

        }

        try{
            road = jsonObj.getString("road");
        }catch (Exception e){

        }

        try{
            // The suffix is stripped so the field holds only the lane value. For example, 12
            // followed by CHINESE_LANE becomes 12.
            lane = jsonObj.getString("lane").replace(AddressConstants.CHINESE_LANE, "");
        }catch (Exception e){

        }

        try{
            alley = jsonObj.getString("alley").replace(AddressConstants.CHINESE_ALLEY, "");
        }catch (Exception e){

        }

        try{
            number = jsonObj.getString("number");
            // A JSON null read through getString can come back as the text null. It is turned into
            // an empty string so that isDataFilled treats the number as missing.
            if (number == null || number.equals("null")) {
                number = "";
            }
        }catch (Exception e){

        }

        try{
            floor = jsonObj.getString("floor");
        }catch (Exception e){

        }

        try{
            subNumber = jsonObj.getString("subNumber");
            if (subNumber == null || subNumber.equals("null")) {
                subNumber = "";
            }
        }catch (Exception e){

        }

        try{
            suffixNumber = jsonObj.getString("suffixNumber");
        }catch (Exception e){

        }

        try{
            editable = jsonObj.getBoolean("isEditable");
        }catch (Exception e){

        }

        try{
            source = jsonObj.getString("source");
        }catch (Exception e){

        }
    }

    /**
     * Object.clone copies field by field. Every field is a String, a Double or a boolean, and the
     * setters replace references rather than change them, so copy and original can be edited
     * independently. If super.clone throws, an empty default address is returned instead of a
     * copy.
     */
    @Override
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (Exception e) {
            clone = new ContactAddress();
        }

        return clone;
    }

    public String getAlley() {
        return alley;
    }

    public String getCounty() {
        return county;
    }

    public String getDistrict() {
        return district;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * Gson writes each field under its Java name, so the flag appears as editable rather than the
     * isEditable key that the constructor reads.
     */
    public String getJSONObjectStr() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getLane() {
        return lane;
    }

    public String getNumber() {
        return number;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getRoad() {
        return road;
    }

    public String getSource() {
        return source;
    }

    /**
     * Joins the parts with no separators and puts the lane, alley and number suffix constants
     * after their fields. For example, county A, district B, empty village, road C, lane 5, alley
     * 2 and number 10 give ABC5, then CHINESE_LANE, 2, CHINESE_ALLEY, 10, CHINESE_NUMBER. The lane
     * and alley suffixes are added even when those fields are empty.
     */
    public String getStringForRequestGps(){
        return  county + district + village + road + lane + AddressConstants.CHINESE_LANE +
                alley + AddressConstants.CHINESE_ALLEY + number + AddressConstants.CHINESE_NUMBER;
    }

    public String getSubNumber() {
        return subNumber;
    }

    public String getSuffixNumber() {
        return suffixNumber;
    }

    public String getVillage() {
        return village;
    }

    /**
     * An address counts as filled when county, district, road and number are all non-empty.
     * Village, lane, alley, floor and the sub and suffix numbers are optional.
     */
    public boolean isDataFilled(){
        if (county.isEmpty() || district.isEmpty() || road.isEmpty() || number.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * A null or empty floor passes because the floor is optional. Any other value must satisfy
     * StringValidator.isFloorNumber.
     */
    public boolean isFloorFormatOk(){
        if (floor == null || floor.isEmpty()) {
            return true;
        }
        return StringValidator.isFloorNumber(floor);
    }

    /**
     * Setters for the main address parts return this so they can be chained. The remaining setters
     * return void.
     */
    public ContactAddress setAlley(String alley) {
        this.alley = alley;
        return this;
    }

    public ContactAddress setCounty(String county) {
        this.county = county;
        return this;
    }

    public ContactAddress setDistrict(String district) {
        this.district = district;
        return this;
    }

    public ContactAddress setFloor(String floor) {
        this.floor = floor;
        return this;
    }

    public ContactAddress setLane(String lane) {
        this.lane = lane;
        return this;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public ContactAddress setNumber(String number) {
        this.number = number;
        return this;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public ContactAddress setRoad(String road) {
        this.road = road;
        return this;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubNumber(String subNumber) {
        this.subNumber = subNumber;
    }

    public ContactAddress setSuffixNumber(String suffixNumber) {
        this.suffixNumber = suffixNumber;
        return this;
    }

    public void setVillage(String village) {
        this.village = village;
    }
}
