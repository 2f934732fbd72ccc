package stream;

/**
 *  消息监听器接口类<br>
 *      * 收到消息时 <br>
 *
 */
public interface MessageListener {

    /**
     *
     *  收到消息<br>
     *      * 收到消息 <br>
     * @param message message
     */
    void onMessage(String message);

}
