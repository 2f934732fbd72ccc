/*
 * Converts the red-paper receive type to and from its constant name for Room, turning null or
 * unknown values into AVAILABLE in both directions.
 */
package com.easefun.polyv.livecommon.module.modules.redpack.model.datasource.database.converter;

import androidx.room.TypeConverter;

import com.pelrinex.socket.event.redpack.enums.PLVRedPaperReceiveType;

public class PLVRedPaperReceiveTypeConverter {
    @TypeConverter
    public PLVRedPaperReceiveType deserialize(String str) {
        try {
            // A null or unrecognised string makes valueOf throw, so a stored name no longer in the
            // enum reads back as AVAILABLE.
            return PLVRedPaperReceiveType.valueOf(str);
        } catch (Exception e) {
            return PLVRedPaperReceiveType.AVAILABLE;
        }
    }

    @TypeConverter
    public String serialize(PLVRedPaperReceiveType receiveType) {
        if (receiveType == null) {
            receiveType = PLVRedPaperReceiveType.AVAILABLE;
        }

        return receiveType.name();
    }
}
