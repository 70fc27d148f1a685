/*
 * An entity folder typed as PictureFolder, with no behaviour beyond EntityFolderImpl; the
 * constructor forwards all five arguments unchanged.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.PictureFolder;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class PictureFolderImpl extends EntityFolderImpl implements PictureFolder {

	public PictureFolderImpl(EntityServices es, String sId, EntityType t, Project p,
			String sName) {
		super(es, sId, t, p, sName);
	}

}
