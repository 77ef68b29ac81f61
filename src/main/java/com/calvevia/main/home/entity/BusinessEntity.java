/*
 * Holds the parsed list of industries; here result is itself the list, not an object holding one.
 */
package com.calvevia.main.home.entity;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/getBusiness: result is the list of industries.
 */
public class BusinessEntity extends RequestWrapEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The only field per entry, so entries carry no separate id beside the name.
         */
        private String businessName;

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }
    }
}
