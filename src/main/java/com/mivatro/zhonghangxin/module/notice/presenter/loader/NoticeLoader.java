/*
 * Wraps three form-encoded POST endpoints for notices: the list, marking one notice read, and the
 * unread count. A NoticeModuleService proxy is created once per loader from the
 * RetrofitServiceManager singleton. Each public method passes its Retrofit Observable through the
 * inherited observe before returning it for the presenter to subscribe to.
 */
package com.mivatro.zhonghangxin.module.notice.presenter.loader;

import com.mivatro.zhonghangxin.base.BaseBean;
import com.mivatro.zhonghangxin.http.ObjectLoader;
import com.mivatro.zhonghangxin.http.RetrofitServiceManager;
import com.mivatro.zhonghangxin.module.notice.bean.NoticeBean;
import com.mivatro.zhonghangxin.module.notice.bean.UnReadNoticeNumBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class NoticeLoader extends ObjectLoader{

    private NoticeModuleService mService;

    public NoticeLoader() {
        mService = RetrofitServiceManager.getInstance().create(NoticeModuleService.class);
    }

    /**
     * 获取消息列表
     * @param token
     * @param memberId
     * @return
     */
    public Observable<NoticeBean> getNoticeInfo(String token, String memberId){
        return observe(mService.getNoticeInfo(token,memberId));
    }

    /**
     * 设置已读
     * @param token
     * @param memberId
     * @param id
     * @return
     */
    public Observable<BaseBean> setAlreadyRead(String token,String memberId,int id){
        return observe(mService.setAlreadyRead(token,memberId,id));
    }

    /**
     * 获取未读信息条数
     */
    public Observable<UnReadNoticeNumBean> getUnReadNoticeNum(String token, String memberId){
        return observe(mService.getUnReadNoticeNum(token, memberId));
    }

    public interface NoticeModuleService {

        @POST("myController/pushMessageList")
        @FormUrlEncoded
        Observable<NoticeBean> getNoticeInfo(@Field("token")String token,@Field("memberId")String memberId);

        @POST("myController/modifyMessage")
        @FormUrlEncoded
        Observable<BaseBean> setAlreadyRead(@Field("token")String token, @Field("memberId")String memberId, @Field("id")int id);

        @POST("myController/unreadInformationNum")
        @FormUrlEncoded
        Observable<UnReadNoticeNumBean> getUnReadNoticeNum(@Field("token")String token, @Field("memberId")String memberId);
    }
}
