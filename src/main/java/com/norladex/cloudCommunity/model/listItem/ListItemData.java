/*
 * Holds the title, description and selection flag for one list row, and its setters return this so
 * that calls can be chained.
 */
package com.norladex.cloudCommunity.model.listItem;

import java.io.Serializable;

public class ListItemData implements Serializable {

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public ListItemData setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ListItemData setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ListItemData setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Both constructors start with an empty description and an unselected row. The one-argument
     * constructor stores the given title as is, even when it is null.
     */
    public ListItemData() {
        this.title = "";
        this.desc = "";
        this.selected = false;
    }

    public ListItemData(String title) {
        this.desc = "";
        this.selected = false;
        this.title = title;
    }

    private String title;
    private String desc;
    private boolean selected;
}
