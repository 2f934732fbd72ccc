/*
 * Turns the JSON content of a push notification into SchemeHelper.SchemeData that names the page
 * to open. On arrival, the description and the parsed target are shown through PushMessageDialog.
 * On click, the app jumps to the target, or clears pending scheme data and opens the home page
 * when the content is empty. The contentType field picks the route and its extras.
 */
package com.norvatec.college.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.norvatec.college.common.SchemeHelper;
import com.norvatec.college.ui.courses.PushMessageDialog;
import app.file.LogUtils;

import org.json.JSONObject;

public class PushReceiverHelper {
    public final static String CONTENT_TYPE_THEME_OPEN = "openTheme";   //专题开放
    public final static String CONTENT_TYPE_PACKAGE_OPEN = "openPackage";   //专题集/教程集开放
    public final static String CONTENT_TYPE_COURSE_OPEN = "openCourse";     //课程开放
    public final static String CONTENT_TYPE_COURSE_WILL_START = "before10StartCourse";  //直播课程将要开始
    public final static String CONTENT_TYPE_COURSE_START = "startCourse"; //课程开始
    public final static String CONTENT_TYPE_COURSE_END = "endCourse";    //课程结束
    public final static String CONTENT_TYPE_COURSE_TOPIC_ANSWERED = "courseTopicAnswered";    //课程回答问题
    public final static String CONTENT_TYPE_ACTION = "squirrel";    //App内操作
    public final static String CONTENT_TYPE_URL = "url";            //网址
    /**
     * JSON key whose value is matched against the CONTENT_TYPE_ constants.
     */
    public final static String KEY_CONTENT_TYPE = "contentType";

    private PushReceiverHelper() {
    }

    public static void onNotificationMessageClicked(Context context, String data) {
        LogUtils.d("onNotificationMessageClicked:" + data);
        if (TextUtils.isEmpty(data)) {
            SchemeHelper.clearSchemeData(context);
            SchemeHelper.startHomePage(context);
            return;
        }
        // If parsing yields null (an unknown type or a missing id), that null is passed straight
        // to jump2TargetPage.
        SchemeHelper.jump2TargetPage(context, getSchemeData(data));
    }

    /**
     * Returns null for null input, for content without contentType, for an unrecognised type, when
     * a required id field is missing, or when the JSON cannot be parsed. Parse errors are logged,
     * not thrown.
     */
    private static SchemeHelper.SchemeData getSchemeData(String data) {
        if(data==null) {
            return null;
        }
        SchemeHelper.SchemeData schemeData = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(KEY_CONTENT_TYPE)) {
                switch (jsonObject.getString(KEY_CONTENT_TYPE)) {
                    case CONTENT_TYPE_COURSE_OPEN:
                    case CONTENT_TYPE_COURSE_WILL_START:
                    case CONTENT_TYPE_COURSE_START:
                    case CONTENT_TYPE_COURSE_END:
                    case CONTENT_TYPE_COURSE_TOPIC_ANSWERED:
                        // Every course type opens the course player with the id sent as a Long
                        // extra. Without squirrelCourseId, no target is built.
                        if (jsonObject.has("squirrelCourseId")) {
                            schemeData = new SchemeHelper.SchemeData();
                            String squirrelCourseId = jsonObject.getString("squirrelCourseId");
                            schemeData.setNeedLogin(true);
                            schemeData.addExtra("Long", "id", squirrelCourseId);
                            schemeData.setMainTab("home");
                            schemeData.setRoute("course_play");
                        }
                        break;
                    case CONTENT_TYPE_PACKAGE_OPEN:
                    case CONTENT_TYPE_THEME_OPEN:
                        // Unlike the other cases, a target is built even when neither id is
                        // present, which leaves a course_series route without PACKAGE_ID.
                        schemeData = new SchemeHelper.SchemeData();
                        schemeData.setRoute("course_series");
                        // A package id wins when both ids are present, and IS_PACKAGE tells the
                        // page which kind PACKAGE_ID holds. For example, {contentType: openTheme,
                        // squirrelCourseThemeId: 12} gives IS_PACKAGE false and PACKAGE_ID 12.
                        if (jsonObject.has("squirrelCoursePackageId")) {
                            schemeData.addExtra("BOOLEAN", "IS_PACKAGE", "true");
                            schemeData.addExtra("Integer", "PACKAGE_ID", jsonObject.getString("squirrelCoursePackageId"));
                        } else if (jsonObject.has("squirrelCourseThemeId")) {
                            schemeData.addExtra("BOOLEAN", "IS_PACKAGE", "false");
                            schemeData.addExtra("Integer", "PACKAGE_ID", jsonObject.getString("squirrelCourseThemeId"));
                        }
                        schemeData.setNeedLogin(true);
                        schemeData.setMainTab("home");
                        break;
                    case CONTENT_TYPE_URL:
                        if (jsonObject.has("url")) {
                            schemeData = new SchemeHelper.SchemeData();
                            String url = jsonObject.getString("url");
                            schemeData.setNeedLogin(true);
                            schemeData.addExtra("String", "URL", url);
                            schemeData.setMainTab("home");
                            schemeData.setRoute("webview");
                        }
                        break;
                    case CONTENT_TYPE_ACTION:
                        // The android_action value is parsed as a URI and handed to
                        // SchemeHelper.processScheme, which builds the target in place of this
                        // method.
                        if (jsonObject.has("android_action")) {
                            schemeData = SchemeHelper.processScheme(Uri.parse(jsonObject.getString("android_action")));
                        }
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(),e);
        }
        return schemeData;
    }

    public static void onNotificationMessageArrived(Context context, String title, String description, String data) {
        LogUtils.d("onNotificationMessageArrived:" + data);
        // The title is not used; the dialog receives only the description and the target.
        PushMessageDialog.startActivity(context, description, getSchemeData(data));
    }
}
