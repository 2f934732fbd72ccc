/*
 * Enumerates the action labels, such as click, share or quit. name() returns each one exactly as
 * written, for example addMembers.
 */
package com.norvatec.college.sal.blink;

public enum BlinkAction {
    login, logout,
    click, open, register, qrcode, invite, profile, add, mod, del, cancel, reply,
    interest, share, refresh, send, praise, search,
    quiet, delete, accept,
    create, addMembers, quit, disband, modName, removeMembers,
    submit, selectArea, select, unselect
}
