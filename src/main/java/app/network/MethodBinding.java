/*
 * Plain holder that ties a target class, a NetType and a reflected Method together, filled either
 * all at once by the constructor or one field at a time by the setters; nothing here checks for
 * null.
 */
package app.network;

import com.dralano.nut.college.util.network.NetType;

import java.lang.reflect.Method;

public class MethodBinding {
    /*
     * 原始类
     * */
    public Class<?> targetClass;
    public NetType netType;
    /**
     * Only stored here; nothing in this class invokes it.
     */
    public Method method;

    public MethodBinding(Class<?> targetClass, NetType netType, Method method) {
        this.targetClass = targetClass;
        this.netType = netType;
        this.method = method;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public MethodBinding() {

    }

    public NetType getNetType() {
        return netType;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setNetType(NetType netType) {
        this.netType = netType;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }
}
