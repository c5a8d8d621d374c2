/*
 * Wraps the user-account HTTP endpoints (registration, login, password reset and change,
 * verification codes, orders, member rights, enterprise billing and business cards, profile and
 * avatar) as RxJava Observables. Each public method passes its arguments unchanged to the matching
 * method of the nested UserModuleService and hands the resulting Observable to observe, inherited
 * from ObjectLoader. Callers get back whatever observe returns. The service is a Retrofit proxy
 * built from the annotations on that interface when a UserLoader is constructed.
 */
package com.mivatro.zhonghangxin.module.user.presenter.loader;

import com.mivatro.zhonghangxin.base.BaseBean;
import com.mivatro.zhonghangxin.http.ObjectLoader;
import com.mivatro.zhonghangxin.http.RetrofitServiceManager;
import com.mivatro.zhonghangxin.module.user.bean.AvatarBean;
import com.mivatro.zhonghangxin.module.user.bean.BaseResponse;
import com.mivatro.zhonghangxin.module.user.bean.EnterpriseCardBean;
import com.mivatro.zhonghangxin.module.user.bean.MemberRightsBean;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseBean;
import com.mivatro.zhonghangxin.module.user.bean.MyEnterpriseDetailBean;
import com.mivatro.zhonghangxin.module.user.bean.MyOrderBean;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Desction: 用户相关的Loader
 */

public class UserLoader extends ObjectLoader {
    private UserModuleService mService = RetrofitServiceManager.getInstance().create(UserModuleService.class);

    //注册信息
    public Observable<UserBean> register(String mobile, String password, String code) {
        // Posts mobile, password and code to appLogin/registered, and the reply is parsed into a
        // UserBean, the same type login returns.
        return observe(mService.getRegisterInfo(mobile, password, code));
    }


    //登录
    public Observable<UserBean> login(String mobile, String password) {
        // Only mobile and password are posted, with no token or memberId field, unlike the
        // myController calls.
        return observe(mService.getLoginInfo(mobile, password));
    }

   //忘记密码
    public Observable<BaseBean> forgetPwd(String mobile, String password, String code) {
        // Takes the same three arguments as updatepwd but posts to appLogin/forgotPassword, so
        // swapping the two methods sends identical data to the other endpoint.
        return observe(mService.getForgetPwdInfo(mobile, password, code));
    }

   //修改密码
    public Observable<BaseBean> updatepwd(String mobile, String password, String code) {
        // Posts to appLogin/modifyPassword with the same mobile, password and code keys as
        // forgetPwd.
        return observe(mService.getUpdatePwdInfo(mobile, password, code));
    }


    //获取订单信息
    public Observable<MyOrderBean> getMyOrderInfo(String token, String memberId, int pageNo, int pageSize, String account) {
        // pageNo and pageSize are ints that Retrofit writes as decimal text; for example, page 2
        // with 10 rows becomes pageNo=2 and pageSize=10 in the form body.
        return observe(mService.getMyOrderInfo(token, memberId, pageNo, pageSize, account));
    }

    //获取会员权益信息
    public Observable<MemberRightsBean> getMemberRightsInfo(String token, String memberId) {
        // Needs only the token and memberId pair.
        return observe(mService.getMemberRightsInfo(token, memberId));
    }

    //获取客户账单详情信息
    public Observable<MyEnterpriseDetailBean> getMyEnterpriseDetailInfo(String token, String memberId, String qysh, String fjh) {
        // qysh and fjh are sent under the upper-case keys QYSH and FJH, so the server sees those
        // keys, not the Java parameter names.
        return observe(mService.getMyEnterpriseDetailInfo(token, memberId, qysh, fjh));
    }

    //获取客户账单信息
    public Observable<MyEnterpriseBean> getMyEnterpriseInfo(String token, String memberId, String phone) {
        // phone is sent under the key phone here, whereas modifyDefaultEnterprise and
        // modifyPersonalInfo send their phone argument under mobile.
        return observe(mService.getMyEnterpriseInfo(token, memberId, phone));
    }

    //获取注册验证码
    public Observable<BaseBean> getCodeByRegister(String mobile) {
        // Posts the single mobile field to sort/verificationRegister, a different endpoint from
        // getCodeByPwd.
        return observe(mService.getCodeByRegister(mobile));
    }

    //获取忘记密码验证码
    public Observable<BaseBean> getCodeByPwd(String mobile) {
        // Same single mobile field as getCodeByRegister, but posted to sort/verificationCode.
        return observe(mService.getCodeByPwd(mobile));
    }

   //设置默认企业id
    public Observable<BaseBean> modifyDefaultEnterprise(String token, String memberId, String phone, String mrqyid) {
        // mrqyid goes out under the key MRQYID and phone under mobile, and the reply is read only
        // as a BaseBean.
        return observe(mService.modifyDefaultEnterprise(token, memberId, phone, mrqyid));
    }

    //修改个人信息
    public Observable<BaseResponse> modifyPersonalInfo(String token, String memberId, String phone, String account, String name, String age, String sex, String educationLevel, String job, String maritalStatus, String monthlyIncome) {
        // All eleven string arguments are forwarded by position, so a caller that swaps two of
        // them sends each value under the wrong key. Retrofit leaves a null argument out of the
        // form body. The reply type is BaseResponse, not UserBean.
        return observe(mService.modifyPersonalInfo(token, memberId, phone, account, name, age, sex, educationLevel, job, maritalStatus, monthlyIncome));
    }

