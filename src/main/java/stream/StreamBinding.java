/*
 * Pairs a string key with a StreamParamListener and an optional payload object; the two
 * constructors differ only in whether the payload is set, and setPayload can change it afterwards.
 */
package stream;

/**
 * 流绑定数据<br>
 */
public class StreamBinding {

    public String key = "";
    public StreamParamListener listener;
    /**
     * Stays null when the two-argument constructor is used.
     */
    public Object payload = null;

    public StreamBinding(String key, StreamParamListener listener) {
        this.key = key;
        this.listener = listener;
    }

    public StreamParamListener getListener() {
        return listener;
    }


    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public StreamBinding(String key, StreamParamListener listener, Object payload) {
        this.key = key;
        this.listener = listener;
        this.payload = payload;
    }

}
