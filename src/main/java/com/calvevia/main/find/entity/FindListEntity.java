/*
 * Holds one page of the discover list as parsed from the server: result.tArticleList, with one
 * TArticleListBean per article. All article values are plain strings behind getters and setters;
 * nothing here parses, formats or checks them.
 */
package com.calvevia.main.find.entity;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the discover list: one page of articles.
 */
public class FindListEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stays null when the answer has no list, so check it before iterating; the getter and
         * setter keep the field's lowercase t as it stands.
         */
        private List<TArticleListBean> tArticleList;

        public List<TArticleListBean> gettArticleList() {
            return tArticleList;
        }

        public void settArticleList(List<TArticleListBean> tArticleList) {
            this.tArticleList = tArticleList;
        }

        public static class TArticleListBean {
            /**
             * Kept as a string, not a number, so the id is passed on exactly as the server sent
             * it.
             */
            private String id;
            private String articleTitle;
            /**
             * Text as sent; no date parsing happens here.
             */
            private String createTimeShow;
            /**
             * A count carried as a string, so any arithmetic on it needs its own parsing and a
             * fallback for empty or non-numeric values.
             */
            private String clickNo;
            private String coverImageUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getCreateTimeShow() {
                return createTimeShow;
            }

            public void setCreateTimeShow(String createTimeShow) {
                this.createTimeShow = createTimeShow;
            }

            public String getClickNo() {
                return clickNo;
            }

            public void setClickNo(String clickNo) {
                this.clickNo = clickNo;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }
        }
    }
}
