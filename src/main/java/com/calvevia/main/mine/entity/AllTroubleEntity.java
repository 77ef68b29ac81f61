/*
 * Carries the FAQ answer: result holds a list of TroubleDTOListBean entries, each a title with its
 * answer text. The list keeps the order it was received in, so a screen that iterates it shows the
 * entries in that order.
 */
package com.calvevia.main.mine.entity;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of the FAQ list: question titles with their answers.
 */
public class AllTroubleEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null when absent, which is not the same as an empty list, so callers check for null
         * before iterating.
         */
        private List<TroubleDTOListBean> troubleDTOList;

        public List<TroubleDTOListBean> getTroubleDTOList() {
            return troubleDTOList;
        }

        public void setTroubleDTOList(List<TroubleDTOListBean> troubleDTOList) {
            this.troubleDTOList = troubleDTOList;
        }

        public static class TroubleDTOListBean {
            private String articleTitle;
            /**
             * The answer text is held as one string and is not split or formatted here.
             */
            private String articleContent;

            public String getArticleTitle() {
                return articleTitle;
            }

            public void setArticleTitle(String articleTitle) {
                this.articleTitle = articleTitle;
            }

            public String getArticleContent() {
                return articleContent;
            }

            public void setArticleContent(String articleContent) {
                this.articleContent = articleContent;
            }
        }
    }
}
