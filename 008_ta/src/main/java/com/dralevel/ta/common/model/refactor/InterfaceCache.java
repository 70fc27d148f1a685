/*
 * Caches, for each Interface, the list of its InterfaceEntity children, and keeps a second index
 * from entity name to every cached entity with that name across all interfaces. put fills both
 * maps at once, and findInterfaceEntityByName calls it on a miss, so entities load lazily the
 * first time an interface is searched. Lookups by name through getInterfaceEntityListByName only
 * see interfaces that were already put or searched. The fullLoaded flag is only stored and
 * returned here; nothing in this class reads it.
 */
package com.dralevel.ta.common.model.refactor;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Interface;
import com.dralevel.ta.common.model.entities.InterfaceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InterfaceCache {

    private boolean fullLoaded;
    private Map<Interface, List<InterfaceEntity>> interfaceMap =
            new ConcurrentHashMap<Interface, List<InterfaceEntity>>();
    private Map<String, List<InterfaceEntity>> interfaceEntityMap =
            new ConcurrentHashMap<String, List<InterfaceEntity>>();

    public InterfaceCache() {
        fullLoaded = false;
    }

    public boolean isFullLoaded() {
        return fullLoaded;
    }

    public void setFullLoaded(boolean fullLoaded) {
        this.fullLoaded = fullLoaded;
    }

    public boolean containsKey(Interface taInterface) {
        return interfaceMap.containsKey(taInterface);
    }

    public List<InterfaceEntity> get(Interface taInterface) {
        return interfaceMap.get(taInterface);
    }

    public void put(Interface taInterface, List<Entity> entities) {
        List<InterfaceEntity> interfaceEntityList = new ArrayList<InterfaceEntity>();
        for (Entity entity : entities) {
            // The cast throws ClassCastException if any element is not an InterfaceEntity, so
            // callers must pass only interface-entity descendants.
            InterfaceEntity interfaceEntity = (InterfaceEntity) entity;
            // This writes onto the caller's entity object itself, so the same instance sits in
            // both maps and carries its owning interface's name.
            interfaceEntity.setInterfaceName(taInterface.getName());
            interfaceEntityList.add(interfaceEntity);
            // A name list is created on the first entity with that name, and later entities append
            // to it. Calling put twice for one interface replaces its interfaceMap entry but adds
            // its entities to these name lists again.
            if (!interfaceEntityMap.containsKey(interfaceEntity.getName())) {
                interfaceEntityMap.put(interfaceEntity.getName(),
                        new ArrayList<InterfaceEntity>());
            }
            interfaceEntityMap.get(interfaceEntity.getName()).add(interfaceEntity);
        }
        interfaceMap.put(taInterface, interfaceEntityList);
    }

    /**
     * Return InterfaceEntity under this interface by name
     */
    public InterfaceEntity findInterfaceEntityByName(Interface taInterface,
            String interfaceEntityName) throws Exception {
        InterfaceEntity interfaceEntity = null;
        if (!interfaceMap.containsKey(taInterface)) {
            List<Entity> entities = taInterface.getAllDescendantsOfType(
                    taInterface.getTypes().tInterfaceEntity);
            // load the interface's entities into the cache on first lookup
            put(taInterface, entities);
        }
        List<InterfaceEntity> interfaceEntities = interfaceMap.get(taInterface);
        if (interfaceEntities != null) {
            for (InterfaceEntity entity : interfaceEntities) {
                // The scan returns the first match in descendant order, or null if none matches. A
                // null interfaceEntityName throws NullPointerException here.
                if (interfaceEntityName.equals(entity.getName())) {
                    interfaceEntity = entity;
                    break;
                }
            }
        }
        return interfaceEntity;
    }

    public List<InterfaceEntity> getInterfaceEntityListByName(String interfaceEntityName)
            throws Exception {
        // Returns the cached list itself, or null if no entity with this name has been cached yet.
        return interfaceEntityMap.get(interfaceEntityName);
    }
}
