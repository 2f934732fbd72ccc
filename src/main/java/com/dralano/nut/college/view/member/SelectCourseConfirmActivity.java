/*
 * Shows the chosen courses grouped under one header row per section and submits them for the
 * order. readIntentParams reads the order id, the comma-joined id strings and the section list.
 * buildCourseList flattens that list into headers and courses, giving each course a rotating
 * style, and setupAdapter displays it. The confirm button posts the ids. On success,
 * finishWithResult posts the courses without header rows on the event bus, closes the selection
 * screen and then this one.
 */
package com.dralano.nut.college.view.member;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.member.SelectCourseConfirmAdapter;
import com.dralano.nut.college.bean.MemberSelectCourseBean;
import com.dralano.nut.college.bean.event.MemberSelectCourseSuccessEventBean;
import com.dralano.nut.college.databinding.ActivitySelectCourseConfirmBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import app.startup.ActivityStack;
import app.core.http.callback.HttpCallback;
import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.navigation.PageNavigator;

/**确认选课*/
public class SelectCourseConfirmActivity extends BaseActivity<ActivitySelectCourseConfirmBinding, LoadView, ViewPresenter<LoadView>> {

    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_BEAN_LIST = "beanList";
    public static final String EXTRA_PACKAGE_COURSE_IDS = "selectPackageCourseIds";
    public static final String EXTRA_THEME_COURSE_IDS = "selectThemeCourseIds";

    public int orderId;
    /**
     * One flat list of header rows and courses, used for display and again by finishWithResult.
     */
    public ArrayList<MemberSelectCourseBean.DataBean.OnlineListBean> courses;//把上面tab对应课程拿下来然后新增head展示
    public String packageIds;
    public String themeIds;
    /**
     * Style of the previous course. It starts at 2 so the first course gets style 0.
     */
    public int selectedStyle = 2;
    public SelectCourseConfirmAdapter courseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_course_confirm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first because setupAdapter shows the courses list built here.
        readIntentParams();
        setupEventListeners();
        setupAdapter();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        courseAdapter=null;
        courses=null;
        packageIds=null;
        themeIds=null;
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.select_course_confirm_status_bar)
                .fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 按2、0、1的顺序依次循环取下一个课程样式
     */
    private int getCourseStyle() {
        // Example: four courses get styles 0, 1, 2, 0. The rotation carries across sections
        // because selectedStyle is never reset.
        if (selectedStyle == 2) {
            return 0;
        } else if (selectedStyle == 0) {
            return 1;
        } else if (selectedStyle == 1) {
            return 2;
        }
        return 0;
    }
    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
            ArrayList<MemberSelectCourseBean.DataBean> dataList = (ArrayList<MemberSelectCourseBean.DataBean>) intent.getSerializableExtra(EXTRA_BEAN_LIST);
            buildCourseList(dataList);
            packageIds = intent.getStringExtra(EXTRA_PACKAGE_COURSE_IDS);
            themeIds = intent.getStringExtra(EXTRA_THEME_COURSE_IDS);
        }
    }

    private void setupEventListeners() {
        //返回
        addSubscription(RxView.clicks(mBinding.backIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> finishActivity()));
        //重新选择课程
        addSubscription(RxView.clicks(mBinding.backModify).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> finishActivity()));
        //确定选课
        addSubscription(RxView.clicks(mBinding.btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> submitCourseSelection()));

    }
    private void setupAdapter() {
        // The adapter and its list are set only once, while the click listener is set on every
        // call.
        if (courseAdapter == null) {
            mBinding.recyclerView.setItemAnimator(null);
            courseAdapter = new SelectCourseConfirmAdapter();
            mBinding.recyclerView.setAdapter(courseAdapter);
            courseAdapter.setList(courses);

        }
        //列表点击
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object itemObject = adapter.getItem(position);
            if (itemObject instanceof MemberSelectCourseBean.DataBean.OnlineListBean) {
                MemberSelectCourseBean.DataBean.OnlineListBean bean = (MemberSelectCourseBean.DataBean.OnlineListBean) itemObject;
                PageNavigator.openCourseDetails(mContext, bean.getId(), bean.getSquirrel_course_type(), false, 0, false);
            }
        });
    }
    private void buildCourseList(ArrayList<MemberSelectCourseBean.DataBean> dataList) {
        courses = new ArrayList<>();
        for (MemberSelectCourseBean.DataBean bean : dataList) {

            //1.对dataList中的每一项都新增一个head显示的布局
            MemberSelectCourseBean.DataBean.OnlineListBean typeBean = new MemberSelectCourseBean.DataBean.OnlineListBean();
            // A header row is a new OnlineListBean whose only field set is its title. For example,
            // type X with 2 of 3 gives X（2/3）. finishWithResult tells headers apart from courses
            // by this title.
            typeBean.setTitle(bean.getType() + "（" + bean.getSelect_number() + "/" + bean.getCourse_number() + "）");
            courses.add(typeBean);

            //2.设置每一个课程对应样式
            List<MemberSelectCourseBean.DataBean.OnlineListBean> list = bean.getOnline_list();
            for (int i = 0; i < list.size(); i++) {
                MemberSelectCourseBean.DataBean.OnlineListBean listBean = list.get(i);
                int style = getCourseStyle();
                // The style is written onto the received course objects themselves.
                listBean.setStyle(style);
                selectedStyle = style;
            }
            courses.addAll(list);
        }
    }
    /**结果回调*/
    private void finishWithResult(String message) {
        // A response that arrives after onDestroy has cleared courses does nothing.
        if (courses == null) {
            return;
        }
        dismissProgress();
        ToastUtils.showShort(mContext, message);
        List<MemberSelectCourseBean.DataBean.OnlineListBean> onlineList = new ArrayList<>();
        int size = courses.size();
        for (int i = 0; i < size; i++) {
            MemberSelectCourseBean.DataBean.OnlineListBean bean = courses.get(i);
            // Keeps only rows with an empty title, which leaves out the headers built in
            // buildCourseList since their titles always have text.
            if (bean.getTitle().isEmpty()) {
                onlineList.add(bean);
            }
        }
        //把选中的课程通过事件发送出去
        BusManager.getBus().post(new MemberSelectCourseSuccessEventBean(onlineList));
        //最后销毁
        ActivityStack.getInstance().finishActivity(SelectCourseActivity.class);
        // SelectCourseActivity is closed through the activity stack, then this screen closes.
        finishActivity();
    }

    private void submitCourseSelection() {
        showProgress();
        HashMap<String, String> map = new HashMap<>(2);
        // Both id strings are comma-joined lists from the selection screen, sent together with the
        // order id.
        map.put("theme_id_arr", themeIds);
        map.put("package_id_arr", packageIds);
        map.put("order_id", String.valueOf(orderId));
        HttpManager.execute(new ApiRequest("s/subscribe/addSubscribeCourse").params(map))
                .subscribe(new HttpCallback<DataBean>() {
                    @Override
                    public void onSuccess(DataBean bean) {
                        // On success the server message is toasted and the flow ends. A failure
                        // only shows the error and keeps this screen open.
                        finishWithResult(bean.getMessage());
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        dismissProgress();
                        showFailToast(code, error);
                    }
                });
    }
}
