/*
 * Screen for viewing and editing a user's profile. It loads the profile and the picker option
 * lists through the presenter, shows each value in a labelled row, and saves each change as soon
 * as it is picked. Picker, page, bus and upload results write a pending value into one of the edit
 * fields. submitUserInfo then copies every pending value into updateParams through applyMode and
 * asks the presenter to save. onSaveSuccess or onSaveError calls applyMode again to either show
 * the pending values or drop them, resetting them in both cases. The isnew flag of the user
 * switches the layout between a first-time setup flow and ordinary editing.
 */
package com.dralano.nut.college.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.dralano.lib_common.base.BaseActivity;
import com.dralano.lib_common.bean.DataBean;
import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.event.Subscribe;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.UploadTokenBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.UserOptionsBean;
import com.dralano.nut.college.bean.event.EditUserInfoEventBean;
import com.dralano.nut.college.bean.event.ModifyUserInfoEventBean;
import com.dralano.nut.college.databinding.ActivityEditUserInfoLayoutBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import app.glide.ImageLoader;
import app.util.DateUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.college.contract.UserProfileContract;
import app.college.presenter.UserInfoEditPresenter;
import app.navigation.PictureSelectUtils;
import app.navigation.PageNavigator;
import app.navigation.QiniuUtils;

/**
 * Acts as the presenter's view: every presenter result arrives through one of the overridden
 * callbacks below, which update the fields and rows of this activity.
 */
public class EditUserInfoActivity extends BaseActivity<ActivityEditUserInfoLayoutBinding, UserProfileContract.UserProfileView, UserInfoEditPresenter> implements UserProfileContract.UserProfileView {

    /**
     * Type codes shared by the edit page results, the bus event and the picker keys. What a code
     * means depends on the path that uses it: 3 means title when it comes back through
     * editLauncher, but education when it comes from the options picker.
     */
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;

    /**
     * Result of the last image pick. onActivityResult replaces it, onUploadTokenLoaded uploads the
     * cut path of its first entry, and the pick dialog receives it as the current selection.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    public UserInfoBean userInfo;
    /**
     * Option lists filled by onUserOptionsLoaded. Each stays null until then, and the row click
     * handlers do nothing while their list is null.
     */
    public List<UserOptionsBean.OptionsBean> genderOptions;
    public List<UserOptionsBean.OptionsBean> titleOptions;
    public List<UserOptionsBean.OptionsBean> educationOptions;
    public List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> addressOptions;
    public List<UserOptionsBean.OptionsBean> companyNatureOptions;
    public UserOptionsBean.ItemsBean.AvatarBean avatarOption;

    /**
     * Both launchers are registered in onCreate and released in onDestroy. The row handlers pass
     * them to the pages they open, so results come back here.
     */
    public ActivityResultLauncher<Intent> tagLauncher;
    public ActivityResultLauncher<Intent> editLauncher;

    /**
     * Pending edits. A String field counts as set when it is non-empty and not its row's
     * placeholder text, and gender counts as set when it is non-zero. applyMode reads these fields
     * to build the save request and resets them once a save succeeds or fails.
     */
    public int gender;
    public String avatarPath;
    public String title;
    public String realName;
    public String education;
    public String address;
    public String companyName;
    public String startWorkDate;
    public String companyNature;
    public int editMode;

    /**
     * Address parts from the last address pick. They are only sent with the save and are never
     * shown on their own.
     */
    public String provinceName;
    public String cityName;
    public String countyName;

    /**
     * Request body for the save, rebuilt by submitUserInfo for each request. onDestroy nulls it,
     * and the upload callback checks for that.
     */
    public HashMap<String, String> updateParams = new HashMap<>(13);

