/*
 * Tests the upload stub's rules through the app's QiniuUtils: a token is issued only after login,
 * a token with a changed policy is refused, and the issued token uploads a file that can be
 * fetched back byte for byte from domain/key.
 */
package app.navigation;

import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.bean.UploadTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import app.college.bean.DiscussionRequest;
import app.core.http.callback.HttpCallback;

import static com.dralano.nut.college.AccountTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 七牛上传替身的规则,经应用的 QiniuUtils(七牛 SDK)验证:凭证要登录后领取,改过的凭证(签名对不上)被拒,
 * 原样的凭证传得上,文件从 domain/key 取得回。
 */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploadRulesTest {

    @Test
    public void uploadTokenNeedsLogin() {
        Object[] answer = uploadToken();
        // Without a login, the token request fails with 10004.
        assertEquals(10004, answer[0]);
    }

    @Test
    public void alteredTokenIsRefusedAndTheIssuedOneUploads() throws Exception {
        AccountTestSupport.login("13700137402");
        UploadTokenBean token = (UploadTokenBean) uploadToken()[1];
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(file.toPath(), "七牛上传".getBytes(StandardCharsets.UTF_8));
        QiniuUtils.initUploadManager();

        // 把上传策略里的用户换成别人,签名不变
        String[] parts = token.getUpToken().split(":");
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        String forged = parts[0] + ":" + parts[1] + ":" + Base64.getUrlEncoder()
                .encodeToString(policy.replaceAll("\"endUser\":\"\\d+\"", "\"endUser\":\"1\"").getBytes(StandardCharsets.UTF_8));
        // A refused upload returns the error text "bad token" in place of a URL.
        assertEquals("bad token", upload(token.getDomain(), forged, file));

        String url = upload(token.getDomain(), token.getUpToken(), file);
        assertTrue(url, url.startsWith(token.getDomain() + "/"));
        // Downloads the URL and compares it with the local bytes, proving the stored object is the
        // uploaded file.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** {code, 凭证}:成功时 code 为 0。 */
    private static Object[] uploadToken() {
        Object[] answer = new Object[2];
        new DiscussionRequest().loadUploadToken(new HttpCallback<UploadTokenBean>() {
            @Override
            public void onSuccess(UploadTokenBean data) {
                // The data is stored before the code, because await stops as soon as answer[0] is
                // set.
                answer[1] = data;
                answer[0] = 0;
            }

            @Override
            public void onFailure(int code, String msg) {
                answer[0] = code;
            }
        });
        await("upload token", () -> answer[0] != null);
        return answer;
    }

    /** 上传一个文件,返回它的地址,失败时返回错误。 */
    private static String upload(String domain, String token, File file) {
        String[] result = {null};
        // The callback fills a single slot with either the URL or the error text, and callers tell
        // them apart by content.
        QiniuUtils.uploadFiles(domain, token, Collections.singletonList(file.getPath()), new QiniuUtils.UploadCallback() {
            @Override
            public void onSuccess(List<String> data) {
                result[0] = data.get(0);
            }

            @Override
            public void onError(String desc) {
                result[0] = desc;
            }
        });
        await("upload", () -> result[0] != null);
        return result[0];
    }
}
