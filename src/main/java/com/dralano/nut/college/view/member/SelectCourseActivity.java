/*
 * Lets a member pick courses for an order from two collapsible sections, then passes the picks to
 * the confirm screen. initView wires the click handlers, creates both adapters and requests the
 * course list. The response fills packageBean and themeBean from the first two data entries and
 * binds each section's title, list and selectable flag. Each checkbox click updates that section's
 * select_number, its id and course lists, the shared selectedTotal and the progress bar. goConfirm
 * moves on only when selectedTotal equals totalCourseNumber; otherwise it opens the first section
 * that still has room and toasts its name.
 */
package com.dralano.nut.college.view.member;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.view.RxView;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.member.SelectCourseAdapter;
import com.dralano.nut.college.bean.MemberSelectCourseBean;
import com.dralano.nut.college.databinding.ActivitySelectCourseBinding;
import com.ruffian.library.widget.RTextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mvp.LoadView;
import app.mvp.ViewPresenter;
import app.core.http.callback.HttpCallback;
import app.client.common.http.HttpManager;
import app.client.common.http.request.ApiRequest;
import app.util.DensityUtil;
import app.core.common.util.ListUtil;
import app.navigation.PageNavigator;

/**选课*/
public class SelectCourseActivity extends BaseActivity <ActivitySelectCourseBinding, LoadView, ViewPresenter<LoadView>> {


    /**
     * Compared with a section's type in getCourseType and copyBean to choose its category id (3 or
     * 2) and which selected-course list goes into its copy.
     */
    public static final String SYSTEM_COURSE_TYPE ="体系课";
    public static final String THEME_COURSE_TYPE ="专题课";
    /**
     * Passing either index to showTab forces that section open and the other closed, while -1
     * toggles them instead.
     */
    public static final int FIRST_TAB = 0;//第一个tab的索引
    public static final int SECOND_TAB = 1;//第二个tab的索引

    public SelectCourseAdapter packageAdapter;//第一个tab对应适配器
    public SelectCourseAdapter themeAdapter;//第二个tab对应适配器

    /**
     * The sum of both sections' select_number, recomputed at the end of onItemChecked after each
     * checkbox click. It drives the progress bar and the completeness check in goConfirm.
     */
    public int selectedTotal = 0;//已经选中的总数
    public List<MemberSelectCourseBean.DataBean.OnlineListBean> packageCourses = new ArrayList<>();//第一个tab选中课程
    public List<MemberSelectCourseBean.DataBean.OnlineListBean> themeCourses = new ArrayList<>();//第二个tab选中课程

