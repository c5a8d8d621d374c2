/*
 * Shows one course's details and handles booking it. initEventAndData reads courseId and asks the
 * presenter for the details, which come back in onRecentFaceDetailInfo. The booking row checks
 * login, then showOrderDialog sends the order request and builds a dialog that
 * onRecentFaceOrderInfo fills from the returned status. For status 204 the dialog's button
 * requests a trial, which is answered in onApplyListener; showDialog builds a non-cancelable
 * notice for a withdrawn course. Every dialog builder reassigns mDialog and the dialog view
 * fields, so each callback writes into whichever dialog was built last.
 */
package com.mivatro.zhonghangxin.module.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.home.bean.ApplyListenerBean;
import com.mivatro.zhonghangxin.module.home.bean.RecentFaceDetailBean;
import com.mivatro.zhonghangxin.module.home.bean.RecentFaceOrderBean;
import com.mivatro.zhonghangxin.module.home.presenter.RecentFaceDetailPresenter;
import com.mivatro.zhonghangxin.module.user.activity.LoginActivity;
import com.mivatro.zhonghangxin.utils.DateUtil;
import com.mivatro.zhonghangxin.utils.ToastUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RecentFaceDetailActivity extends BaseActivity<RecentFaceDetailPresenter> implements
		View.OnClickListener {

	private ImageView mBack;
	private TextView mTitle;
	private LinearLayout mOrderLayout;
	private TextView mRecentFaceDetailTitle;
	private TextView mAddress;
	private TextView mTime;
	private TextView mLector;
	private TextView mCurriculumType;
	private WebView mCurriculumIntro;
	private View mLayoutContent;
	/**
	 * Replaced on every dialog build; the five dialog view fields below it are reassigned at the
	 * same time and belong to the most recently built dialog.
	 */
	private Dialog mDialog;
	private Window window;
	private ImageView mDialogExpress;
	public TextView mDialogContent;
	private TextView mApply;
	private ImageView mDialogCancel;
	private LinearLayout mDialogApply;
	private CharSequence charsequence;
	private BitmapDrawable drawable;
	private Html.ImageGetter imgGetter;
	/**
	 * Set by initEventAndData from this page's extra; the order and trial requests send it.
	 */
	private int courseId;

	@Override
	protected void bindingView() {
		setContentView(R.layout.activity_recent_face_detail);
	}

	@Override
	protected void initView() {

		mBack = (ImageView) findViewById(R.id.iv_back);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mOrderLayout = (LinearLayout) findViewById(R.id.layout_recent_face_order);
		mRecentFaceDetailTitle = (TextView) findViewById(R.id.tv_recent_face_title);
		mAddress = (TextView) findViewById(R.id.tv_recent_face_address);
		mTime = (TextView) findViewById(R.id.tv_recent_face_time);
		mLector = (TextView) findViewById(R.id.tv_recent_face_lector);
		mCurriculumType = (TextView) findViewById(R.id.tv_recent_face_type);
		mCurriculumIntro = (WebView) findViewById(R.id.tv_recent_face_intro);
		mLayoutContent = findViewById(R.id.layout_content_fill);

		mLayoutContent.setVisibility(View.VISIBLE);
	}

	@Override
	protected RecentFaceDetailPresenter initPresenter() {
		return new RecentFaceDetailPresenter(this);
	}

	@Override
	protected void initEventAndData() {

		// Defaults to 0 when the extra is missing, and that 0 is then sent with the detail, order
		// and trial requests.
		courseId = getIntent().getIntExtra("courseId", 0);
		mPresenter.getRecentFaceDetail(Constants.mToken, Constants.mMemberId, courseId);

		mBack.setOnClickListener(this);
		mOrderLayout.setOnClickListener(this);
	}

	@Override
	public void showError(String msg) {
		ToastUtil.showToast(msg);
	}

	public void onRecentFaceDetailInfo(RecentFaceDetailBean.ResultBean bean) {

		if (bean != null) {

			mRecentFaceDetailTitle.setText(bean.getName());
			mAddress.setText(bean.getCityName());
			mTime.setText(DateUtil.long2Date(bean.getStartTime(), "yyyy-MM-dd HH:mm"));
			mLector.setText(bean.getLecturer());
			// A null type shows the fixed face-to-face label. Otherwise the value is turned into
			// text by string concatenation, which works for any type.
			mCurriculumType.setText(bean.getType() == null ? "面授课程" : "" + bean.getType());
			// The base URL lets relative links and image paths in the introduction resolve against
			// the site. The HTML first passes through getNewContent so that images fit the page
			// width.
			mCurriculumIntro.loadDataWithBaseURL("http://app.example/web/", getNewContent(bean.getIntroduction()), "text/html", "UTF-8", null);
		}
	}

	private void showOrderDialog() {

		// onRecentFaceOrderInfo writes into mDialogContent, mDialogExpress, mApply and
		// mDialogApply, which are assigned below. The dialog is shown first and filled in when the
		// response arrives.
		mPresenter.getRecentFaceOrder(Constants.mToken, Constants.mMemberId, courseId);

		mDialog = new Dialog(this, R.style.Loading_Dialog_Theme);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_order_recent_face);
		mDialogExpress = (ImageView) window.findViewById(R.id.iv_express);
		mDialogContent = (TextView) window.findViewById(R.id.tv_content);
		mApply = (TextView) window.findViewById(R.id.tv_apply);
		mDialogApply = (LinearLayout) window.findViewById(R.id.layout_apply);
		mDialogCancel = (ImageView) window.findViewById(R.id.iv_delete);

		mDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	/**
	 * Maps the order status string to dialog text, icon and optional action. 200 means booked, 201
	 * already booked, 205 attendance limit reached, 211 membership expired (205 and 211 offer the
	 * membership application), 204 members only (offers a trial request), and anything else asks
	 * the user to log in again. INVISIBLE hides the action row but keeps its space, so the dialog
	 * size does not change.
	 */
	public void onRecentFaceOrderInfo(RecentFaceOrderBean recentFaceOrderBean) {

		if (recentFaceOrderBean.getStatus().equals("200")) {
			mDialogContent.setText("预约成功，请按时上课");
			mDialogExpress.setImageResource(R.mipmap.icon_smile);
			mDialogApply.setVisibility(View.INVISIBLE);
		} else if (recentFaceOrderBean.getStatus().equals("201")) {
			mDialogContent.setText("您已预约，请勿重复操作！");
			mDialogExpress.setImageResource(R.mipmap.icon_smile);
			mDialogApply.setVisibility(View.INVISIBLE);
		} else if (recentFaceOrderBean.getStatus().equals("205")) {
			mDialogContent.setText("您的听课次数已达限制！");
			mDialogExpress.setImageResource(R.mipmap.icon_sad);
			mDialogApply.setVisibility(View.VISIBLE);
			mApply.setText("申请会员");
			mDialogApply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opening the membership page also dismisses the dialog and closes this detail
					// page.
					startActivity(new Intent(RecentFaceDetailActivity.this, MemberApplyActivity.class));
					mDialog.dismiss();
					finish();
				}
			});
		} else if (recentFaceOrderBean.getStatus().equals("204")) {
			mDialogContent.setText("仅限会员预约，您还不是会员！");
			mDialogExpress.setImageResource(R.mipmap.icon_sad);
			mDialogApply.setVisibility(View.VISIBLE);
			mApply.setText("申请试听");
			mDialogApply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The trial result arrives in onApplyListener, which builds its own new
					// dialog, so this one is dismissed here.
					mPresenter.getApplyListener(Constants.mToken, Constants.mMemberId, courseId);
					mDialog.dismiss();
				}
			});
		} else if (recentFaceOrderBean.getStatus().equals("211")) {
			mDialogContent.setText("仅限会员预约，您的会员已超期！");
			mDialogExpress.setImageResource(R.mipmap.icon_smile);
			mDialogApply.setVisibility(View.VISIBLE);
			mApply.setText("申请会员");
			mDialogApply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(RecentFaceDetailActivity.this, MemberApplyActivity.class));
					mDialog.dismiss();
					finish();
				}
			});
		} else {
			mDialogContent.setText("数据错误,请重新登录！");
			mDialogExpress.setImageResource(R.mipmap.icon_sad);
			mDialogApply.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds and shows a fresh dialog before setting its text, because the order dialog is
	 * dismissed when the trial is requested. Statuses 200 to 203 each get their own message, and
	 * any other status gets the network-error message.
	 */
	public void onApplyListener(ApplyListenerBean bean) {

		mDialog = new Dialog(this, R.style.Loading_Dialog_Theme);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_order_recent_face);
		mDialogExpress = (ImageView) window.findViewById(R.id.iv_express);
		mDialogContent = (TextView) window.findViewById(R.id.tv_content);
		mApply = (TextView) window.findViewById(R.id.tv_apply);
		mDialogApply = (LinearLayout) window.findViewById(R.id.layout_apply);
		mDialogCancel = (ImageView) window.findViewById(R.id.iv_delete);

		mDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		mDialog.show();

		if (bean.getStatus().equals("200")) {
			mDialogContent.setText("申请成功,请等待处理!");
			mDialogExpress.setImageResource(R.mipmap.icon_smile);
			mDialogApply.setVisibility(View.INVISIBLE);
		} else if (bean.getStatus().equals("201")) {
			mDialogContent.setText("请勿重复申请!");
			mDialogExpress.setImageResource(R.mipmap.icon_sad);
			mDialogApply.setVisibility(View.INVISIBLE);
		} else if (bean.getStatus().equals("202")) {
			mDialogContent.setText("会员ID错误!");
			mDialogExpress.setImageResource(R.mipmap.icon_sad);
			mDialogApply.setVisibility(View.INVISIBLE);
		} else if (bean.getStatus().equals("203")) {
			mDialogContent.setText("课程ID错误!");
			mDialogExpress.setImageResource(R.mipmap.icon_sad);
			mDialogApply.setVisibility(View.INVISIBLE);
		} else {
			mDialogContent.setText("网络出问题啦!");
			mDialogExpress.setImageResource(R.mipmap.icon_sad);
			mDialogApply.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Jsoup parses the fragment into a full document, so the returned string includes html, head
	 * and body wrappers. Each img gets width 100% and height auto so the WebView scales it to the
	 * page width. For example, <p><img src=a.png></p> comes back with width=100% and height=auto
	 * added to the img, wrapped in a body element.
	 */
	public static String getNewContent(String htmltext) {
		Document doc = Jsoup.parse(htmltext);
		Elements elements = doc.getElementsByTag("img");
		for (Element element : elements) {
			element.attr("width", "100%").attr("height", "auto");
		}
		return doc.toString();
	}

	public void showContent() {
		mLayoutContent.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE rather than GONE keeps the layout's space reserved.
	 */
	public void hideContent() {
		mLayoutContent.setVisibility(View.INVISIBLE);
	}

	public void showDialog() {

		mDialog = new Dialog(this, R.style.Loading_Dialog_Theme);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back press and outside touches cannot dismiss it, so the page is left only through one
		// of the two buttons, and both of them close the activity.
		mDialog.setCancelable(false);
		window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_order_recent_face);
		mDialogExpress = (ImageView) window.findViewById(R.id.iv_express);
		mDialogContent = (TextView) window.findViewById(R.id.tv_content);
		mApply = (TextView) window.findViewById(R.id.tv_apply);
		mDialogApply = (LinearLayout) window.findViewById(R.id.layout_apply);
		mDialogCancel = (ImageView) window.findViewById(R.id.iv_delete);

		mDialogContent.setText("该课程已下架");
		mApply.setText("返回");
		mDialogApply.setVisibility(View.VISIBLE);

		mDialogApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
				finish();
			}
		});

		mDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
				finish();
			}
		});

		mDialog.show();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.layout_recent_face_order:

				// Without a login no order request is sent; the login page opens instead and this
				// page stays underneath it.
				if (!Constants.hasLoggedIn()) {
					ToastUtil.showToast("请先登录");
					startActivity(new Intent(this, LoginActivity.class));
				}
				else {
					showOrderDialog();
				}
				break;
		}
	}
}
