/*
 * Holds an editable in-memory copy of a stored test step. The constructor takes the step name,
 * title, description, expected result, run status and user-defined field (UDF) values from the
 * entity. Setters change only this copy, and the private isXChanged checks compare it with the
 * entity's current settings. savingChanges writes back only the parts that differ and saves the
 * entity once. createNewTestStep instead creates and stores a new entity from the copy. UDF
 * differences are gathered lazily by getUDFChanged into a map that saveUDFs clears after writing.
 */
package com.dralevel.ta.common.model.testmodules;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.TestStep;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.StringUtils;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class TestStepDefinition implements Serializable {
	private static final long serialVersionUID = 1L;
	public static TestStepDefinitionComparator SortByOldStepID = new TestStepDefinitionComparator();
	private TestStep testStepEntity = null;
	private String stepID = "";
	private String title = "";
	private String description = "";
	private String expectedResult = "";
	/**
	 * This default is kept when the constructor gets no entity; createEmptyStep resets it to an
	 * empty string so a blank new step passes isEmpty.
	 */
	private String recentResult = "Not tested";
	/**
	 * Current UDF values keyed by field caption; the LinkedHashMap keeps the registry's field
	 * order.
	 */
	private Map<String, Object> mapUDFValue;
	/**
	 * Captions whose stored value differs from mapUDFValue, filled by getUDFChanged and emptied by
	 * saveUDFs.
	 */
	private Map<String, Field> mapUDFChanged;
	/**
	 * Only read and written through isDeleted and setDeleted; nothing else in this class acts on
	 * it.
	 */
	boolean bDeleted = false;

	private int rowInEditor;

	public TestStepDefinition(TestStep stepEnt) {
		this.mapUDFValue = new LinkedHashMap<String, Object>();
		this.mapUDFChanged = new LinkedHashMap<String, Field>();
		if (stepEnt != null) {
			testStepEntity = stepEnt;
			Types types = testStepEntity.getTypes();

			this.stepID = testStepEntity.getName();
			this.title = testStepEntity.getSetting(types.sTitle);
			this.description = testStepEntity.getSetting(types.sDescription);
			this.expectedResult = testStepEntity.getSetting(types.sNotes);
			this.recentResult = testStepEntity.getSetting(types.sRunStatus);

			// Values go through getFieldValue, so date fields are held as Date and check or combo
			// values that fail validation are replaced by the field default.
			List<Field> fields = stepEnt.getEs().getFieldRegistry().getUserDefinedFields(stepEnt.getType());
			if (fields != null && fields.size() > 0) {
				for (Field field : fields) {
					// get value for UDF
					Object value = getFieldValue(field);
					this.mapUDFValue.put(field.getCaption(), value);
				}
			}
		}
	}

	/**
	 * Get the value of the UDF field from Field
	 * 
	 * @param field
	 *            the field
	 * @return Object of the field
	 */
	private Object getFieldValue(Field field) {
		// Reads the raw value first; date fields then re-read the setting and parse it, while
		// other fields only have their value checked against the control type.
		Object value = null;
		if (field != null) {
			value = testStepEntity.getFieldValue(field);

			// A blank setting falls back to the field default before parsing, so a date field with
			// neither a setting nor a default stays blank or null.
			if (field.isDate()) {
				value = testStepEntity.getSetting(field.fieldType);

				if (value == null || StringUtils.isBlank(value.toString())) {
					value = field.getDefaultValue();
				}

				if (value != null && StringUtils.isNotBlank(value.toString())) {
					LocalDateTime localDateTime = null;

					// The millisecond pattern is tried first, and on any failure the single-digit
					// fraction pattern is used. A value with one fractional digit takes the second
					// path. If neither pattern matches, the second parse throws out of this
					// method.
					try {
						localDateTime = LocalDateTime.parse(value.toString(),
								DateUtils.getDateTimeFormatter("yyyy-MM-dd HH:mm:ss.SSS"));
					} catch (Exception ex) {
						localDateTime = LocalDateTime.parse(value.toString(),
								DateUtils.getDateTimeFormatter("yyyy-MM-dd HH:mm:ss.S"));
					}

					// Uses the host's default time zone, so the resulting instant depends on where
					// the code runs; saveUDFs formats it back with the same pattern.
					value = Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
				}
			}else if(value != null){
				// A check field whose value is anything other than true or false (ignoring case)
				// is replaced by the default.
				if("check field".equals(field.controlType) && !"true".equalsIgnoreCase(value.toString()) && !"false".equalsIgnoreCase(value.toString())){
					value = field.getDefaultValue();
				}else if("combo".equals(field.controlType)){
					String[] values = field.getValuesAsArray();
					// Matching uses equals against the listed strings, so the value must be
					// exactly one of them.
					if(!Arrays.asList(values).contains(value)){
						value = field.getDefaultValue();
					}					
				}
			}

		}

		return value;
	}

	public Object getUDFValue(String caption) {
		return mapUDFValue.get(caption);
	}

	/**
	 * The key is a field caption. Setting a value does not mark it changed; getUDFChanged finds
	 * the difference later.
	 */
	public void setUDFValue(String field, Object value) {
		mapUDFValue.put(field, value);
	}

	public Map<String, Field> getUDFChanged() {
		// Computed only while the map is empty. Once it holds entries, later edits to other UDFs
		// are not added until saveUDFs clears it.
		if (MapUtils.isEmpty(mapUDFChanged)) {
			List<Field> fields = testStepEntity.getEs().getFieldRegistry()
					.getUserDefinedFields(testStepEntity.getType());
			if (fields != null && fields.size() > 0) {
				for (Field field : fields) {
					Object value = null;
					// Non-date values are compared raw, but mapUDFValue holds the normalized
					// value. A check or combo value replaced by its default at load therefore
					// counts as changed.
					if (field.isDate()) {
						value = getFieldValue(field);
					} else {
						value = testStepEntity.getFieldValue(field);
					}
					String fieldCaption = field.getCaption();
					// A null stored value, or a caption never loaded, is never reported as
					// changed.
					if (value != null && mapUDFValue.containsKey(fieldCaption)) {
						if (!value.equals(mapUDFValue.get(fieldCaption))) {
							this.mapUDFChanged.put(fieldCaption, field);
						}
					}
				}
			}
		}

		return this.mapUDFChanged;
	}

	/**
	 * Creates a step with no entity, so isChanged and savingChanges return false for it until
	 * createNewTestStep attaches one. An id below 1 is clamped: createEmptyStep(0) gives step ID
	 * "1".
	 */
	public static TestStepDefinition createEmptyStep(int id) {
		TestStepDefinition step = new TestStepDefinition(null);
		if (id < 1)
			id = 1;
		step.stepID = "" + id;
		step.recentResult = "";
		return step;
	}
	
	public boolean isValid() {
		if (StringUtils.isBlank(this.title))
			return false;
		
		return true;
	}

	public boolean isEmpty() {
		// Uses isEmpty rather than blank checks, so a whitespace title makes the step non-empty.
		// ID and UDFs are ignored.
		if (this.title.isEmpty() && this.description.isEmpty() &&
			this.expectedResult.isEmpty() && this.recentResult.isEmpty() )
			return true;
		
		return false;
	}
	
	public void setDeleted(boolean bDeleted) {
		this.bDeleted = bDeleted;
	}

	public boolean isDeleted() {
		return bDeleted;
	}

	/**
	 * Dropping the reference makes later isChanged and savingChanges calls return false.
	 */
	public void deleteTestStepEntity() {
		if (this.testStepEntity == null)
			return;

		EntityServices es = this.testStepEntity.getEs();
		es.deleteEntity(testStepEntity, true);
		this.testStepEntity = null;
	}

	private boolean isIDChanged() {
		// When the entity has no stored value, getOldID returns null and equals(null) is false, so
		// the ID counts as changed.
		return !stepID.equals(getOldID());
	}

	private boolean isTitleChanged() {
		return !title.equals(getOldTitle());
	}

	private boolean isDescriptionChanged() {
		return !description.equals(getOldDescription());
	}

	private boolean isExpectedResultChanged() {
		return !expectedResult.equals(getOldExpectedResult());
	}

	private boolean isRecentResultChanged() {
		return !recentResult.equals(getOldRecentResult());
	}

	/**
	 * Calling getUDFChanged here also fills mapUDFChanged, which the next save relies on.
	 */
	public boolean isChanged() {
		if (this.testStepEntity == null)
			return false;
		return ((isIDChanged() || isTitleChanged() || isDescriptionChanged() || isExpectedResultChanged()
				|| isRecentResultChanged()) || (MapUtils.isNotEmpty(getUDFChanged())));
	}

	public void createNewTestStep(Entity entity) {
		Types types = entity.getTypes();
		EntityServices es = entity.getEs();
		// The new entity is named after stepID and placed in the given entity's project, then
		// stored with that entity.
		this.testStepEntity = (TestStep) es.createEntityInstance("0", types.tTestStep, entity.getProject(), this.stepID);
		String result = es.storeEntity(testStepEntity, entity, false);// save
																		// to
																		// the
																		// DB
		if (result == "ok") {
			// Settings are written only after the store reports ok. Empty description and expected
			// result remove their settings instead of storing an empty string.
			testStepEntity.assignSetting(types.sTitle, this.title, true);
			if (this.description.isEmpty())
				testStepEntity.removeSetting(types.sDescription);
			else
				testStepEntity.assignSetting(types.sDescription, this.description, true);
			if (this.expectedResult.isEmpty())
				testStepEntity.removeSetting(types.sNotes);
			else
				testStepEntity.assignSetting(types.sNotes, this.expectedResult, true);

			// update value of field to DB
			saveUDFs(getUDFChanged());

			testStepEntity.assignSetting(types.sRunStatus, this.recentResult, true);
			result = testStepEntity.saveToDB();
		}
	}

	/**
	 * Writes back, in order, the name, title, description, expected result, UDFs and run status,
	 * then saves the entity once if any were written. Returns whether anything was written.
	 */
	public boolean savingChanges() {
		boolean bUpdated = false;
		if (this.testStepEntity == null)
			return bUpdated;

		Types types = this.testStepEntity.getTypes();
		if (isIDChanged()) {
			this.testStepEntity.setName(this.stepID);
			// Besides renaming, the entity is flagged so the save treats the name as changed.
			this.testStepEntity.setNameChanged(true);
			bUpdated = true;
		}
		if (isTitleChanged()) {
			testStepEntity.assignSetting(types.sTitle, this.title, true);
			bUpdated = true;
		}
		if (isDescriptionChanged()) {

			if (this.description.isEmpty())
				testStepEntity.removeSetting(types.sDescription);
			else
				testStepEntity.assignSetting(types.sDescription, this.description, true);
			bUpdated = true;
		}
		if (isExpectedResultChanged()) {
			if (this.expectedResult.isEmpty())
				testStepEntity.removeSetting(types.sNotes);
			else
				testStepEntity.assignSetting(types.sNotes, this.expectedResult, true);
			bUpdated = true;
		}

		// Writes the UDF changes collected through getUDFChanged.
		if (this.saveUDFs(getUDFChanged()))
			bUpdated = true;

		if (isRecentResultChanged()) {
			testStepEntity.assignSetting(types.sRunStatus, this.recentResult, true);
			bUpdated = true;
		}
		if (bUpdated) {
			this.testStepEntity.saveToDB();
		}
		return bUpdated;
	}

	/**
	 * 
	 * @param mapUDFChanged
	 *            the map of UDFs has changed
	 * @return the result is true if has updated
	 */
	private boolean saveUDFs(Map<String, Field> mapUDFChanged) {
		boolean result = false;
		// update value of field to DB
		if (MapUtils.isNotEmpty(mapUDFChanged)) {
			for (Map.Entry<String, Field> entry : mapUDFChanged.entrySet()) {
				Object aValue = mapUDFValue.get(entry.getKey());
				String valueChange;
				// Dates are formatted with the same millisecond pattern that getFieldValue tries
				// first, so a saved value parses back on the next load.
				if (aValue instanceof Date) {
					valueChange = DateUtils.toStringFormat(((Date) aValue).getTime(), "yyyy-MM-dd HH:mm:ss.SSS");
				} else {
					valueChange = CoreUtils.toString(aValue);
				}
				testStepEntity.assignField(entry.getValue(), valueChange);
			}
			result = true;
			// Both callers pass this.mapUDFChanged, so clearing it lets the next getUDFChanged
			// call recompute the differences from scratch.
			mapUDFChanged.clear();
		}

		return result;
	}

	public TestStep getTestStepEntity() {
		return this.testStepEntity;
	}
	
	public void setTestStepEntity(TestStep testStepEntity) {
		this.testStepEntity = testStepEntity;
	}

	public String getOldID() {
		if (this.testStepEntity != null)
			return this.testStepEntity.getName();
		return null;
	}

	/**
	 * A missing or non-numeric stored name gives -1.
	 */
	public int getOldIDAsInteger() {
		Integer ret = CoreUtils.toInteger(getOldID());
		if (ret == null)
			return -1;
		else
			return ret;
	}

	public String getOldTitle() {
		if (this.testStepEntity != null)
			return this.testStepEntity.getSetting(this.testStepEntity.getTypes().sTitle);
		return null;
	}

	public String getOldDescription() {
		if (this.testStepEntity != null)
			return this.testStepEntity.getSetting(this.testStepEntity.getTypes().sDescription);
		return null;
	}

	public String getOldExpectedResult() {
		if (this.testStepEntity != null)
			return this.testStepEntity.getSetting(this.testStepEntity.getTypes().sNotes);
		return null;
	}

	private Object getOldRecentResult() {
		if (this.testStepEntity != null)
			return this.testStepEntity.getSetting(this.testStepEntity.getTypes().sRunStatus);
		return null;
	}

	public String getID() {
		return stepID;
	}

	public int getIDAsInteger() {
		Integer ret = CoreUtils.toInteger(stepID);
		if (ret == null)
			return -1;
		else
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
		this.rowInEditor = nRowInEditor;
	}

	public int getRowInEditor() {
		return this.rowInEditor;
	}

	@Override
	public String toString() {
		String sRet1 = "[" + stepID + "  :" + title + "]";
		// Shows the edited ID and title beside the values stored in the entity.
		String sRet2 = "[" + getOldID() + " : " + getOldTitle() + "]";
		return sRet1 + " ---------> " + sRet2;
	}

	/**
	 * Splits at the first ". ": "3. Login" gives "3", and text without the separator gives "".
	 */
	public static String getIDbySpit(String sID_Title) {
		int pos = sID_Title.indexOf(". ");
		if (pos < 0)
			return "";
		else
			return sID_Title.substring(0, pos);

	}

	/**
	 * Returns the text after the first ". ": "3. Login" gives "Login".
	 */
	public static String getTitlebySpit(String sID_Title) {
		int pos = sID_Title.indexOf(". ");
		if (pos < 0)
			return "";
		else
			return sID_Title.substring(pos + 2, sID_Title.length());
	}

	/**
	 * Inverse of the two split methods: ("3", "Login") gives "3. Login".
	 */
	public static String getIDWithTitle(String sID, String sTitle) {
		return sID + ". " + sTitle;
	}
	/**
	 * Returns the live map, so changes made through it alter this step's UDF values.
	 */
	public Map<String, Object> getUDFs() {
		return mapUDFValue;
	}
}
