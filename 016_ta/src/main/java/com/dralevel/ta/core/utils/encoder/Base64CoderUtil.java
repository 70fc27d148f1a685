/*
 * Turns Serializable objects into Base64 text with Java serialization and Base64Coder, and reads
 * them back. Lists travel as one encoded object per line, so convertListToString and
 * convertStringToList undo each other for lists of Serializable values. A file's raw bytes can
 * also be encoded with the JDK Base64 encoder; that output is not a serialized object, so
 * fromString cannot read it back.
 */
package com.dralevel.ta.core.utils.encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class Base64CoderUtil {

    /**
     * Read the object from Base64 string.
     */
    public static Object fromString(String s) throws IOException, ClassNotFoundException {
        // Only the first object in the decoded bytes is read; anything after it is ignored.
        byte[] data = Base64Coder.decode(s);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        Object o = ois.readObject();
        ois.close();
        return o;
    }

    /**
     * Write the object to a Base64 string.
     */
    public static String toString(Serializable o) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        oos.close();
        return new String(Base64Coder.encode(baos.toByteArray()));
    }

    public static List<Object> convertStringToList(String str) throws IOException, ClassNotFoundException {
        // Blank lines, such as one left by a trailing newline, are skipped, so an empty input
        // yields an empty list.
        String[] stringArray = str.split("\n");
        List<Object> listObjects = new ArrayList<>();
        for (String each : stringArray) {
            if (!each.isEmpty()) {
                listObjects.add(fromString(each));
            }
        }
        return listObjects;
    }

    public static String toString(File file) throws FileNotFoundException, IOException {
        String base64File = "";
        try (FileInputStream f = new FileInputStream(file)) {
            byte[] fileData = new byte[(int) file.length()];
            f.read(fileData);
            base64File = Base64.getEncoder().encodeToString(fileData);
        }
        return base64File;
    }

    public static String convertListToString(List<Serializable> list) throws IOException {
        String convertedString = "";
        for (Serializable each : list) {
            // The newline goes only between entries, so two objects give "A\nB" and an empty list
            // gives an empty string.
            if (!"".equals(convertedString)) {
                convertedString += "\n";
            }
            convertedString += toString(each);
        }
        return convertedString;
    }
}
