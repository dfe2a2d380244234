/*
 * A Serializable model of one subdoc entry, built from a server JSON object. The JSON constructor
 * reads each field in its own try, so a missing or mistyped key keeps that field's default and the
 * other fields are still parsed. Defaults are empty strings, the time of construction for dueDate
 * and an empty User for creater. SubdocService builds these from each element of a list response.
 */
package com.norladex.cloudCommunity.model.subdoc;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.user.User;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import app.util.DateUtils;

public class Subdoc extends BaseModel implements Serializable  {
  
  /**
   * Objects serialized under a different serialVersionUID fail to deserialize against this class.
   */
  private static final long serialVersionUID = -9119424676485668829L;
  private String title = "";
  private String phone = "";
  private String description = "";
  private String location = "";
  private String month = "";
  private String year = "";
  /**
   * A subdoc whose JSON has no usable dueDate reports the moment it was built, not a missing
   * value.
   */
  private Date dueDate = new Date();
  private String content = "";
  private User creater = new User();
  private String calenderLink = "";
  
  /**
   * BaseModel reads its own fields from the same object before the fields below are parsed.
   */
  public Subdoc(JSONObject subdoc) {
    super(subdoc);
    
    try { title = subdoc.getString(SubdocConstants.JSON_KEY_TITLE); } catch (Exception e) { }
    try { phone = subdoc.getString(SubdocConstants.JSON_KEY_PHONE); } catch (Exception e) { }
    try { description = subdoc.getString(SubdocConstants.JSON_KEY_DESCRIPTION); } catch (Exception e) { }
    try { location = subdoc.getString(SubdocConstants.JSON_KEY_LOCATION); } catch (Exception e) { }
    try { month = subdoc.getString(SubdocConstants.JSON_KEY_MONTH); } catch (Exception e) { }
    try { year = subdoc.getString(SubdocConstants.JSON_KEY_YEAR); } catch (Exception e) { }
    // If the key is missing or DateUtils.parseIsoDate throws, dueDate keeps its construction-time
    // default.
    try { dueDate = DateUtils.parseIsoDate(subdoc.getString(SubdocConstants.JSON_KEY_DUEDATE)); } catch (Exception e) { }
    try { content = subdoc.getString(SubdocConstants.JSON_KEY_CONTENT); } catch (Exception e) { }
    try { 
      // getJSONObject throws when creator is missing or is not an object, for example a plain id
      // string, and creater then stays an empty User.
      JSONObject createrObj = subdoc.getJSONObject(SubdocConstants.JSON_KEY_CREATOR);
      creater = new User(createrObj);
    } catch (Exception e) { }
    try { calenderLink = subdoc.getString(SubdocConstants.JSON_KEY_CALENDER_LINK);
    } catch (Exception e) { }    
  }
  
 
  /**
   * Leaves every field at its default.
   */
  public Subdoc() {
    super();
  }

  public String getCalenderLink() {
    return calenderLink;
  }

  public String getContent() {
    return content;
  }

  public User getCreater() {
    return creater;
  }

  public String getDescription() {
    return description;
  }

  public Date getDueDate() {
    return dueDate;
  }

  public String getLocation() {
    return location;
  }

  public String getMonth() {
    return month;
  }

  public String getPhone() {
    return phone;
  }

  public String getTitle() {
    return title;
  }

  public String getYear() {
    return year;
  }

  public void setCalenderLink(String calenderLink) {
    this.calenderLink = calenderLink;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreater(User creater) {
    this.creater = creater;
  }

  public void setDescription(String description) {
    this.description = description;
  }


  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setMonth(String month) {
    this.month = month;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setYear(String year) {
    this.year = year;
  }  
  
}
