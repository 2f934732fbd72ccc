/*
 * Lists the network connection types a check can be set to require.
 */
package com.dralano.nut.college.util.network;

/**
 * <p>描述：网络类型枚举</p>
 */
public enum NetType {
    AUTO, WIFI, CMNET, CMWAP, NONE;
}
