/*
 * Wraps Jackson's ObjectMapper to serialize objects to JSON text, bind text to one class or an
 * array of it, and test whether text parses. Each method builds its own mapper, so no
 * configuration or state is shared between calls. Parse failures reach the caller as Jackson's own
 * exceptions.
 */
package com.dralevel.ta.core.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;

/**
 * Util class for json
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String getJsonText(final Object object) throws JsonProcessingException {
        final ObjectMapper mapper = new ObjectMapper();
        mapper.getFactory().configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
        String jsonData = "";
        try {
            jsonData = mapper.writeValueAsString(object);
        } catch (final JsonProcessingException exception) {
            throw exception;
        }

        return jsonData;
    }

    /**
     * Get the specific type of object from json content
     *
     * @param <T>        the type of the object
     * @param content    the content of json
     * @param objectType the specific class
     * @return the specific object
     * @throws IOException if the content can not be parsed
     */
    public static <T> T parseJsonText(final String content, final Class<T> objectType)
            throws IOException {
        final ObjectMapper mapper = new ObjectMapper();
        T object = null;
        try {
            // Under Jackson's default settings, which this fresh mapper keeps, a property in
            // content with no match in objectType makes readValue throw.
            object = mapper.readValue(content, objectType);
        } catch (final IOException exception) {
            throw exception;
        }
        return object;
    }

    /**
     * Get specific type of array objects from json content
     *
     * @param <T>          the type of the object
     * @param content      the content of json to convert
     * @param arrayObjects the specific class
     * @return the array object
     * @throws IOException if the content can not be parsed
     */
    public static <T> T[] getListObjectFromJsonText(final String content, final Class<T> arrayObjects)
            throws IOException {
        final ObjectMapper mapper = new ObjectMapper();
        T[] arrayObject = null;
        try {
            // constructArrayType builds the T[] type at runtime, which a plain class literal
            // cannot express for a generic T; the content must be a JSON array.
            arrayObject = mapper.readValue(content,
                    TypeFactory.defaultInstance().constructArrayType(arrayObjects));
        } catch (final IOException exception) {
            throw exception;
        }
        return arrayObject;
    }

    /**
     * Verify the given content is valid json
     *
     * @param json the json value in string format
     * @return true if the json is valid
     */
    public static boolean isJSONValid(String json) {
        try {
            final ObjectMapper mapper = new ObjectMapper();
            // readTree checks syntax only, so any JSON value, such as a bare number, counts as
            // valid.
            mapper.readTree(json);
        } catch (final IOException e) {
            return false;
        }
        return true;
    }

}
