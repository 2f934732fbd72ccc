package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.widget.popup.ImageSharePopup;
import com.dralano.nut.college.widget.popup.SharePopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.rx.RxUtils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @description 微信分享
 */
public class WeChatShare {

    /**
     * Edge length in pixels of the square thumbnail attached to web, image, music and video
     * shares.
     */
    private static final int THUMB_SIZE = 100;

    /**
     * Shared by every async share, and each one removes its own subscription from it on success
     * or error.
     */
    public static final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 分享文本至微信
     *
     * @param context    上下文
     * @param text       文本
     * @param isTimeline 是否分享至朋友圈
     */
    public static void shareText(Context context, String text, boolean isTimeline) {
        // Null means the WeChat app is not installed; a toast has already been shown and nothing
        // is sent.
        IWXAPI api = createWeChatApi(context);
        if (api != null) {
            WXTextObject wxTextObject = new WXTextObject();
            wxTextObject.text = text;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxTextObject;
            // The text also goes into the description field so the message carries it there as
            // well as in the text object.
            msg.description = text;
            WeChatShare.sendMessage(api, "text", msg, isTimeline);
        }
    }

    /**
     * 分享网页至微信
     *
     * @param context    上下文
     * @param url        网页链接
     * @param title      标题
     * @param intro      简介
     * @param path       封面图路径
     * @param isTimeline 是否分享至朋友圈
     */
    public static void shareWebpage(Context context, String url, String title, String intro,
                                    String path, boolean isTimeline) {
        IWXAPI api = createWeChatApi(context);
        if (api != null) {
            // Loads the cover image through the image loader, then builds and sends the message on
            // the main thread once the bitmap arrives.
            final Disposable[] self = new Disposable[1];
            Disposable disposable = RxUtils.create(new FlowableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(final FlowableEmitter<Bitmap> emitter) {
                    com.bumptech.glide.Glide.with(context).asBitmap().load(path)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Emits one bitmap and completes. A load that never reaches
                                    // ready emits nothing, and the share is silently dropped.
                                    emitter.onNext(resource);
                                    emitter.onComplete();
                                }
                            });
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = intro;
                    // Bitmaps larger than THUMB_SIZE on either side are scaled; for example
                    // 300x50 becomes 100x100.
                    Bitmap thumb = WeChatShare.scaleThumb(bitmap);
                    // Only a scaled copy is recycled after encoding. When the source was not
                    // scaled, the thumbnail is the loaded bitmap itself and is left alone.
                    msg.thumbData = WeChatShare.encodeBitmap(thumb, thumb != bitmap);
                    WeChatShare.postMessage(api, "webpage", msg, isTimeline);
                    // Removing here disposes only this subscription from the shared container.
                    WeChatShare.release(self[0]);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    WeChatShare.release(self[0]);
                }
            });
            // Added after subscribing. If the result already arrived synchronously, the item stays
            // in the container after its share has finished.
            self[0] = disposable;
            disposables.add(disposable);
        }
    }

    /**
     * 分享图片到微信
     *
     * @param context    上下文
     * @param path       图片路径
     * @param isTimeline 是否分享至朋友圈
     */
    public static void shareImage(Context context, String path, boolean isTimeline) {
        IWXAPI api = createWeChatApi(context);
        if (api != null) {
            final Disposable[] self = new Disposable[1];
            Disposable disposable = RxUtils.create(new FlowableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(final FlowableEmitter<Bitmap> emitter) {
                    com.bumptech.glide.Glide.with(context).asBitmap().load(path)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    emitter.onNext(resource);
                                    emitter.onComplete();
                                }
                            });
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // The full bitmap becomes the image payload, while a scaled copy of it becomes
                    // the preview thumbnail.
                    WXImageObject imageObject = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    // When the thumbnail is the same object as the payload bitmap, it is not
                    // recycled in the next step.
                    Bitmap thumb = WeChatShare.scaleThumb(bitmap);
                    msg.thumbData = WeChatShare.encodeBitmap(thumb, thumb != bitmap);
                    WeChatShare.postMessage(api, "img", msg, isTimeline);
                    WeChatShare.release(self[0]);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    WeChatShare.release(self[0]);
                }
            });
            self[0] = disposable;
            disposables.add(disposable);
        }
    }

    /**
     * 分享音乐到微信
     *
     * @param context    上下文
     * @param title      标题
     * @param intro      简介
     * @param url        音乐链接
     * @param coverPath  封面图路径
     * @param isTimeline 是否分享至朋友圈
     */
    public static void shareMusic(Context context, String title, String intro, String url,
                                  String coverPath, boolean isTimeline) {
        IWXAPI api = createWeChatApi(context);
        if (api != null) {
            WXMusicObject music = new WXMusicObject();
            music.musicUrl = url;
            // The cover is decoded synchronously on the calling thread. A missing or unreadable
            // file gives null, and the message is then sent without a thumbnail.
            WXMediaMessage msg = buildMediaMessage(title, intro, music, BitmapFactory.decodeFile(coverPath));
            WeChatShare.sendMessage(api, "music", msg, isTimeline);
        }
    }

    /**
     * 分享视频到微信
     *
     * @param context    上下文
     * @param title      标题
     * @param intro      简介
     * @param url        视频链接
     * @param coverPath  封面图路径
     * @param isTimeline 是否分享至朋友圈
     */
    public static void shareVideo(Context context, String title, String intro, String url,
                                  String coverPath, boolean isTimeline) {
        IWXAPI api = createWeChatApi(context);
        if (api != null) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = url;
            WXMediaMessage msg = buildMediaMessage(title, intro, video, BitmapFactory.decodeFile(coverPath));
            WeChatShare.sendMessage(api, "video", msg, isTimeline);
        }
    }

    public static void sendMessage(IWXAPI api, String type, WXMediaMessage msg, boolean isTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current time in milliseconds keeps transactions distinct
        // between calls, for example "music1700000000000".
        req.transaction = createTransaction(type);
        req.message = msg;
        // true posts to Moments (the timeline scene); false sends to a chat (the session scene).
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        api.sendReq(req);
    }

    /**
     * title and intro must not be null, because isEmpty is called on both; an empty value leaves
     * the field unset. A null cover leaves the thumbnail unset.
     */
    public static WXMediaMessage buildMediaMessage(String title, String intro, WXMediaMessage.IMediaObject mediaObject,
                                                   Bitmap cover) {
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = mediaObject;
        if (!title.isEmpty()) {
            message.title = title;
        }
        if (!intro.isEmpty()) {
            message.description = intro;
        }
        // Scales to exactly THUMB_SIZE by THUMB_SIZE whatever the aspect ratio, so a 400x200 cover
        // is stretched to 100x100.
        if (cover != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(cover, THUMB_SIZE, THUMB_SIZE, true);
            // The caller's cover bitmap is consumed here and must not be used afterwards.
            if (thumb != cover) {
                cover.recycle();
            }
            message.thumbData = compressPng(thumb, true);
        }
        return message;
    }

    public static Bitmap scaleIfLarge(@NonNull Bitmap bitmap) {
        // Scales when either side exceeds THUMB_SIZE. The result is forced square; otherwise
        // the same instance is returned, not a copy.
        if (bitmap.getHeight() > THUMB_SIZE || bitmap.getWidth() > THUMB_SIZE) {
            return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        } else {
            return bitmap;
        }
    }

    /**
     * Encodes as PNG, a lossless format, so the quality argument of 100 has no effect on size.
     */
    public static byte[] compressPng(Bitmap bitmap,
                                     boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compressing and before reading the bytes, which the stream
        // already holds, so the result is unaffected.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String createTransaction(String type) {
        // A null type gives a bare millisecond timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public static IWXAPI createWeChatApi(Context context) {
        // The API object is created and registered on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(context, context.getString(R.string.not_install_wechat_app));
            return null;
        } else {
            return api;
        }
    }

    //分享弹窗
    public static void showSharePopup(Context context, String title, String sub_title, String keyWord, String url, String s) {
        // Builds and shows the general share popup through the popup builder.
        new com.lxj.xpopup.XPopup.Builder(context)
                .asCustom(new SharePopup(context, title, sub_title, keyWord, url, s))
                .show();
    }

    //分享图片
    public static void showImageSharePopup(final Context context, String url) {
        // The image share popup is built with d(false) before it is shown.
        new com.lxj.xpopup.XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(new ImageSharePopup(context, url))
                .show();
    }

    public static CompositeDisposable getDisposables() {
        return WeChatShare.disposables;
    }

    private static void release(Disposable disposable) {
        if (disposable != null) {
            disposables.remove(disposable);
        }
    }

    public static Bitmap scaleThumb(Bitmap bitmap) {
        return WeChatShare.scaleIfLarge(bitmap);
    }

    public static byte[] encodeBitmap(Bitmap bitmap,
                                      boolean needRecycle) {
        return WeChatShare.compressPng(bitmap, needRecycle);
    }

    public static void postMessage(IWXAPI api, String type, WXMediaMessage msg, boolean isTimeline) {
        WeChatShare.sendMessage(api, type, msg, isTimeline);
    }
}