    // number of loading requests still running before the progress dialog is dismissed
    public int pendingRequests = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The caller passes the user as a Serializable extra. Without it, userInfo stays null and
        // updateHeader leaves the header as laid out.
        Intent intent = getIntent();
        if (intent != null) {
            userInfo = (UserInfoBean) intent.getSerializableExtra("userInfoBean");
        }
        updateHeader(userInfo);
        // A new user needs only the option lists, so one request is counted. Otherwise both the
        // options and the full profile are requested, and the dialog stays up until both have
        // answered with a success or an error.
        if (null != userInfo && userInfo.getIsnew() == 1) {
            pendingRequests = 1;
            loadUserInfo();
        } else {
            pendingRequests = 2;
            loadUserInfo();
            fetchUserOptions();
        }
    }

    /**
     * Shows the progress dialog, asks the presenter for the picker options and binds the row
     * clicks. Both branches of initView call this exactly once, so the clicks are bound once.
     */
    private void loadUserInfo() {
        showProgress();
        mPresenter.loadUserOptions();
        bindClicks();
    }

    /**
     * Requests the full profile. The result arrives in onUserInfoLoaded or in one of the error
     * callbacks, each of which counts toward pendingRequests.
     */
    private void fetchUserOptions() {
        mPresenter.loadUserInfo();
    }

    @Override
    public UserInfoEditPresenter createPresenter() {
        return new UserInfoEditPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // PictureConfig.CHOOSE_REQUEST is the request code passed to PictureSelectUtils.showPickDialog
        // in bindClicks. Only the first selected item is used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first picked item is used. If the pick reports a zero width or height for
            // an image, the size is read back from the cut file instead.
            selectedMedia = PictureSelector.obtainSelectorList(result);
            LocalMedia media = selectedMedia.get(0);

            if ((media.getWidth() == 0 || media.getHeight() == 0) && PictureMimeType.isHasImage(media.getMimeType())) {
                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(mContext, media.getCutPath());
                media.setWidth(imageExtraInfo.getWidth());
                media.setHeight(imageExtraInfo.getHeight());
            }

            // The token arrives in onUploadTokenLoaded, which performs the upload. The dialog
            // shown here is closed by the save callbacks, or by a token or upload failure.
            mPresenter.loadUploadToken();
            showProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Result of the tag page: a non-empty tagName is shown in the area row. For a new user
        // this is the last step of setup, so the screen closes.
        tagLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result == null) {
                    return;
                }

                if (result.getData() == null) {
                    return;
                }

                String tagName = result.getData().getStringExtra("tagName");
                if (!ListUtil.isEmpty(tagName)) {
                    setFilledText(mBinding.areaValue, tagName);
                    if (null != userInfo && userInfo.getIsnew() == 1) {
                        finishActivity();
                    }
                }
            }
        });

        // Result of the text edit page and the title select page. The type extra picks the field
        // (1 name, 2 company name, 3 title) and value holds the new text. A missing type reads as
        // 0 and changes no field.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result == null) {
                    return;
                }

                if (result.getData() == null) {
                    return;
                }

                int type = result.getData().getIntExtra("type", 0);
                String data = result.getData().getStringExtra("value");

                if (type == TYPE_ONE) {
                    realName = data;
                } else if (type == TYPE_TWO) {
                    companyName = data;
                } else if (type == TYPE_THREE) {
                    title = data;
                }
                // Update mode writes the returned value into its row and clears it. No save
                // request is sent from this path.
                applyMode(SAVE_USER_INFO_TO_UPDATE_UI);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters both launchers and drops the loaded data. Nulling updateParams also makes a
        // late upload callback stop before it saves.
        if (tagLauncher != null) {
            tagLauncher.unregister();
            tagLauncher = null;
        }
        if (editLauncher != null) {
            editLauncher.unregister();
            editLauncher = null;
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
        if (genderOptions != null) {
            genderOptions.clear();
            genderOptions = null;
        }
        if (titleOptions != null) {
            titleOptions.clear();
            titleOptions = null;
        }
        if (educationOptions != null) {
            educationOptions.clear();
            educationOptions = null;
        }
        if (addressOptions != null) {
            addressOptions.clear();
            addressOptions = null;
        }
        if (companyNatureOptions != null) {
            companyNatureOptions.clear();
            companyNatureOptions = null;
        }
        if (userInfo != null) {
            userInfo = null;
        }
        if (updateParams != null) {
            updateParams.clear();
            updateParams = null;
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();

        // Uses the placeholder view in the layout as the status bar area, draws under the status
        // bar and asks for dark status bar text.
        ImmersionBar.with(this).statusBarView(R.id.edit_user_info_immersion_status_bar_view).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Every row is bound through RxView with throttleFirst, so only the first click in any
     * one-second window is acted on. This keeps a double tap from opening two pages or pickers.
     * Each subscription is handed to addSubscription.
     */
    @SuppressLint("CheckResult")
    private void bindClicks() {
        // 返回
        addSubscription(RxView.clicks(mBinding.backButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> finish()));
        // 跳过
        addSubscription(RxView.clicks(mBinding.skipButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> PageNavigator.skipUserInfo(mContext)));

        // 修改头像
        addSubscription(RxView.clicks(mBinding.avatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> PictureSelectUtils.showPickDialog(mActivity, 1, true, true, selectedMedia, PictureConfig.CHOOSE_REQUEST, true)));
        // 修改姓名
        addSubscription(RxView.clicks(mBinding.nameLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The row shows the placeholder until a name is set. The placeholder is not
                    // passed on as the current value, so the edit page then starts empty.
                    String content = "";
                    if (!Objects.equals(getString(R.string.click_to_fill_in), mBinding.nameValue.getText().toString())) {
                        content = mBinding.nameValue.getText().toString();
                    }
                    PageNavigator.toEditTextPage(mContext, "姓名", "请输入姓名", content, TYPE_ONE, editLauncher);
                }));
        // 选择性别
        addSubscription(RxView.clicks(mBinding.sexLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (genderOptions != null) {
                        // Picker key TYPE_ONE makes onOptionSelected store the option's numeric
                        // value as gender.
                        mPresenter.showOptionsPicker(TYPE_ONE, "性别", genderOptions, 3);
                    }
                }));
        // 选择职称
        addSubscription(RxView.clicks(mBinding.titleLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (titleOptions != null) {
                        // Title is chosen on a separate page whose result returns through
                        // editLauncher with TYPE_THREE. Placeholder text is passed to that page as
                        // an empty value.
                        String content = mBinding.titleValue.getText().toString();
                        if (content.equals(getString(R.string.please_select))) {
                            content = "";
                        }
                        PageNavigator.toSelectOptionPage(mContext, "请选择职称", titleOptions, content, TYPE_THREE, editLauncher);
                    }
                }));
        // 选择学历
        addSubscription(RxView.clicks(mBinding.educationLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (educationOptions != null) {
                        // Key TYPE_THREE routes the pick to education in onOptionSelected.
                        mPresenter.showOptionsPicker(TYPE_THREE, "学历", educationOptions, 3);
                    }
                }));
        // 选择地址
        addSubscription(RxView.clicks(mBinding.addressLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (addressOptions != null) {
                        // The chosen province, city and county come back through
                        // onAddressSelected.
                        mPresenter.showAddressPicker("地址", addressOptions);
                    }
                }));
        // 所在单位
        addSubscription(RxView.clicks(mBinding.unitNameLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    String content = "";
                    if (!Objects.equals(getString(R.string.click_to_fill_in), mBinding.unitNameValue.getText().toString())) {
                        content = mBinding.unitNameValue.getText().toString();
                    }
                    PageNavigator.toEditTextPage(mContext, "单位名称", "请输入单位名称", content, TYPE_TWO, editLauncher);
                }));
        //参加工作时间
        addSubscription(RxView.clicks(mBinding.startTimeLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // The date picker starts at now when the row is empty or shows the
                    // placeholder. Otherwise it starts at the shown text as parsed by
                    // DateUtils.parse. The picked date comes back through onTimeSelected.
                    String text = mBinding.startTimeValue.getText().toString();
                    Calendar currentCalendar = Calendar.getInstance();
                    if (text.isEmpty() || Objects.equals(getString(R.string.please_select), text)) {
                        currentCalendar.setTime(currentCalendar.getTime());
                    } else {
                        Date currentDate = DateUtils.parse(text);
                        currentCalendar.setTime(currentDate);
                    }
                    mPresenter.showTimePicker(currentCalendar);
                }));
        // 单位性质
        addSubscription(RxView.clicks(mBinding.unitNatureLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (companyNatureOptions != null) {
                        // Key 4 routes the pick to companyNature in onOptionSelected.
                        mPresenter.showOptionsPicker(4, "单位性质", companyNatureOptions, 5);
                    }
                }));
        // 所在领域
        addSubscription(RxView.clicks(mBinding.areaLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // Both the area row and the next button open the tag page with the isnew flag,
                    // and its result returns to tagLauncher.
                    if (userInfo != null) {
                        PageNavigator.toSelectTagPage(mContext, userInfo.getIsnew(), tagLauncher);
                    }
                }));
        // 下一步
        addSubscription(RxView.clicks(mBinding.nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (userInfo != null) {
                        PageNavigator.toSelectTagPage(mContext, userInfo.getIsnew(), tagLauncher);
                    }
                }));
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
        // This reply is counted before anything else, so the dialog can close even when the body
        // is null.
        onRequestDone();
        if (userInfoBean == null) {
            return;
        }
        LogUtils.log(TAG, "getUserInfoSuccess");

        // The loaded profile replaces the one from the intent, so later isnew checks and
        // updateHeader use this value.
        userInfo = userInfoBean;
        updateHeader(userInfoBean);
        //姓名
        setFilledText(mBinding.nameValue, userInfoBean.getReal_name());
        //性别
        int userGender = userInfoBean.getGender();
        // Gender 0 is shown as unset, and 1 and 2 map to the two labels. Any other value gives a
        // filled row with empty text.
        if (userGender == 0) {
            setEmptyText(mBinding.sexValue);
        } else {
            String text = "";
            if (1 == userGender) {
                text = "男";
            } else if (2 == userGender) {
                text = "女";
            }
            setFilledText(mBinding.sexValue, text);
        }
        //职称
        if (!userInfoBean.getTitle().isEmpty()) {
            setFilledText(mBinding.titleValue, userInfoBean.getTitle());
        } else {
            setEmptyText(mBinding.titleValue);
        }
        //最高学历
        if (!userInfoBean.getEdu().isEmpty()) {
            setFilledText(mBinding.educationValue, userInfoBean.getEdu());
        } else {
            setEmptyText(mBinding.educationValue);
        }
        //地址
        if (!userInfoBean.getAddress().isEmpty()) {
            setFilledText(mBinding.addressValue, userInfoBean.getAddress());
        } else {
            setEmptyText(mBinding.addressValue);
        }
        //单位名称
        if (!userInfoBean.getCompany_name().isEmpty()) {
            setFilledText(mBinding.unitNameValue, userInfoBean.getCompany_name());
        } else {
            setEmptyText(mBinding.unitNameValue);
        }
        //参加工作时间
        if (!userInfoBean.getStart_work_date().isEmpty()) {
            setFilledText(mBinding.startTimeValue, userInfoBean.getStart_work_date());
        } else {
            setEmptyText(mBinding.startTimeValue);
        }
        //单位性质
        if (!userInfoBean.getCompany_nature().isEmpty()) {
            setFilledText(mBinding.unitNatureValue, userInfoBean.getCompany_nature());
        } else {
            setEmptyText(mBinding.unitNatureValue);
        }
        //擅长领域
        if (!userInfoBean.getTags().isEmpty()) {
            setFilledText(mBinding.areaValue, userInfoBean.getTags());
        } else {
            setEmptyText(mBinding.areaValue);
        }
    }

    /**
     * Like onRequestError, this still counts as a finished request, so the shared dialog can close
     * after a failure.
     */
    @Override
    public void onFetchError(int errCode, String errMsg) {
        onRequestDone();
        showFailToast(errCode, errMsg);
    }

    @Override
    public void onRequestError(int errCode, String errMsg) {
        onRequestDone();
        showFailToast(errCode, errMsg);
    }

    /**
     * Marks a row as holding a real value by showing bold text in the dark colour.
     */
    private void setFilledText(TextView textView, String newText) {
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF333333));
        textView.setText(newText);
    }

    /**
     * Marks a row as unset with regular weight and the grey colour. The text itself is not
     * changed, so whatever the row already shows stays.
     */
    private void setEmptyText(TextView textView) {
        textView.getPaint().setFakeBoldText(false);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF999999));
    }

    /**
     * Example: an existing user starts at 2. The options reply brings the count to 1 and the
     * profile reply brings it to 0, which dismisses the dialog.
     */
    private void onRequestDone() {
        pendingRequests--;
        if (pendingRequests == 0) {
            dismissProgress();
        }
    }

    /**
     * 更新名片和头像
     */
    private void updateHeader(UserInfoBean userInfoBean) {
        // New users (isnew 1) get the setup layout: no back button, a skip button, the heading,
        // description and next button, and no area row. In that layout the tag page is reached
        // through next instead. Otherwise the ordinary edit layout is shown. Each layout passes
        // its own default avatar image to the loader.
        if (userInfoBean == null) {
            return;
        }
        if (userInfoBean.getIsnew() == 1) {
            //头像
            ImageLoader.load(!userInfoBean.getAvatar().isEmpty() ? userInfoBean.getAvatar() : "", mBinding.avatar, R.drawable.new_user_default_avatar_image);

            // INVISIBLE rather than GONE keeps the back button's space in the layout, so the
            // header does not shift between the two modes.
            mBinding.backButton.setVisibility(View.INVISIBLE);
            mBinding.skipButton.setVisibility(View.VISIBLE);
            mBinding.areaLayout.setVisibility(View.GONE);
            mBinding.title.setVisibility(View.VISIBLE);
            mBinding.des.setVisibility(View.VISIBLE);
            mBinding.nextButton.setVisibility(View.VISIBLE);
        } else {
            //头像
            ImageLoader.load(!userInfoBean.getAvatar().isEmpty() ? userInfoBean.getAvatar() : "", mBinding.avatar, R.drawable.default_avatar_image);

            mBinding.backButton.setVisibility(View.VISIBLE);
            mBinding.skipButton.setVisibility(View.INVISIBLE);
            mBinding.areaLayout.setVisibility(View.VISIBLE);
            mBinding.title.setVisibility(View.GONE);
            mBinding.des.setVisibility(View.GONE);
            mBinding.nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserOptionsLoaded(UserOptionsBean userOptions) {
        // Counted before the null checks, so a missing body still releases the dialog. When items
        // is present, the five lists replace any earlier ones.
        onRequestDone();
        LogUtils.log(TAG, "获取-完善用户信息");
        if (userOptions == null) {
            return;
        }

        UserOptionsBean.ItemsBean items = userOptions.getItems();

        if (items == null) {
            return;
        }

        genderOptions = items.getGender().getOptions();
        titleOptions = items.getExt_title().getOptions();
        educationOptions = items.getExt_education().getOptions();
        addressOptions = items.getExt_addr().getOptions();
        companyNatureOptions = items.getExt_comtype().getOptions();
    }

    @Override
    public void onSaveError(int state, String errMsg) {
        // Rollback mode only clears the pending values, so each row keeps showing what it showed
        // before the failed save.
        dismissProgress();
        showFailToast(state, errMsg);
        applyMode(SAVE_USER_INFO_TO_ROLLBACK_UI);
    }

    @Subscribe
    public void onEditUserInfoEvent(EditUserInfoEventBean eventBean) {
        // Sets the name or company name from a posted event and saves at once. Any other type only
        // saves whatever is already pending.
        int type = eventBean.getType();
        String content = eventBean.getContent();
        if (type == TYPE_ONE) {
            realName = content;
        } else if (type == TYPE_TWO) {
            companyName = content;
        }
        submitUserInfo();
    }

    @Override
    public void onOptionSelected(int key, UserOptionsBean.OptionsBean selectedOption) {
        // Stores the pick in the field that matches the picker key: the option's value for gender,
        // its name for the others. The save is then sent straight away.
        LogUtils.log(TAG, "selectOptionsSuccess");
        switch (key) {
            case TYPE_ONE:
                gender = selectedOption.getValue();
                break;
            case TYPE_TWO:
                title = selectedOption.getName();
                break;
            case TYPE_THREE:
                education = selectedOption.getName();
                break;
            case 4:
                companyNature = selectedOption.getName();
                break;
        }
        submitUserInfo();
    }

    @Override
    public void onTimeSelected(String date) {
        LogUtils.log(TAG, "selectTimeSuccess");
        // The picked date string is stored as is and sent in the save as start_work_date.
        startWorkDate = date;
        submitUserInfo();
    }

    @Override
    public void onAddressSelected(UserOptionsBean.ChildrenBean province, UserOptionsBean.ChildrenBean city, UserOptionsBean.ChildrenBean county) {
        LogUtils.log(TAG, "selectAddressOptionsSuccess");
        // Example: labels A, B and C give the address ABC. The three parts are also kept, so the
        // save sends province_name, city_name and county_name along with address.
        provinceName = province.getLabel();
        cityName = city.getLabel();
        countyName = county.getLabel();
        address = MessageFormat.format("{0}{1}{2}", provinceName, cityName, countyName);
        submitUserInfo();
    }

    @Override
    public void onUploadTokenLoaded(UploadTokenBean uploadTokenBean) {
        // Without a token, the dialog shown in onActivityResult is closed and nothing is uploaded.
        if (uploadTokenBean == null) {
            dismissProgress();
            return;
        }
        LogUtils.log(TAG, "getUploadTokenSuccess");
        ArrayList<String> imagePath = new ArrayList<>();
        // Uploads the cut path of the first picked item using the returned domain and token.
        imagePath.add(selectedMedia.get(0).getCutPath());
        QiniuUtils.initUploadManager();
        QiniuUtils.uploadFiles(uploadTokenBean.getDomain(), uploadTokenBean.getUpToken(), imagePath, new QiniuUtils.UploadCallback() {
            @Override
            public void onSuccess(List<String> fileUrlList) {
                LogUtils.log(TAG, "upload Image Success");
                // Returns when the activity was destroyed during the upload, since onDestroy nulls
                // updateParams. Otherwise the first returned URL becomes the pending avatar and is
                // saved.
                if (updateParams == null) {
                    return;
                }
                avatarPath = fileUrlList.get(0);
                submitUserInfo();
            }

            @Override
            public void onError(String error) {
                // The dialog shown for the pick is closed, and the avatar and pending values stay
                // unchanged.
                dismissProgress();
                ToastUtils.showShort(mContext, error);
                LogUtils.log(TAG, "upload image error：" + error);
            }
        });
    }

    @Override
    public void onSaveSuccess(DataBean data) {
        dismissProgress();
        //通知修改数据
        if (!ListUtil.isEmpty(avatarPath) || !ListUtil.isEmpty(realName)) {
            BusManager.getBus().post(new ModifyUserInfoEventBean());
        }
        applyMode(SAVE_USER_INFO_TO_UPDATE_UI);
        ToastUtils.showSuperToastLeft(mContext, getString(R.string.save_success));
    }

    /**
     * Rebuilds the request from every pending value, not only the one just changed. A value still
     * pending from a save that has not yet returned is sent again.
     */
    private void submitUserInfo() {

        updateParams.clear();
        applyMode(SAVE_USER_INFO_TO_PARAMS);
        mPresenter.saveUserInfo(updateParams);
        showProgress();
    }

    /**
     * Modes for applyMode: copy the pending values into updateParams; write them into the rows and
     * clear them; or clear them without touching the rows.
     */
    private final static int SAVE_USER_INFO_TO_PARAMS = 1;
    private final static int SAVE_USER_INFO_TO_UPDATE_UI = 2;
    private final static int SAVE_USER_INFO_TO_ROLLBACK_UI = 3;

    /**
     * Walks each pending field once, and a field takes part only when it is set. Example: after
     * picking education only, PARAMS mode puts just edu into updateParams. UPDATE_UI then shows it
     * in bold and resets education to empty.
     */
    private void applyMode(int mode) {
        if (!ListUtil.isEmpty(avatarPath)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("avatar", avatarPath);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                // The new avatar URL is loaded with the default image as both placeholder and
                // error image. Clearing avatarPath afterwards keeps it out of the next save.
                ImageLoader.loadWithError(avatarPath, mBinding.avatar, R.drawable.default_avatar_image, R.drawable.default_avatar_image);
                avatarPath = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                avatarPath = "";
            }
        }
        if (!ListUtil.isEmpty(realName) && !Objects.equals(getString(R.string.click_to_fill_in), realName)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("real_name", realName);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                setFilledText(mBinding.nameValue, realName);
                realName = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                realName = "";
            }
        }
        if (gender != 0) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("gender", String.valueOf(gender));
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                String text = "";
                if (1 == gender) {
                    text = "男";
                } else if (2 == gender) {
                    text = "女";
                }
                setFilledText(mBinding.sexValue, text);
                gender = 0;
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                gender = 0;
            }
        }
        if (!ListUtil.isEmpty(title) && !Objects.equals(getString(R.string.please_select), title)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("title", title);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                setFilledText(mBinding.titleValue, title);
                title = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                title = "";
            }
        }
        if (!ListUtil.isEmpty(education) && !Objects.equals(getString(R.string.please_select), education)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("edu", education);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                setFilledText(mBinding.educationValue, education);
                education = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                education = "";
            }
        }
        if (!ListUtil.isEmpty(address) && !Objects.equals(getString(R.string.please_select), address)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("address", address);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                setFilledText(mBinding.addressValue, address);
                address = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                address = "";
            }
        }
        if (!ListUtil.isEmpty(companyName) && !Objects.equals(getString(R.string.click_to_fill_in), companyName)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("company_name", companyName);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                setFilledText(mBinding.unitNameValue, companyName);
                companyName = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                companyName = "";
            }
        }
        if (!ListUtil.isEmpty(startWorkDate) && !Objects.equals(getString(R.string.please_select), startWorkDate)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("start_work_date", startWorkDate);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                setFilledText(mBinding.startTimeValue, startWorkDate);
                startWorkDate = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                startWorkDate = "";
            }
        }
        if (!ListUtil.isEmpty(companyNature) && !Objects.equals(getString(R.string.please_select), companyNature)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("company_nature", companyNature);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                setFilledText(mBinding.unitNatureValue, companyNature);
                companyNature = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                companyNature = "";
            }
        }
        // The address parts only feed the request. The row shows the combined address, so update
        // mode just clears these parts.
        if (!ListUtil.isEmpty(provinceName)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("province_name", provinceName);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                provinceName = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                provinceName = "";
            }
        }
        if (!ListUtil.isEmpty(cityName)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("city_name", cityName);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                cityName = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                cityName = "";
            }
        }
        if (!ListUtil.isEmpty(countyName)) {
            if (mode == SAVE_USER_INFO_TO_PARAMS) {
                updateParams.put("county_name", countyName);
            }
            if (mode == SAVE_USER_INFO_TO_UPDATE_UI) {
                countyName = "";
            }
            if (mode == SAVE_USER_INFO_TO_ROLLBACK_UI) {
                countyName = "";
            }
        }
    }
}