   //获取个人信息
    public Observable<UserBean> queryPersonalInfo(String token, String memberId, String mobile) {
        // Returns a UserBean, the same type as login, for the member named by token, memberId and
        // mobile.
        return observe(mService.queryPersonalInfo(token, memberId, mobile));
    }

    //获取企业名片信息
    public Observable<EnterpriseCardBean> getEnterpriseCardInfo(String token, String memberId, String QYSH, String FJH) {
        // Uses the same QYSH and FJH key pair as getMyEnterpriseDetailInfo, posted to
        // myController/BusinessCardInformation.
        return observe(mService.getEnterpriseCardInfo(token, memberId, QYSH, FJH));
    }

    //头像
    public Observable<AvatarBean> uploadAvatar(String token, String memberId, String photo) {
        // photo is one URL-encoded form string, not a multipart part, so its whole content goes
        // through form encoding in the request body.
        return observe(mService.uploadAvatar(token, memberId, photo));
    }

    /**
     * 定义一个服务类
     */
    public interface UserModuleService {
        @FormUrlEncoded
        @POST("appLogin/registered")
        Observable<UserBean> getRegisterInfo(
                @Field("mobile") String mobile,
                @Field("password") String password,
                @Field("code") String code);

        /**
         * Both fields are sent in the body, not the query string, because of the form encoding.
         */
        @FormUrlEncoded
        @POST("appLogin/login")
        Observable<UserBean> getLoginInfo
                (@Field("mobile") String mobile,
                 @Field("password") String password);

        @FormUrlEncoded
        @POST("appLogin/forgotPassword")
        Observable<BaseBean> getForgetPwdInfo
                (@Field("mobile") String mobile,
                 @Field("password") String password,
                 @Field("code") String code);

        /**
         * The path differs from getForgetPwdInfo, but the three field keys are the same.
         */
        @FormUrlEncoded
        @POST("appLogin/modifyPassword")
        Observable<BaseBean> getUpdatePwdInfo
                (@Field("mobile") String mobile,
                 @Field("password") String password,
                 @Field("code") String code);


        /**
         * Retrofit converts the two int fields with their string form before encoding.
         */
        @FormUrlEncoded
        @POST("myController/myOrder")
        Observable<MyOrderBean> getMyOrderInfo
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("pageNo") int pageNo,
                 @Field("pageSize") int pageSize,
                 @Field("account") String account);

        @FormUrlEncoded
        @POST("myController/memberRights")
        Observable<MemberRightsBean> getMemberRightsInfo
                (@Field("token") String token,
                 @Field("memberId") String memberId);


        /**
         * The keys QYSH and FJH are case-sensitive form names.
         */
        @FormUrlEncoded
        @POST("myController/myEnterpriseDetails")
        Observable<MyEnterpriseDetailBean> getMyEnterpriseDetailInfo
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("QYSH") String qysh,
                 @Field("FJH") String fjh);

        /**
         * The only endpoint here that sends the phone under the key phone rather than mobile.
         */
        @FormUrlEncoded
        @POST("myController/myEnterprise")
        Observable<MyEnterpriseBean> getMyEnterpriseInfo
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("phone") String phone);

        //获取注册验证码
        @FormUrlEncoded
        @POST("sort/verificationRegister")
        Observable<BaseBean> getCodeByRegister
                (@Field("mobile") String mobile);

        //获取忘记密码验证码
        @FormUrlEncoded
        @POST("sort/verificationCode")
        Observable<BaseBean> getCodeByPwd
                (@Field("mobile") String mobile);

        //设置默认企业id
        @FormUrlEncoded
        @POST("myController/setDefault")
        Observable<BaseBean> modifyDefaultEnterprise
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("mobile") String phone,
                 @Field("MRQYID") String mrqyid);

        //修改个人信息
        @FormUrlEncoded
        @POST("myController/modifyingInformation")
        Observable<BaseResponse> modifyPersonalInfo
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("mobile") String phone,
                 @Field("account") String account,
                 @Field("name") String name,
                 @Field("age") String age,
                 @Field("sex") String sex,
                 @Field("educationLevel") String educationLevel,
                 @Field("job") String job,
                 @Field("maritalStatus") String maritalStatus,
                 @Field("monthlyIncome") String monthlyIncome);

        //获取个人信息
        @FormUrlEncoded
        @POST("myController/queryUserInformation")
        Observable<UserBean> queryPersonalInfo
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("mobile") String mobile);

        //获取企业信息
        @FormUrlEncoded
        @POST("myController/BusinessCardInformation")
        Observable<EnterpriseCardBean> getEnterpriseCardInfo
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("QYSH") String QYSH,
                 @Field("FJH") String FJH);

        //修改用户头像
        @FormUrlEncoded
        @POST("myController/HeadPortrait")
        Observable<AvatarBean> uploadAvatar
                (@Field("token") String token,
                 @Field("memberId") String memberId,
                 @Field("photo") String photo);


    }

}