    /**
     * Ids of checked courses as strings, kept in click order and joined with commas for the
     * confirm page. Removal matches by the string value of the id.
     */
    public List<String> packageIds = new ArrayList<>();
    public List<String> themeIds = new ArrayList<>();
    public int orderId;//订单id
    /**
     * Comes from the response and stays 0 until it arrives; while it is 0, goConfirm does nothing.
     */
    public int totalCourseNumber = 0;//总共可选课程数量
    /**
     * Filled from the response's first data entry, whatever its type, and shown in the first tab.
     * themeBean takes the second entry.
     */
    public MemberSelectCourseBean.DataBean packageBean;//体系课
    public MemberSelectCourseBean.DataBean themeBean;//专题课
    /**
     * Category id from getCourseType (3, 2 or 0). onItemChecked compares it with an item's
     * squirrel course type to find which section a click belongs to.
     */
    public int packageType;//体系课分类id
    public int themeType;//专题课分类id

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_course;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Adapters must exist before initRv attaches them and before the response hands them data,
        // so the request goes last.
        initEvent();
        initProgressBar();
        initAdapter();
        initRv();
        requestCourse();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references this activity holds once it is destroyed.
        packageAdapter=null;
        themeAdapter=null;
        packageCourses=null;
        themeCourses=null;
        packageIds=null;
        themeIds=null;
        packageBean=null;
        themeBean=null;


    }

    /**
     * 设置沉浸状态栏
     */
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.select_course_status_bar)
                .fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    /**设置监听事件*/
    private void initEvent() {
        //返回按钮
        addSubscription(RxView.clicks(mBinding.backIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finishActivity()));
        //跳过按钮
        addSubscription(RxView.clicks(mBinding.right)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finishActivity()));
        //选课按钮
        addSubscription(RxView.clicks(mBinding.progress)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> goConfirm()));
        //展开收起
        addSubscription(RxView.clicks(mBinding.titleFirst)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> showTab(-1)));
        //展开收起
        addSubscription(RxView.clicks(mBinding.titleSecond)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> showTab(-1)));
    }
    private void initProgressBar() {
        //设置进度条文字颜色、大小
        mBinding.progress.setTextStyle(ContextCompat.getColor(mContext, R.color.white), DensityUtil.dp2px(16f));
    }
    /**
     * Creates each adapter only if absent, so a repeated call keeps the existing adapters and
     * their data.
     */
    private void initAdapter() {
        //第一个tab课程列表适配器
        if (packageAdapter == null) {
            packageAdapter = getAdapter();
        }
        //第二个tab列表适配器
        if (themeAdapter == null) {
            themeAdapter = getAdapter();
        }
    }
    private void initRv() {
        // With no item animator, the notifyItemChanged calls from setItemStatus redraw rows
        // without the change animation.
        mBinding.rvFirst.setItemAnimator(null);
        mBinding.rvFirst.setAdapter(packageAdapter);
        mBinding.rvSecond.setItemAnimator(null);
        mBinding.rvSecond.setAdapter(themeAdapter);
    }
    private void requestCourse() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("show_type","1");
        // Both callbacks dismiss the progress shown above; only success fills the screen.
        HttpManager.execute(new ApiRequest("s/subscribe/subscribeCourseList").params(params))
                .subscribe(new HttpCallback<MemberSelectCourseBean>() {
                    @Override
                    public void onSuccess(MemberSelectCourseBean bean) {
                        dismissProgress();
                        handleCourseResponse(bean);
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        dismissProgress();
                        showFailToast(code, error);
                    }
                });
    }
    /**
     * 点击确认选课按钮
     * 第一步判断选中个数是否等于总个数
     * 第二步:如果小于判断还少那个分类下面的选课个数
     */
    private void goConfirm() {
        // Example: with totalCourseNumber 5 and selectedTotal 5 it opens the confirm page with
        // copies of both sections, the comma-joined ids and the order id. At 0 of 0 nothing
        // happens.
        if (totalCourseNumber > 0 && selectedTotal > 0 && selectedTotal == totalCourseNumber) {
            PageNavigator.openSelectCourseConfirm(mContext, buildSelectedBeans(), joinIds(packageIds), joinIds(themeIds), orderId);
        } else if (totalCourseNumber > 0) {
            // Otherwise the first section still short is opened and its name toasted. For example,
            // package 2 of 2 and theme 1 of 3 opens the second tab. If neither section is short,
            // nothing happens.
            if (packageBean.getCourse_number() > 0 &&
                    (packageBean.getSelect_number() == 0 || packageBean.getSelect_number() < packageBean.getCourse_number())) {
                showTab(FIRST_TAB);
                ToastUtils.showShort(mContext, packageBean.getName());
            } else if (themeBean.getCourse_number() > 0 &&
                    (themeBean.getSelect_number() == 0 || themeBean.getSelect_number() < themeBean.getCourse_number())) {
                showTab(SECOND_TAB);
                ToastUtils.showShort(mContext, themeBean.getName());
            }
        }
    }
    /**
     * 组合数据
     */
    private ArrayList<MemberSelectCourseBean.DataBean> buildSelectedBeans() {
        // Always holds two entries, package then theme, each copied with only its checked courses
        // instead of its full list.
        ArrayList<MemberSelectCourseBean.DataBean> bean = new ArrayList<>();
        bean.add(copyBean(packageBean));
        bean.add(copyBean(themeBean));
        return bean;
    }

    @NonNull
    private MemberSelectCourseBean.DataBean copyBean(MemberSelectCourseBean.DataBean originalBean) {
        // A fresh object, so the original's online_list, which backs the adapter, is left in
        // place. The copy's list is the selected list for its type, and a type matching neither
        // constant leaves that list unset.
        MemberSelectCourseBean.DataBean copyBean = new MemberSelectCourseBean.DataBean();
        copyBean.setIs_open(originalBean.isIs_open());
        copyBean.setName(originalBean.getName());
        copyBean.setType(originalBean.getType());
        copyBean.setCourse_number(originalBean.getCourse_number());
        copyBean.setSelect_number(originalBean.getSelect_number());
        if (originalBean.getType().equals(SYSTEM_COURSE_TYPE)) {
            copyBean.setOnline_list(packageCourses);
        } else if (originalBean.getType().equals(THEME_COURSE_TYPE)) {
            copyBean.setOnline_list(themeCourses);
        }
        return copyBean;
    }

    private String joinIds(List<String> idList) {
        // Example: the ids 12 and 7 become "12,7", with no comma after the last id.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < idList.size(); i++) {
            stringBuilder.append(idList.get(i));
            if (i < idList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 根据分类名称取分类id：体系课3，专题课2，其他0
     */
    private int getCourseType(MemberSelectCourseBean.DataBean bean) {
        // These ids must equal the squirrel course type on items, because onItemChecked compares
        // them and trackSelection tests the same literals 3 and 2.
        if (bean.getType().equals(SYSTEM_COURSE_TYPE)) {
            return 3;
        }
        if (bean.getType().equals(THEME_COURSE_TYPE)) {
            return 2;
        }
        return 0;
    }

    private SelectCourseAdapter getAdapter() {
        // Both tabs share this setup. The adapter starts with no data and selection off until
        // distributeSections supplies the list.
        SelectCourseAdapter adapter = new SelectCourseAdapter();
        setBasicProperty(adapter, null, false);
        //设置点击事件
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // A row click opens course details and does not toggle the checkbox.
            MemberSelectCourseBean.DataBean.OnlineListBean bean = (MemberSelectCourseBean.DataBean.OnlineListBean) quickAdapter.getItem(position);
            PageNavigator.openCourseDetails(mContext, bean.getId(), bean.getSquirrel_course_type(), false, 0, false);
        });

        // Only the checkbox is registered, so only it reaches the child click listener below.
        adapter.addChildClickViewIds(new int[]{R.id.item_rv_course_vp_checkbox});
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // The checkbox has already toggled when this runs, so isChecked is the new state.
            // onItemChecked must run before updateProgress so the progress uses the new
            // selectedTotal.
            if (view.getId() == R.id.item_rv_course_vp_checkbox) {
                MemberSelectCourseBean.DataBean.OnlineListBean bean = (MemberSelectCourseBean.DataBean.OnlineListBean) quickAdapter.getItem(position);
                CheckBox checkBox = (CheckBox) view;
                //设置选中状态
                bean.setCheckBoxStatus(checkBox.isChecked() ? 1 : 0);
                //选中处理
                onItemChecked(checkBox, bean.getSquirrel_course_type());
                //跟踪item选中效果
                trackSelection(checkBox, bean);
                //更新进度
                updateProgress();
            }
        });
        return adapter;
    }




    /**
     * 选中后更新分类已选数量并进行全选判断
     * @param checkbox 选中按钮
     * @param type     分类
     */
    private void onItemChecked(CheckBox checkbox, int type) {
        // The section is found by matching the item's type against each section's category id. If
        // neither matches, the counts stay the same but selectedTotal is still recomputed.
        if (packageType == type) {
            int count = packageBean.getSelect_number();
            if (checkbox.isChecked()) {
                // Example: 1 of 3 checked becomes 2 of 3, and unchecking goes back to 1.
                packageBean.setSelect_number(++count);
            } else {
                packageBean.setSelect_number(--count);
            }
            //更新数量
            bindSectionTitle(packageBean, mBinding.titleFirst);
            //更新全选
            updateSectionCheckState(packageAdapter, packageAdapter.getData(), checkbox, packageBean.getSelect_number(), packageBean.getCourse_number());
        } else if (themeType == type) {
            int count = themeBean.getSelect_number();
            if (checkbox.isChecked()) {
                themeBean.setSelect_number(++count);
            } else {
                themeBean.setSelect_number(--count);
            }
            bindSectionTitle(themeBean, mBinding.titleSecond);
            updateSectionCheckState(themeAdapter, themeAdapter.getData(), checkbox, themeBean.getSelect_number(), themeBean.getCourse_number());
        }
        selectedTotal = packageBean.getSelect_number() + themeBean.getSelect_number();
    }
    /**
     * 选满时把未选中且未购买的课程状态置为2，取消选满时恢复为0
     * @param adapter              适配器
     * @param currentList          此时当前列表数据
     * @param checkbox             选择状态
     * @param sectionSelectCount   章节选中个数
     * @param sectionCourseCount   章节课程个数
     */
    private void updateSectionCheckState(SelectCourseAdapter adapter, List<MemberSelectCourseBean.DataBean.OnlineListBean> currentList, CheckBox checkbox, int sectionSelectCount, int sectionCourseCount) {
        //全选
        if (currentList != null && checkbox.isChecked() && sectionSelectCount == sectionCourseCount) {
            // Example: a section with course_number 3 reaches 3 selected with this click, so every
            // remaining status-0 unbought row becomes 2.
            setItemStatus(adapter, currentList, 0, 2);
        } else if (currentList != null && !checkbox.isChecked() && sectionCourseCount - sectionSelectCount == 1) {
            setItemStatus(adapter, currentList, 2, 0);
        }
    }
    /**
     * 设置checkbox状态
     * @param adapter             适配器
     * @param currentList         此时当前列表数据
     * @param initialStatus       初始状态
     * @param targetStatus        目标状态
     */
    private void setItemStatus(SelectCourseAdapter adapter, List<MemberSelectCourseBean.DataBean.OnlineListBean> currentList, int initialStatus, int targetStatus) {
        for (int i = 0; i < currentList.size(); i++) {
            MemberSelectCourseBean.DataBean.OnlineListBean bean = currentList.get(i);
            // Bought rows are never changed. The clicked row already holds 1 (checked) or 0 (just
            // unchecked) from the click handler, so the 0-to-2 pass skips it.
            if (bean.getCheckBoxStatus() == initialStatus && !bean.isIsBought()) {
                bean.setCheckBoxStatus(targetStatus);
                // Only the rows that actually changed are redrawn.
                adapter.notifyItemChanged(i);
            }
        }
    }
    /**
     * 跟踪选中的课程，分别保存到对应的列表中
     * @param checkbox             选择状态
     * @param bean                 数据实体类
     */
    private void trackSelection(CheckBox checkbox, MemberSelectCourseBean.DataBean.OnlineListBean bean) {
        int squirrelCourseType = bean.getSquirrel_course_type();
        // Routed by the literals 3 and 2 from getCourseType; an item of any other type is added to
        // neither list.
        if (2 == squirrelCourseType) {
            updateSelectionLists(checkbox, bean, themeIds, themeCourses);
        } else if (3 == squirrelCourseType) {
            updateSelectionLists(checkbox, bean, packageIds, packageCourses);
        }
    }

    private void updateSelectionLists(CheckBox checkbox, MemberSelectCourseBean.DataBean.OnlineListBean bean, List<String> idList, List<MemberSelectCourseBean.DataBean.OnlineListBean> beanList) {
        if (checkbox.isChecked()) {
            idList.add(String.valueOf(bean.getId()));
            beanList.add(bean);
        } else {
            // remove(Object) drops the first equal id string, and the bean is matched by equals.
            idList.remove(String.valueOf(bean.getId()));
            beanList.remove(bean);
        }
    }


    /**
     * 处理网络请求返回数据
     * 保存订单id
     * 总共可选课程数量
     * 给进度条设置最大数量和当前选中值
     * 分发章节到不同的tab
     * @param bean 网络返回实体类
     */
    private void handleCourseResponse(MemberSelectCourseBean bean) {
        // The order id and total are set first because updateProgress reads totalCourseNumber.
        // distributeSections then relies on the adapters that initView already created.
        orderId = bean.getOrder_id();
        totalCourseNumber = bean.getTotal_course_number();
        ArrayList<MemberSelectCourseBean.DataBean> dataList = (ArrayList<MemberSelectCourseBean.DataBean>) bean.getData();
        mBinding.progress.setMax(totalCourseNumber);
        mBinding.progress.setVisibility(View.VISIBLE);
        updateProgress();
        distributeSections(dataList);
    }
    private void updateProgress() {
        // The format receives the selected count, then the total, for example 2 and 5.
        mBinding.progress.setProgressText(String.format(getString(R.string.select_course_next), selectedTotal, totalCourseNumber));
        mBinding.progress.setProgress(selectedTotal);
    }
    /**
     * 分发章节到不同的tab
     * 每个分类对应一个tab
     * 分别设置标题、适配器显示课程
     * @param dataList 实体类数据
     */
    private void distributeSections(ArrayList<MemberSelectCourseBean.DataBean> dataList) {
        // An empty list leaves both beans null, so showTab and the title clicks do nothing.
        if (!ListUtil.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                MemberSelectCourseBean.DataBean bean = dataList.get(i);
                // Only the first two entries are used; any later entries are ignored.
                if (i == 0) {
                    packageBean = bean;
                    packageType = getCourseType(bean);
                } else if (i == 1) {
                    themeBean = bean;
                    themeType = getCourseType(bean);
                }
            }
            refreshSectionViews();
            // Selection is on only when the section has a non-empty list and course_number above
            // zero.
            setBasicProperty(packageAdapter, packageBean.getOnline_list(), packageBean.getCourse_number() > 0);
            setBasicProperty(themeAdapter, themeBean.getOnline_list(), themeBean.getCourse_number() > 0);
        }
    }

    private void setBasicProperty(SelectCourseAdapter adapter, List<MemberSelectCourseBean.DataBean.OnlineListBean> onlineListBeans, boolean enableSelectMode) {
        if (adapter != null) {
            adapter.setSelectable(!ListUtil.isEmpty(onlineListBeans) && enableSelectMode);
            adapter.setList(onlineListBeans);
        }
    }
    private void bindSectionTitle(MemberSelectCourseBean.DataBean bean, RTextView textView) {
        // Example: name X with 1 of 3 selected shows X（1/3）, and the arrow icon follows is_open.
        textView.setText(MessageFormat.format("{0}（{1}/{2}）", bean.getName(), bean.getSelect_number(), bean.getCourse_number()));
        textView.getHelper().setIconNormalRight(ContextCompat.getDrawable(mContext, bean.isIs_open() ? R.drawable.icon_black_arrows_bottom : R.drawable.icon_black_arrows_top));
    }
    /**
     * 展开/收起tab下面的课程列表
     * @param tap 对应tab
     */
    private void showTab(int tap) {
        // Clicks that come before the response, or after an empty one, do nothing.
        if (packageBean == null || themeBean == null) {
            return;
        }
        boolean packageOpen;
        boolean themeOpen;
        if (FIRST_TAB == tap) {
            packageOpen = true;
            themeOpen = false;
        } else if (SECOND_TAB == tap) {
            packageOpen = false;
            themeOpen = true;
        } else {
            // Toggle: the first section flips and the second takes the first's old state. For
            // example, first open becomes first closed and second open, so after any call the two
            // sections are opposite.
            packageOpen = !packageBean.isIs_open();
            themeOpen = packageBean.isIs_open();
        }
        packageBean.setIs_open(packageOpen);
        themeBean.setIs_open(themeOpen);//总之是两个相反的
        refreshSectionViews();
    }
    private void refreshSectionViews() {
        bindSectionTitle(packageBean, mBinding.titleFirst);
        updateSectionVisibility(mBinding.rvFirst, mBinding.lineFirst, packageBean);
        bindSectionTitle(themeBean, mBinding.titleSecond);
        updateSectionVisibility(mBinding.rvSecond, mBinding.lineSecond, themeBean);
    }
    private void updateSectionVisibility(RecyclerView rv, View line, MemberSelectCourseBean.DataBean bean) {
        // An open section shows its list and hides its divider line; a closed one does the
        // reverse.
        rv.setVisibility(bean.isIs_open() ? View.VISIBLE : View.GONE);
        line.setVisibility(bean.isIs_open() ? View.GONE : View.VISIBLE);
    }




}
