/*
 * Installs the test WechatApp so the SDK finds WeChat. It also routes Glide's URL loads to
 * PngServer so the cover thumbnail loads without a network. The test opens the member tab, shares
 * to friends, and picks out the intent aimed at WeChat's package. It rebuilds that intent into a
 * SendMessageToWX.Req to check the message. Finally it plays WeChat's answer, keyed by the
 * request's transaction, back into WXEntryActivity.
 */
package com.dralano.nut.college.view;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.dralano.nut.college.AccountTestSupport;
import com.dralano.nut.college.R;
import com.dralano.nut.college.WechatApp;
import com.dralano.nut.college.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import static com.dralano.nut.college.AccountTestSupport.await;
import static com.dralano.nut.college.AccountTestSupport.nextStarted;
import static com.dralano.nut.college.AccountTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 微信分享:会员标签的分享 -> 微信好友,应用按商品的 h5_share_json 建网页消息(封面图做缩略图)经微信 SDK 发给
 * 微信(测试的 WechatApp);微信的回答经应用的 WXEntryActivity 交回。本机没有图片服务:图片地址由一张生成的 PNG 答复。
 */
@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {
    private final AccountTestSupport pages = new AccountTestSupport();

    @After
    public void tearDown() {
        pages.finish();
    }

    @Test
    public void memberShareSendsWebpageToWechatFriends() {
        Application app = RuntimeEnvironment.getApplication();
        // This must happen before sharing. Without it the SDK treats WeChat as missing and sends
        // nothing.
        WechatApp.install();
        // Replacing the GlideUrl to InputStream loader sends every network image request through
        // PngServer.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new PngServer());
        MainActivity main = pages.start(MainActivity.class, new Intent(app, MainActivity.class));
        main.selectTab(1, -1);
        // The share button is pressed only after the member page has its goods, since the message
        // is built from that data.
        await("goods", () -> main.memberFragment.goodsInfo != null);
        main.findViewById(R.id.member_share).performClick();
        shownDialog().findViewById(R.id.share_dialog_wechat_friends).performClick();

        Intent[] sent = {null};
        await("share request to WeChat", () -> {
            // Drains every started intent and keeps the last one aimed at WeChat's package; all
            // the others are dropped.
            for (Intent i; (i = nextStarted()) != null; ) if ("com.tencent.mm".equals(i.getComponent().getPackageName())) sent[0] = i;
            return sent[0] != null;
        });
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Rebuilds the request from the extras the SDK put into the intent.
        req.fromBundle(sent[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("坚果学院年度会员", req.message.title);
        assertEquals("https://h5.example/nut/member.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // A non-empty thumbnail shows that the cover image loaded through PngServer and was
        // encoded into the message.
        assertTrue(req.message.thumbData.length > 0);
        assertTrue(req.transaction.startsWith("webpage"));

        // The answer carries the same transaction, so the app can match it to the request it sent.
        WechatApp.answerShare(req.transaction);
        assertTrue(pages.start(WXEntryActivity.class, nextStarted()).isFinishing());
    }

    /** 图片服务的替身:任何图片地址都答一张生成的 PNG。 */
    private static class PngServer implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            // build returns a new loader, and its handles accepts every URL, so no image request
            // gets past it.
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                    // Keying the cache on the URL keeps the entries for different image addresses
                    // separate.
                    return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                        @Override
                        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                            ByteArrayOutputStream png = new ByteArrayOutputStream();
                            // Draws a blank 200x200 bitmap and encodes it as PNG, which is
                            // lossless, so the quality value of 100 has no effect. The bytes are
                            // handed back synchronously on every load.
                            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                            callback.onDataReady(new ByteArrayInputStream(png.toByteArray()));
                        }

                        @Override
                        public void cleanup() {
                        }

                        @Override
                        public void cancel() {
                        }

                        @NonNull
                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }

                        @NonNull
                        @Override
                        public DataSource getDataSource() {
                            // Reporting REMOTE makes Glide treat the bytes as if they had been
                            // fetched from a server.
                            return DataSource.REMOTE;
                        }
                    });
                }

                @Override
                public boolean handles(@NonNull GlideUrl url) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }
}
