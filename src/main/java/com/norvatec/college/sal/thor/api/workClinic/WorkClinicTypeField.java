package com.norvatec.college.sal.thor.api.workClinic;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum WorkClinicTypeField implements BaseTypeField {
    /**
     * 容器
     */
    container,
    /**
     * 根路径
     */
    refModelPk,
    /**
     * 工作室主键（唯一）
     */
     id,
    /**
     * 玩家ID
     */
     uid,
    /**
     * 工作室ID
     */
     clinicId,
    /**
     * 工作室电话
     */
     clinicTel,
    /**
     * 工作室注入时间
     */
     addTime,
    /**
     * 可约数量
     */
     canBookedCnt,
    /**
     * 玩家唯一ID 等同uid
     */
     dentist,
    /**
     * 工作室唯一ID
     */
     clinic
}
