/*
 * Three constants with no fields or behaviour; code that compares against them uses only their
 * identity.
 */
package com.dralano.nut.college.widget.expandabletextview;

/**
 * 链接类型:网页链接、@用户(话题)与自定义跳转
 */
public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF
}
