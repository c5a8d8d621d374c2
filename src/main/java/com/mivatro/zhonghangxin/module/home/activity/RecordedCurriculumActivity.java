/*
 * Shows one recorded course: it reads the course id, a permission label and a banner image name
 * from the launching Intent into static fields, loads the banner, labels who may watch, and puts a
 * catalog fragment and a detail fragment behind two tabs. initEventAndData registers with
 * EventBus, and onDestroy unregisters. Each PlayEvent asks the presenter for playback of that
 * event's course id. The video player starts hidden, and every pause, stop or destroy releases all
 * JCVideoPlayer videos. Because courseId, permission and img are static, the next instance's
 * initView overwrites them.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.adapter.RecordedCurriculumFragmentAdapter;
import com.mivatro.zhonghangxin.module.home.fragment.RecordedCatalogFragment;
import com.mivatro.zhonghangxin.module.home.fragment.RecordedDetailFragment;
import com.mivatro.zhonghangxin.module.home.listener.PlayEvent;
import com.mivatro.zhonghangxin.module.home.presenter.RecordedCurriculumPresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：录播课程目录页
 */

public class RecordedCurriculumActivity extends BaseActivity<RecordedCurriculumPresenter> implements View.OnClickListener {

    private ImageView mBack;
    private TabLayout mTabRecordedLayout;
    private ViewPager mRecordedPager;
    private List<Fragment> list;
    private String[] titles;
    private RecordedCurriculumFragmentAdapter mAdapter;
    public ImageView mBanner;
    /**
     * Image file name from the "bigImg" extra, appended to the media base URL when the banner is
     * loaded.
     */
    public static String img;
    private TextView mMemberType;
    public JCVideoPlayerStandard mJCVideoPlayerStandard;
    /**
     * Starts at 0, and getIntExtra also yields 0 when the Intent has no "courseId" extra.
     */
    public static int courseId = 0;
    /**
     * Raw permission text from the Intent; initView turns it into the label shown in mMemberType.
     */
    public static String permission;

    @Override
    protected void bindingView() {
        setContentView(R.layout.activity_recorded_curriculum);
    }

    @Override
    protected RecordedCurriculumPresenter initPresenter() {
        return new RecordedCurriculumPresenter(this);
    }



    @Override
    protected void initView() {
        courseId = getIntent().getIntExtra("courseId",0);
        permission = getIntent().getStringExtra("permission");
        img = getIntent().getStringExtra("bigImg");
        mBack = (ImageView) findViewById(R.id.iv_back);
        mBanner = (ImageView) findViewById(R.id.iv_banner);
        mMemberType = (TextView) findViewById(R.id.tv_play_permission);
        mTabRecordedLayout = (TabLayout) findViewById(R.id.tablayout_recorded);
        mRecordedPager = (ViewPager) findViewById(R.id.viewpager_recorded);
        mJCVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
        mJCVideoPlayerStandard.setVisibility(View.GONE);

        Glide.with(this).load("http://media.example/files/"+img)
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .into(mBanner);

        // Order matters: any text containing "全部", or an empty string, gives "全部可看"; otherwise
        // text containing "注册" gives "注册可看"; any other value is echoed with "可看" appended, so
        // "VIP" becomes "VIP可看".
        if (permission.contains("全部") || permission.equals("")){
            mMemberType.setText("全部可看");
        }else if (permission.contains("注册")){
            mMemberType.setText("注册可看");
        }else{
            mMemberType.setText(permission+"可看");
        }


        list = new ArrayList<>();
        list.add(new RecordedCatalogFragment());
        list.add(new RecordedDetailFragment());

        titles = new String[]{"课程目录", "课程详情"};

        mAdapter = new RecordedCurriculumFragmentAdapter(getSupportFragmentManager(), this, list, titles);
        mRecordedPager.setAdapter(mAdapter);
        // With two pages this limit is 1, so the page not on screen is kept rather than destroyed
        // when the user switches tabs.
        mRecordedPager.setOffscreenPageLimit(list.size() - 1);
        // The tabs take their labels from the pager's adapter, which was handed the titles array
        // in the same order as the fragments.
        mTabRecordedLayout.setupWithViewPager(mRecordedPager);
    }

    @Override
    protected void initEventAndData() {
        mBack.setOnClickListener(this);
        // Registration lets onPlayEvent receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }
    public int getCourseId(){
        return courseId;
    }

    @Override
    public void showError(String msg) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * MAIN delivers the event on the UI thread whatever thread posted it, so the presenter call
     * starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event){
        mPresenter.getPlayBack(event.getCourseId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops as soon as the screen leaves the foreground, not only when it is
        // destroyed.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open; only otherwise
        // does the normal back behaviour finish it.
        if (JCVideoPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        // Unregistering here stops EventBus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
