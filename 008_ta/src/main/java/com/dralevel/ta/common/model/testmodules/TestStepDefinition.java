/*
 * Holds an editable copy of one test step's ID, title, description, expected result and run status
 * next to the stored TestStep entity it came from. Setters change only the copied fields.
 * isChanged and savingChanges compare each field with the entity's current values and write back
 * only the ones that differ. A step that has no entity is stored through createNewTestStep. The
 * static helpers convert between "ID. Title" strings and their two parts.
 */
package com.dralevel.ta.common.model.testmodules;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.TestStep;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;

public class TestStepDefinition {

	/**
	 * Orders steps by the ID stored on their entity, not the edited ID, so renumbered steps keep
	 * sorting in their earlier order.
	 */
	public static TestStepDefinitionComparator SortByOldStepID = new TestStepDefinitionComparator();

	/**
	 * Null for steps from createEmptyStep until createNewTestStep or setTestStepEntity sets it;
	 * every old-value getter and change check reads from it.
	 */
	TestStep testStepEntity = null;

	String stepID = "";
	String title = "";
	String description = "";
	String expectedResult = "";
	String recentResult = "Not tested";
	boolean bDeleted = false;
	private int rowInEditor;

	// Copies the current values from the given step entity, if any
	public TestStepDefinition(TestStep stepEnt) {
		if (stepEnt != null) {
			testStepEntity = stepEnt;
			Types types = testStepEntity.getTypes();
			stepID = testStepEntity.getName();
			title = testStepEntity.getSetting(types.sTitle);
			description = testStepEntity.getSetting(types.sDescription);
			expectedResult = testStepEntity.getSetting(types.sNotes);
			recentResult = testStepEntity.getSetting(types.sRunStatus);
		}
	}

	/**
	 * Builds a step without an entity and with every text field empty. The ID is clamped to at
	 * least 1, so 0 or -3 both give "1".
	 */
	public static TestStepDefinition createEmptyStep(int id) {
		TestStepDefinition step = new TestStepDefinition(null);

		if (id < 1)
			id = 1;
		step.stepID = id + ""; // stepID: 1,2,3,......

		step.recentResult = "";

		return step;
	}

	/**
	 * Only the title is checked, and whitespace alone does not count as a title.
	 */
	public boolean isValid() {
		if (title == null)
			return false;

		if (title.trim().equals(""))
			return false;

		return true;
	}

	/**
	 * Needs exactly empty text in all four fields; unlike isValid, whitespace-only text counts as
	 * content here.
	 */
	public boolean isEmpty() {
		if (title.equals("") && description.equals("") && expectedResult.equals("") && recentResult.equals(""))
			return true;

		return false;
	}

	public void setDeleted(boolean bDeleted) {
		this.bDeleted = bDeleted;
	}

	public boolean isDeleted() {
		return bDeleted;
	}

	public void deleteTestStepEntity() {
		if (testStepEntity == null)
			return;

		EntityServices es = testStepEntity.getEs();
		es.deleteEntity(testStepEntity, true);
		testStepEntity = null;
	}

	private boolean isIDChanged() {
		return (!stepID.equals(getOldID()));
	}

	private boolean isTitleChanged() {
		return (!title.equals(getOldTitle()));
	}

	private boolean isDescriptionChanged() {
		return (!description.equals(getOldDescription()));
	}

	private boolean isExpectedResultChanged() {
		return (!expectedResult.equals(getOldExpectedResult()));
	}

	private boolean isRecentResultChanged() {
		return !(recentResult.equals(getOldRecentResult()));
	}

	/**
	 * Without a stored entity nothing counts as changed, so a new step that has been filled in
	 * still returns false.
	 */
	public boolean isChanged() {
		if (testStepEntity == null)
			return false;

		return isIDChanged() || isTitleChanged() || isDescriptionChanged() || isExpectedResultChanged()
				|| isRecentResultChanged();
	}

	/**
	 * Creates a step entity in the parent's project, named by the current ID, and stores it under
	 * the parent. Only when the store result is "ok" does it write the settings and save. An empty
	 * description or expected result removes that setting instead of storing empty text.
	 */
	public void createNewTestStep(Entity entity) {
		Types types = entity.getTypes();
		EntityServices es = entity.getEs();
		testStepEntity = (TestStep) es.createEntityInstance("0", types.tTestStep, entity.getProject(), stepID);

		String result = es.storeEntity(testStepEntity, entity, false);

		if (result == "ok") {
			testStepEntity.assignSetting(types.sTitle, title, true);

			if (description.equals(""))
				testStepEntity.removeSetting(types.sDescription);
			else
				testStepEntity.assignSetting(types.sDescription, description, true);

			if (expectedResult.equals(""))
				testStepEntity.removeSetting(types.sNotes);
			else
				testStepEntity.assignSetting(types.sNotes, expectedResult, true);

			testStepEntity.assignSetting(types.sRunStatus, recentResult, true);

			result = testStepEntity.saveToDB();
		}
	}

