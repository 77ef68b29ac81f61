/*
 * Models the brand answer as nested beans filled through no-argument constructors and setters.
 * result holds brandList, and each entry there holds assembleBrandList, the brands that share one
 * initial. The success flag and message come from RequestWrapEntity. Any level stays null when the
 * answer leaves it out.
 */
package com.calvevia.lib_car_calculator.bean;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/carEvaluateBrand: the car brands grouped by initial (an upper-case letter).
 */
public class CarBrandEntity extends RequestWrapEntity {
    /**
     * Stays null if the answer has no result object.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<BrandListBean> brandList;

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandListBean> brandList) {
            this.brandList = brandList;
        }

        /**
         * One initial's group. The initial itself is stored on each brand, not on the group.
         */
        public static class BrandListBean {
            private List<AssembleBrandListBean> assembleBrandList;

            public List<AssembleBrandListBean> getAssembleBrandList() {
                return assembleBrandList;
            }

            public void setAssembleBrandList(List<AssembleBrandListBean> assembleBrandList) {
                this.assembleBrandList = assembleBrandList;
            }

            public static class AssembleBrandListBean {
                /**
                 * Written out because the one-argument constructor below would otherwise remove
                 * the implicit no-argument constructor that empty beans are built with.
                 */
                public AssembleBrandListBean() {
                }

                /**
                 * Builds a brand known only by its name, with id, initial and logo left null.
                 */
                public AssembleBrandListBean(String brandName) {
                    this.brandName = brandName;
                }

                private String brandId;
                private String brandName;
                private String initial;
                /**
                 * Kept as a string exactly as received; nothing here checks or loads it.
                 */
                private String logoUrl;

                public String getBrandId() {
                    return brandId;
                }

                public void setBrandId(String brandId) {
                    this.brandId = brandId;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getInitial() {
                    return initial;
                }

                public void setInitial(String initial) {
                    this.initial = initial;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }
            }
        }
    }
}
