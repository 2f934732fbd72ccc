/*
 * Groups three distinct public int constants with the values 18, 19 and 20.
 */
package com.norvatec.college.common;

public class RequestCode {
	public final static int PICK_CAMERA = 18;
	public final static int PICK_LOCAL = 19;
	public final static int PICK_VIDEO = 20;
}
