/*
 * Declares an entity that carries a favorite id, path, name, type and timestamp, all as strings.
 */
package com.dralevel.ta.common.model.entities;

/**
 * Favorite Item
 */
public interface FavoriteItem extends Entity {

  void setFavoriteId(String favoriteId);

  String getFavoriteId();

  String getFavoritePath();

  void setFavoritePath(String favoritePath);

  String getFavoriteName();

  /**
   * A second form of the name for reading, besides getFavoriteName; it has no setter of its own.
   */
  String getFavoriteNameForMenu();

  void setFavoriteName(String favoriteName);

  String getFavoriteType();

  void setFavoriteType(String favoriteType);

  String getTimestamp();

  void setTimestamp(String timestamp);
}
