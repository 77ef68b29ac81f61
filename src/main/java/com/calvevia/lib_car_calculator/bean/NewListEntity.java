/*
 * Models the news answer, which carries its own integer returnCode instead of extending
 * RequestWrapEntity. Each item has a title, a description, the address of the full article and a
 * list of image paths.
 */
package com.calvevia.lib_car_calculator.bean;

import java.util.List;

/**
 * The news list: returnCode 10000 = success; each item with its link and images.
 */
public class NewListEntity {
    /**
     * An int cannot be null, so an absent code reads as 0 and is never mistaken for 10000.
     */
    private int returnCode;
    /**
     * Null when the answer has no list, which is a different case from an empty one.
     */
    private List<NewsListBean> newsList;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    public static class NewsListBean {
        private String title;
        private String description;
        private String originalUrl;
        /**
         * Each image is wrapped in its own bean that holds only imgPath. The list may be empty or
         * null.
         */
        private List<ImagesListBean> imagesList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        public void setImagesList(List<ImagesListBean> imagesList) {
            this.imagesList = imagesList;
        }

        public static class ImagesListBean {
            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }
        }
    }
}
