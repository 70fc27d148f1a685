package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.FavoriteItem;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

/**
 * The Class FavoriteItemImpl represents a favorite item.
 */
public class FavoriteItemImpl extends EntityImpl implements FavoriteItem {
  
  /**
   * Constructor.
   * 
   * @param es The Entity Services
   * @param id The Id
   * @param entProject The project
   * @param name The entity name
   */  
  public FavoriteItemImpl(EntityServices es, String id, Project entProject, String name) {
    // The entity type is always tFavoriteItem; callers cannot choose it.
    super(es, id, es.getTypes().tFavoriteItem, entProject, name);
  }

  /**
   * Sets the favorite id of this item.
   * 
   * @param value The favorite id.
   */  
  @Override
  public void setFavoriteId(String value) {
    assignSetting(getTypes().sFavId, value, true);
  }

  /**
   * Gets the favorite id of this item.
   * 
   * @return The Id
   */
  @Override
  public String getFavoriteId() {
    return getSetting(getTypes().sFavId);
  }

  /**
   * Gets the favorite item path.
   * 
   * @return The path
   */
  @Override
  public String getFavoritePath() {
    return getSetting(getTypes().sFavPath);
  }

  /**
   * Sets the favorite item path.
   * 
   * @param value The path
   */  
  @Override
  public void setFavoritePath(String value) {
    assignSetting(getTypes().sFavPath, value, true);
  }

  /**
   * Gets the favorite item name.
   * 
   * @return The name
   */
  @Override
  public String getFavoriteName() {
    return getSetting(getTypes().sFavName);
  }

  /**
   * Gets the favorite item name for menu. Returns an substring for a very long name
   * 
   * @return The substring 
   */
  @Override
  public String getFavoriteNameForMenu() {
    String str = getSetting(getTypes().sFavName);
    // Names over 30 characters are cut to 30 plus "...", so menu text is at most 33 characters; a
    // 45-character name becomes 33.
    if (str.length() > 30) {
      str = str.substring(0, 30) + "...";
    }
    return str;
  }

  /**
   * Sets the favorite item name.
   * 
   * @param value The name
   */  
  @Override
  public void setFavoriteName(String value) {
    assignSetting(getTypes().sFavName, value, true);
  }

  /**
   * Gets the favorite item type.
   * 
   * @return The type
   */
  @Override
  public String getFavoriteType() {
    // The favorite type is kept in the generic sType setting, not in a favorite-specific key.
    return getSetting(getTypes().sType);
  }

  /**
   * Sets the favorite item type.
   * 
   * @param value The type
   */  
  @Override
  public void setFavoriteType(String value) {
    assignSetting(getTypes().sType, value, true);
  }

  /**
   * Gets the favorite item timestamp.
   * 
   * @return The timestamp
   */
  @Override
  public String getTimestamp() {
    // The timestamp is stored and returned as plain text; no format is checked here.
    return getSetting(getTypes().sCreationDate);
  }

  /**
   * Sets the favorite item timestamp.
   * 
   * @param value The timestamp
   */  
  @Override
  public void setTimestamp(String value) {
    assignSetting(getTypes().sCreationDate, value, true);
  }

}
