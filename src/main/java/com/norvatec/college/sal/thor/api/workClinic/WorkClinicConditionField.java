package com.norvatec.college.sal.thor.api.workClinic;

import com.norvatec.college.sal.thor.api.ConditionField;

/**
 * 查询字段
 */
public enum WorkClinicConditionField implements ConditionField{
    /**
     *	玩家id
     */
    uid,
    /**
     * 工作室id
     */
    clinicId,
}
