package com.dralano.lib_common.event;

/**
 * BusManager 事件的标记接口。
 */
public interface IEvent {
}
