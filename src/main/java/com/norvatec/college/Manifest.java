/*
 * Holds the app's custom push-receive permission name as a string constant.
 */
package com.norvatec.college;

public final class Manifest {
	public static final class permission {
		public static final String MIPUSH_RECEIVE="com.dralano.nut.college.permission.MIPUSH_RECEIVE";
	}
}
