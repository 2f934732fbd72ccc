/*
 * Backs the profile-completion page. It fetches option lists, user info and an upload token, saves
 * edited fields through modifyUser, and opens the popups and pickers that edit single fields.
 * Pickers report choices back through onOptionSelected, onAddressSelected and onTimeSelected. The
 * address picker depends on buildAddressData rebuilding provinces, cities and districts together
 * so that the three index levels line up. Every UI method casts getView() to Activity, and detach
 * drops the options picker, the time picker and the model, so loads and pickers are meant to run
 * only while a view is attached.
 */
package app.college.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.UploadTokenBean;
import com.dralano.nut.college.bean.UserInfoBean;
import com.dralano.nut.college.bean.UserOptionsBean;
import com.dralano.nut.college.widget.popup.EditUserInfoPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;
import app.util.DateUtils;
import app.file.LogUtils;
import app.college.bean.UserApi;
import app.college.contract.UserProfileContract;
import app.widget.picker.builder.OptionsPickerBuilder;
import app.widget.picker.builder.TimePickerBuilder;
import app.widget.picker.listener.CustomListener;
import app.widget.picker.listener.OnOptionsSelectListener;
import app.widget.picker.listener.OnTimeSelectListener;
import app.widget.picker.view.OptionsPickerView;
import app.widget.picker.view.TimePickerView;
import com.lxj.xpopup.XPopup;

/**
 * function:完善信息页逻辑
 */
public class UserInfoEditPresenter extends ViewPresenter<UserProfileContract.UserProfileView> implements UserProfileContract.UserProfilePresenter {

    /**
     * Pickers are kept in fields so that the confirm and cancel handlers built inside their
     * layouts can reach them once build() has returned.
     */
    public OptionsPickerView<UserOptionsBean.OptionsBean> optionsPicker;
    public TimePickerView timePicker;
    public OptionsPickerView<UserOptionsBean.ChildrenBean> addressPicker;
    /**
     * These three lists are index-aligned: cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(c) holds the districts of that city.
     */
    public List<UserOptionsBean.ChildrenBean> provinces = new ArrayList<>();
    public List<List<UserOptionsBean.ChildrenBean>> cities = new ArrayList<>();
    public List<List<List<UserOptionsBean.ChildrenBean>>> districts = new ArrayList<>();
    /**
     * detach sets this to null, so the load and save methods are meant to run before detach.
     */
    public UserApi model = new UserApi();

    @Override
    public void loadUserOptions() {

        model.getUserOptions(new HttpCallback<UserOptionsBean>() {
            @Override
            public void onSuccess(UserOptionsBean data) {
                if (getView() != null) {
                    getView().onUserOptionsLoaded(data);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().onRequestError(code, message);
                }
            }

        });
    }

    @Override
    public void detach() {
        // super.detach() runs first. Only the options picker, the time picker and the model are
        // cleared afterwards.
        super.detach();
        optionsPicker = null;
        timePicker = null;
        model = null;
    }

