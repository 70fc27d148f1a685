package com.dralevel.ta.messenger.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * Java serialization of the objects carried by serializable message items (type 5).
 */
public class SerializableUtilities {

    public static byte[] convertSerializableObjectToBytes(Serializable obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        }
        return bytes.toByteArray();
    }

    public static Object convertBytesToSerializableObject(byte[] bytes) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new AllowedClassesInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }

    public static int calculateSizeSerializableObject(Serializable obj) throws IOException {
        return convertSerializableObjectToBytes(obj).length;
    }

    /**
     * Reads only the classes that serializable items carry: the product's own, java.io.File, the java.lang and
     * java.util types, and arrays of these or of primitives. The bytes come from a peer, so any other class is
     * refused before an object of it is made.
     */
    private static class AllowedClassesInputStream extends ObjectInputStream {

        AllowedClassesInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            Class<?> type = super.resolveClass(desc);
            Class<?> element = type;
            while (element.isArray()) {
                element = element.getComponentType();
            }
            String name = element.getName();
            String pkg = name.substring(0, Math.max(name.lastIndexOf('.'), 0));
            if (!element.isPrimitive() && element != File.class && !name.startsWith("com.dralevel.ta.")
                    && !pkg.equals("java.lang") && !pkg.equals("java.util")) {
                throw new InvalidClassException(name, "not allowed in a serializable message item");
            }
            return type;
        }
    }
}
