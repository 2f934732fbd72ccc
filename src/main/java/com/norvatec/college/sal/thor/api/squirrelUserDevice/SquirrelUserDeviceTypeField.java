/*
 * Lists BaseTypeField constants for user devices. wxUnionid, wxNickname, bindTime and bindStatus
 * have no condition constant.
 */
package com.norvatec.college.sal.thor.api.squirrelUserDevice;

import com.norvatec.college.sal.thor.api.BaseTypeField;

public enum SquirrelUserDeviceTypeField implements BaseTypeField {
    container,
	refModelPk,
	id,
	userId,
	deviceType,
	deviceName,
	deviceId,
	wxUnionid,
	wxNickname,
	bindTime,
	bindStatus,
    ;
}
