package app.text.span;

import com.dralano.nut.college.widget.expandabletextview.StatusType;

/**
 * 展开/折叠状态的持有者接口
 */
public interface ExpandStatusHolder {

    /**
     * 设置当前状态
     *
     * @param status 状态码
     */
    void setStatus(StatusType status);

    /**
     * 获得当前状态
     *
     * @return 状态码
     */
    StatusType getStatus();
}
