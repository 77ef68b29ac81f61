/*
 * Wraps the nested ProductSelectionBena row type; the outer class has no members of its own.
 */
package com.calvevia.main.home.entity;

/**
 * A period row of the product screen: its text and whether it is the "all" row.
 */
public class ProductSelectionQX {

    public static class ProductSelectionBena {
        private String date;
        /**
         * Defaults to false, so a row becomes the "all" row only when it is set to true.
         */
        private boolean type;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }
    }
}
