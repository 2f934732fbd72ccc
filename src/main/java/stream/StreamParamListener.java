package stream;

/**
 *  流参数监听器接口类<br>
 *
 */
public interface StreamParamListener {

    /**
     *
     * @param key key
     * @param value value
     */
    void setParam(String key, Object value);

    /**
     *
     * @param key key
     * @param value value
     */
    void setOption(String key, Object value);

}
