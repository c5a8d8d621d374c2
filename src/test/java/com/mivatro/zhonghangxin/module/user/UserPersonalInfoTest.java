/*
 * Robolectric tests for the personal info screen: its six selectors and the nickname, saving the
 * profile, and changing the avatar through the gallery or the camera, with the permission step and
 * the crop step. Every test logs in the same member in setUp, and open() starts the screen and
 * waits for the profile query to fill it. Activity results, picked files and crop output are all
 * supplied by hand through the activity's shadow. Saved state is checked by reopening the screen
 * or by querying the server through UserLoader.
 */
package com.mivatro.zhonghangxin.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.app.Constants;
import com.mivatro.zhonghangxin.module.user.activity.UpdateNickNameActivity;
import com.mivatro.zhonghangxin.module.user.activity.UserPersonalInfoActivity;
import com.mivatro.zhonghangxin.module.user.bean.UserBean;
import com.mivatro.zhonghangxin.module.user.presenter.loader.UserLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * U8 修改个人资料（六个选择器和昵称）、U9 修改头像
 */
@RunWith(RobolectricTestRunner.class)
public class UserPersonalInfoTest {
    //1x1 的 PNG 图片
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Before
    public void setUp() {
        StandIn.reset();
        // Every test here runs as this member, so setUp logs in right after the reset.
        StandIn.login("13800000003", "123456");
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    //打开个人资料，等资料填好
    private UserPersonalInfoActivity open() {
        UserPersonalInfoActivity a = StandIn.start(UserPersonalInfoActivity.class, null);
        // A non-empty nickname marks the profile query as answered; the other fields are read only
        // after this.
        assertTrue(StandIn.waitFor(() -> StandIn.text(a, R.id.tv_nickname).length() > 0));
        return a;
    }

    @Test
    public void editProfileIsSavedAndShownAgain() {
        //从个人中心点头像进入
        MainActivity main = StandIn.start(MainActivity.class, null);
        View tab = StandIn.openTab(main, R.id.tv_tab_user, "tab4");
        TextView userName = (TextView) tab.findViewById(R.id.tv_username);
        // Waits for the tab's own profile load; the result of this wait is not asserted.
        StandIn.waitFor(() -> userName.getText().toString().equals("王金卡"));
        tab.findViewById(R.id.civ_custom_avatar).performClick();
        UserPersonalInfoActivity a = StandIn.start(UserPersonalInfoActivity.class, shadowOf(main).getNextStartedActivity());
        // The age field shows the stored value once the profile has loaded, which marks the screen
        // as ready for picks.
        assertTrue(StandIn.waitFor(() -> StandIn.text(a, R.id.tv_age).equals("41岁以上")));

        // Each pick chooses an option by index in one selector; index 0 of age gives the first
        // range, checked two lines down.
        StandIn.pick(a, R.id.tv_age, 0);
        StandIn.pick(a, R.id.tv_gender, 1);
        StandIn.pick(a, R.id.tv_education_degree, 3);
        StandIn.pick(a, R.id.tv_job, 0);
        StandIn.pick(a, R.id.tv_marriage_status, 2);
        StandIn.pick(a, R.id.tv_monthly_income, 2);
        // Selector choices show at once, before anything is saved.
        assertEquals("22岁以下", StandIn.text(a, R.id.tv_age));
        assertEquals("女", StandIn.text(a, R.id.tv_gender));

        //昵称页返回新昵称
        a.findViewById(R.id.tv_nickname).performClick();
        // The nickname screen is started for a result, so its reply must be passed back by hand.
        ShadowActivity.IntentForResult toNick = shadowOf(a).getNextStartedActivityForResult();
        UpdateNickNameActivity nick = StandIn.start(UpdateNickNameActivity.class, toNick.intent);
        ((EditText) nick.findViewById(R.id.et_update_name)).setText("金卡王");
        nick.findViewById(R.id.tv_summit).performClick();
        // receiveResult hands the nickname screen's result code and intent to the info screen,
        // matched to the original request.
        shadowOf(a).receiveResult(toNick.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("金卡王", StandIn.text(a, R.id.tv_nickname));

        ShadowToast.reset();
        a.findViewById(R.id.tv_update_info).performClick();
        // Saving goes through the server, so the toast is waited for; the screen then finishes.
        assertTrue(StandIn.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        //个人中心收到事件后重新查询
        assertTrue(StandIn.waitFor(() -> userName.getText().toString().equals("金卡王")));

        // Reopening queries the server again, so each field below proves a saved value, not local
        // state.
        UserPersonalInfoActivity again = open();
        assertEquals("金卡王", StandIn.text(again, R.id.tv_nickname));
        assertEquals("22岁以下", StandIn.text(again, R.id.tv_age));
        assertEquals("女", StandIn.text(again, R.id.tv_gender));
        assertEquals("本科以上", StandIn.text(again, R.id.tv_education_degree));
        assertEquals("会计", StandIn.text(again, R.id.tv_job));
        assertEquals("保密", StandIn.text(again, R.id.tv_marriage_status));
        assertEquals("4000-5999", StandIn.text(again, R.id.tv_monthly_income));
    }

    @Test
    public void changeAvatarFromGallery() throws Exception {
        UserPersonalInfoActivity a = open();
        //没有权限：申请相机和存储权限
        a.findViewById(R.id.civ_custom_avatar).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The grant is delivered by calling the callback directly, with one granted result per
        // requested permission, in request order.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        //允许后打开相册
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // A real PNG is written to the cache dir, and its file Uri is returned as the gallery
        // result, so the screen has bytes to read.
        File picked = new File(a.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), PNG);
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        //裁剪：替裁剪程序把结果写到它给的文件
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request names its output file in EXTRA_OUTPUT. Since no crop app runs, the test
        // creates the parent folders and writes the PNG there itself.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new File(out.getPath()).getParentFile().mkdirs();
        Files.write(new File(out.getPath()).toPath(), PNG);

        ShadowToast.reset();
        // The crop result carries no data; the screen goes on with the output file it named.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(StandIn.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        //服务器上的头像换成了上传的图片
        UserBean user = StandIn.await(new UserLoader().queryPersonalInfo(Constants.mToken, Constants.mMemberId, Constants.mMobile));
        assertTrue(user.getResult().getHead(), user.getResult().getHead().contains("head/1003.jpg"));
        // Fetching the head URL checks that the server serves a non-empty file there; readAllBytes
        // needs Java 9 or later.
        try (InputStream in = new URL(user.getResult().getHead()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void photoTakenWhileScreenWasRecreatedGoesOnToCrop() {
        // Granting both permissions up front makes the avatar tap open the photo-source popup
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        //每个测试的外部存储目录不同：照片目录换成这个测试的
        Constants.TACKPHOTOPATH = Environment.getExternalStorageDirectory() + "/zhonghangxin/photo/";
        // The controller is built directly so the test can recreate the activity; it is torn down
        // by hand at the end.
        ActivityController<UserPersonalInfoActivity> c = Robolectric.buildActivity(UserPersonalInfoActivity.class).setup();
        c.get().findViewById(R.id.civ_custom_avatar).performClick();
        // The popup is found through the application's shadow, and its take-photo item starts the
        // camera for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        //相机开着时本页被回收重建：拍好的照片照样去裁剪
        c.recreate();
        shadowOf(c.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals("com.android.camera.action.CROP", shadowOf(c.get()).getNextStartedActivityForResult().intent.getAction());
        // Pause, stop and destroy end the activity the controller made.
        c.pause().stop().destroy();
    }

    @Test
    public void savesPicksWhenProfileQueryFailed() throws Exception {
        // The profile query is answered with status 500, so the screen starts with no loaded
        // profile.
        StandIn.answer("myController/queryUserInformation", "{\"status\":\"500\",\"message\":\"服务器出错\"}");
        ShadowToast.reset();
        UserPersonalInfoActivity a = StandIn.start(UserPersonalInfoActivity.class, null);
        // Waiting for this exact text ignores any other toast raised during start.
        assertTrue(StandIn.waitFor(() -> ShadowToast.showedToast("查询信息失败")));
        StandIn.pick(a, R.id.tv_age, 0);
        // StandIn.toast runs the click and its text is compared with the save toast, so a pick
        // made on an unfilled screen is still saved.
        assertEquals("修改成功", StandIn.toast(() -> a.findViewById(R.id.tv_update_info).performClick()));
    }

    @Test
    public void deniedPermissionSaysSo() {
        UserPersonalInfoActivity a = open();
        a.findViewById(R.id.civ_custom_avatar).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Camera comes before storage in the request, and the results passed below follow that
        // order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);
        ShadowToast.reset();
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The denial toast is read at once, so it is raised inside the callback.
        assertEquals("权限被禁止，无法打开相机", ShadowToast.getTextOfLatestToast());
    }
}