    @Override
    public void loadUserInfo() {

        // Success goes to onUserInfoLoaded and failure to onFetchError, a different error callback
        // from the onRequestError used by loadUserOptions.
        model.getUserInfo(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (getView() != null) {
                    getView().onUserInfoLoaded(data);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().onFetchError(code, message);
                }
            }

        });
    }

    @Override
    public void loadUploadToken() {

        // Fetches an upload token for the view; failures use the generic onFail.
        model.uploadToken(new HttpCallback<UploadTokenBean>() {
            @Override
            public void onSuccess(UploadTokenBean data) {
                if (getView() != null) {
                    getView().onUploadTokenLoaded(data);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().onFail(code, message);
                }
            }

        });
    }

    public void saveUserInfo(HashMap<String, String> params) {

        // params is sent as given, and no fields are added or checked here.
        model.modifyUser(params,new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean data) {
                if (getView() != null) {
                    getView().onSaveSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().onSaveError(code, message);
                }
            }

        });
    }


    /**
     *
     * 编辑用户信息
     */

    @Override
    public void showEditUserInfoPopup(String label,String hint,String content,int type) {

        // getView() is cast to Activity for both the popup builder and the popup itself, so the
        // view must be an Activity and still attached.
        new XPopup.Builder((Activity) getView()).asCustom(new EditUserInfoPopup(
                (Activity) getView(), label,hint,content,type)).show();
    }


    /**
     *
     * 选项选择器
     */
    @Override
    public void showOptionsPicker(int type, final String title, final List<UserOptionsBean.OptionsBean> options,int select_position) {

        //条件选择器
        optionsPicker = new OptionsPickerBuilder((Activity) getView(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only options1 is used, as an index into options. options2 and options3 are only
                // logged, because this picker is given a single level.
                LogUtils.d("options1:" + options1 + "  options2:" + options2 + "  options3:" + options3);
                // 返回的分别是三个级别的选中位置
                getView().onOptionSelected(type,options.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView options_picker_title = (TextView) v.findViewById(R.id.options_picker_title);
                final TextView pickerview_options_confirm = (TextView) v.findViewById(R.id.options_picker_confirm);
                TextView pickerview_options_cancel = (TextView) v.findViewById(R.id.options_picker_cancel);
                options_picker_title.setText(title);
                //确定
                pickerview_options_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm calls returnData before dismiss, while cancel calls only
                        // dismiss, so returnData is the one step that separates them. The field is
                        // read at click time, after the assignment above has completed.
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                //取消
                pickerview_options_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });

            }
        })
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .setSelectOptions(select_position)
                .setDecorView((ViewGroup) ((Activity) getView()).getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                .build();
        // The data is set after build() as a single level, then the picker is shown.
        optionsPicker.setPicker(options);
        optionsPicker.show();
    }


    /**
     *
     * 地址选择器
     */
    @Override
    public void showAddressPicker(final String title, List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> extAddresses) {
        //初始化地址选择器
        buildAddressData(extAddresses);
        // The data is rebuilt before the picker is built, so the three lists handed to setPicker
        // below match extAddresses.
        addressPicker = new OptionsPickerBuilder((Activity) getView(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices walk the aligned lists. For example, indices 1, 0, 2 pick
                // provinces[1], cities[1][0] and districts[1][0][2].
                LogUtils.d("options1:" + options1 + "  options2:" + options2 + "  options3:" + options3);
                // 返回的分别是三个级别的选中位置
                getView().onAddressSelected(provinces.get(options1),cities.get(options1).get(options2),districts.get(options1).get(options2).get(options3));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {

                final TextView options_picker_title = (TextView) v.findViewById(R.id.options_picker_title);
                final TextView pickerview_options_confirm = (TextView) v.findViewById(R.id.options_picker_confirm);
                TextView pickerview_options_cancel = (TextView) v.findViewById(R.id.options_picker_cancel);

                options_picker_title.setText(title);
                //确定
                pickerview_options_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same confirm and cancel split as the options picker, applied to
                        // addressPicker.
                        addressPicker.returnData();
                        addressPicker.dismiss();
                    }
                });
                //取消
                pickerview_options_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addressPicker.dismiss();
                    }
                });

            }
        })
                .setContentTextSize(16)
                .setSelectOptions(5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) ((Activity) getView()).getWindow().getDecorView()
                        .findViewById(android.R.id.content))
                .build();
        //三级联动效果
        addressPicker.setPicker(provinces, cities, districts);
        addressPicker.show();

    }

    /**
     *
     * 多级联动选择 地址选择器
     */
    private void buildAddressData(List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> extAddresses) {

        // Rebuilds the provinces, cities and districts lists from scratch. It keeps them
        // index-aligned one province at a time.
        provinces.clear();
        cities.clear();
        districts.clear();
        for (int i = 0; i < extAddresses.size(); i++) {//省份

            // Province entries copy both the label and the value from the source.
            UserOptionsBean.ChildrenBean province = new UserOptionsBean.ChildrenBean();

            province.setLabel(extAddresses.get(i).getLabel());
            province.setValue(extAddresses.get(i).getValue());

            provinces.add(province);

            ArrayList<UserOptionsBean.ChildrenBean> cityList = new ArrayList<>();
            List<List<UserOptionsBean.ChildrenBean>> district_ListS = new ArrayList<>();

            // Each city gets its own district list, so cityList and district_ListS grow in step
            // and share index c.
            for (int c = 0; c < extAddresses.get(i).getChildren().size(); c++) {//该省的所有城市列表
                String cityName = extAddresses.get(i).getChildren().get(c).getLabel();

                // Cities keep only the label; their value is not copied.
                UserOptionsBean.ChildrenBean city = new UserOptionsBean.ChildrenBean();

                city.setLabel(cityName);
                cityList.add(city);

                ArrayList<UserOptionsBean.ChildrenBean> district_List = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (extAddresses.get(i).getChildren().get(c).getChildren() == null || extAddresses.get(i).getChildren().get(c).getChildren().size() == 0) {
                    UserOptionsBean.ChildrenBean nullDistrict = new UserOptionsBean.ChildrenBean();
                    nullDistrict.setLabel("");
                    district_List.add(nullDistrict);
                } else {
                    // The source district objects themselves are added to the list, not copies of
                    // them.
                    district_List.addAll(extAddresses.get(i).getChildren().get(c).getChildren());
                }
                district_ListS.add(district_List);
            }
            // Adding both lists after the city loop keeps index i the same in provinces, cities
            // and districts. For example, two provinces with three and one cities give cities
            // sizes 3 and 1 and districts sizes 3 and 1.
            cities.add(cityList);
            districts.add(district_ListS);
        }

    }

    /**
     *
     * 时间选择器
     */
    @Override
    public void showTimePicker(Calendar selectedDate) {

        //时间选择器 ，自定义布局
        timePicker = new TimePickerBuilder((Activity) getView(), new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The chosen date passes through DateUtils.format, so the view receives formatted
                // text rather than a Date.
                getView().onTimeSelected(DateUtils.format(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView timer_picker_title = (TextView) v.findViewById(R.id.timer_picker_title);
                        final TextView pickerview_time_confirm = (TextView) v.findViewById(R.id.timer_picker_confirm);
                        TextView pickerview_time_cancel = (TextView) v.findViewById(R.id.timer_picker_cancel);
                        // The title is fixed text here, whereas the other two pickers take their
                        // title as a parameter.
                        timer_picker_title.setText("工作时间");
                        //确定
                        pickerview_time_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same confirm and cancel split as the other pickers, applied to
                                // timePicker.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        //取消
                        pickerview_time_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(null, null, null, "", "", "")
                .setContentTextSize(16)
                .setDate(selectedDate)
                .setOutSideCancelable(false)
                .setItemVisibleCount(3)
                .setDecorView((ViewGroup) ((Activity) getView()).getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        //显示
        timePicker.show();
    }

}
