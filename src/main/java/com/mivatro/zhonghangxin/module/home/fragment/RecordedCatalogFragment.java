/*
 * Shows a course's catalog as a paged XRecyclerView of 5 items per page and offers two modal
 * dialogs built on one shared layout. The course id comes from the hosting
 * RecordedCurriculumActivity, so the fragment works only inside that activity. Refresh and
 * load-more call RecordedCatalogPresenter with token, member id, course id and page, and the
 * adapter receives the fragment itself. showDialog keeps the user on the dialog and finishes the
 * activity from either button, while showValidDialog can be cancelled and offers to open
 * MemberApplyActivity. Both build a new dialog on each call and overwrite the shared dialog and
 * view fields.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.home.activity.MemberApplyActivity;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.adapter.RecordedCatalogAdapter;
import com.mivatro.zhonghangxin.module.home.presenter.RecordedCatalogPresenter;

public class RecordedCatalogFragment extends BaseFragment<RecordedCatalogPresenter> {

    public XRecyclerView xrvRecordedCatalog;
    public RecordedCatalogAdapter mAdapter;
    /**
     * Holds the dialog from the latest showDialog or showValidDialog call; the click handlers
     * dismiss whatever this field holds.
     */
    private Dialog mDialog;
    private View mLayoutContent;
    private ImageView mDialogExpress;
    private ImageView mDialogCancel;
    public TextView mDialogContent;
    private TextView mApply;
    private LinearLayout mDialogApply;
    private Window window;
    private int pageNo = 1;
    /**
     * Five catalog entries per page, half the size the recent lists use.
     */
    private int pageSize = 5;
    private int courseId;

    @Override
    protected RecordedCatalogPresenter initPresenter() {
        return new RecordedCatalogPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recorded_catalog, container, false);
    }

    @Override
    protected void initView() {
        // The cast throws ClassCastException under any other host activity; the id is read once,
        // at view setup.
        courseId = ((RecordedCurriculumActivity) getActivity()).getCourseId();
        xrvRecordedCatalog = (XRecyclerView) getView().findViewById(R.id.xrv_recorded_catalog);
        xrvRecordedCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment rather than a context.
        mAdapter = new RecordedCatalogAdapter(this);
        xrvRecordedCatalog.setAdapter(mAdapter);
        xrvRecordedCatalog.setLoadingMoreEnabled(true);
    }

    @Override
    protected void initEventAndData() {
        xrvRecordedCatalog.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mPresenter.getRecordedCatalogInfo(Constants.mToken, Constants.mMemberId,courseId, pageNo, pageSize,true);
            }

            @Override
            public void onLoadMore() {
                // After a refresh the first load-more asks for page 2 of 5 entries for this
                // courseId.
                pageNo++;
                mPresenter.getRecordedCatalogInfo(Constants.mToken, Constants.mMemberId,courseId, pageNo, pageSize,false);
            }
        });
        // Triggers onRefresh, so the first page loads through the refresh path.
        xrvRecordedCatalog.refresh();
    }
    public void hideLayout(){
        // Hides the host activity's whole content view; INVISIBLE keeps its layout space, unlike
        // GONE.
        getActivity().findViewById(android.R.id.content).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String msg) {
        
    }
    public void showDialog() {
        mDialog = new Dialog(getActivity(), R.style.Loading_Dialog_Theme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题,一定要写在setContentView上面
        // With back press and outside taps disabled, the two buttons are the only way out, and
        // both also finish the activity.
        mDialog.setCancelable(false);
        window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_order_recent_face);
        mDialogExpress = (ImageView) window.findViewById(R.id.iv_express);
        mDialogContent = (TextView) window.findViewById(R.id.tv_content);
        mApply = (TextView) window.findViewById(R.id.tv_apply);
        mDialogApply = (LinearLayout) window.findViewById(R.id.layout_apply);
        mDialogCancel = (ImageView) window.findViewById(R.id.iv_delete);
        // Fixed message and button label; layout_apply is made visible so the button shows.
        mDialogContent.setText("该课程已下架");
        mApply.setText("返回");
        mDialogApply.setVisibility(View.VISIBLE);
        mDialogApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The dialog is dismissed first so it is not left showing while the activity
                // finishes.
                getActivity().finish();

            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                getActivity().finish();

            }
        });
        mDialog.show();
    }
    public void showValidDialog() {

        // Unlike showDialog, setCancelable is not called, so the dialog keeps its default and back
        // press can close it.
        mDialog = new Dialog(getActivity(), R.style.Loading_Dialog_Theme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_order_recent_face);
        mDialogExpress = (ImageView) window.findViewById(R.id.iv_express);
        mDialogContent = (TextView) window.findViewById(R.id.tv_content);
        mApply = (TextView) window.findViewById(R.id.tv_apply);
        mDialogApply = (LinearLayout) window.findViewById(R.id.layout_apply);
        mDialogCancel = (ImageView) window.findViewById(R.id.iv_delete);
        // Embeds the static RecordedCurriculumActivity.permission as read at the moment the dialog
        // is built.
        mDialogContent.setText("您的会员过期或禁用\n申请" +RecordedCurriculumActivity.permission+ "会员后可看");
        mApply.setText("确定");
        mDialogApply.setVisibility(View.VISIBLE);
        mDialogApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the application screen, then dismisses; the catalog activity stays open
                // underneath.
                startActivity(new Intent(getActivity(), MemberApplyActivity.class));
                mDialog.dismiss();
            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves this screen unchanged.
                mDialog.dismiss();
            }
        });
        mDialog.show();


    }


}
