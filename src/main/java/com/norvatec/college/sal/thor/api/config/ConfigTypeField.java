/*
 * Names the fields of a config record; like each type-field enum here, it opens with container and
 * refModelPk.
 */
package com.norvatec.college.sal.thor.api.config;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum ConfigTypeField implements BaseTypeField {
    /**
     * 冗余容器
     */
    container,
    /**
     * 冗余model主键
     */
    refModelPk,
    /**
     * 配置项id
     */
    id,
    /**
     * 配置项List
     */
    configs,
    /**
     * 配置项名 支持列表
     */
    configNames
}
