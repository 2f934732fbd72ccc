package com.norvatec.college.ui.chat.ppt;

import com.norvatec.college.ui.base.BaseView;
import com.norvatec.college.ui.chat.PPTPlayData;

public interface ILiveRoomPPTView extends BaseView {
  /**
   * 显示Loading视图
   * @param message 加载提示
   */
  void showLoading(String message);
  /**
   * 隐藏加载视图
   */
  void hideLoading();

  /**
   * 显示错误提示
   * @param message 错误信息
   */
  void showError(String message);

  void setData(PPTPlayData data);

  void onPaySuccess();
}
