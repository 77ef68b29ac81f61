package com.calvevia.main.home.entity;

import java.util.List;
import com.bravivia.okhttp.entity.RequestWrapEntity;

/**
 * Answer of /user/carEvaluateSeries: a brand's series in groups.
 */
public class CarSeriesEntity extends RequestWrapEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<SeriesListBean> seriesList;

        public List<SeriesListBean> getSeriesList() {
            return seriesList;
        }

        public void setSeriesList(List<SeriesListBean> seriesList) {
            this.seriesList = seriesList;
        }

        public static class SeriesListBean {
            private String seriesGroupName;
            private List<AssembleSeriesListBean> assembleSeriesList;

            public String getSeriesGroupName() {
                return seriesGroupName;
            }

            public void setSeriesGroupName(String seriesGroupName) {
                this.seriesGroupName = seriesGroupName;
            }

            public List<AssembleSeriesListBean> getAssembleSeriesList() {
                return assembleSeriesList;
            }

            public void setAssembleSeriesList(List<AssembleSeriesListBean> assembleSeriesList) {
                this.assembleSeriesList = assembleSeriesList;
            }

            public static class AssembleSeriesListBean {
                private String seriesId;
                private String seriesName;

                public String getSeriesId() {
                    return seriesId;
                }

                public void setSeriesId(String seriesId) {
                    this.seriesId = seriesId;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }
            }
        }
    }
}
