package com.calvevia.main.find.entity;

import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of an article's detail: its title and HTML content.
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
        private ArticleDetailBean articleDetail;

        public ArticleDetailBean getArticleDetail() {
            return articleDetail;
        }

        public void setArticleDetail(ArticleDetailBean articleDetail) {
            this.articleDetail = articleDetail;
        }

        public static class ArticleDetailBean {
            private String articleTitle;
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
