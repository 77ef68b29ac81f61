/*
 * A plain holder for one row of text and a tick. select starts false, so a new row is unticked
 * until setSelect(true) is called.
 */
package com.calvevia.lib_car_calculator.bean;

/**
 * A row of the maintenance item list: its text and whether it is ticked.
 */
public class CarbrandListLibBean {
    private String titleString;
    private boolean select;

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
