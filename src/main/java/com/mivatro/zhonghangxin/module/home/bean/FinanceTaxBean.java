/*
 * Gson target with a status string and a ResultBean holding a carousel list and an information
 * list. Both item types extend HomeBean item classes and add nothing, so they carry exactly the
 * HomeBean fields.
 */
package com.mivatro.zhonghangxin.module.home.bean;

import java.util.List;

//金税服务数据(轮播图、通知)
public class FinanceTaxBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<CarouselFigureListBean> carouselFigureList;
        private List<InformationListBean> informationList;

        public List<CarouselFigureListBean> getCarouselFigureList() {
            return carouselFigureList;
        }

        public List<InformationListBean> getInformationList() {
            return informationList;
        }

        //轮播图，字段同首页
        public static class CarouselFigureListBean extends HomeBean.ResultBean.CarouselFigureListBean {
        }

        //财税头条，字段同首页
        public static class InformationListBean extends HomeBean.ResultBean.InformationListBean {
        }
    }
}
