/*
 * Drives a signup screen with two flows: a signup request keyed by goods type, and a three-level
 * address picker. The view loads address options through loadAddressOptions and receives them in
 * showAddressOptions. It then passes that list back to showAddressPicker, which flattens it into
 * the parallel provinces, cities and districts lists, builds the picker once, and returns the
 * chosen three beans through showSelectedAddress. The lists are filled only while provinces is
 * empty, so later calls reuse the first data set even if another list is passed. The picker casts
 * the view to Activity, so only an Activity view can open it.
 */
package app.college.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.SignupBean;
import com.dralano.nut.college.bean.UserOptionsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.college.bean.SignupRequest;
import app.college.contract.SignupContract;
import app.core.http.callback.HttpCallback;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.mvp.ViewPresenter;
import app.widget.picker.builder.OptionsPickerBuilder;
import app.widget.picker.view.OptionsPickerView;

public class AddressPresenter extends ViewPresenter<SignupContract.SignupView> implements SignupContract.SignupPresenter {

    /**
     * provinces, cities and districts are parallel. Entry i of each list belongs to the same
     * province, and cities.get(i).get(c) is the city whose areas are districts.get(i).get(c).
     */
    public List<UserOptionsBean.ChildrenBean> provinces = new ArrayList<>();
    public List<List<UserOptionsBean.ChildrenBean>> cities = new ArrayList<>();
    public List<List<List<UserOptionsBean.ChildrenBean>>> districts = new ArrayList<>();
    /**
     * Created on the first showAddressPicker call and kept afterwards, so the title and view
     * captured by its builder callbacks come from that first call.
     */
    public OptionsPickerView<UserOptionsBean.ChildrenBean> pickerView;

    public SignupRequest model = new SignupRequest();

    /**
     * The id is sent under a key chosen by goodType. "11" sends it as discount_id, "5" as
     * offline_id, and any other type sends an empty map. For example, signUp("42", "5") posts
     * offline_id=42.
     */
    public void signUp(String academic_discount_id, String goodType) {
        HashMap<String, String> map = new HashMap<>();
        if ("11".equals(goodType)) {
            map.put("discount_id", academic_discount_id);
        }
        if ("5".equals(goodType)) {
            map.put("offline_id", academic_discount_id);
        }

        model.signup(map, new HttpCallback<SignupBean>() {
            @Override
            public void onSuccess(SignupBean data) {

                if (getView() != null) {
                    getView().showSignupResult(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().showSignupError(status, msg);
                }
            }
        });
    }


    /**
     * Loads the province list for the picker. A success goes to showAddressOptions and a failure
     * to the view's generic onFail.
     */
    public void loadAddressOptions() {
        model.loadAddressOptions(new HttpCallback<List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX>>() {
            @Override
            public void onSuccess(List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> data) {

                if (getView() != null) {
                    getView().showAddressOptions(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    getView().onFail(status, msg);
                }
            }
        });
    }

    public void showAddressPicker(String title, List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> addresses) {
        // The lists are built only while empty, so repeat calls skip rebuilding and never add the
        // same provinces twice.
        if (ListUtil.isEmpty(this.provinces)) {
            buildAddressOptions(addresses);
        }
        if (pickerView == null) {
            // 条件选择器初始化
            pickerView = new OptionsPickerBuilder((Activity) getView(), (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                LogUtils.info("options1:" + options1 +
                        "  options2:" + options2 +
                        "  options3:" + options3);

                // The three positions index the parallel lists. For example, options1=2,
                // options2=0, options3=1 picks provinces[2], cities[2][0] and districts[2][0][1].
                // A city with no areas has one placeholder entry, so options3 = 0 still resolves.
                getView().showSelectedAddress(provinces.get(options1), cities.get(options1).get(options2), districts.get(options1).get(options2).get(options3));
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                        TextView titleView = v.findViewById(R.id.options_picker_title);
                        TextView confirmView = (TextView) v.findViewById(R.id.options_picker_confirm);
                        TextView cancelView = (TextView) v.findViewById(R.id.options_picker_cancel);
                        // The title set here is the one captured when the picker was first built.
                        titleView.setText(title);
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm calls returnData before dismiss, and cancel only
                                // dismisses.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    })
                    .setTextSize(16)
                    .setItemsVisible(5)
                    .setCyclic(false)
                    .setDecorView((ViewGroup) ((Activity) getView()).getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
        }

        // The same three lists are handed to the picker on every show, including when it is
        // reused.
        pickerView.setPicker(provinces, cities, districts);
        pickerView.show();
    }

    /**
     * Appends one province, its cities and their area lists per input entry, keeping the three
     * lists index-aligned. Provinces copy both label and value, cities copy only the label, and
     * area beans are taken from the input unchanged. A province's children list is read without a
     * null check, whereas a city's children may be null or empty.
     */
    private void buildAddressOptions(List<UserOptionsBean.ItemsBean.ExtAddrBean.OptionsBeanXXXX> option) {
        for (int i = 0; i < option.size(); i++) {
            //省份
            UserOptionsBean.ChildrenBean addressBean = new UserOptionsBean.ChildrenBean();
            addressBean.setLabel(option.get(i).getLabel());
            addressBean.setValue(option.get(i).getValue());
            provinces.add(addressBean);

            ArrayList<UserOptionsBean.ChildrenBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<UserOptionsBean.ChildrenBean>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < option.get(i).getChildren().size(); c++) {
                //城市遍历
                String cityName = option.get(i).getChildren().get(c).getLabel();
                UserOptionsBean.ChildrenBean cityBean = new UserOptionsBean.ChildrenBean();
                cityBean.setLabel(cityName);
                cityList.add(cityBean);

                ArrayList<UserOptionsBean.ChildrenBean> cityAreaList = new ArrayList<>();
                if (option.get(i).getChildren().get(c).getChildren() == null
                        || option.get(i).getChildren().get(c).getChildren().size() == 0) {
                    //如果该城市没有下级菜单，设置成空数据
                    UserOptionsBean.ChildrenBean areaBean = new UserOptionsBean.ChildrenBean();
                    // An empty-label placeholder keeps the third level non-empty for an area-less
                    // city, so the index-aligned districts list and selection at position 0 still
                    // work.
                    areaBean.setLabel("");
                    cityAreaList.add(areaBean);
                } else {
                    //该城市对应地区所有数据
                    cityAreaList.addAll( option.get(i).getChildren().get(c).getChildren());

                }
                // This area list is added in the same iteration as its city, so the two stay at
                // the same index c.
                provinceAreaList.add(cityAreaList);
            }
            cities.add(cityList);
            districts.add(provinceAreaList);
        }
    }


}
