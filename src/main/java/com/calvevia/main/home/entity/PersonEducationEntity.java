/*
 * Holds the profession list as ListProfessino rows that each carry only a profession name. The
 * list is null until set and keeps the order it was given in.
 */
package com.calvevia.main.home.entity;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the profession list: result is the list of professions.
 */
public class PersonEducationEntity extends RequestWrapEntity {
    private List<ListProfessino> result;

    public List<ListProfessino> getResult() {
        return result;
    }

    public void setResult(List<ListProfessino> result) {
        this.result = result;
    }

    /**
     * One row of the list. professionName is null when the row has none.
     */
    public static class ListProfessino {
        private String professionName;

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }
    }
}
