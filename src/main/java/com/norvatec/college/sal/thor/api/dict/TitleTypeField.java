/*
 * Names the fields of a title record: its id, name, grade and add time, after the shared container
 * and refModelPk entries.
 */
package com.norvatec.college.sal.thor.api.dict;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum TitleTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * 称谓id
     */
    titleId,
    /**
     * 称谓名称
     */
    titleName,
    /**
     * 职级
     */
    grade,
    /**
     * 添加时间
     */
    addTime
}
