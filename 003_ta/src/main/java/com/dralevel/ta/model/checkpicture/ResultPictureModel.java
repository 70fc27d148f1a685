/*
 * Gathers the picture checks still awaiting verification for one CPModel node. Checks are appended
 * one at a time through addPictureCheckModel. The unverified count is stored on its own and never
 * derived from the list size.
 */
package com.dralevel.ta.model.checkpicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title: Class ResultPictureModel.
 * </p>
 * <p>
 * Description: This class defines ResultPictureModel
 * </p>
 */
public class ResultPictureModel {
	private List<CPPictureCheckModel> lstUnverifyPictureChecks = new ArrayList<CPPictureCheckModel>();
	private CPModel cpModel;
	private int numberOfUnverifiedPictureChecks;

	public List<CPPictureCheckModel> getLstUnverifyPictureChecks() {
		return lstUnverifyPictureChecks;
	}

	/**
	 * After this call, later add calls append to the passed list itself.
	 */
	public void setLstUnverifyPictureChecks(List<CPPictureCheckModel> lstUnverifyPictureChecks) {
		this.lstUnverifyPictureChecks = lstUnverifyPictureChecks;
	}

	public CPModel getCpModel() {
		return cpModel;
	}

	public void setCpModel(CPModel cpModel) {
		this.cpModel = cpModel;
	}

	public void addPictureCheckModel(CPPictureCheckModel pictureCheckModel) {
		lstUnverifyPictureChecks.add(pictureCheckModel);
	}

	public int getNumberOfUnverifiedPictureChecks() {
		return numberOfUnverifiedPictureChecks;
	}

	/**
	 * This value is not checked against the number of entries in the list.
	 */
	public void setNumberOfUnverifiedPictureChecks(int numberOfUnverifiedPictureChecks) {
		this.numberOfUnverifiedPictureChecks = numberOfUnverifiedPictureChecks;
	}
}
