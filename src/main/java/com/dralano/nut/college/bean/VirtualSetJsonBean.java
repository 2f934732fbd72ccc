package com.dralano.nut.college.bean;

/**
 * virtual_set_json object of an open course. Nothing reads its members, so none are declared.
 */
public class VirtualSetJsonBean {
}
