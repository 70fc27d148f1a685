package com.dralevel.ta.model.checkpicture;

/**
 * 
 * <p>
 * Title: Class CPTestCaseModel.
 * </p>
 * <p>
 * Description: This class defines CPTestCaseModel.
 * </p>
 */
public class CPTestCaseModel extends CPModel {

	private static final long serialVersionUID = 2339713129438671431L;

	public CPTestCaseModel(CPModel parentModel) {
		super(parentModel);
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

	/**
	 * Marks this node as a test case. The class adds no state of its own beyond what CPModel
	 * holds.
	 */
	@Override
	public CPModelType getType() {
		return CPModelType.CP_TESTCASE;
	}
}