	/**
	 * Applies each differing field to the entity. A changed ID renames the entity and flags the
	 * name as changed, and emptied text removes its setting. saveToDB runs at most once, only if
	 * something differed. For example, editing just the title assigns it, saves once and returns
	 * true.
	 */
	public boolean savingChanges() {
		boolean bUpdated = false;

		if (testStepEntity == null)
			return false;

		Types types = testStepEntity.getTypes();

		if (isIDChanged()) {
			testStepEntity.setName(stepID);
			testStepEntity.setNameChanged(true);
			bUpdated = true;
		}

		if (isTitleChanged()) {
			testStepEntity.assignSetting(types.sTitle, title, true);
			bUpdated = true;
		}

		if (isDescriptionChanged()) {
			if (description.equals(""))
				testStepEntity.removeSetting(types.sDescription);
			else
				testStepEntity.assignSetting(types.sDescription, description, true);
			bUpdated = true;
		}

		if (isExpectedResultChanged()) {
			if (expectedResult.equals(""))
				testStepEntity.removeSetting(types.sNotes);
			else
				testStepEntity.assignSetting(types.sNotes, expectedResult, true);
			bUpdated = true;
		}

		if (isRecentResultChanged()) {
			testStepEntity.assignSetting(types.sRunStatus, recentResult, true);
			bUpdated = true;
		}

		if (bUpdated)
			testStepEntity.saveToDB();

		return bUpdated;
	}

	public TestStep getTestStepEntity() {
		return testStepEntity;
	}

	public void setTestStepEntity(TestStep testStepEntity) {
		this.testStepEntity = testStepEntity;
	}

	public String getOldID() {
		if (testStepEntity != null)
			return testStepEntity.getName();
		return null;
	}

	/**
	 * Gives -1 when there is no entity or CoreUtils.toInteger returns null, so in SortByOldStepID
	 * such steps sort before steps numbered 0 or higher.
	 */
	public int getOldIDAsInteger() {
		Integer ret = CoreUtils.toInteger(getOldID());
		if (ret == null)
			return -1;

		return ret;
	}

	public String getOldTitle() {
		if (testStepEntity != null)
			return testStepEntity.getSetting(testStepEntity.getTypes().sTitle);
		return null;
	}

	public String getOldDescription() {
		if (testStepEntity != null)
			return testStepEntity.getSetting(testStepEntity.getTypes().sDescription);
		return null;
	}

	public String getOldExpectedResult() {
		if (testStepEntity != null)
			return testStepEntity.getSetting(testStepEntity.getTypes().sNotes);
		return null;
	}

	private Object getOldRecentResult() {
		if (testStepEntity != null)
			return testStepEntity.getSetting(testStepEntity.getTypes().sRunStatus);
		return null;
	}

	public String getID() {
		return stepID;
	}

	public int getIDAsInteger() {
		Integer ret = CoreUtils.toInteger(stepID);
		if (ret == null)
			return -1;

		return ret;
	}

	public void setID(String stepID) {
		this.stepID = stepID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExpected() {
		return expectedResult;
	}

	public void setExpected(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	public String getRecentResult() {
		return recentResult;
	}

	public void setRecentResult(String recentResult) {
		this.recentResult = recentResult;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setRowInEditor(int nRowInEditor) {
		rowInEditor = nRowInEditor;
	}

	public int getRowInEditor() {
		return rowInEditor;
	}

	@Override
	public String toString() {
		// After renumbering step 2 "Login" to 3, this gives "[3  :Login] ---------> [2 : Login]".
		String sRet1 = "[" + stepID + "  :" + title + "]";
		String sRet2 = "[" + getOldID() + " : " + getOldTitle() + "]";
		return sRet1 + " ---------> " + sRet2;
	}

	/**
	 * Takes the text before the first ". ", so "12. Open menu" gives "12"; without that separator
	 * the result is empty.
	 */
	public static String getIDbySpit(String sID_Title) {
		String sID = "";

		int pos = sID_Title.indexOf(". ");
		if (pos < 0)
			return sID;

		sID = sID_Title.substring(0, pos);
		return sID;
	}

	/**
	 * Takes everything after the first ". ", so "12. Open. Close" gives "Open. Close"; without the
	 * separator the result is empty.
	 */
	public static String getTitlebySpit(String sID_Title) {
		String sTitle = "";

		int pos = sID_Title.indexOf(". ");
		if (pos < 0)
			return sTitle;

		sTitle = sID_Title.substring(pos + 2, (sID_Title.length()));
		return sTitle;
	}

	/**
	 * Joining "12" and "Open menu" gives "12. Open menu", which splits back into the same parts as
	 * long as the ID holds no ". ".
	 */
	public static String getIDWithTitle(String sID, String sTitle) {
		return (sID + ". " + sTitle);
	}
}
