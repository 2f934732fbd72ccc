package com.dralano.lib_common.bean;

import java.io.Serializable;

/**
 * Mini-program share card (mp_share_json). No in-tree code reads its members, so none are
 * declared; Gson skips the keys it does not know. Serializable like the beans that hold it.
 */
public class MpShareJsonBean implements Serializable {
}
