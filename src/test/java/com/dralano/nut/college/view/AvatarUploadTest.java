/*
 * Runs the avatar change from end to end under Robolectric. It builds a real JPEG on disk, adds it
 * to the fake Gallery and grants the media permissions. It then opens the profile editor and steps
 * through the picture selector and UCrop, handing activity results back by hand as the system
 * would. Finally it re-fetches the profile and downloads the stored avatar, checking it is served
 * from the stub's qiniu/file/ path as a square image.
 */
package com.dralano.nut.college.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.Gallery;
import com.dralano.nut.college.R;
import com.dralano.nut.college.TestApp;
import com.dralano.nut.college.bean.UserInfoBean;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.core.http.callback.HttpCallback;
import app.navigation.PageNavigator;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 换头像:资料页点头像 -> 从相册选择 -> 相册里点图片 -> 裁剪(1:1)完成 -> 取上传凭证,经七牛 SDK 传到替身的存储
 * -> s/user/modify 保存头像地址;服务端的资料带上该地址,地址取回的是裁剪后的方图。
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void pickCropUploadAndSaveAvatar() throws Exception {
        UserInfoBean user = AccountTestSupport.login("13700137401");
        // 相册里有一张 120x80 的照片(相册不列 1KB 以下的文件),存储与相册权限先前已允许
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        // Colour varies with position, so the image is not flat: red is 2x, green 3y and blue x
        // xor y. For example, pixel (10, 5) gets red 20, green 15 and blue 15.
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, x * 2 << 16 | y * 3 << 8 | (x ^ y));
        ImageIO.write(image, "jpg", photo);
        Gallery.install().add(photo);
        // Granted up front so no permission prompt stands in the way of the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);

        PageNavigator.openEditUserInfo(RuntimeEnvironment.getApplication(), user);
        EditUserInfoActivity edit = pages.startNext(EditUserInfoActivity.class);
        // pendingRequests reaching 0 means the editor's initial loads have finished.
        await("info loaded", () -> edit.pendingRequests == 0);
        AccountTestSupport.pass(1000);
        edit.findViewById(R.id.edit_user_info_avatar).performClick();
        Dialog sheet = shownDialog();
        sheet.findViewById(R.id.picture).performClick();

        PictureSelectorSupporterActivity picker = pages.startNext(PictureSelectorSupporterActivity.class);
        await("gallery shown", () -> {
            AccountTestSupport.pass(100); // 让列表排版(帧回调)
            return picker.findViewById(R.id.ivPicture) != null;
        });
        AccountTestSupport.pass(1000);
        ((View) picker.findViewById(R.id.ivPicture).getParent()).performClick();
        UCropActivity crop = pages.startNext(UCropActivity.class);
        // withText finds the "完成" control by searching the crop page's whole view tree, since the
        // lookup here is by text rather than by id.
        withText(crop.getWindow().getDecorView(), "完成").performClick();
        // Robolectric does not deliver activity results by itself: the crop result goes to the
        // picker, and the picker's result reaches the editor only after the picker has finished.
        returnResult(crop, picker);
        await("picker done", picker::isFinishing);
        returnResult(picker, edit);

        // 保存成功的提示是自绘文字的 Toast
        await("saved", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && edit.getString(R.string.save_success).contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
        // Read back from the server, so the check covers what s/user/modify stored rather than
        // local state.
        String avatar = userInfo().getAvatar();
        assertTrue(avatar, avatar.startsWith(TestApp.server.baseUrl() + "qiniu/file/"));
        BufferedImage served = ImageIO.read(new URL(avatar));
        // A 1:1 crop of the 120x80 photo keeps the shorter side, so the served image is 80x80.
        assertEquals(80, served.getWidth());
        assertEquals(80, served.getHeight());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * if none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** 系统所做:为结果打开的页面结束后,把它的结果交回打开它的页面。 */
    private static void returnResult(Activity done, Activity opener) {
        // Hands over the intent that started done, together with its result code and result
        // intent.
        shadowOf(opener).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static UserInfoBean userInfo() {
        // A one-element array lets the callback store the profile for the polling wait.
        UserInfoBean[] info = {null};
        HttpManager.send(new ApiRequest("s/user/info")).enqueue(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                info[0] = data;
            }
        });
        await("user info", () -> info[0] != null);
        return info[0];
    }
}
