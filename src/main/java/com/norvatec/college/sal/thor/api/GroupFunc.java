package com.norvatec.college.sal.thor.api;

public enum  GroupFunc {
    /**
     * 分组统计
     */
    //按列分组
    /**
     * 最大值
     */
    MAX,
    /**
     * 最小值
     */
    MIN,
    /**
     * 计数
     */
    COUNT,
    /**
     * 求和
     */
    SUM,
}
