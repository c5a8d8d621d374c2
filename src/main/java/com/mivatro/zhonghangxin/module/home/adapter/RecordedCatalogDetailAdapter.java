/*
 * Lists one chapter's videos and decides, on each tap, whether the video may play in the hosting
 * RecordedCurriculumActivity. Test rows play at once. Other rows are checked against the
 * activity's permission string and, for member-only videos, against the static memberType and
 * memberValid, which must be set before such a row is tapped. A play sets up the activity's
 * player, shows and starts it, hides the banner and posts a PlayEvent with the video id on the
 * default EventBus. A refusal shows a toast, opens LoginActivity, or asks the fragment to show its
 * expiry dialog.
 */
package com.mivatro.zhonghangxin.module.home.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.bean.RecordedCatalogBean;
import com.mivatro.zhonghangxin.module.home.fragment.RecordedCatalogFragment;
import com.mivatro.zhonghangxin.module.home.listener.PlayEvent;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 录播课程目录adpter
 */

public class RecordedCatalogDetailAdapter extends RecyclerView.Adapter<RecordedCatalogDetailAdapter.RecordedCatalogDetailViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument; the reference is stored, not
     * copied, so the chapter's own video list backs this adapter.
     */
    private List<RecordedCatalogBean.ResultBean.ResultListBean.VideoBean> data = new ArrayList<>();
    private RecordedCatalogFragment mFragment;
    /**
     * Refreshed from the activity on every tap of a non-test row, so it always holds the
     * activity's current value at click time.
     */
    private String permission;
    /**
     * Shared by all instances; memberType is matched by substring against the tier words below,
     * and a memberValid equal to "0" means the membership has expired.
     */
    public static String memberType=null;
    public static  String memberValid=null;

    public RecordedCatalogDetailAdapter(RecordedCatalogFragment fragment, List<RecordedCatalogBean.ResultBean.ResultListBean.VideoBean> data) {
        this.mFragment = fragment;
        this.data = data;
    }

    @Override
    public RecordedCatalogDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordedCatalogDetailViewHolder mHold = new RecordedCatalogDetailViewHolder(LayoutInflater.
                from(mFragment.getContext()).inflate(R.layout.item_catalog_content, parent, false));
        return mHold;
    }

    @Override
    public void onBindViewHolder(RecordedCatalogDetailViewHolder holder, final int position) {
        holder.tvCatalogDetail.setText(data.get(position).getName());

        // Type "1" marks a test video; INVISIBLE rather than GONE keeps the marker's space, so
        // every row keeps the same layout.
        if ("1".equals(data.get(position).getType())) {
            holder.tvCatalogTest.setVisibility(View.VISIBLE);
        } else {
            holder.tvCatalogTest.setVisibility(View.INVISIBLE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(data.get(position).getType())) {  //如果是测试,直接播放
                    ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setUp(data.get(position).getUrl(), 0, data.get(position).getName());
                    ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setVisibility(View.VISIBLE);
                    ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.startVideo();
                    ((RecordedCurriculumActivity) mFragment.getActivity()).mBanner.setVisibility(View.GONE);
                    // Posted only after the player has been started, carrying this video's id.
                    EventBus.getDefault().post(new PlayEvent(data.get(position).getId()));
                } else {
                    // Taken from the hosting activity, so the fragment must belong to
                    // RecordedCurriculumActivity or the cast throws.
                    permission = ((RecordedCurriculumActivity) mFragment.getActivity()).permission;
                    // Order decides the outcome: empty or 全部 plays for anyone, then 注册 needs only
                    // a login, and only after both does the member check run. For example, a
                    // permission containing both 全部 and 金 plays for a logged-out user because the
                    // first test wins.
                    if (permission.contains("全部") || permission.equals("")) {  //全部可以看
                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setUp(data.get(position).getUrl(), 0, data.get(position).getName());
                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setVisibility(View.VISIBLE);
                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.startVideo();
                        ((RecordedCurriculumActivity) mFragment.getActivity()).mBanner.setVisibility(View.GONE);
                        EventBus.getDefault().post(new PlayEvent(data.get(position).getId()));
                    }else{
                        if (permission.contains("注册")) {  //仅限注册用户
                            // Logged out: the video does not play and nothing resumes after login,
                            // so the user must tap again.
                            if(!Constants.hasLoggedIn()){
                                ToastUtil.showToast("请先登录");
                                mFragment.getActivity().startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
                            }else{ //已登录
                                ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setUp(data.get(position).getUrl(), 0, data.get(position).getName());
                                ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setVisibility(View.VISIBLE);
                                ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.startVideo();
                                ((RecordedCurriculumActivity) mFragment.getActivity()).mBanner.setVisibility(View.GONE);
                                EventBus.getDefault().post(new PlayEvent(data.get(position).getId()));
                            }
                        }else{
                            if(Constants.hasLoggedIn()){   //已登录，判断登录的会员类型以及是否过期
                                // Expiry is checked before tier, so an expired member of any tier
                                // gets the dialog instead of playing.
                                if(memberValid.equals("0")){  //过期了
                                    mFragment.showValidDialog();
                                }else{   //没有过期
                                    // A 普通 membership is refused for every member-only video,
                                    // whatever tier the permission names.
                                    if (memberType.contains("普通")){
                                        ToastUtil.showToast("仅限"+permission+"会员播放");
                                    }else if(memberType.contains("金") && permission.contains("金")){
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setUp(data.get(position).getUrl(), 0, data.get(position).getName());
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setVisibility(View.VISIBLE);
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.startVideo();
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mBanner.setVisibility(View.GONE);
                                        EventBus.getDefault().post(new PlayEvent(data.get(position).getId()));
                                    }else if(memberType.contains("银") && permission.contains("银")){
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setUp(data.get(position).getUrl(), 0, data.get(position).getName());
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setVisibility(View.VISIBLE);
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.startVideo();
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mBanner.setVisibility(View.GONE);
                                        EventBus.getDefault().post(new PlayEvent(data.get(position).getId()));
                                    }else if(memberType.contains("钻石") && permission.contains("钻石")){
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setUp(data.get(position).getUrl(), 0, data.get(position).getName());
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.setVisibility(View.VISIBLE);
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mJCVideoPlayerStandard.startVideo();
                                        ((RecordedCurriculumActivity) mFragment.getActivity()).mBanner.setVisibility(View.GONE);
                                        EventBus.getDefault().post(new PlayEvent(data.get(position).getId()));
                                    }else{
                                        // The refusal toast names the required permission string.
                                        ToastUtil.showToast("仅限"+permission+"会员播放");
                                    }
                                }
                            }else {
                                // Logged-out users get the same prompt and login screen as in the
                                // 注册 branch.
                                ToastUtil.showToast("请先登录");
                                mFragment.getActivity().startActivity(new Intent(mFragment.getActivity(), LoginActivity.class));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data comes from the caller and may be null, in which case the chapter shows no rows.
        return data == null ? 0 : data.size();
    }

    class RecordedCatalogDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCatalogDetail;
        private TextView tvCatalogTest;
        private LinearLayout layout;

        public RecordedCatalogDetailViewHolder(View itemView) {
            super(itemView);
            tvCatalogDetail = itemView.findViewById(R.id.tv_catalog_detail);
            tvCatalogTest = itemView.findViewById(R.id.tv_catalog_test);
            // Clickable row container; the tap handler from binding is attached to it.
            layout = itemView.findViewById(R.id.cardview_recorded_catalog);
        }
    }


}
