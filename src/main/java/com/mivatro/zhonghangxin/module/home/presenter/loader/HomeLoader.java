/*
 * Turns each home-module request into an Rx Observable. The constructor gets one implementation of
 * the nested HomeModuleService interface from RetrofitServiceManager. Every loader method passes
 * its arguments, in order and unchanged, to the service method of the same shape, then returns
 * that call's Observable through the inherited observe. Each service method sends a form-encoded
 * POST to a path relative to the Retrofit base URL, with one form field per annotated parameter.
 * Callers supply token and memberId on every call, and the loader holds no state except the
 * service instance.
 */
package com.mivatro.zhonghangxin.module.home.presenter.loader;

import com.mivatro.zhonghangxin.http.ObjectLoader;
import com.mivatro.zhonghangxin.http.RetrofitServiceManager;
import com.mivatro.zhonghangxin.module.home.bean.ApplyListenerBean;
import com.mivatro.zhonghangxin.module.home.bean.CourseSearchBean;
import com.mivatro.zhonghangxin.module.home.bean.FaceRecordBean;
import com.mivatro.zhonghangxin.module.home.bean.FinanceTaxBean;
import com.mivatro.zhonghangxin.module.home.bean.HomeBean;
import com.mivatro.zhonghangxin.module.home.bean.InfoDetailBean;
import com.mivatro.zhonghangxin.module.home.bean.InfoListBean;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceCountBean;
import com.mivatro.zhonghangxin.module.home.bean.InvoiceSearchResultBean;
import com.mivatro.zhonghangxin.module.home.bean.MemberApplyBean;
import com.mivatro.zhonghangxin.module.home.bean.MyCourseBean;
import com.mivatro.zhonghangxin.module.home.bean.PlayBackBean;
import com.mivatro.zhonghangxin.module.home.bean.RecentFaceDetailBean;
import com.mivatro.zhonghangxin.module.home.bean.RecentFaceOrderBean;
import com.mivatro.zhonghangxin.module.home.bean.RecordedCatalogBean;
import com.mivatro.zhonghangxin.module.home.bean.RecordedDetailBean;
import com.mivatro.zhonghangxin.module.home.bean.TaxTrainBean;
import com.mivatro.zhonghangxin.module.user.bean.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class HomeLoader extends ObjectLoader {

    /**
     * Assigned once in the constructor and shared by every loader method, so all requests from one
     * loader go through this single generated implementation.
     */
    private HomeModuleService mService;

    public HomeLoader() {
        // Created in the constructor so the field is set before any loader method can run.
        mService = RetrofitServiceManager.getInstance().create(HomeModuleService.class);
    }

    public Observable<HomeBean> getHomeInfo(String token, String memberId) {
        // The service binds values to form fields by position, so swapping token and memberId here
        // would send each value under the other's field name and still compile.
        return observe(mService.getHomeInfo(token, memberId));
    }

    public Observable<TaxTrainBean> getTaxTrainInfo(String memberId, String token) {
        // The order here is memberId then token, unlike most siblings, and it matches the service
        // declaration. Keep both in step if either changes.
        return observe(mService.getTaxTrainInfo(memberId, token));
    }

    public Observable<FinanceTaxBean> getFinanceTaxInfo(String token, String memberId) {
        // Forwards to getFinanceTaxBean, which posts to index/goGoldenTax. The loader and service
        // names differ, but they are the same request.
        return observe(mService.getFinanceTaxBean(token, memberId));
    }

    public Observable<InfoDetailBean> getInfoDetail(String token, String memberId, String id) {
        // The id argument goes out under the form field name ARTILEID, as the service method
        // declares.
        return observe(mService.getInfoDetail(token, memberId, id));
    }

    public Observable<InfoListBean> getInfoList(String token, String memberId, int pageNo, int pageSize) {
        // pageNo and pageSize go into the form body as decimal text without any range check, so a
        // value such as 0 or -1 reaches the server as is.
        return observe(mService.getInfoList(token, memberId, pageNo, pageSize));
    }

    public Observable<FaceRecordBean> getRecentFaceMoreInfo(String token, String memberId, int pageNo, int pageSize, String num) {
        // This method, getFreeZoneInfo and getLoginViewInfo share the same parameter list and the
        // FaceRecordBean result. They differ only in the path posted to, curriculum/getAll here.
        return observe(mService.getRecentFaceMoreInfo(token, memberId, pageNo, pageSize, num));
    }
//     免费专区
    public Observable<FaceRecordBean> getFreeZoneInfo(String token, String memberId, int pageNo, int pageSize, String num) {
        // Same five fields as getRecentFaceMoreInfo, posted to index/getAllFreeCourse instead.
        return observe(mService.getFreeZoneInfo(token, memberId, pageNo, pageSize, num));
    }

    public Observable<FaceRecordBean> getLoginViewInfo(String token, String memberId, int pageNo, int pageSize, String num) {
        // Same five fields again, posted to curriculum/getAllLoginCourse.
        return observe(mService.getLoginViewInfo(token, memberId, pageNo, pageSize, num));
    }

    public Observable<CourseSearchBean> getCourseSearchInfo(String token, String memberId, int pageNo, int pageSize, String name) {
        // The search text is sent under the field "name" together with the paging fields. An empty
        // string is forwarded unchanged.
        return observe(mService.getCourseSearchInfo(token, memberId, pageNo, pageSize, name));
    }

    public Observable<MyCourseBean> getMyCourseInfo(String token, String memberId, int pageNo, int pageSize) {
        // Only paging narrows this request. Its service method posts to myController/mySubscribe.
        return observe(mService.getMyCourseInfo(token, memberId, pageNo, pageSize));
    }

    public Observable<RecentFaceDetailBean> getRecentFaceDetailInfo(String token, String memberId, int courseId) {
        // The service sends memberId under the lowercase field name "memberid" for this request
        // alone, so its form differs from its siblings.
        return observe(mService.getRecentFaceDetailInfo(token, memberId, courseId));
    }

    public Observable<RecentFaceOrderBean> getRecentFaceOrder(String token, String memberId, int courseId) {
        // Takes the same three values as getRecentFaceDetailInfo, but here memberId goes under the
        // usual "memberId" field.
        return observe(mService.getRecentFaceOrder(token, memberId, courseId));
    }

    public Observable<ApplyListenerBean> getApplyListener(String token, String memberId, int courseId) {
        // Posts token, memberId and courseId to curriculum/AuditionForApplication and returns the
        // parsed ApplyListenerBean.
        return observe(mService.getApplyListener(token, memberId, courseId));
    }

    public Observable<MemberApplyBean> getMemberApply(String mobile, String cityName, String birthday, String address) {
        // The one request built from profile values instead of token and memberId. The server
        // receives only these four fields.
        return observe(mService.getMemberApply(mobile, cityName, birthday, address));
    }

    public Observable<RecordedCatalogBean> getRecordedCatalogInfo(String token, String memberId, int courseId, int pageNo, int pageSize) {
        // courseId is sent under the field "id", not "courseId", followed by the paging fields.
        return observe(mService.getRecordedCatalogInfo(token, memberId, courseId, pageNo, pageSize));
    }

    public Observable<RecordedDetailBean> getRecordedDetailInfo(String token, String memberId, int courseId) {
        // As in the catalog request, the course id goes out under "id".
        return observe(mService.getRecordedDetailInfo(token, memberId, courseId));
    }


    public Observable<PlayBackBean> getPlayBack(int courseId) {
        // Sends only the course id, as "id", with no token or memberId.
        return observe(mService.getPlayBack(courseId));
    }

    public Observable<BaseResponse> getOfflineSignInfo(String token, String memberId) {
        // The result is typed as BaseResponse from the user module, not a home bean.
        return observe(mService.getOfflineSignInfo(token, memberId));
    }

    public Observable<InvoiceSearchResultBean> getInvoiceSearchInfo(String token, String memberId,
                                                                String phone, String kpksrq, String kpjsrq, String kpr, String fpdm,
                                                                String fphm, String gfsh, String gfmc, String fpzl, String kpjh, String zfbz,
                                                                int pageNo, int pageSize) {
        // Fifteen values are forwarded by position and thirteen of them are Strings. A misplaced
        // argument compiles silently and goes out under the wrong field, so this list must match
        // the service declaration exactly.
        return observe(mService.getInvoiceSearchInfo(token, memberId, phone, kpksrq, kpjsrq, kpr, fpdm, fphm, gfsh, gfmc, fpzl, kpjh, zfbz, pageNo, pageSize));
    }

    public Observable<InvoiceCountBean> getInvoiceCountByGoods(String token, String memberId,
                                                               String phone, String kpksrq, String kpjsrq, String zyhwmc, String gfmc) {
        // Takes the same parameter list as getInvoiceCountByTax, but posts to
        // applicationController/statisticsByGoods.
        return observe(mService.getInvoiceCountByGoods(token, memberId, phone, kpksrq, kpjsrq, zyhwmc, gfmc));
    }

    public Observable<InvoiceCountBean> getInvoiceCountByTax(String token, String memberId,
                                                             String phone, String kpksrq, String kpjsrq, String zyhwmc, String gfmc) {
        // Same fields as getInvoiceCountByGoods, posted to applicationController/statisticsByTax.
        // Both return InvoiceCountBean.
        return observe(mService.getInvoiceCountByTax(token, memberId, phone, kpksrq, kpjsrq, zyhwmc, gfmc));
    }

    public interface HomeModuleService {
        @FormUrlEncoded
        @POST("index/goIndex")
        Observable<HomeBean> getHomeInfo(@Field("token") String token, @Field("memberId") String memberId);

        //    会员申请
        @FormUrlEncoded
        @POST("front/register")
        Observable<MemberApplyBean> getMemberApply(@Field("mobile") String mobile, @Field("cityName") String cityName, @Field("birthday") String birthday, @Field("address") String address);

        /**
         * Declares memberId before token, and the loader's getTaxTrainInfo passes them in that
         * same order.
         */
        @FormUrlEncoded
        @POST("index/goZiffdavisTraining")
        Observable<TaxTrainBean> getTaxTrainInfo(@Field("memberId") String memberId, @Field("token") String token);

        @FormUrlEncoded
        @POST("index/goGoldenTax")
        Observable<FinanceTaxBean> getFinanceTaxBean(@Field("token") String token, @Field("memberId") String memberId);

        /**
         * The field name ARTILEID is what goes over the wire, and the server reads that key.
         */
        @FormUrlEncoded
        @POST("information/informationDetails")
        Observable<InfoDetailBean> getInfoDetail(@Field("token") String token, @Field("memberId") String memberId, @Field("ARTILEID") String id);

        @FormUrlEncoded
        @POST("information/goInformationList")
        Observable<InfoListBean> getInfoList(@Field("token") String token, @Field("memberId") String memberId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("curriculum/getAll")
        Observable<FaceRecordBean> getRecentFaceMoreInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("num") String num);

        @FormUrlEncoded
        @POST("index/getAllFreeCourse")
        Observable<FaceRecordBean> getFreeZoneInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("num") String num);

        @FormUrlEncoded
        @POST("curriculum/getAllLoginCourse")
        Observable<FaceRecordBean> getLoginViewInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("num") String num);

        @FormUrlEncoded
        @POST("curriculum/findByCourseName")
        Observable<CourseSearchBean> getCourseSearchInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("name") String name);

        @FormUrlEncoded
        @POST("myController/mySubscribe")
        Observable<MyCourseBean> getMyCourseInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

        /**
         * The field name "memberid" is lowercase here only. Changing it changes which key the
         * server receives.
         */
        @FormUrlEncoded
        @POST("curriculum/getCourseDetails")
        Observable<RecentFaceDetailBean> getRecentFaceDetailInfo(@Field("token") String token, @Field("memberid") String memberId, @Field("courseId") int courseId);

        @FormUrlEncoded
        @POST("curriculum/addSingleCoursJson")
        Observable<RecentFaceOrderBean> getRecentFaceOrder(@Field("token") String token, @Field("memberId") String memberId, @Field("courseId") int courseId);

        @FormUrlEncoded
        @POST("curriculum/AuditionForApplication")
        Observable<ApplyListenerBean> getApplyListener(@Field("token") String token, @Field("memberId") String memberId, @Field("courseId") int courseId);

        /**
         * The Java parameter is courseId but it is sent as "id".
         */
        @FormUrlEncoded
        @POST("curriculum/getcourseRecordingVideo")
        Observable<RecordedCatalogBean> getRecordedCatalogInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("id") int courseId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("curriculum/getcourseRecordingDetails")
        Observable<RecordedDetailBean> getRecordedDetailInfo(@Field("token") String token, @Field("memberId") String memberId, @Field("id") int courseId);

        /**
         * The only request with a single field and no session values.
         */
        @FormUrlEncoded
        @POST("curriculum/playBack")
        Observable<PlayBackBean> getPlayBack(@Field("id") int courseId);

        @FormUrlEncoded
        @POST("front/QRcode")
        Observable<BaseResponse> getOfflineSignInfo(@Field("token") String token, @Field("memberId") String memberId);

        /**
         * The uppercase field names are sent exactly as written. Each position must line up with
         * the loader's argument order.
         */
        @FormUrlEncoded
        @POST("applicationController/queryInvoice")
        Observable<InvoiceSearchResultBean> getInvoiceSearchInfo(@Field("token") String token, @Field("memberId") String memberId,
                                                                 @Field("phone") String phone, @Field("KPKSRQ") String kpksrq, @Field("KPJSRQ") String kpjsrq, @Field("KPR") String kpr, @Field("FPDM") String fpdm,
                                                                 @Field("FPHM") String fphm, @Field("GFSH") String gfsh, @Field("GFMC") String gfmc, @Field("FPZL") String fpzl, @Field("KPJH") String kpjh,
                                                                 @Field("ZFBZ") String zfbz, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST("applicationController/statisticsByGoods")
        Observable<InvoiceCountBean> getInvoiceCountByGoods(@Field("token") String token, @Field("memberId") String memberId,
                                                               @Field("phone") String phone, @Field("KPKSRQ") String kpksrq, @Field("KPJSRQ") String kpjsrq, @Field("ZYHWMC") String zyhwmc, @Field("GFMC") String gfmc);

        @FormUrlEncoded
        @POST("applicationController/statisticsByTax")
        Observable<InvoiceCountBean> getInvoiceCountByTax(@Field("token") String token, @Field("memberId") String memberId,
                                                             @Field("phone") String phone, @Field("KPKSRQ") String kpksrq, @Field("KPJSRQ") String kpjsrq, @Field("ZYHWMC") String zyhwmc, @Field("GFMC") String gfmc);

    }
}
