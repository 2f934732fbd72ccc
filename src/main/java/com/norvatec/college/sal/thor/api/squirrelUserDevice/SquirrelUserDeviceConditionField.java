/*
 * Names five ConditionField constants for user devices, and each also appears in the device type
 * enum.
 */
package com.norvatec.college.sal.thor.api.squirrelUserDevice;

import com.norvatec.college.sal.thor.api.ConditionField;

public enum SquirrelUserDeviceConditionField implements ConditionField {

	deviceType,
	id,
	userId,
	deviceName,
	deviceId,
    ;
}
