package com.dralano.nut.college.util.network.annotation;

import com.dralano.nut.college.util.network.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Name: 方法是否需要联网检查的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NetWork {

    /**
     * 配置检查联网的类型
     */
    NetType netType() default NetType.AUTO;
}
