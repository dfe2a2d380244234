package com.norladex.cloudCommunity.model.committee;

import e9.a_2;
import e9.c_2;

/**
 * One choice in Committee.positionOptions. Committee.getSelectedPosition returns the value of the
 * first option with selected true.
 */
public class PositionOption {

    @a_2
    @c_2("value")
    private String value = "";

    @a_2
    @c_2("option")
    private String option = "";

    @a_2
    @c_2("selected")
    private boolean selected = false;

    /**
     * Returns a boxed Boolean, but the field is primitive, so the result is never null.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
