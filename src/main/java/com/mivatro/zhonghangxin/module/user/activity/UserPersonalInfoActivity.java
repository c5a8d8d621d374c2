/*
 * Shows and edits one member's profile, using the token, member id and mobile held in Constants.
 * It loads the profile through the presenter and fills the text views. It lets the user pick age,
 * gender, education, job, marital status and monthly income from fixed lists, change the nickname
 * in another screen, and replace the avatar from the album or camera. All six pickers share one
 * list, mList: each click clears and refills it before building a new picker, and the picker's
 * callbacks clear it again. On the update button each displayed label is mapped to a code string,
 * and the codes are sent unless nothing differs from the loaded profile.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.base.BaseActivity;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.fragment.ImageUtil;
import com.mivatro.zhonghangxin.module.user.presenter.UserPersonalInfoPresenter;
import com.mivatro.zhonghangxin.utils.DynamicPermissionsUtils;
import com.mivatro.zhonghangxin.utils.FileUtils;
import com.mivatro.zhonghangxin.utils.ToastUtil;
import com.mivatro.zhonghangxin.utils.selector.OptionsPickerView;
import com.mivatro.zhonghangxin.view.dialog.LoadingDialog;
import com.mivatro.zhonghangxin.view.dialog.SelectPhotoPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 个人信息
 * </pre>
 */

public class UserPersonalInfoActivity extends BaseActivity<UserPersonalInfoPresenter>implements View.OnClickListener {

    private RelativeLayout mrLUpdateAvatar;
    private String currentPath;
    private InputMethodManager imm;
    /**
     * Path returned by FileUtils.intoCamera. It is saved and restored across recreation so the
     * camera result under request code 2 can still find the photo.
     */
    private String tackPhotoPath;
    private String imagePath;
    public  File mPreFile;
    public  LoadingDialog mLoading;
    /**
     * Image file produced by FileUtils.imgTailor for album (0) or camera (2) results. The upload
     * case (1) decodes this file, so one of those results must have set it first.
     */
    public File file;

    public CircleImageView mCivCustomAvator;


    /**
     * Base64 of the last uploaded avatar. It is null until a result under request code 1 arrives,
     * and nothing in this class sets it back to null.
     */
    private String photoStr;
    /**
     * Set true on album and camera results and false on a nickname result; here it is only written
     * to the log.
     */
    private boolean flag;
    private TextView mTvNickname;
    private TextView mTvAge;
    private TextView mTvMarriageStatus;
    private TextView mTvMonthlyIncome;
    private TextView mTvEducationDegree;
    private TextView mTvJob;
    /**
     * Profile from the last non-null query result, used as the baseline for the no-change check on
     * the update button.
     */
    private UserBean mBean;
    private TextView mTvGender;
    private TextView mEtAccount;
    /**
     * Kept apart from the codes 0, 1 and 2 that onActivityResult uses for the album, upload and
     * camera results.
     */
    private static final int REQUEST_CODE_UPDATE_NAME = 3;
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Options for whichever picker is open. onClick fills it, and the picker callbacks read the
     * chosen index from it and then clear it.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Overwritten with each picker's title just before that picker is built.
     */
    private String dialogTitle = "";



    /**
     * These code strings are rebuilt from the displayed labels on every update click. A label that
     * matches no known choice gives an empty string.
     */
    private String mAgeCode = "";
    private String mSexCode = "";

    private String mJobCode = "";
    private String marriageStatusCode = "";
    private String monthlyIncomeCode = "";
    private String mEducationDegreeCode = "";



    private boolean isFirst = true;



    @Override
    protected UserPersonalInfoPresenter initPresenter() {
        return new UserPersonalInfoPresenter(this);
    }

    /**
     * initView finds all its views by id in this layout.
     */
    @Override
    protected void bindingView() {
        DataBindingUtil.setContentView(this, R.layout.activity_user_personal_info);
    }

