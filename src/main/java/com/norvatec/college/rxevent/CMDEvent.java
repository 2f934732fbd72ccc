/*
 * Bus event built from an IM message whose content is a talk-permission command.
 */
package com.norvatec.college.rxevent;

import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.utils.rx.RxBus;

public class CMDEvent extends RxBus.RxEvent {
    public final static String CMD_FORBID_TALK = "forbidTalk";
    public final static String CMD_ALLOW_TALK = "allowTalk";
    public String cmd;
    public String groupName;

    /**
     * For forbidTalk or allowTalk, this fills cmd and sets groupName from the message's username.
     * Any other content returns an event with both fields null. A null content throws, as
     * switching on a null String does.
     */
    public static CMDEvent parse(IMMessage imMessage) {
        CMDEvent event = new CMDEvent();
        String cmd =imMessage.getContent();
        switch (cmd) {
            case CMD_FORBID_TALK:
            case CMD_ALLOW_TALK:
                event.groupName = imMessage.getUsername();
                event.cmd = cmd;
                break;
        }
        return event;
    }
}
