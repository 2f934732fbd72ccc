/*
 * Converts an object to a URL-encoded string using Java serialization, and back again. serialize
 * writes the object's bytes, maps each byte to one char and URL-encodes the result. unserialize
 * undoes those steps in reverse order, so only strings made by serialize round-trip.
 */
package com.norvatec.college.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SerializeUtils {

    public static String serialize(Object object) throws IOException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        // ISO-8859-1 maps every byte value to exactly one char, so the binary stream survives the
        // trip through a String unchanged.
        String string = byteArrayOutputStream.toString("ISO-8859-1");
        string = URLEncoder.encode(string, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();

        return string;
    }

    public static Object unserialize(String str) throws Exception {

        // The URL decode must come before the ISO-8859-1 byte conversion, the mirror image of
        // serialize.
        str = URLDecoder.decode(str, "UTF-8");
        String redStr = str;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object readObject = objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();

        return readObject;
    }


}
