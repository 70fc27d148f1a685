package com.dralevel.ta.result.model.iexport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One result node. relationChilds lists candidate child ids, and childResultId keeps those found
 * in a result map by updateRelationResult.
 */
public class ResultInfo {
	private String resultId = null;
	private String parentId = null;
	/**
	 * relationTMId starts empty, while resultId and parentId start null.
	 */
	private String relationTMId = "";
	private List<String> relationChilds = new ArrayList<String>();
	private List<String> childResultId = new ArrayList<String>();

	public ResultInfo(String resultid) {
		this.resultId = resultid;
	}

	/**
	 * @return the childResultId
	 */
	public List<String> getChildResultId() {
		// Returns the live list, so changes made by callers alter this object.
		return childResultId;
	}

	/**
	 * @param childResultId
	 *            the childResultId to set
	 */
	public void setChildResultId(List<String> childResultId) {
		this.childResultId = childResultId;
	}

	/**
	 * @return the resultId
	 */
	public String getResultId() {
		return resultId;
	}

	/**
	 * @param resultId
	 *            the resultId to set
	 */
	public void setResultId(String resultId) {
		this.resultId = resultId;
	}

	/**
	 * @return the parentId
	 */
	public String getParentId() {
		return parentId;
	}

	/**
	 * @param parentId
	 *            the parentId to set
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * @return the relationChilds
	 */
	public List<String> getRelationChilds() {
		return relationChilds;
	}

	/**
	 * @param subResultId
	 *            the relationChilds to set
	 */
	public void setRelationChilds(List<String> subResultId) {
		this.relationChilds = subResultId;
	}

	/**
	 * @param childRelation
	 *            the relation child to add
	 */
	public void addRelationChild(String childRelation) {
		this.relationChilds.add(childRelation);
	}

	/**
	 * Links only the ids present in resultMap and sets this resultId as their parent. Missing ids
	 * are skipped silently. Calling again appends duplicates to childResultId, and a null map
	 * throws NullPointerException.
	 */
	public void updateRelationResult(Map<String, ResultInfo> resultMap) {
		for (String childid : this.relationChilds) {
			if (resultMap.containsKey(childid)) {
				childResultId.add(childid);
				resultMap.get(childid).setParentId(resultId);
			}
		}
	}

	/**
	 * @return the relationTMId
	 */
	public String getRelationTMId() {
		return relationTMId;
	}

	/**
	 * @param relationTMId the relationTMId to set
	 */
	public void setRelationTMId(String relationTMId) {
		this.relationTMId = relationTMId;
	}
}
