/*
 * Profile screen that shows the member's avatar, name and membership type and routes taps to
 * member features. Personal info is queried through the presenter when the fragment loads its
 * data, on every resume and on each UpdatePersonInfoEvent, and the presenter reports back through
 * onQueryPersonalInfoCompleted. Most entries check Constants.hasLoggedIn and send guests to
 * LoginActivity with a toast. The fragment registers with EventBus in initView and unregisters in
 * onDestroy, so it receives events only between those two calls.
 */
package com.mivatro.zhonghangxin.module.user.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.AppManager;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.user.activity.AdviceFeedbackActivity;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.module.user.activity.MemberRightsActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyCourseActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyEnterpriseActivity;
import com.mivatro.zhonghangxin.module.user.activity.MyOrderActivity;
import com.mivatro.zhonghangxin.module.user.activity.RegisterAndPwdActivity;
import com.mivatro.zhonghangxin.module.user.activity.UserPersonalInfoActivity;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.event.ClearUnreadNoticeNumEvent;
import com.mivatro.zhonghangxin.module.user.event.UpdatePersonInfoEvent;
import com.mivatro.zhonghangxin.module.user.presenter.UserPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.utils.UserInfoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment<UserPresenter> implements View.OnClickListener {

    /**
     * Root view kept from bindingView; initView looks up every widget inside it, so bindingView
     * must run first.
     */
    private View view;
    private CircleImageView mCiv;
    private LinearLayout mLlMemberEndTime;
    private TextView mTvUserName;
    private TextView mTvMemberType;
    private TextView mTvUserintegral;
    private TextView mTvMemberEndTime;
    private UserBean mBean;
    private LinearLayout mLlUserBackgroud;
    /**
     * mDialog and window are replaced on each logout tap; the dialog's button listeners read
     * mDialog when clicked, so they act on the latest dialog.
     */
    private Dialog mDialog;
    private Window window;

    @Override
    public void showError(String msg) {
        // Errors are only logged; concatenating with the empty string turns a null msg into the
        // text null instead of passing null to Log.
        Log.i("lee", ""+msg);
    }

    @Override
    protected UserPresenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user, container, false);
        return view;
    }

    @Override
    protected void initView() {
        // This is paired with the unregister call in onDestroy. EventBus throws if the same
        // instance registers twice, so this line must not run again before onDestroy.
        EventBus.getDefault().register(this);
        mTvUserName = (TextView) view.findViewById(R.id.tv_username);
        mTvMemberType = (TextView) view.findViewById(R.id.tv_member_type);
        mTvUserintegral = (TextView) view.findViewById(R.id.tv_integral);
        mLlMemberEndTime = (LinearLayout) view.findViewById(R.id.ll_member_end_time);
        mTvMemberEndTime = (TextView) view.findViewById(R.id.tv_member_end_time);
        // iv_back and ll_member_end_time get this listener but have no case in onClick, so their
        // taps reach default and do nothing.
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_login_out).setOnClickListener(this);
        mCiv = (CircleImageView) view.findViewById(R.id.civ_custom_avatar);
        mCiv.setOnClickListener(this);
        view.findViewById(R.id.rl_appointment_curriculum).setOnClickListener(this);
        view.findViewById(R.id.rl_my_order).setOnClickListener(this);
        view.findViewById(R.id.rl_my_enterprise).setOnClickListener(this);
        view.findViewById(R.id.rl_advice_feedback).setOnClickListener(this);
        view.findViewById(R.id.rl_update_pwd).setOnClickListener(this);
        view.findViewById(R.id.ll_member_end_time).setOnClickListener(this);


        //设置顶部状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check. The flags let
            // the layout draw under the status bar, which is then made transparent. This changes
            // the host activity's window, not only this fragment, and this local Window hides the
            // field window used by the logout dialog.
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;//设置窗口的View的状态
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initEventAndData() {
        // Guests get no request, so the views keep their layout defaults.
        if (Constants.hasLoggedIn()) {
            mPresenter.queryPersonalInfo(Constants.mToken, Constants.mMemberId,Constants.mMobile);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reachable only after onQueryPersonalInfoCompleted has attached the listener for a
            // member type other than 普通会员. Unlike the other entries, a guest here only sees the
            // toast and is not sent to LoginActivity.
            case R.id.tv_member_type:
                if (!Constants.hasLoggedIn()) {
                    ToastUtil.showToast("请先登录");
                    break;
                }
                getActivity().startActivity(new Intent(getActivity(), MemberRightsActivity.class));
                break;
            case R.id.civ_custom_avatar:
                if (!Constants.hasLoggedIn()) {
                    ToastUtil.showToast("请先登录");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                getActivity().startActivity(new Intent(getActivity(), UserPersonalInfoActivity.class));
                break;
            case R.id.iv_login_out:
                // A new dialog is built on every tap; cancel only dismisses it, while confirm runs
                // loginOut and then dismisses.
                mDialog = new Dialog(getActivity(), R.style.Loading_Dialog_Theme);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                window = mDialog.getWindow();
                window.setContentView(R.layout.dialog_cancle_logout);
                window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                window.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginOut();
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
                break;
            case R.id.rl_appointment_curriculum:
                if (!Constants.hasLoggedIn()) {
                    ToastUtil.showToast("请先登录");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                getActivity().startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            case R.id.rl_my_order:
                if (!Constants.hasLoggedIn()) {
                    ToastUtil.showToast("请先登录");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                getActivity().startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.rl_my_enterprise:
                if (!Constants.hasLoggedIn()) {
                    ToastUtil.showToast("请先登录");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                getActivity().startActivity(new Intent(getActivity(), MyEnterpriseActivity.class));
                break;
            case R.id.rl_advice_feedback:
                if (!Constants.hasLoggedIn()) {
                    ToastUtil.showToast("请先登录");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                getActivity().startActivity(new Intent(getActivity(), AdviceFeedbackActivity.class));
                break;
            case R.id.rl_update_pwd:
                // This entry has no login check. It is the only case that passes an extra,
                // title_type set to updatePwd, and it uses the fragment's own startActivity.
                startActivity(new Intent(getActivity(), RegisterAndPwdActivity.class).putExtra("title_type", "updatePwd"));
                break;
            default:
                break;
        }
    }

    /**
     * 注销操作
     **/
    private void loginOut() {
        // getActivity is still attached at this point, so LoginActivity is started before
        // AppManager finishes the activities and the stored user info is cleared. The event then
        // lets subscribers clear their unread count.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        AppManager.getAppManager().finishAllActivity();
        UserInfoUtil.clearUserInfo();
        EventBus.getDefault().post(new ClearUnreadNoticeNumEvent());  //清除未读消息数量
    }

    public void onQueryPersonalInfoCompleted(UserBean userBean) {
        // A null bean is ignored and the screen keeps what it showed before. getResult is read
        // without a null check, so a non-null bean must carry a result.
        if (userBean != null) {
            mBean = userBean;
            // The head URL loads with the default avatar as placeholder, which shows while the
            // image is loading.
            Glide.with(mContext).load(userBean.getResult().getHead()).placeholder(R.mipmap.ic_avatar_default).dontAnimate().into(mCiv);
            mTvUserName.setText(userBean.getResult().getMemberName());
            // Only the exact string 普通会员 takes this branch. Any other type gets 会员 appended, so a
            // type T is shown as T会员 and the end-time row becomes visible.
            if (userBean.getResult().getMemberType().equals("普通会员")) {
                mTvMemberType.setText(userBean.getResult().getMemberType());
                mLlMemberEndTime.setVisibility(View.GONE);
                // setClickable(false) stops taps from reaching a listener attached by an earlier
                // result for a different member type.
                mTvMemberType.setClickable(false);
            } else {
                // setOnClickListener in initView made the row clickable; this turns that off.
                mLlMemberEndTime.setClickable(false);
                mTvMemberType.setOnClickListener(this);
                mTvMemberType.setText(userBean.getResult().getMemberType() + "会员");
                mLlMemberEndTime.setVisibility(View.VISIBLE);
                // An empty expire time leaves whatever end-time text was shown before.
                if (!TextUtils.isEmpty(userBean.getResult().getExpireTime())) {
                    mTvMemberEndTime.setText(userBean.getResult().getExpireTime());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries again on every resume when logged in, in addition to the request from
        // initEventAndData.
        if (Constants.hasLoggedIn()) {
            mPresenter.queryPersonalInfo(Constants.mToken, Constants.mMemberId, Constants.mMobile);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 修改个人信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UpdatePersonInfoEvent event) {
        // Delivered on the main thread; unlike onResume, this handler queries without checking the
        // login state.
        mPresenter.queryPersonalInfo(Constants.mToken, Constants.mMemberId, Constants.mMobile);
    }
}
