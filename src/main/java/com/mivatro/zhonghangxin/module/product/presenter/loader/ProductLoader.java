/*
 * Builds product requests through a Retrofit service interface and passes each resulting
 * Observable through the inherited observe method before returning it to callers such as
 * ProductPresenter.
 */
package com.mivatro.zhonghangxin.module.product.presenter.loader;

import com.mivatro.zhonghangxin.http.ObjectLoader;
import com.mivatro.zhonghangxin.http.RetrofitServiceManager;
import com.mivatro.zhonghangxin.module.product.bean.ProductBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ProductLoader extends ObjectLoader {

    /**
     * Built at construction from RetrofitServiceManager's shared instance; both loader methods
     * call through it.
     */
    private ProductModuleService mService = RetrofitServiceManager.getInstance().create(ProductModuleService.class);

    /**
     * 获取产品页面数据
     *
     * @param token
     * @param memberId
     * @return
     */
    public Observable<ProductBean> getProductInfo(String token, String memberId) {
        return observe(mService.getProductInfo(token, memberId));
    }

    /**
     * 课程搜索
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<ProductBean> getCourseSearchInfo(String token, String memberId, String courseName, int pageNo, int pageSize) {
        return observe(mService.getCourseSearchInfo(token, memberId, courseName, pageNo, pageSize));
    }


    /**
     * Both calls are form-encoded POSTs to the same "product/goproduct" path. The search variant
     * differs only by adding the name, pageNo and pageSize fields to the token and memberId that
     * both send.
     */
    public interface ProductModuleService {
        @FormUrlEncoded
        @POST("product/goproduct")
        Observable<ProductBean> getProductInfo(@Field("token") String token, @Field("memberId") String memberId);


        @FormUrlEncoded
        @POST("product/goproduct")
        Observable<ProductBean> getCourseSearchInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("name") String courseName, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    }

}
