/*
 * Models a test-module node in the picture-check tree, holding a result-detail file, the folder it
 * sits in, and an optional picture-check data file. The four-argument constructor requires the
 * detail file to exist and takes the result folder from its parent. The two-argument constructor
 * leaves all three files null. The picture-folder lookups resolve under the result folder and
 * return null while it is unset. A hidden parent is stored apart from the parent passed to the
 * superclass constructor.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 
 * <p>
 * Title: Class CPTestModuleModel.
 * </p>
 * <p>
 * Description: This class defines CPTestModuleModel.
 * </p>
 */
public class CPTestModuleModel extends CPModel {

	private static final long serialVersionUID = 8423520861182484875L;

	/**
	 * Attributes of runModel
	 */
	private File pictureCheckDataFile;
	private File resultDetail;
	private File resultFolder;
	private CPModel hiddenParent = null;
	
	public CPTestModuleModel(CPModel parentModel, String ID) throws FileNotFoundException {
		super(parentModel);
		this.setId(ID);
	}
	
	public CPTestModuleModel(CPModel parentModel, String ID, String detailResultPath, String pcDataPath) throws FileNotFoundException {
		super(parentModel);
		this.setId(ID);
		initFileHandlers(ID, detailResultPath, pcDataPath);
	}

	/**
	 * A missing detail file aborts construction, while a missing picture-check data file is
	 * tolerated and leaves that field null.
	 */
	private void initFileHandlers(String runID, String detailResultPath, String pcDataPath) throws FileNotFoundException {
		File resultDetailFile = new File(detailResultPath);
		if (!resultDetailFile.exists()) {
			throw new FileNotFoundException(detailResultPath);
		}
		this.resultDetail = resultDetailFile;
		// The result folder is the detail file's parent: "/out/run1/detail.txt" gives "/out/run1",
		// which both folder getters build on.
		this.resultFolder = resultDetailFile.getParentFile();
		File pictureCheckData = new File(pcDataPath);
		if (pictureCheckData.exists()) {
			this.pictureCheckDataFile = pictureCheckData;
		}
	}

	/**
	 * Finalize the object
	 *
	 * @throws Throwable
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
	
	public boolean updateResult() {
		return false;
	}
	
	@Override
	public CPModelType getType() {
		return CPModelType.CP_TESTMODULE;
	}

	public File getPictureCheckDataFile() {
		return this.pictureCheckDataFile;
	}
	
	public File getResultDetail() {
		return this.resultDetail;
	}

	public void setResultDetail(File resultDetail) {
		this.resultDetail = resultDetail;
	}

	public void setPictureCheckDataFile(File pictureCheckDataFile) {
		this.pictureCheckDataFile = pictureCheckDataFile;
	}
	
	/**
	 * This changes where pictures and baselines are looked up without touching resultDetail.
	 */
	public void setResultFolder(File resultFolder) {
		this.resultFolder = resultFolder;
	}

	@Override
	public File getCurrentPictureFolder() {
		if(resultFolder != null) {
			// Gives "<resultFolder>/PictureCheck".
			return new File(resultFolder, PictureCheckConst.PICTURE_CHECK_FOLDER);
		}
		return null;
	}

	@Override
	public File getBaselinePictureFolder(boolean isShared) {
		if(resultFolder != null) {
			if(isShared) {
				// Shared baselines live in "<resultFolder>/Baseline/Shared".
				return new File(resultFolder, PictureCheckConst.BASELINE_FOLDER 
						+ File.separator + PictureCheckConst.SHARED_FOLDER);
			}
			// Non-shared baselines are per module, so properties TAName "Login" and TestModuleID
			// "7" give "<resultFolder>/Baseline/Login{7}".
			return new File(resultFolder, 
							PictureCheckConst.BASELINE_FOLDER 
							+ File.separator 
							+ getProperty(PictureCheckConst.TAName) + "{" + getProperty(PictureCheckConst.TestModuleID) + "}");
		}
		return null;
	}

	public CPModel getHiddenParent() {
		return hiddenParent;
	}

	public void setHiddenParent(CPModel parentModel) {
		this.hiddenParent = parentModel;
	}
}
