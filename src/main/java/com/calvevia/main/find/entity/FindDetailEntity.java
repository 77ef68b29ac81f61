/*
 * Holds the parsed answer for one discover article, nested as result.articleDetail.
 */
package com.calvevia.main.find.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.calvevia.main.mine.entity.AllTroubleEntity.ResultBean.TroubleDTOListBean;

/**
 * Answer of an article's detail: its title and HTML content (the same fields as an FAQ entry).
 */
public class FindDetailEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Typed as the FAQ entry bean, so code that shows an FAQ entry can show an article with no
         * mapping in between.
         */
        private TroubleDTOListBean articleDetail;

        public TroubleDTOListBean getArticleDetail() {
            return articleDetail;
        }

        public void setArticleDetail(TroubleDTOListBean articleDetail) {
            this.articleDetail = articleDetail;
        }
    }
}
