/*
 * Holds everything the home screen fills from one answer: a single top advert, a single apply
 * advert, lists of small adverts and carousel slides, and the FAQ list. The small and carousel
 * advert beans take TopAdvertListBean's fields by subclassing, so one piece of click code working
 * from linkType and linkUrl serves all three kinds. TroubleListBean reuses the FAQ bean, so home
 * FAQ items and Mine-tab FAQ items share one shape.
 */
package com.calvevia.main.home.entity;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.calvevia.main.mine.entity.AllTroubleEntity;

/**
 * Answer of /user/indexAdvertList: the home adverts (linkType "1".."4" as in BannerClickEventUtils) and the FAQ.
 */
public class HomeAdvertiseEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * topAdvertList and applyAdvertList are single objects despite their names; the other
         * three are lists. Any of the five may be null when the answer leaves it out.
         */
        private TopAdvertListBean topAdvertList;
        private ApplyAdvertListBean applyAdvertList;
        /**
         * The list's length comes from the answer; nothing here holds it to four.
         */
        private List<FourAdvertListBean> fourAdvertList;
        private List<CarouselAdvertListBean> carouselAdvertList;
        private List<TroubleListBean> troubleList;

        public TopAdvertListBean getTopAdvertList() {
            return topAdvertList;
        }

        public void setTopAdvertList(TopAdvertListBean topAdvertList) {
            this.topAdvertList = topAdvertList;
        }

        public ApplyAdvertListBean getApplyAdvertList() {
            return applyAdvertList;
        }

        public void setApplyAdvertList(ApplyAdvertListBean applyAdvertList) {
            this.applyAdvertList = applyAdvertList;
        }

        public List<FourAdvertListBean> getFourAdvertList() {
            return fourAdvertList;
        }

        public void setFourAdvertList(List<FourAdvertListBean> fourAdvertList) {
            this.fourAdvertList = fourAdvertList;
        }

        public List<CarouselAdvertListBean> getCarouselAdvertList() {
            return carouselAdvertList;
        }

        public void setCarouselAdvertList(List<CarouselAdvertListBean> carouselAdvertList) {
            this.carouselAdvertList = carouselAdvertList;
        }

        public List<TroubleListBean> getTroubleList() {
            return troubleList;
        }

        public void setTroubleList(List<TroubleListBean> troubleList) {
            this.troubleList = troubleList;
        }

        public static class TopAdvertListBean {
            private String imgUrl;
            /**
             * linkType picks what a tap does and linkUrl is its target; both are strings, so
             * compare linkType with equals, not ==.
             */
            private String linkType;
            private String linkUrl;
            /**
             * title travels with the link as text.
             */
            private String title;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class ApplyAdvertListBean {
            /**
             * The apply advert has only an image and no link fields, so it cannot take part in
             * link-type handling.
             */
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

        /** The four small adverts and the carousel carry the top advert's fields. */
        public static class FourAdvertListBean extends TopAdvertListBean {
        }

        /**
         * An empty subclass: its instances go wherever a TopAdvertListBean is taken, and fields
         * added to the parent appear here too.
         */
        public static class CarouselAdvertListBean extends TopAdvertListBean {
        }

        /** An FAQ article, as the Mine tab's FAQ list has it. */
        public static class TroubleListBean extends AllTroubleEntity.ResultBean.TroubleDTOListBean {
        }
    }
}
