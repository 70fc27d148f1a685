/*
 * Round-trips objects through standard Java serialization in memory. One method writes an object
 * to a byte array and its counterpart reads one back. The size method serializes the object in
 * full just to count the bytes.
 */
package com.dralevel.ta.messenger.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialization of the objects carried by serializable message items (type 5).
 */
public class SerializableUtilities {

    public static byte[] convertSerializableObjectToBytes(Serializable obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream at the end of the try block flushes its buffered bytes before
        // toByteArray reads them.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        }
        return bytes.toByteArray();
    }

    public static Object convertBytesToSerializableObject(byte[] bytes) throws IOException, ClassNotFoundException {
        // Reads only the first object in the array and ignores any bytes after it.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }

    public static int calculateSizeSerializableObject(Serializable obj) throws IOException {
        return convertSerializableObjectToBytes(obj).length;
    }
}
