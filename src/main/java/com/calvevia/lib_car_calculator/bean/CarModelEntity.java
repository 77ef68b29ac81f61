/*
 * Models the model answer. result holds modelList, one entry per model year, and each entry holds
 * assembleModelList, the models of that year. The success flag and message come from
 * RequestWrapEntity. Only the single model is Serializable, so one chosen model can go into an
 * Intent or Bundle while the surrounding groups cannot.
 */
package com.calvevia.lib_car_calculator.bean;

import java.io.Serializable;
import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/carEvaluateModel: a series' models by year; modelPrice is the guide price in 万元.
 */
public class CarModelEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ModelListBean> modelList;

        public List<ModelListBean> getModelList() {
            return modelList;
        }

        public void setModelList(List<ModelListBean> modelList) {
            this.modelList = modelList;
        }

        public static class ModelListBean {
            /**
             * The year shared by the group. Each model also carries its own modelYear, and the two
             * are set separately from the answer.
             */
            private String modelYear;
            private List<AssembleModelListBean> assembleModelList;

            public String getModelYear() {
                return modelYear;
            }

            public void setModelYear(String modelYear) {
                this.modelYear = modelYear;
            }

            public List<AssembleModelListBean> getAssembleModelList() {
                return assembleModelList;
            }

            public void setAssembleModelList(List<AssembleModelListBean> assembleModelList) {
                this.assembleModelList = assembleModelList;
            }

            /**
             * Serializable so it can travel between screens as an extra. With no serialVersionUID,
             * the JVM derives one from the class shape, so changing a field makes old serialized
             * forms unreadable.
             */
            public static class AssembleModelListBean implements Serializable {
                private String modelId;
                private String modelName;
                /**
                 * A string in 万元 as received: "12.58" means 125,800 yuan. It must be parsed before
                 * any arithmetic, and a blank or non-numeric value fails that parse.
                 */
                private String modelPrice;
                private String modelYear;
                /**
                 * Displacement and gear type are kept exactly as the answer sends them; nothing
                 * here interprets them.
                 */
                private String liter;
                private String gearType;

                public String getModelId() {
                    return modelId;
                }

                public void setModelId(String modelId) {
                    this.modelId = modelId;
                }

                public String getModelName() {
                    return modelName;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }

                public String getModelPrice() {
                    return modelPrice;
                }

                public void setModelPrice(String modelPrice) {
                    this.modelPrice = modelPrice;
                }

                public String getModelYear() {
                    return modelYear;
                }

                public void setModelYear(String modelYear) {
                    this.modelYear = modelYear;
                }

                public String getLiter() {
                    return liter;
                }

                public void setLiter(String liter) {
                    this.liter = liter;
                }

                public String getGearType() {
                    return gearType;
                }

                public void setGearType(String gearType) {
                    this.gearType = gearType;
                }
            }
        }
    }
}
