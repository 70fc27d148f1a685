package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.FavoriteTree;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

/**
 * The class FavoriteTreeImpl represents a favorite tree.
 */
public class FavoriteTreeImpl extends EntityImpl implements FavoriteTree {

  /**
   * Constructor.
   * 
   * @param es The Entity Services
   * @param id The Id
   * @param entProject The project
   * @param name The entity name
   */  
  public FavoriteTreeImpl(EntityServices es, String id, Project entProject, String name) {
    // The entity type is always tFavoriteTree; everything else comes from EntityImpl.
    super(es, id, es.getTypes().tFavoriteTree, entProject, name);
  }

}
