/*
 * Profile request keys; as BaseTypeField values they can key AbstractUCSao request maps.
 */
package com.norvatec.college.sal.uc.profile;

import com.norvatec.college.sal.uc.base.BaseTypeField;

public enum ProfileField implements BaseTypeField {
    userid,
    contactDtos,
}
