package com.dralevel.ta.common.model.refactor;

import java.util.HashMap;
import java.util.Map;

/**
 * This class for storing all information of multiple interfaceEntity.
 *
 */
public class MultipleInterfaceEntity implements Comparable<MultipleInterfaceEntity> {

    // the line number in the block
    private int lineNumber = 0;
    // the entity name
    private String entityName = "";
    // the uuid of this entity
    private String uuidEntity = "";
    // interface names mapped to their ids
    private Map<String, String> interfacesList = new HashMap<String, String>();
    // the selected interface name
    private String selectedInterfaceName = "";
    // flag for 'APPLY to all' checkbox
    private boolean isApplyAll = false;

    /**
     * @param lineNumber the line number in the block
     * @param entityName the entity name
     * @param uuidEntity the uuid entity
     * @param interfacesList interface names mapped to their ids
     */
    public MultipleInterfaceEntity(int lineNumber, String entityName, String uuidEntity,
            Map<String, String> interfacesList) {
        this.lineNumber = lineNumber;
        this.entityName = entityName;
        this.uuidEntity = uuidEntity;
        // The map is kept as passed, not copied. Later changes made through the caller's reference
        // are seen here and in equals and hashCode.
        this.interfacesList = interfacesList;
        // select the first interface name by default
        selectedInterfaceName = interfacesList.keySet().iterator().next();
    }

    /**
     * @return the lineNumber
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * @param lineNumber the lineNumber to set
     */
    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * @return the entityName
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * @param entityName the entityName to set
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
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

    /**
     * @return the interfacesList
     */
    public Map<String, String> getInterfacesList() {
        return interfacesList;
    }

    /**
     * @param interfacesList the interfacesList to set
     */
    public void setInterfacesList(Map<String, String> interfacesList) {
        // The current selection is not checked against the new map. If the selected name is not a
        // key there, getSelectedId returns null.
        this.interfacesList = interfacesList;
    }

    /**
     * @return the selected interface name
     */
    public String getSelectedInterfaceName() {
        return selectedInterfaceName;
    }

    /**
     * @param interfaceName the interface name to select
     */
    public void setSelectedInterfaceName(String interfaceName) {
        // The name is not checked against interfacesList. Selecting a name that is not a key makes
        // getSelectedId return null.
        this.selectedInterfaceName = interfaceName;
    }

    /**
     * @return the selected id (uuid of selected interface)
     */
    public String getSelectedId() {
        // Per the Map contract, this yields null when the selected name has no entry.
        return this.interfacesList.get(selectedInterfaceName);
    }

    /**
     * @return the isApplyAll
     */
    public boolean isApplyAll() {
        return isApplyAll;
    }

    /**
     * @param isApplyAll the isApplyAll to set
     */
    public void setApplyAll(boolean isApplyAll) {
        this.isApplyAll = isApplyAll;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((entityName == null) ? 0 : entityName.hashCode());
        // The map's contents and the current selection are part of the hash. Changing either one
        // changes the hash of an instance that is already stored.
        result = prime * result + ((interfacesList == null) ? 0 : interfacesList.hashCode());
        result = prime * result + (isApplyAll ? 1231 : 1237);
        result = prime * result + lineNumber;
        result = prime * result
                + ((selectedInterfaceName == null) ? 0 : selectedInterfaceName.hashCode());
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        MultipleInterfaceEntity other = (MultipleInterfaceEntity) obj;
        if (entityName == null) {
            if (other.entityName != null) {
                return false;
            }
        } else if (!entityName.equals(other.entityName)) {
            return false;
        }
        if (interfacesList == null) {
            if (other.interfacesList != null) {
                return false;
            }
        } else if (!interfacesList.equals(other.interfacesList)) {
            return false;
        }
        if (isApplyAll != other.isApplyAll) {
            return false;
        }
        if (lineNumber != other.lineNumber) {
            return false;
        }
        if (selectedInterfaceName == null) {
            if (other.selectedInterfaceName != null) {
                return false;
            }
        } else if (!selectedInterfaceName.equals(other.selectedInterfaceName)) {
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
        return ("MultipleInterfaceEntity [lineNumber=" + lineNumber + ", entityName=" + entityName
                + ", uuidEntity=" + uuidEntity + ", interfacesList=" + interfacesList
                + ", selectedInterfaceName=" + selectedInterfaceName + ", isApplyAll=" + isApplyAll
                + "]");
    }

    /**
     * Ordering uses entityName alone, while equals compares every field. So compareTo can return 0
     * for objects that are not equal. In a TreeSet or TreeMap, two entities with the same name
     * collapse into one.
     */
    @Override
    public int compareTo(MultipleInterfaceEntity o) {
        // A null entityName on either side throws NullPointerException. The comparison is
        // case-sensitive by code point, so "Zeta" sorts before "alpha".
        return getEntityName().compareTo(o.getEntityName());
    }
}
