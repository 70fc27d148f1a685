/*
 * Serializable value holder for one relation of a diff entity: a relation type string, the id of
 * the related item, and a flag that marks it as the master relation. IDiffEntity exposes a list of
 * these through getRelations and setRelations.
 */
package com.dralevel.ta.model.difftool;

import java.io.Serializable;

public class DiffRelation implements Serializable {
	private static final long serialVersionUID = 1L;

	private String relationType;
	
	private String relatedId;
	
	/**
	 * Defaults to false, but the only constructor always overwrites it.
	 */
	private boolean isMasterRelation = false;

	public DiffRelation(String relationType, String relatedId, boolean isMasterRelation) {
		this.relationType = relationType;
		this.relatedId = relatedId;
		this.isMasterRelation = isMasterRelation;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	public String getRelatedId() {
		return relatedId;
	}

	public void setRelatedId(String relatedId) {
		this.relatedId = relatedId;
	}

	public boolean isMasterRelation() {
		return isMasterRelation;
	}

	public void setMasterRelation(boolean isMasterRelation) {
		this.isMasterRelation = isMasterRelation;
	}
	
	
}
