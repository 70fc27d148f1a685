/*
 * A picture folder that also implements PictureChecksTree; it adds no behaviour and passes every
 * constructor argument straight to PictureFolderImpl.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.PictureChecksTree;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class PictureChecksTreeImpl extends PictureFolderImpl implements PictureChecksTree {

	public PictureChecksTreeImpl(EntityServices es, String sId, EntityType t, Project p,
			String sName) {
		super(es, sId, t, p, sName);
	}

}
