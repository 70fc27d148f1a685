package com.dralevel.ta.workstation.service;

import com.dralevel.ta.core.service.Reference;

/**
 * The user's favourite entities.
 */
public interface FavoriteService extends Reference {
}
