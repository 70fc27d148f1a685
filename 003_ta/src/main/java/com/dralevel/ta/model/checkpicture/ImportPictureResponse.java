/*
 * Carries the outcome of importing one picture: a success flag, an error message, the picture name
 * and two identifiers, all filled in through plain setters. toString turns this into a one-line
 * summary.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.Serializable;

public class ImportPictureResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean isSuccess;
	private String errorMessage;
	private String pictureName;
	private String baselineEntityID;

	private String pictureCheckID;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getPictureName() {
		return pictureName;
	}

	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}

	public String getBaselineEntityID() {
		return baselineEntityID;
	}

	public void setBaselineEntityID(String baselineEntityID) {
		this.baselineEntityID = baselineEntityID;
	}
	
	public String getPictureCheckID() {
		return pictureCheckID;
	}

	public void setPictureCheckID(String pictureCheckID) {
		this.pictureCheckID = pictureCheckID;
	}

	@Override
	public String toString() {
		// The error message is appended only on failure, so a successful import of "a.png" reads
		// "Picture with name [a.png] has been imported sucessfully".
		String msg = isSuccess ? "sucessfully" : "failed with error: " + errorMessage;
		
		return String.format("Picture with name [%s] has been imported %s", pictureName, msg);
	}
}
