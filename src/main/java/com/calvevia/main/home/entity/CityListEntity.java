package com.calvevia.main.home.entity;

import java.io.Serializable;
import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/carEvaluateCity: the cities grouped by initial (an upper-case letter).
 */
public class CityListEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public static class CityListBean {
            private List<AssembleCityListBean> assembleCityList;

            public List<AssembleCityListBean> getAssembleCityList() {
                return assembleCityList;
            }

            public void setAssembleCityList(List<AssembleCityListBean> assembleCityList) {
                this.assembleCityList = assembleCityList;
            }

            public static class AssembleCityListBean implements Serializable {
                public AssembleCityListBean() {
                }

                public AssembleCityListBean(String cityName) {
                    this.cityName = cityName;
                }

                private String cityName;
                private String cityInitial;

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getCityInitial() {
                    return cityInitial;
                }

                public void setCityInitial(String cityInitial) {
                    this.cityInitial = cityInitial;
                }
            }
        }
    }
}
