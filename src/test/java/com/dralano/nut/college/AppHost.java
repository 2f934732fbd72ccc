package com.dralano.nut.college;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动命令的宿主(README):在 Robolectric 中启动清单里的启动页,打印当前屏幕(每个可见视图的类名、
 * id 名与文字,含对话框),从标准输入读命令:dump、click <id 或文字>(或文字里链接的文字)、text <id> <值>、ime <id>(软键盘动作键)、scroll <id> [n](列表
 * 滑到底或第 n 行)、pull <id>(下拉刷新)、back、wait <秒>、wechat <code>(微信授权返回)、wechat launch <extinfo>(微信网页拉起应用)、pick <文件>(图片放进相册;相册在选图时即选中它)、
 * allow / deny(回答系统权限请求)、push [vendor] <json>(推送消息到达并被点开)、push mi [click] <json>(小米推送消息到达 / 通知被点开)、
 * link <uri>(以链接拉起应用)、start <页面>(启动页面)、im <群> <会员> <文字> / im kick <会员>(融云替身发来群消息 / 踢下线)、quit。只作为宿主的屏幕,不改变
 * 应用的行为。
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * The host's own back stack of pages, top last; top(), roots() and uncover() all read its last
     * entry.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Maps each started page to the page that was on top when it launched, so deliverResult knows
     * where a result goes. An entry is removed when its page closes.
     */
    private final Map<Activity, Activity> launchers = new HashMap<>();
    /**
     * Extra key under which the platform's permission-request Intent carries the permission names;
     * the answer reuses it to send them back.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private Gallery gallery;
    /**
     * Number of toasts already printed; printToasts prints only the ones after it.
     */
    private int toastsShown;
    /** 等待回答的系统权限请求(Activity.requestPermissions 发给系统权限对话框的 Intent)与发出它的页面。 */
    private Intent permissionRequest;
    private Activity permissionRequester;
    /** 等待用户在系统相册里选图的请求(ACTION_PICK / GET_CONTENT,以 startActivityForResult 发出)与发出它的页面。 */
    private Intent pickRequest;
    private Activity pickRequester;
    /** find 跳过的匹配个数(click 的第二个参数) */
    private int skip;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        gallery = Gallery.install();
        // Without -Dstart, the package's launcher Intent is used. If the manifest declares none, a
        // bare MAIN Intent for the package is passed to start to resolve.
        Intent launch = System.getProperty("start", "").isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) : launchIntent();
        start(launch == null ? new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName()) : launch);
        // settle(0) still makes one pass of its loop, so the first screen is printed after the
        // launch work has run.
        settle(0);
        dump();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // Splits into at most three parts, so the value given to text keeps its inner spaces.
            String[] cmd = line.trim().split("\\s+", 3);
            try {
                switch (cmd[0]) {
                    case "quit":
                        return;
                    case "dump":
                        break;
                    case "click":
                        // click <id 或文字> <n>:第 n 个(从 0 数)匹配的视图,如列表第 n 行的勾选框
                        skip = cmd.length > 2 && cmd[2].matches("\\d+") ? Integer.parseInt(cmd[2]) : 0;
                        click(cmd[1]);
                        // Reset so that lookups by later commands start again from the first
                        // match.
                        skip = 0;
                        break;
                    case "text":
                        ((EditText) find(cmd[1])).setText(cmd.length > 2 ? cmd[2] : "");
                        break;
                    case "ime":
                        // 软键盘上的动作键(搜索、完成……):按输入框的 imeOptions 发出
                        TextView field = (TextView) find(cmd[1]);
                        // Masks off the flag bits so only the action code (search, done and so on)
                        // reaches onEditorAction.
                        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                        break;
                    case "scroll":
                        View list = find(cmd[1]);
                        // A list with an adapter scrolls by position, to the last row by default.
                        // Any other view is scrolled down by one view height.
                        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                            // scroll <id> <n>:滑到第 n 行(从 0 数),屏幕小、中间的行看不到时
                            ((RecyclerView) list).scrollToPosition(cmd.length > 2 ? Integer.parseInt(cmd[2])
                                    : ((RecyclerView) list).getAdapter().getItemCount() - 1);
                        } else {
                            list.scrollBy(0, list.getHeight());
                        }
                        break;
                    case "pull":
                        ((RefreshLayout) find(cmd[1])).autoRefresh();
                        break;
                    case "back":
                        // Back is handled in order: an open gallery request is cancelled first,
                        // then a dialog on the top page, then the page itself.
                        Dialog dialog = topDialog();
                        if (pickRequest != null) {
                            shadowOf(pickRequester).receiveResult(pickRequest, Activity.RESULT_CANCELED, null);
                            pickRequest = null;
                        } else if (dialog != null) {
                            dialog.onBackPressed();
                        } else if (top() != null) {
                            top().onBackPressed();
                        }
                        break;
                    case "wait":
                        settle(Double.parseDouble(cmd[1]));
                        break;
                    case "wechat":
                        if (cmd[1].equals("launch")) {
                            wechatLaunchApp(cmd[2]);
                        } else {
                            wechatAuthorized(cmd[1]);
                        }
                        break;
                    case "pick":
                        // The path is taken from the raw line, so file names containing spaces
                        // survive the three-way split.
                        android.net.Uri photo = gallery.add(new java.io.File(line.trim().substring(4).trim()));
                        System.out.println("+ " + photo);
                        if (pickRequest != null) {
                            // 相册开着:用户选中这张,结果像系统相册那样交回请求的页面
                            shadowOf(pickRequester).receiveResult(pickRequest, Activity.RESULT_OK, new Intent().setData(photo));
                            pickRequest = null;
                        }
                        break;
                    case "push":
                        // Everything after "push" is handed on, so the JSON may contain spaces.
                        push(line.trim().substring(4).trim());
                        break;
                    case "start":
                        // 像 am start 那样启动一个页面(写法同 -Dstart),如登录旧版本后打开要账号的页面
                        start(launchIntent(cmd[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case "im":
                        // Everything after "im" is handed on, so the message text may contain
                        // spaces.
                        im(line.trim().substring(2).trim());
                        break;
                    case "config":
                        // 像运营后台那样改后端替身的配置项,如发布新版本:config android_squirrel_version versionCode 2
                        String[] set = line.trim().split("\\s+", 4);
                        // A value made only of digits is stored as an Integer, anything else as
                        // text. "config t k 2" stores 2; "config t k v2" stores the string "v2".
                        stubserver.ServerConfig.set(TestApp.server, set[1], set[2], set[3].matches("\\d+") ? (Object) Integer.valueOf(set[3]) : set[3]);
                        break;
                    case "link":
                        // 系统把链接交给应用的启动页(友盟超链匹配到本应用后即如此拉起)
                        start(launchIntent().setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(cmd[1])));
                        break;
                    case "allow":
                    case "deny":
                        answerPermissions(cmd[0].equals("allow"));
                        break;
                    default:
                        if (!cmd[0].isEmpty()) {
                            System.out.println("? commands: dump, click <id|text>, text <id> <value>, ime <id>, scroll <id>, pull <id>, back, wait <s>, wechat <code>|launch <extinfo>, pick <file>, push [vendor] <json>, push mi [click] <json>, link <uri>, config <type> <key> <value>, allow, deny, quit");
                        }
                        // continue skips the settle and dump below, so an unknown or empty line
                        // prints no new screen.
                        continue;
                }
            } catch (RuntimeException e) {
                // A runtime failure in a command, such as a missing view or a failed cast, is
                // printed and the loop goes on.
                System.out.println("! " + e);
            }
            // Every handled command, dump included, is followed by 0.3 s of settling and a fresh
            // screen.
            settle(0.3);
            dump();
        }
    }

    /**
     * 微信 App 的一方(它是登录服务,不在此重建):用户在微信里同意授权后,微信把 SendAuth.Resp 发回应用。
     * 这里用微信 SDK 自己的类按微信的方式发出:回应写进 Bundle,带微信的 token,经 MMessageActV2 以发送方包名
     * com.tencent.mm 计算校验和,启动应用的 .wxapi.WXEntryActivity(由 SDK 的 handleIntent 校验)。
     */
    public static void wechatAuthorized(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = app.getPackageName(); // 原样带回应用请求里的 state
        Bundle bundle = new Bundle();
        // The response writes itself into the Bundle under the SDK's own keys, which the SDK reads
        // back on the receiving side.
        resp.toBundle(bundle);
        WechatApp.send(bundle, null, "weixin://sendresp?appid=YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信里的网页以 wx-open-launch-app 拉起应用:微信把带 extinfo(网页给的字符串)的 ShowMessageFromWX.Req
     * 照上面的方式发给应用的 .wxapi.WXEntryActivity。
     */
    public static void wechatLaunchApp(String extInfo) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject());
        req.message.messageExt = extInfo;
        Bundle bundle = new Bundle();
        // The request writes itself into the Bundle under the SDK's own keys, like the response in
        // wechatAuthorized.
        req.toBundle(bundle);
        WechatApp.send(bundle, null, "weixin://sendreq?appid=YOUR_WECHAT_APP_ID");
    }

    /**
     * 推送到达(友盟消息的 JSON):应用在运行,经友盟通道交给 SDK 的消息处理,通知消息随即被用户点开;
     * 加 vendor 时是厂商通道:系统点开通知后以消息 JSON(附加项 body)拉起应用的启动页。
     */
    private void push(String arg) {
        // "mi" is checked before "vendor"; in both cases the text after the keyword is the
        // message.
        if (arg.startsWith("mi")) {
            pushMi(arg.substring(2).trim());
            return;
        }
        if (arg.startsWith("vendor")) {
            // Vendor path: the message JSON rides as the body extra on the entry page's Intent,
            // started with NEW_TASK as a notification tap would.
            start(launchIntent().putExtra("body", arg.substring(6).trim()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        com.umeng.message.PushAgent agent = com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication());
        com.umeng.message.entity.UMessage msg;
        try {
            // A malformed message becomes an IllegalArgumentException, which run prints without
            // stopping.
            msg = agent.deliver(arg);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("bad message " + e.getMessage());
        }
        // A null message from deliver is reported as not registered instead of being treated as an
        // error.
        if (msg == null) {
            System.out.println("! push not registered");
        } else if (!"custom".equals(msg.display_type)) {
            System.out.println("[notification] " + msg.title + " " + msg.text);
            agent.clickNotification(msg);
        }
    }

    /**
     * 小米推送(旧版本):消息按小米服务端的字段给出 {"title","description","payload"(字符串或 JSON 对象),"pass_through"(1 为透传)},
     * 经小米推送替身交给应用的 PushMessageReceiver:通知消息到达(打印 [notification] <标题> <描述>)或透传;加 click 是用户点开该通知。
     */
    private void pushMi(String arg) {
        // With the click prefix, its five characters are stripped before the JSON is parsed.
        boolean click = arg.startsWith("click");
        org.json.JSONObject m;
        try {
            m = new org.json.JSONObject(click ? arg.substring(5).trim() : arg);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("bad message " + e.getMessage());
        }
        com.xiaomi.mipush.sdk.MiPushMessage msg = new com.xiaomi.mipush.sdk.MiPushMessage(m.optString("title"),
                m.optString("description"), m.has("payload") ? m.opt("payload").toString() : null);
        // optInt gives 0 when the field is absent, so a message counts as a notification unless
        // pass_through is 1.
        msg.setPassThrough(m.optInt("pass_through"));
        if (click) {
            com.xiaomi.mipush.sdk.MiPushClient.clickNotification(RuntimeEnvironment.getApplication(), msg);
        } else if (!com.xiaomi.mipush.sdk.MiPushClient.deliver(RuntimeEnvironment.getApplication(), msg)) {
            System.out.println("! push not registered");
        } else if (msg.getPassThrough() != 1) {
            System.out.println("[notification] " + msg.getTitle() + " " + msg.getDescription());
        }
    }

    /**
     * 融云替身服务端(stubserver/Im)的服务端接口:im <群 id> <发送人会员 id> <文字> 以该会员向课程群(squirrel_group_<群 id>)
     * 发一条文字消息;im kick <会员 id> 让该会员在别处登录聊天,本机的连接被踢下线。
     */
    private void im(String arg) throws Exception {
        // The three-way split keeps the text whole. "7 12 hello there" gives group 7, member 12
        // and the text "hello there"; "kick 12" gives the kick form.
        String[] a = arg.split("\\s+", 3);
        org.json.JSONObject body = new org.json.JSONObject();
        if (a[0].equals("kick")) {
            body.put("userId", "squirrel_member_" + a[1]);
        } else {
            body.put("targetId", "squirrel_group_" + a[0]).put("fromUserId", "squirrel_member_" + a[1])
                    .put("objectName", "RC:TxtMsg").put("content", a.length > 2 ? a[2] : "")
                    .put("extra", new org.json.JSONObject().put("msgId", java.util.UUID.randomUUID().toString().replace("-", "")).toString());
        }
        // Posts to rong/kick or rong/publish under the stub's base URL and prints the reply body.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestApp.server.baseUrl() + "rong/" + (a[0].equals("kick") ? "kick" : "publish")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.out.println("+ im " + new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
    }

    private static Intent launchIntent() {
        return launchIntent(System.getProperty("start", ""));
    }

    private static Intent launchIntent(String start) {
        Application app = RuntimeEnvironment.getApplication();
        if (!start.isEmpty()) {
            // 启动命令指定的启动页(-Dstart=<Activity 类名>,如旧版本的 com.norvatec.college.ui.splash.SplashActivity);
            // 页面要附加项时写在 ? 之后:-Dstart=<类名>?id=1&IS_PACKAGE=true(整数为 long,true/false 为 boolean,其余为文字)
            String[] parts = start.split("\\?", 2);
            Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, parts[0]);
            // Worked example: "X?id=1&IS_PACKAGE=true&name=a" gives id as 1L, IS_PACKAGE as true
            // and name as "a". A key with no "=" gets the empty string.
            for (String pair : parts.length > 1 ? parts[1].split("&") : new String[0]) {
                String[] kv = pair.split("=", 2);
                String v = kv.length > 1 ? kv[1] : "";
                // Only text matching -?\d+ becomes a long, so "-3" is a long while "3.5" stays
                // text.
                if (v.matches("-?\\d+")) intent.putExtra(kv[0], Long.parseLong(v));
                else if (v.equals("true") || v.equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(v));
                else intent.putExtra(kv[0], v);
            }
            return intent;
        }
        // Wraps the launcher Intent in a new copy, so callers can set action, data, flags and
        // extras without touching the one the package manager returned.
        return new Intent(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void start(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // An explicit Intent names its class directly; an implicit one is resolved through the
        // package manager below.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            // The permission action is checked before the resolve result, so the request is held
            // whether or not anything resolves it. The current top page is recorded as the
            // requester.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                permissionRequest = intent;
                permissionRequester = top();
                return;
            }
            if (info == null && (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction()))) {
                // 系统相册:用户以 pick <文件> 选一张图片,back 取消
                pickRequest = intent;
                pickRequester = top();
                return;
            }
            if (info == null) {
                // 设备上没有能打开它的应用(如系统设置页、相机)
                System.out.println("! no activity for " + intent);
                return;
            }
            // The resolved activity's class name is then treated like an explicit one.
            name = info.activityInfo.name;
        }
        // Reusing a page already on the stack takes priority over building a new one.
        if (bringToFront(intent, name)) {
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // The launcher is captured before the new page exists, so a later result goes back to
            // the page that launched it.
            Activity launcher = top();
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // Pauses the page below first, as the platform does before the new page resumes.
            if (below != null && state(below).equals("RESUMED")) {
                below.pause();
            }
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup();
            stack.add(started);
            launchers.put(started.get(), launcher);
            // The page below is stopped only when the new page is opaque; a translucent or
            // floating page leaves it paused.
            if (below != null && state(below).equals("PAUSED") && !translucent(started.get())) {
                below.stop();
            }
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded is reported, and the stack is left unchanged.
            System.out.println("! no activity " + name);
        }
    }

    /** CLEAR_TOP 或 singleTask 的页面已在栈中时:关掉其上的页面,把新 Intent 交给它。 */
    private boolean bringToFront(Intent intent, String name) {
        // Defaults to standard mode; a component the package manager does not know never reuses a
        // page.
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), name), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // Reuse applies when the Intent has CLEAR_TOP or the target declares singleTask; otherwise
        // the loop below does not run.
        boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        // Searches from the top, so the nearest instance of the class is the one reused.
        for (int i = stack.size() - 1; i >= 0 && reuse; i--) {
            if (stack.get(i).get().getClass().getName().equals(name)) {
                // Finishes and closes each page above the match, top down, before the match gets
                // the Intent.
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    close(stack.remove(stack.size() - 1));
                }
                // A stopped page is restarted before newIntent; uncover then resumes it as the new
                // top.
                if (state(stack.get(i)).equals("STOPPED")) {
                    stack.get(i).restart();
                }
                stack.get(i).newIntent(intent);
                uncover();
                return true;
            }
        }
        return false;
    }

    /** 让主线程跑完到期的任务、后台请求回来,并处理新开与结束的页面。 */
    private void settle(double seconds) throws InterruptedException {
        // end is wall time. With seconds at 0 the do-while still makes one full pass.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // offset maps wall time onto the looper's uptime at entry. behind is how far the looper
        // clock trails that mapping: after a 50 ms sleep it is about 50 ms behind, so idleFor(50).
        // If frames already moved it further, max(…, 0) runs due tasks without moving the clock.
        long offset = android.os.SystemClock.uptimeMillis() - System.currentTimeMillis();
        do {
            Thread.sleep(50);
            // 主线程的时钟跟上真实时间而不超过它(wait 5 即过去 5 秒,如播放中的录音走 5 秒;动画的帧也会拨时钟)
            long behind = System.currentTimeMillis() + offset - android.os.SystemClock.uptimeMillis();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(behind, 0)));
            printToasts();
            // Robolectric 先交出最近启动的页面:按启动的先后打开(如先回首页、再开推送的目标页)
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Robolectric yields the latest Intent first, so inserting at index 0 restores
                // launch order. With A then B started, it yields B then A, and the list becomes A,
                // B.
                started.add(0, next);
            }
            for (Intent intent : started) {
                start(intent);
            }
            // Walks from the top down, so removing index i does not shift the entries still to be
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    // close destroys the finishing page; its result then goes back to the page
                    // that launched it.
                    Activity done = close(stack.remove(i)).get();
                    deliverResult(done);
                }
            }
            // Runs on every pass, so the page left on top after removals is brought back to
            // resumed.
            uncover();
        } while (System.currentTimeMillis() < end);
    }

    /**
     * 页面的生命周期照系统的做法:被新页面盖住的暂停,不透明的页面盖住时再停止;上面的页面关掉(或 CLEAR_TOP
     * 回到它)后,重新露出的栈顶页面重新开始并恢复(如主页在 onResume 里打开链接或推送指定的目标页)。
     */
    private void uncover() {
        if (stack.isEmpty()) {
            return;
        }
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        // A stopped top page must restart before resume can bring it back.
        if (state(c).equals("STOPPED")) {
            c.restart();
        }
        if (!state(c).equals("RESUMED")) {
            c.resume();
        }
    }

    private static ActivityController<? extends Activity> close(ActivityController<? extends Activity> c) {
        // Each step runs only when needed, so a page already paused or stopped is taken on from
        // where it is. The controller is returned for chaining.
        if (state(c).equals("RESUMED")) {
            c.pause();
        }
        if (!state(c).equals("STOPPED")) {
            c.stop();
        }
        return c.destroy();
    }

    private static String state(ActivityController<? extends Activity> c) {
        // Reads the controller's private lifecycle field by reflection. Callers compare its text
        // with names such as RESUMED, PAUSED and STOPPED.
        return String.valueOf((Object) ReflectionHelpers.getField(c, "currentState"));
    }

    /** 透明或浮动(对话框样式)的页面盖不住下面的页面:下面的只暂停。 */
    private static boolean translucent(Activity activity) {
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        // Either attribute is enough; both default to false when the theme does not set them.
        boolean see = a.getBoolean(0, false) || a.getBoolean(1, false);
        // The TypedArray is recycled once both values have been read.
        a.recycle();
        return see;
    }

    /** 应用弹出的 Toast 在出现时打印为 [toast] <文字>(自定义视图的 Toast 取其中的文字)。 */
    private void printToasts() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Toast toast = toasts.get(toastsShown);
            // A Toast whose view is a TextView gives its text directly; otherwise the text comes
            // from a field of its Robolectric shadow.
            Object text = toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText()
                    : ReflectionHelpers.getField(Shadow.extract(toast), "text");
            System.out.println("[toast] " + text);
        }
    }

    /** 以 startActivityForResult 打开的页面结束时,把它的结果交回打开它的页面(如系统所做)。 */
    private void deliverResult(Activity done) {
        // Removed so each page's launcher is used once, and closed pages do not stay in the map.
        Activity launcher = launchers.remove(done);
        if (launcher == null || launcher.isDestroyed()) {
            return;
        }
        try {
            // receiveResult looks for the launcher's startActivityForResult request that matches
            // done's Intent. It throws when there is none, which the catch treats as a page that
            // was not opened for a result.
            shadowOf(launcher).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // 不是为结果打开的页面
        }
    }

    /** 充当系统的权限对话框:用户点允许或拒绝,结果像系统那样作为该 Intent 的结果交回请求的页面。 */
    private void answerPermissions(boolean allow) {
        if (permissionRequest == null) throw new IllegalStateException("no permission request");
        String[] names = permissionRequest.getStringArrayExtra(PERMISSION_NAMES);
        // One result per requested name; every entry gets the same answer.
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Also grants or denies in the application shadow, so later permission checks agree
            // with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
        // The request is cleared before delivery, so a new request made while the result is
        // handled is kept rather than wiped.
        Intent request = permissionRequest;
        permissionRequest = null;
        // Sent as an activity result that carries the names and results under the platform's extra
        // keys, as the system dialog returns them.
        shadowOf(permissionRequester).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, taking only a showing dialog whose context unwraps to the top page, so
        // dialogs of covered pages are ignored.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** 弹窗所在的页面:只显示当前页面上的弹窗。 */
    private static Activity owner(Context context) {
        // Peels wrapper layers such as ContextThemeWrapper until an Activity or a non-wrapper
        // context remains; returns null when there is no Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        // 页面之上弹出的小窗(PopupWindow,如讲师点学员提问时的“回复”)
        Object windows = ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance");
        for (View v : ReflectionHelpers.<List<View>>getField(windows, "mViews")) {
            if (v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams && v.isShown()
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                // Visible application panels go to the front, so find and dump reach them before
                // the dialog and the page.
                roots.add(0, v);
            }
        }
        return roots;
    }

    private View find(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) {
                return v;
            }
        }
        // Thrown when no root holds a match; click catches it and tries links in text instead.
        throw new IllegalArgumentException("no view " + key);
    }

    /**
     * Depth-first, skipping invisible subtrees. The skip field counts down the matches passed
     * over: with skip at 1, the first match is passed and the second is returned.
     */
    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches an exact resource id name, or exact TextView text compared with contentEquals.
        if (key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            if (skip == 0) {
                return v;
            }
            skip--;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点到自身或最近的可点击的父视图。 */
    private void click(String key) {
        View v;
        try {
            v = find(key);
        } catch (IllegalArgumentException notAView) {
            // Links inside text are tried only when no view matches, across each root in turn.
            for (View root : roots()) {
                if (clickLink(root, key)) {
                    return;
                }
            }
            throw notAView;
        }
        // Climbs to the nearest clickable ancestor: a label inside a clickable row clicks the row.
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v != null && !v.isEnabled()) {
            // 停用的按钮点了没有反应(performClick 不看 enabled,真机的触摸会看)
            System.out.println("! disabled " + key);
        } else if (v != null) {
            v.performClick();
        }
    }

    /** 点文字里的链接(ClickableSpan,如《会员服务协议》):click 的文字是链接自身的文字时。 */
    private static boolean clickLink(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
                // The span's own characters must equal the key exactly; the first matching span in
                // the first matching view is clicked.
                if (key.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickLink(((ViewGroup) v).getChildAt(i), key)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void dump() {
        System.out.println("=== " + (top() == null ? "(no activity)" : top().getClass().getSimpleName()));
        if (permissionRequest != null) {
            // A pending permission request or gallery pick is listed above the views, with the
            // commands that answer it.
            System.out.println("[permission request] " + String.join(" ", permissionRequest.getStringArrayExtra(PERMISSION_NAMES)) + "  (allow | deny)");
        }
        if (pickRequest != null) {
            System.out.println("[album] " + pickRequest.getAction() + "  (pick <文件> | back)");
        }
        for (View root : roots()) {
            dump(root, "");
        }
        System.out.println("===");
        System.out.flush();
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            sb.append(" #").append(id);
        }
        // Newlines in the text are flattened to spaces, so each view stays on one output line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        }
        if (v instanceof Checkable) {
            sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
        }
        if (v instanceof android.webkit.WebView) {
            // 网页控件(X5 退回的系统 WebView):显示载入的网页文字(去掉标签),或载入的地址
            org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) v);
            if (web.getLastLoadDataWithBaseURL() != null) {
                // Removes head, script and style blocks together with their content, then every
                // other tag, then collapses whitespace: "<p>Hi</p><script>x</script>" becomes
                // "Hi".
                sb.append(" \"").append(web.getLastLoadDataWithBaseURL().data
                        .replaceAll("(?s)<(head|script|style)\\b.*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('"');
            } else if (web.getLastLoadedUrl() != null) {
                sb.append(" <").append(web.getLastLoadedUrl()).append('>');
            }
        }
        boolean leaf = !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
        // Prints only views that have an id, have no children, or show text. A plain container is
        // not printed, and its children keep the same indent, which keeps the tree short.
        if (id != null || leaf || v instanceof TextView) {
            System.out.println(sb);
            indent += "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent);
            }
        }
    }

    private static String idName(View v) {
        // An id whose top byte is zero is not an app or framework resource id (View.generateViewId
        // gives such values), so it gets no name.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
