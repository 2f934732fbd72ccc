/* Stand-in for Xiaomi push's MiPushCommandMessage (MiPush SDK not served): the result of a command (register, alias ...). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike MiPush's class, keeps no reason or category; only command, result code and arguments.
 */
public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final long resultCode;
    private final List<String> commandArguments;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = commandArguments;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", arguments=" + commandArguments + "}";
    }
}
