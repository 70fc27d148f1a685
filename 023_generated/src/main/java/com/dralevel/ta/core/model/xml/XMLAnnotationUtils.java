/*
 * Looks up the XML names that JAXB annotations give to a model class and to its fields.
 * getXMLTagName reads the class's @XmlRootElement. getTagByFieldName and getAttributeByFieldName
 * first locate the field with findField, which walks from the class up through its superclasses so
 * that inherited fields are found. They then read the field's @XmlElement or @XmlAttribute and
 * return the field name when the annotation leaves its name at the JAXB default marker.
 */
package com.dralevel.ta.core.model.xml;

import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Reads tag and attribute names of the result XML model from its JAXB annotations.
 */
public final class XMLAnnotationUtils {

    /**
     * This is the value JAXB annotations report for name when none was written. Without this check
     * the marker itself would be returned as a tag name.
     */
    private static final String DEFAULT_NAME = "##default";

    private XMLAnnotationUtils() {
    }

    /**
     * @return the name of the class' @XmlRootElement, or null when it has none
     */
    public static String getXMLTagName(Class<?> clazz) {
        XmlRootElement root = clazz.getAnnotation(XmlRootElement.class);
        return root == null ? null : root.name();
    }

    /**
     * @return the element name of the field's @XmlElement (the field name when not given), or null
     */
    public static String getTagByFieldName(Class<?> clazz, String fieldName) {
        XmlElement element = findField(clazz, fieldName).getAnnotation(XmlElement.class);
        if (element == null) {
            return null;
        }
        return DEFAULT_NAME.equals(element.name()) ? fieldName : element.name();
    }

    /**
     * @return the attribute name of the field's @XmlAttribute (the field name when not given), or null
     */
    public static String getAttributeByFieldName(Class<?> clazz, String fieldName) {
        XmlAttribute attribute = findField(clazz, fieldName).getAnnotation(XmlAttribute.class);
        if (attribute == null) {
            return null;
        }
        return DEFAULT_NAME.equals(attribute.name()) ? fieldName : attribute.name();
    }

    private static Field findField(Class<?> clazz, String fieldName) {
        // A field declared on a superclass is found by moving up one class per failed lookup,
        // until Object's parent gives null.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // A misspelt field name fails here instead of returning null, so a null from the getters
        // means only that the field lacks that annotation.
        throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getName());
    }
}