    @Override
    protected void initView() {

        mLoading = new LoadingDialog(this,"正在上传头像...");
        // Kept so every click can hide the soft keyboard before doing anything else.
        imm= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtAccount = (TextView) findViewById(R.id.et_account);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mTvAge = (TextView) findViewById(R.id.tv_age);
        mCivCustomAvator = (CircleImageView) findViewById(R.id.civ_custom_avatar);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mTvEducationDegree = (TextView) findViewById(R.id.tv_education_degree);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mTvMarriageStatus = (TextView) findViewById(R.id.tv_marriage_status);
        mTvMonthlyIncome = (TextView) findViewById(R.id.tv_monthly_income);

        mrLUpdateAvatar = (RelativeLayout) findViewById(R.id.rl_update_avatar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_update_info).setOnClickListener(this);

        mTvGender.setOnClickListener(this);
        mTvEducationDegree.setOnClickListener(this);
        mTvJob.setOnClickListener(this);
        mTvMarriageStatus.setOnClickListener(this);
        mTvMonthlyIncome.setOnClickListener(this);
        mTvAge.setOnClickListener(this);
        mCivCustomAvator.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);

    }

    /**
     * Appends in order, so an option's index in the picker equals its index in the passed array.
     * Callers clear mList first so lists from different pickers never stack.
     */
    private void getNoLinkData(String[] list) {
         for (String s : list) {
            mList.add(s);
        }
    }

    /**
     * 条件选择器初始化
     */
    private void initNoLinkOptionsPicker(final String dialogTitle) {
        // A new picker is built on every click. The listener reads the id of the view passed to
        // show(v) to know which text view receives the choice. Example: tapping tv_job fills mList
        // with three items, and picking index 1 sets the job text to 会计经理.
        pvNoLinkOptions = new OptionsPickerView.Builder(this, dialogTitle, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                switch (v.getId()) {
                    case R.id.tv_age:
                        mTvAge.setText(mList.get(options1));
                        // Clearing after each selection means the next click starts from an empty
                        // list.
                        mList.clear();
                        break;
                    case R.id.tv_gender:
                        mTvGender.setText(mList.get(options1));
                        mList.clear();
                        break;
                    case R.id.tv_education_degree:
                        mTvEducationDegree.setText(mList.get(options1));
                        mList.clear();
                        break;
                    case R.id.tv_job:
                        mTvJob.setText(mList.get(options1));
                        mList.clear();
                        break;
                    case R.id.tv_marriage_status:
                        mTvMarriageStatus.setText(mList.get(options1));
                        mList.clear();
                        break;
                    case R.id.tv_monthly_income:
                        mTvMonthlyIncome.setText(mList.get(options1));
                        mList.clear();
                        break;
                }
            }

            // Cancel writes no text and only empties the shared list. For an id outside these six,
            // the list is left as it is.
            public void onCancel(int options1, int option2, int options3,View v) {

                switch (v.getId()) {
                    case R.id.tv_age:
                        mList.clear();
                        break;
                    case R.id.tv_gender:
                        mList.clear();
                        break;
                    case R.id.tv_education_degree:
                        mList.clear();
                        break;
                    case R.id.tv_job:
                        mList.clear();
                        break;
                    case R.id.tv_marriage_status:
                        mList.clear();
                        break;
                    case R.id.tv_monthly_income:
                        mList.clear();
                        break;
                }
            }
        }).build();
        pvNoLinkOptions.setDialogOutSideCancelable(true);
        // mList is the only column; the second and third are null, so the picker offers the items
        // added just before this call.
        pvNoLinkOptions.setNPicker(mList, null, null);
    }

    /**
     * Starts the profile query. Its result comes back through onQueryPersonalInfoCompleted, which
     * fills the views and sets mBean.
     */
    @Override
    protected void initEventAndData() {

        //查询个人信息
        mPresenter.queryPersonalInfo(Constants.mToken,Constants.mMemberId,Constants.mMobile);


    }


    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {

        // Runs for every click before the switch, so any open keyboard closes before navigation, a
        // popup or a picker opens.
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.civ_custom_avatar:
                //判断是否具备动态相机权限和存储卡权限
                if (checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //修改头像
                    SelectPhotoPopup changeHeadPopup = new SelectPhotoPopup(
                            UserPersonalInfoActivity.this, v, R.layout
                            .pop_change_head_pic);
                    // The popup is built only when both permissions are already granted. onTack
                    // keeps the returned path in tackPhotoPath, which the camera result reads
                    // later.
                    changeHeadPopup.setOnHeadSelectListener(new SelectPhotoPopup.OnHeadSelectListener() {
                        @Override
                        public void onTack() {
                            tackPhotoPath = FileUtils.intoCamera(UserPersonalInfoActivity.this, Constants.TACKPHOTOPATH);
                        }

                        @Override
                        public void onPhotoList() {
                            FileUtils.intoPhotoList(UserPersonalInfoActivity.this);
                        }
                    });
                } else {
                    // Requests both permissions with request code 2; once granted,
                    // onRequestPermissionsResult opens the photo list.
                    getPermission();
                }

                break;
            case R.id.tv_update_info:  //修改个人信息
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                //获取昵称
                String nickName = mTvNickname.getText().toString().trim();
                // Only the nickname is trimmed; the six picker labels are used exactly as shown.
                // The codes derived below go into the request, while the raw labels feed the
                // no-change check.
                String mSex = mTvGender.getText().toString();
                String mEducationDegree = mTvEducationDegree.getText().toString();
                String mJob = mTvJob.getText().toString();
                String marriageStatus = mTvMarriageStatus.getText().toString();
                String monthlyIncome = mTvMonthlyIncome.getText().toString();
                String mAge = mTvAge.getText().toString();

                //判断选择项
                if(mAge.equals("22岁以下")){
                    // Example: a displayed age of 31-40岁 gives mAgeCode 115. An empty age, shown
                    // when the profile had none, gives an empty code.
                    mAgeCode="113";
                }else if(mAge.equals("22-30岁")){
                    mAgeCode="114";
                }else if(mAge.equals("31-40岁")){
                    mAgeCode="115";
                }else if(mAge.equals("41岁以上")){
                    mAgeCode="116";
                }else {
                    mAgeCode="";
                }

                if(mSex.equals("女")){
                    // Any gender text other than the two choices, including the blank text shown
                    // with the hint, maps to an empty code.
                    mSexCode="117";
                }else if(mSex.equals("男")) {
                    mSexCode = "118";
                }else{
                    mSexCode="";
                }
                if(mEducationDegree.equals("大专以下")){
                    mEducationDegreeCode="119";
                }else if(mEducationDegree.equals("大专")){
                    mEducationDegreeCode="120";
                }else if(mEducationDegree.equals("本科")){
                    mEducationDegreeCode="121";
                }else if(mEducationDegree.equals("本科以上")){
                    mEducationDegreeCode="122";
                }else{
                    mEducationDegreeCode="";
                }

                if(mJob.equals("会计")){
                    mJobCode="123";
                }else if(mJob.equals("会计经理")){
                    mJobCode="124";
                }else if(mJob.equals("总会计")){
                    mJobCode="125";
                }else{
                    mJobCode="";
                }

                if(marriageStatus.equals("保密")){
                    // Matching is by text, so the picker's order (已婚, 未婚, 保密) has no effect on
                    // which code is chosen.
                    marriageStatusCode="126";
                }else if(marriageStatus.equals("未婚")){
                    marriageStatusCode="127";
                }else if(marriageStatus.equals("已婚")){
                    marriageStatusCode="128";
                }else{
                    marriageStatusCode="";
                }
                if(monthlyIncome.equals("2000以下")){
                    // Example: 4000-5999 gives 131, and an unmatched label such as one loaded from
                    // the server in another wording gives an empty code.
                    monthlyIncomeCode="129";
                }else if(monthlyIncome.equals("2000-3999")){
                    monthlyIncomeCode="130";
                }else if(monthlyIncome.equals("4000-5999")){
                    monthlyIncomeCode="131";
                }else if(monthlyIncome.equals("6000以上")){
                    monthlyIncomeCode="132";
                }else{
                    monthlyIncomeCode="";
                }

                //判断是否做了修改
                if (mBean != null && photoStr == null
                        &&TextUtils.equals(nickName,mBean.getResult().getMemberName())
                        &&TextUtils.equals(mAge,mBean.getResult().getAge())
                        &&TextUtils.equals(mSex,mBean.getResult().getSex())
                        &&TextUtils.equals(mEducationDegree,mBean.getResult().getEducationLevel())
                        &&TextUtils.equals(mJob,mBean.getResult().getJob())
                        &&TextUtils.equals(marriageStatus,mBean.getResult().getMaritalStatus())
                        &&TextUtils.equals(monthlyIncome,mBean.getResult().getMonthlyIncome())){
                    // This branch is reached only when no new avatar was uploaded here and the
                    // nickname and all six labels equal the loaded profile. The comparison uses
                    // the displayed labels, while the request sends the mapped codes.
                    ToastUtil.showToast("您没有做修改");
                }else {
                   //修改个人信息
                    mPresenter.modifyPersonalInfo(Constants.mToken,Constants.mMemberId,Constants.mMobile,"",nickName,mAgeCode,mSexCode,mEducationDegreeCode,mJobCode,marriageStatusCode,monthlyIncomeCode);
                }

                break;

            //修改昵称
            case R.id.tv_nickname:
                // The nickname screen's answer comes back under REQUEST_CODE_UPDATE_NAME as the
                // name extra and is handled in onActivityResult.
                Intent intent = new Intent(this, UpdateNickNameActivity.class);
                startActivityForResult(intent, REQUEST_CODE_UPDATE_NAME);
                break;


            //修改年龄
            case R.id.tv_age:
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                // Cleared before filling, so no choices from an earlier picker remain in the list.
                mList.clear();
                String[] age = {"22岁以下","22-30岁","31-40岁","41岁以上"};
                getNoLinkData(age);
                dialogTitle = "年龄";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_age) {
                    if (pvNoLinkOptions != null) {
                        // show(v) passes this view to the callbacks, whose switch on its id picks
                        // the text view to set.
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            //修改性别
            case R.id.tv_gender:
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                mList.clear();
                // In this picker, index 0 is 男 and index 1 is 女.
                String[] gender = {"男","女"};
                getNoLinkData(gender);
                dialogTitle = "性别";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_gender) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;


            //教育程度
            case R.id.tv_education_degree:
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                mList.clear();
                // The four labels here are the ones the update mapping recognises, so any pick
                // from this list yields a non-empty code.
                String[] education_degree = {"大专以下","大专","本科","本科以上"};
                getNoLinkData(education_degree);
                dialogTitle = "教育程度";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_education_degree) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            //职务
            case R.id.tv_job:
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                mList.clear();
                // Three choices only; each maps to its own code on update.
                String[] job = {"会计","会计经理","总会计"};
                getNoLinkData(job);
                dialogTitle = "职务";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_job) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            //婚姻状况
            case R.id.tv_marriage_status:
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                mList.clear();
                // The display order differs from the order of the mapping branches; only the text
                // matters for the code.
                String[] marriage_status = {"已婚","未婚","保密"};
                getNoLinkData(marriage_status);
                dialogTitle = "婚姻状况";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_marriage_status) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }
                break;

            //月收入
            case R.id.tv_monthly_income:
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                mList.clear();
                // Income bands as displayed; each string must match the update mapping exactly to
                // get a code.
                String[] monthly_income = {"2000以下","2000-3999","4000-5999","6000以上"};
                getNoLinkData(monthly_income);
                dialogTitle = "月收入";
                initNoLinkOptionsPicker(dialogTitle);
                if (v.getId() == R.id.tv_monthly_income) {
                    if (pvNoLinkOptions != null) {
                        pvNoLinkOptions.show(v);
                    }
                }

                break;

        }
    }


    /**
     * 检查权限
     */
    public boolean checkPermission(@NonNull String permission) {
        // Returns true only when the permission is granted at this moment. The avatar click needs
        // both camera and storage.
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void getPermission() {

        // Request code 2 must match the case handled in onRequestPermissionsResult.
        DynamicPermissionsUtils.getDynamicPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }


    /**
     * 选择头像回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, so data is read only after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case 0:  //相册获取
                    flag = true;
                    Log.i("lee", "=======2=======" + flag);
                    //获取照片路径
                    imagePath = FileUtils.getImagePath(UserPersonalInfoActivity.this, data.getData());
                    // The album Uri and its resolved path go to imgTailor with 1. The resulting
                    // file is shown at once through Glide without a fade.
                    file = FileUtils.imgTailor(UserPersonalInfoActivity.this, data.getData(), imagePath, 1);
                    Glide.with(this).load(file).dontAnimate().into(mCivCustomAvator);
                    break;
                case 2:   //拍照获取
                    flag = true;
                    Log.i("lee", "======1========" + flag);
                    // The Uri is built from the saved camera path. After recreation, that path
                    // comes from onRestoreInstanceState.
                    file = FileUtils.imgTailor(UserPersonalInfoActivity.this, Uri.fromFile(new File(tackPhotoPath)), tackPhotoPath, 1);
                    Glide.with(this).load(file).dontAnimate().into(mCivCustomAvator);
                    break;


                case REQUEST_CODE_UPDATE_NAME://修改昵称成功回调
                    flag = false;
                    Log.i("lee", "=======3=======" + flag);
                    // A missing extra gives null, which the text view shows as empty text.
                    String name = data.getStringExtra("name");
                    mTvNickname.setText(name);
                    break;
                case 1:  //上传头像
                    //将图片转化为Base64字符串
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    // The Base64 string is kept in photoStr; once it is set, the update button
                    // no longer takes the "no change" branch.
                    photoStr = ImageUtil.bitmapToBase64(bitmap);
                    // Sends the Base64 string to the presenter together with the token and member
                    // id.
                    mPresenter.uploadAvatar(Constants.mToken,Constants.mMemberId,photoStr);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // Only the first result is checked, and it belongs to CAMERA, the first permission
                // in the request, before ImageUtil.intoCameraList opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageUtil.intoCameraList(this);
                } else {
                    ToastUtil.showToast("权限被禁止，无法打开相机");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //相机开着时本页可能被回收，记下照片路径，回来时拍照结果照样能用
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tackPhotoPath", tackPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera path saved above, so a camera result delivered after recreation can
        // still read it.
        tackPhotoPath = savedInstanceState.getString("tackPhotoPath");
    }

    public void onQueryPersonalInfoCompleted(UserBean bean) {
        // A null bean leaves the views and mBean as they were.
        if (bean!= null ) {
            // This is kept as the baseline the update button compares against. Until it is set,
            // the update button saves what the screen shows.
            mBean = bean;
            UserBean.ResultBean userBean = bean.getResult();

            // The default avatar is shown while the remote head image loads.
            Glide.with(mContext)
                    .load(userBean.getHead())
                    .placeholder(R.mipmap.ic_avatar_default)
                    .dontAnimate()
                    .into(mCivCustomAvator);
            // A null account shows as an empty field.
            mEtAccount.setText(userBean.getAccount() == null ? "" : userBean.getAccount());
            mTvNickname.setText(userBean.getMemberName());
            // Every field below follows one rule: an empty value shows the 请选择 hint with blank
            // text, otherwise it shows the text with no hint. Blank text then maps to an empty
            // code when the user taps update.
            if (TextUtils.isEmpty(userBean.getAge())) {
                mTvAge.setHint("请选择");
                mTvAge.setText("");
            } else {
                mTvAge.setHint("");
                mTvAge.setText(userBean.getAge());
            }

            if (TextUtils.isEmpty(userBean.getSex())) {
                mTvGender.setHint("请选择");
                mTvGender.setText("");
            } else {
                mTvGender.setHint("");
                mTvGender.setText(userBean.getSex());
            }


            if (TextUtils.isEmpty(userBean.getEducationLevel())) {
                mTvEducationDegree.setHint("请选择");
                mTvEducationDegree.setText("");
            } else {
                mTvEducationDegree.setHint("");
                mTvEducationDegree.setText(userBean.getEducationLevel());
            }

            if (TextUtils.isEmpty(userBean.getMaritalStatus())) {
                mTvMarriageStatus.setHint("请选择");
                mTvMarriageStatus.setText("");
            } else {
                mTvMarriageStatus.setHint("");
                mTvMarriageStatus.setText(userBean.getMaritalStatus());
            }

            if (TextUtils.isEmpty(userBean.getMonthlyIncome())) {
                mTvMonthlyIncome.setHint("请选择");
                mTvMonthlyIncome.setText("");
            } else {
                mTvMonthlyIncome.setHint("");
                mTvMonthlyIncome.setText(userBean.getMonthlyIncome());
            }

            if (TextUtils.isEmpty(userBean.getJob())) {
                mTvJob.setHint("请选择");
                mTvJob.setText("");
            } else {
                mTvJob.setHint("");
                mTvJob.setText(userBean.getJob());
            }
        }
    }



}
