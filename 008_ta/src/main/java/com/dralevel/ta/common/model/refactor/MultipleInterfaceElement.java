/*
 * Holds one element name together with two uuid strings, one for the element and one for its
 * entity, as a plain mutable value. equals and hashCode compare all three fields and treat null as
 * a value of its own, so instances can serve as HashMap keys or HashSet members. Because every
 * setter changes a field that feeds hashCode, changing an instance while it sits in a hash
 * collection leaves it filed under its old hash.
 */
package com.dralevel.ta.common.model.refactor;

/**
 * This class for storing all information of multiple interfaceElement.
 *
 */
public class MultipleInterfaceElement {
    /**
     * The empty-string defaults are overwritten by the constructor, which may store null.
     */
    private String elementName = "";
    private String uuidElement = "";
    private String uuidEntity = "";

    /**
     * @param elementName the element name
     * @param uuidElement the uuid of the element
     * @param uuidEntity the uuid of the entity
     */
    public MultipleInterfaceElement(String elementName, String uuidElement, String uuidEntity) {
        this.elementName = elementName;
        this.uuidElement = uuidElement;
        this.uuidEntity = uuidEntity;
    }

    /**
     * @return the elementName
     */
    public String getElementName() {
        return elementName;
    }
    /**
     * @param elementName the elementName to set
     */
    public void setElementName(String elementName) {
        this.elementName = elementName;
    }
    /**
     * @return the uuidElement
     */
    public String getUuidElement() {
        return uuidElement;
    }
    /**
     * @param uuidElement the uuidElement to set
     */
    public void setUuidElement(String uuidElement) {
        this.uuidElement = uuidElement;
    }
    /**
     * @return the uuidEntity
     */
    public String getUuidEntity() {
        return uuidEntity;
    }
    /**
     * @param uuidEntity the uuidEntity to set
     */
    public void setUuidEntity(String uuidEntity) {
        this.uuidEntity = uuidEntity;
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each field's hash is folded in as result = 31 * result + fieldHash, with null counting
        // as 0. With all three fields null: 31*1 = 31, 31*31 = 961, 961*31 = 29791.
        result = prime * result + ((elementName == null) ? 0 : elementName.hashCode());
        result = prime * result + ((uuidElement == null) ? 0 : uuidElement.hashCode());
        result = prime * result + ((uuidEntity == null) ? 0 : uuidEntity.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MultipleInterfaceElement other = (MultipleInterfaceElement) obj;
        // Two null names count as equal. A null name never equals a non-null one, in either
        // direction.
        if (elementName == null) {
            if (other.elementName != null) {
                return false;
            }
        } else if (!elementName.equals(other.elementName)) {
            return false;
        }
        if (uuidElement == null) {
            if (other.uuidElement != null) {
                return false;
            }
        } else if (!uuidElement.equals(other.uuidElement)) {
            return false;
        }
        if (uuidEntity == null) {
            if (other.uuidEntity != null) {
                return false;
            }
        } else if (!uuidEntity.equals(other.uuidEntity)) {
            return false;
        }
        return true;
    }
    @Override
    public String toString() {
        return ("MultipleInterfacesElement [elementName=" + elementName + ", uuidElement="
                + uuidElement + ", uuidEntity=" + uuidEntity + "]");
    }
}
