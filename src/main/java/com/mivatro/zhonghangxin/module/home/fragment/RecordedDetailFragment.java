/*
 * Loads a recorded course's introduction once and renders it as HTML in a WebView. The course id
 * comes from the hosting RecordedCurriculumActivity. initEventAndData asks RecordedDetailPresenter
 * for the detail, and onRecordedDetailInfo takes the result, passes the introduction through
 * getNewContent and loads it into the WebView.
 */
package com.mivatro.zhonghangxin.module.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseFragment;
import com.mivatro.zhonghangxin.module.home.activity.RecordedCurriculumActivity;
import com.mivatro.zhonghangxin.module.home.bean.RecordedDetailBean;
import com.mivatro.zhonghangxin.module.home.presenter.RecordedDetailPresenter;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RecordedDetailFragment extends BaseFragment<RecordedDetailPresenter> {
    
    private WebView mRecordedDetailIntro;
    private int courseId;

    @Override
    protected RecordedDetailPresenter initPresenter() {
        return new RecordedDetailPresenter(this);
    }

    @Override
    protected View bindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recorded_detail, container, false);
    }

    @Override
    protected void initView() {
        // The cast requires RecordedCurriculumActivity as host; the id is read once here.
        courseId = ((RecordedCurriculumActivity) getActivity()).getCourseId();
        mRecordedDetailIntro = (WebView) getView().findViewById(R.id.tv_intro);
    }

    @Override
    protected void initEventAndData() {
        // A single request with no paging or refresh, made when data setup runs.
        mPresenter.getRecordedDetailInfo(Constants.mToken, Constants.mMemberId,courseId);
    }

    @Override
    public void showError(String msg) {
        // Errors appear as a toast carrying the presenter's message.
        ToastUtil.showToast(msg);
    }
   public void onRecordedDetailInfo(RecordedDetailBean bean){
        // Relative paths in the introduction resolve against the fixed base URL; content is
        // declared as text/html in UTF-8.
        mRecordedDetailIntro.loadDataWithBaseURL("http://course.example/content/", getNewContent(bean.getResult().getIntroduction()), "text/html", "UTF-8", null);

    }
    // Scales every image in the HTML to the full view width
    public static String getNewContent(String htmltext){
        // Jsoup wraps a fragment in html, head and body elements, so the result is a whole
        // document.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element:elements){
            // attr overwrites existing values: an img with width 300 ends up with width 100% and
            // height auto.
            element.attr("width","100%").attr("height","auto");
        }
        // Serializes the rewritten document back into an HTML string.
        return doc.toString();
    }

}
