package com.norvatec.college.sal.thor.api;

import java.io.Serializable;

/**
 * 所有请求的基类
 */
public class CommonRequest implements Serializable {
}
