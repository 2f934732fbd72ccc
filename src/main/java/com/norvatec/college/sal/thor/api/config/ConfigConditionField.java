/*
 * Filter keys for config lookups; each also appears in ConfigTypeField.
 */
package com.norvatec.college.sal.thor.api.config;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum ConfigConditionField implements ConditionField {
    /**
     * 配置项名 支持列表
     */
    configNames,
    /**
     * 配置项id
     */
    id
}
