/*
 * Keeps a test module entity in step with its local tab-separated script file, in which a "TEST
 * MODULE" line opens the module section, "test case" and "test objective" rows carry a name and an
 * optional title, and an optional "[markknownbug]" block above it lists mark-as-known-bug entries
 * whose first column is a line number counted from the TEST MODULE line as 0. The local editing
 * methods read the lines with getLines, keep, drop, insert or rewrite rows for a named test case
 * or objective, and write the whole text back to txtPath. On check-in, each test case's script is
 * compared with the server copy. After a successful base check-in, collectTC_TR_FromFile refills
 * mapTestCases and mapObjectives from the file, and those maps drive creating, renaming, retitling
 * and deleting child entities and rebuilding test-case relations. Result records, result baselines
 * and an in-memory map of known-bug marks are kept alongside.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.abt.ABTTemplate;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.LinkedTestModule;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.ResultRecord;
import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.model.entities.TestCase;
import com.dralevel.ta.common.model.entities.TestFolder;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.TestObjective;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.ServiceUtilities;
import com.dralevel.ta.core.utils.CollectionUtils;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.bug.MarkAsKnownBug;
import com.dralevel.ta.script.cache.ItemType;
import com.dralevel.ta.service.KnownBugService;
import com.dralevel.ta.service.RefactorService;
import com.dralevel.ta.service.RefactorServiceManager;
import com.dralevel.ta.service.scripting.ScriptParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TestModuleImpl extends EntityVariatingImpl implements TestModule {
	/**
	 * Filled by collectTC_TR_FromFile: key is the row number as text, counted from the TEST MODULE
	 * line, and value is the trimmed name and title. The LinkedHashMap created in the constructor
	 * keeps file order, so updateTestCaseList visits test cases top to bottom; mapObjectives is a
	 * HashMap and keeps no order.
	 */
	private Map<String, String[]> mapTestCases = null;
	private Map<String, String[]> mapObjectives  = null;

	/**
	 * One record per result type: assignResult finds an existing record through findResultRecord
	 * before it adds one, and toSaveString serialises only the changed records.
	 */
	public List<ResultRecord> resultRecords = new ArrayList<>();

	/**
	 * Known-bug marks keyed by script line; addMarkAsKnownBugs replaces any mark already on the
	 * same line, and createScriptMarkAsKnownBugs serialises the map.
	 */
	private Map<Integer, MarkAsKnownBug> markAsKnownBugs = new HashMap<>();
	/**
	 * Positions inside the two-element name/title arrays held in mapTestCases and mapObjectives.
	 */
	private final int IDX_TEST_CASE_NAME = 0;
	private final int IDX_TEST_CASE_TITLE = 1;
	private final int IDX_TEST_REQ_NAME = 0;
	private final int IDX_TEST_REQ_TITLE = 1;

	public TestModuleImpl(EntityServices es, String id, Project entProject, String name) {
		super(es, id, es.getTypes().tTestModule, entProject, name);
		// The maps are created here, so they are non-null for the object's whole life even though
		// the field initialisers set them to null.
		mapTestCases = new LinkedHashMap<>();
		mapObjectives = new HashMap<>();
	}

	@Override
	public void clear() {
		// Drops result records as well; the known-bug map and the parsed row maps are left as they
		// are.
		super.clear();
		resultRecords.clear();
	}

	@Override
	public String toSaveString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toSaveString());

		// Unchanged records are skipped, so the saved text carries only the records whose values
		// differ from the stored ones.
		for (ResultRecord s: resultRecords) {
			if (s.isChanged()) {
				sb.append(s.toUpdateLine());
			}
		}
		return sb.toString();
	}

	public ResultRecord findResultRecord(Entity resultType) {
		// Linear search on equals; the first record of that result type wins, and null means the
		// module has no record for it yet.
		for (ResultRecord r : resultRecords) {
			if (r.getResultType().equals(resultType)) {
				return r;
			}
		}
		return null;
	}

	public void assignResult(SettingType resultType, String runId, String value, boolean isChange) {
		ResultRecord resultRec = findResultRecord(resultType);

		// An existing record is updated in place; the changed flag is only ever turned on here,
		// never cleared.
		if (resultRec != null) {
			boolean result = resultRec.updateValue(value);
			changed = changed || result;
		} else {
			// No record is created for a null or blank value, so assigning "  " to a result type
			// with no record does nothing.
			if (value == null || value.trim().length() == 0) {
				return;
			}

			// isChange decides whether the new record marks the module as changed.
			resultRec = new ResultRecord(this, runId, resultType, value, isChange);
			resultRecords.add(resultRec);
			changed = changed || isChange;
		}
	}

	@Override
	public void newFiles() {
		// The template text becomes the initial local file content; the first argument is passed
		// as null.
		makeLocalFiles(null, createEmptyTemplate());
	}

	/**
	 * Builds the minimal skeleton from ABTTemplate.Section headers: the module header with this
	 * module's name, an empty objectives section, an initial section titled "Setting up", blank
	 * spacer lines and a final section titled "Cleaning up".
	 */
	private String createEmptyTemplate() {
		StringBuilder sb = new StringBuilder();
		sb.append(ABTTemplate.Section.TEST_MODULE).append("\t").append(getName()).append("\n");
		sb.append("\n");
		sb.append(ABTTemplate.Section.OBJECTIVES).append("\n");
		sb.append("\n");
		sb.append("\n");
		sb.append("\n");
		sb.append(ABTTemplate.Section.INITIAL).append("\t").append("Setting up").append("\n");
		sb.append("\n").append("\n").append("\n").append("\n");
		sb.append("\n").append("\n");
		sb.append("\n").append("\n").append("\n").append("\n").append("\n");
		sb.append(ABTTemplate.Section.FINAL).append("\t").append("Cleaning up").append("\n");

		return sb.toString();
	}

	/**
	 * Same skeleton as createEmptyTemplate plus one sample objective "TO 01" in the objectives
	 * section and one sample test case "TC 01" that references it, both using localized default
	 * descriptions, written straight to txtPath rather than through makeLocalFiles.
	 */
	public void createTemplateWithSampleTCTO() {
		String testObjDes = Resource.getString("MSG_TESTOBJECTIVE_DESCRIPTION_DEFAULT");
		String testCaseDes = Resource.getString("MSG_TESTCASE_DESCRIPTION_DEFAULT");
		StringBuilder sb = new StringBuilder();
		sb.append(ABTTemplate.Section.TEST_MODULE).append("\t").append(getName()).append("\n");
		sb.append("\n");
		sb.append(ABTTemplate.Section.OBJECTIVES).append("\n");
		sb.append("test objective").append("\t").append("TO 01").append("\t").append(testObjDes).append("\n");
		sb.append("\n");
		sb.append("\n");
		sb.append(ABTTemplate.Section.INITIAL).append("\t").append("Setting up").append("\n");
		sb.append("\n").append("\n").append("\n").append("\n");
		sb.append(ABTTemplate.Section.TEST_CASE).append("\t").append("TC 01").append("\t").append(testCaseDes).append("\n");
		sb.append("test objective").append("\t").append("TO 01").append("\t").append(testObjDes).append("\n");
		sb.append("\n").append("\n");
		sb.append("\n").append("\n").append("\n").append("\n").append("\n");
		sb.append(ABTTemplate.Section.FINAL).append("\t").append("Cleaning up").append("\n");

		FileUtil.writeFile(txtPath, sb.toString());
	}

	/**
	 * Test cases are the module's children through the rChild relation.
	 */
	public List<Entity> collectTestCases() {

		Types types = server.getEntityService().getTypes();
		return getRelatedEntities(types.rChild,types.tTestCase);
	}

	public List<Entity> collectTestRequirements() {
		Types types = server.getEntityService().getTypes();
		return getRelatedEntities(types.rChild,types.tTestObjective);
	}

	/**
	 * Objectives of one test case come through its rRelation relations, not through this module's
	 * rChild children.
	 */
	public List<Entity> collectTestRequirements(Entity entTestCase) {
		Types types = server.getEntityService().getTypes();
		return entTestCase.getRelatedEntities(types.rRelation,types.tTestObjective);
	}

	@Override
	public String checkIn(String notes, boolean keepCheckOut, boolean bCheckCheckSum) {
		ArrayList<String> modifiedTestcases = new ArrayList<>();
		Map<String, String> oldTCScript = getTCsContentFromDB();
		String strTMScript = ServiceUtilities.constructStringFromFile(txtPath.getAbsolutePath());
		Map<String, String> newTCScript = ScriptParser.parseTMToTestCaseScript(strTMScript);
		Iterator<String> itor = newTCScript.keySet().iterator();
		while (itor.hasNext()) {
			String tcName = itor.next();
			String script = newTCScript.get(tcName);

			// Trailing newlines are stripped so that blank spacer lines do not count as edits; the
			// loop keeps at least one character, so "a\n\n" becomes "a" while "\n" stays "\n".
			while (script.length() > 1 && script.endsWith("\n")) {
				script = script.substring(0, script.length() - 1);
			}
			// Replacing the value for a key already present is not a structural change, so it does
			// not disturb the running key iterator.
			newTCScript.put(tcName, script);
		}

		itor = oldTCScript.keySet().iterator();
		while (itor.hasNext()) {
			String tcName = itor.next();
			String script = oldTCScript.get(tcName);

			while (script.length() > 1 && script.endsWith("\n")) {
				script = script.substring(0, script.length() - 1);
			}
			oldTCScript.put(tcName, script);
		}

		itor = newTCScript.keySet().iterator();
		while (itor.hasNext()) {
			String tcName = itor.next();
			String oldScript = oldTCScript.get(tcName);
			if (oldScript == null) {
				modifiedTestcases.add(tcName);
			} else {
				String newScript = newTCScript.get(tcName);
				if (!oldScript.equals(newScript)) {
					modifiedTestcases.add(tcName);
				}
			}
		}
		oldTCScript.clear();
		newTCScript.clear();

		// update test case list
		String reply = super.checkIn(notes, keepCheckOut, bCheckCheckSum);
		// Entity sync runs only after a successful check-in. Test cases and objectives are created
		// first because create_TC_TR_Relation and the known-bug pass look them up as rChild
		// children; updateTestCaseList needs the modified names to stamp update date and user.
		if (reply != null && reply.equals("ok")) {
			updateTestCaseList(modifiedTestcases);
			updateTestObjectiveList();
			saveToDB();
			create_TC_TR_Relation();
			updateRelationForTestCaseAndMarkAsKnownBug();
		}
		return reply;
	}

	@Override
	public ArrayList<String[]> collectTestModuleTC() {
		ArrayList<String[]> result = new ArrayList<>();
		try {
			String[] rowData = getLines();
			for (String strLine: rowData) {
				// Reassigning rowData does not affect the loop, since the for-each keeps iterating
				// the array of lines it started with.
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					if (actionName != null && actionName.equalsIgnoreCase("final")) {
						String[] value = new String[1];
						value[0] = actionName;
						result.add(value);
					} else {
						String[] value = new String[2];
						value[0] = rowData[1];
						if (!(value[0]).equals("")) {
							if (rowData.length >= 3) {
								value[1] = rowData[2];
							} else {
								value[1] = "";
							}
							value[0] = value[0].trim();
							value[1] = value[1].trim();

							if (actionName != null && actionName.equalsIgnoreCase("test case") && value != null && !value.equals("")) {
								result.add(value);
							}
						}
					}
				} else if (rowData != null && rowData.length >= 1){
					String actionName = rowData[0];
					if (actionName != null && actionName.equalsIgnoreCase("final")) {
						String[] value = new String[1];
						value[0] = actionName;
						result.add(value);
					}
				}
			}
		} catch (Exception e) {
			LoggerUtils
			.getLogger(
					"com.dralevel.ta.common.model.entities.impl.TestModuleImpl")
			.error("error in collectTestModuleTC method caused by: ", e);
		}
		return result;
	}

	/**
	 * A module counts as present locally when its text file exists, or when a sibling with the
	 * same base name and an ".rft" extension exists; a null path gives false.
	 */
	private boolean localFileExist(File txtPath) {
		boolean isExist = false;
		if (txtPath != null && txtPath.exists()) {
			isExist = true;
		} else if (txtPath != null) {
			File txtFolder = txtPath.getParentFile();
			String fileName = FileUtil.getFileNameWithoutExtension(txtPath);
			File rtfFile = new File(txtFolder, (fileName + ".rft"));
			if (rtfFile.exists()) {
				isExist = true;
			}
		}
		return isExist;
	}

	public boolean collectTC_TR_FromLocal(boolean bCollectTC,
			boolean bCollectTR) {
		return collectTC_TR_FromFile(txtPath, bCollectTC, bCollectTR);
	}

	/**
	 * Returns false without touching either map when no local file exists; otherwise only the
	 * requested maps are cleared and refilled, so collecting test cases leaves the last objective
	 * map intact.
	 */
	public boolean collectTC_TR_FromFile(File filePath, boolean bCollectTC,
			boolean bCollectTR) {
		boolean flagIsTestModule = false;
		if (!localFileExist(filePath)) {
			return false;
		}
		if (bCollectTC) mapTestCases.clear();
		if (bCollectTR) mapObjectives.clear();

		try {
			String[] rowData = getLinesFromFile(filePath);
			int row =0;
			for (String strLine: rowData) {
				// Every line above the first one starting with "TEST MODULE" is skipped, including
				// the known-bug block; that line becomes row 0.
				if (!flagIsTestModule) {
					if (!strLine.startsWith("test module".toUpperCase())) {
						continue;
					} else {
						flagIsTestModule = true;
					}
				}
				// Every line from the TEST MODULE line on advances the row counter, including
				// short or blank lines. For example, TEST MODULE at row 0, a blank row 1 and "test
				// case\tTC 01\tLogin" at row 2 store "2" mapped to ["TC 01", "Login"].
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String rowNumber = String.valueOf(row);
					String[] value = new String[2];
					value[0] = rowData[1];
					if (value[0].equals("")) {
						// This continue skips the shared increment at the bottom of the loop, so
						// the counter is advanced here to keep later row numbers aligned with the
						// file.
						row++;
						continue;
					}
					if (rowData.length >= 3) {
						value[1] = rowData[2];
					} else {
						value[1] = "";
					}
					value[0] = value[0].trim();
					value[1] = value[1].trim();
					if (actionName != null) {
						if (bCollectTC
								&& (actionName.equalsIgnoreCase("test case"))) {
							if (value != null && !value.equals("")) {
								// Keys are distinct row numbers, so two rows with the same test
								// case name stay as two entries.
								mapTestCases.put(rowNumber, value);
							}
						} else if (bCollectTR
								&& (actionName.equalsIgnoreCase("test objective"))) {
							if (value != null && !value.equals("")) {
								mapObjectives.put(rowNumber , value);
							}
						}
					}
				}
				row++;
			}
			return true;
		} catch (Exception e) {
			LOG.error("collectTC_TR_FromFile...", e);
			return false;
		}
	}

	public Map<String, String[]> getArrTestCases() {
		// Returns the live map, reflecting the last collect call; callers see later refills.
		return mapTestCases;
	}

	public Map<String, String[]> getArrTestRequirement() {
		return mapObjectives;
	}

	/**
	 * Drops the objective or requirement rows named nameTO inside the block of test case nameTC,
	 * or anywhere in the file when nameTC is null, and shifts known-bug line numbers for each
	 * dropped row. Exceptions leave the file unwritten.
	 */
	public void removeTO_FromLocal(String nameTC, String nameTO) {
		int removeLineNumber = 0;
		boolean isTestModuleTag = false;
		boolean bStartDel = false;
		boolean bWrite = true;
		StringBuilder sb = new StringBuilder();
		try {
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			String[] rowData = getLines();
			for(String strLine : rowData) {
				// Lines above the TEST MODULE line are not counted, because known-bug numbers
				// start from that line.
				if (strLine.startsWith("test module".toUpperCase())) {
					isTestModuleTag = true;
				}
				bWrite = true;
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String actionTitle = rowData[1];
					// Each test case row opens or closes the deletion window, so only rows under
					// the matching test case qualify.
					if ("TEST CASE".equalsIgnoreCase(actionName)) {
						if (actionTitle.equalsIgnoreCase(nameTC)) {
							bStartDel = true;
						}
						else
							bStartDel = false;
					}
					if (("test requirement".equalsIgnoreCase(actionName))
							|| ("test objective".equalsIgnoreCase(actionName))) {
						if ((actionTitle.equalsIgnoreCase(nameTO))
								&& (bStartDel || nameTC == null)) {
							bWrite = false;
						}
					}
				}
				if (bWrite) {
					// removeLineNumber counts kept lines from the TEST MODULE line, which counts
					// as 1, so when a row is dropped it equals that row's 0-based index in the new
					// numbering.
					if (isTestModuleTag) {
						removeLineNumber++;
					}
					if (sb.length() > 0)
						sb.append("\n");
					sb.append(strLine);
				} else {
					// The text built so far already contains the known-bug block, which precedes
					// the module section, so it can be rewritten now for the row just dropped.
					sb = calculateMarkKnownBugInRemoveTOCase(removeLineNumber, sb);
				}
			}
			FileUtil.writeFile(txtPath, sb.toString());
		} catch (Exception e) {
		}

	}

	/**
	 * Rewrites only the lines between an exact "[markknownbug]" line and the TEST MODULE line. An
	 * entry above the removed row is decremented, one on it is dropped and one below it is kept;
	 * with removeLineNumber 5, "7\t..." becomes "6\t..." and "5\t..." disappears. The rebuilt text
	 * is joined with "\n" and has no trailing newline.
	 */
	private StringBuilder calculateMarkKnownBugInRemoveTOCase(int removeLineNumber, StringBuilder originalSB) {
		boolean isMarkAsKnownBug = false;
		boolean isTestModuleTag = false;
		StringBuilder sb = new StringBuilder();
		String[] strOriginalSB = originalSB.toString().split("\n");
		for (String str : strOriginalSB) {
			if (str.equals("[markknownbug]")) {
				isMarkAsKnownBug = true;
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(str);
			} else {
				if (str.startsWith("test module".toUpperCase())) {
					isTestModuleTag = true;
				}
				if (isMarkAsKnownBug && !isTestModuleTag) {
					String[] markAsKnownBugInfo = str.split("\t");
					//calculate mark as known bug
					int lineNumberOfMarkAsKnownBug = Integer.parseInt(markAsKnownBugInfo[0]);
					if (lineNumberOfMarkAsKnownBug > removeLineNumber) {
						lineNumberOfMarkAsKnownBug = lineNumberOfMarkAsKnownBug - 1;
						if (sb.length() > 0) {
							sb.append("\n");
						}
						markAsKnownBugInfo[0] = String.valueOf(lineNumberOfMarkAsKnownBug);
						sb.append(StringUtils.join(markAsKnownBugInfo, "\t"));
					} else if (lineNumberOfMarkAsKnownBug != removeLineNumber) {
						if (sb.length() > 0) {
							sb.append("\n");
						}
						sb.append(str);
					}
				} else {
					if (sb.length() > 0) {
						sb.append("\n");
					}
					sb.append(str);
				}
			}
		}
		return sb;
	}

	/**
	 * Inserts one objective row for entityTO into the block of test case nameTC unless the block
	 * already names it. The row goes before the next test case row or before the first line in the
	 * block with fewer than two columns, or at the end of the file when the block runs to the end.
	 * Exceptions leave the file unwritten.
	 */
	public void addTO_FromLocal(String nameTC, Entity entityTO) {
		StringBuilder sb = new StringBuilder();

		boolean bAdd = false;
		boolean bStart = false;
		int count = 0;
		try {
			Types types = server.getEntityService().getTypes();
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			String[] rowData = getLines();
			Map<String, String> toNames = null;
			for(String strLine : rowData) {
				rowData = strLine.split("\t");
				boolean bWrite = true;

				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String actionTitle = rowData[1];
					if ("TEST CASE".equalsIgnoreCase(actionName)) {
						// On reaching the next test case while inside the target block, insertion
						// is decided from the names gathered in toNames by
						// CollectionUtils.isUnique; if it rejects the name, the block is closed
						// with nothing added.
						if (bStart) {
							if (CollectionUtils.isUnique(toNames, entityTO.getName())) {
								bAdd = true;
							} else {
								bStart = false;
							}
						}
						if (actionTitle.equalsIgnoreCase(nameTC)) {
							bStart = true;
							toNames = new HashMap<>();
						}
					} else if (bStart && ("test requirement".equalsIgnoreCase(actionName) || "test objective".equalsIgnoreCase(actionName))
							&& !actionTitle.equals("")) {
							// A repeated objective row inside the target block is not written, so
							// earlier duplicates in that block disappear as a side effect.
							if (!CollectionUtils.isUnique(toNames, actionTitle)) {
								bWrite = false;
							}
							// count only keeps the map keys distinct.
							String rowNumber = String.valueOf(count);
							toNames.put(rowNumber, actionTitle);
							count++;
					}
				} else {
					// A blank or single-column line inside the block is also an insertion point.
					if (bStart) {
						if (CollectionUtils.isUnique(toNames, entityTO.getName())) {
							bAdd = true;
						}
					}
				}
				if (bWrite) {
					// The new row is written before the current line, then both flags are reset,
					// so at most one row is inserted.
					if (bAdd) {
						sb.append(types.tTestObjective.getName());
						sb.append("\t");
						sb.append(entityTO.getName());
						String sTitle = entityTO.getSetting(types.sTitle);
						if (sTitle != null && !sTitle.equals("")) {
							sb.append("\t");
							sb.append(entityTO.getSetting(types.sTitle));
						}
						sb.append("\n");
						bAdd = false;
						bStart = false;
					}
					sb.append(strLine);
					sb.append("\n");
				}
			}
			// Reached only when the target block runs to the end of the file; the row is appended
			// without a trailing newline.
			if(bStart) {
				if (CollectionUtils.isUnique(toNames, entityTO.getName())) {
					sb.append(types.tTestObjective.getName());
					sb.append("\t");
					sb.append(entityTO.getName());
					String sTitle = entityTO.getSetting(types.sTitle);
					if (sTitle != null&&!sTitle.equals("")) {
						sb.append("\t");
						sb.append(entityTO.getSetting(types.sTitle));
					}
				}
			}
			FileUtil.writeFile(txtPath, sb.toString());
		} catch (Exception e) {
		}
	}

	/**
	 * Drops every objective or requirement row under test case nameTC, up to the next test case
	 * row; rows above the first test case are always kept, and every written line ends with a
	 * newline.
	 */
	public void removeAllTO_TC_FromLocal(String nameTC) {
		boolean bStartDel = false;
		boolean bWrite = true;
		StringBuilder sb = new StringBuilder();
		try {
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			String[] rowData = getLines();
			for(String strLine : rowData) {
				bWrite = true;
				rowData = strLine.split("\t");

				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String actionTitle = rowData[1];
					if ("TEST CASE".equalsIgnoreCase(actionName)) {
						if (actionTitle.equalsIgnoreCase(nameTC)) {
							bStartDel = true;
						} else {
							bStartDel = false;
						}
					}
					if ("test requirement".equalsIgnoreCase(actionName)
							|| "test objective".equalsIgnoreCase(actionName)) {
						if (bStartDel) {
							bWrite = false;
						}
					}
				}
				if (bWrite) {
					sb.append(strLine);
					sb.append("\n");
				}
			}
			FileUtil.writeFile(txtPath, sb.toString());
		} catch (Exception e) {
			LOG.error(e.getMessage(),e);
		}

	}

	/**
	 * Writes one objective row per entity, in list order, directly under each test case row named
	 * nameTC, with no check for rows already present; the title column is added only when the
	 * title is non-empty.
	 */
	public void addAllTO_TC_FromLocal(List<Entity> TestObjectives, String nameTC) {
		Boolean bAdd =false;
		StringBuilder sb = new StringBuilder();
		try {
			Types types = server.getEntityService().getTypes();
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			String[] rowData = getLines();
			for(String strLine : rowData) {
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String actionTitle = rowData[1];
					if ("TEST CASE".equalsIgnoreCase(actionName)) {
						if (actionTitle.equalsIgnoreCase(nameTC)) {
							bAdd = true;
						}
					}
				}
				sb.append(strLine);
				sb.append("\n");
				if (bAdd) {
					for (Entity entityTO:TestObjectives) {
						sb.append(types.tTestObjective.getName());
						sb.append("\t");
						sb.append(entityTO.getName());
						String sTitle = entityTO.getSetting(types.sTitle);
						if (sTitle != null && !sTitle.equals("")) {
							sb.append("\t");
							sb.append(entityTO.getSetting(types.sTitle));
						}
						sb.append("\n");
					}
					bAdd = false;
				}
			}
			FileUtil.writeFile(txtPath, sb.toString());
		} catch (Exception e) {
			LOG.error(e.getMessage(),e);
		}
	}

	/**
	 * Same deletion as removeAllTO_TC_FromLocal but for every test case whose name matches,
	 * ignoring case, an entity in the list; null list entries are skipped.
	 */
	public void removeAllTO_ListTC_FromLocal(List<Entity> testCases) {
		boolean bStartDel = false;
		boolean bWrite = true;
		StringBuilder sb = new StringBuilder();
		try {
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			String[] rowData = getLines();
			for(String strLine : rowData) {
				bWrite = true;
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String actionTitle = rowData[1];
					if ("TEST CASE".equalsIgnoreCase(actionName)) {
						bStartDel = false;
						for (Entity tc:testCases) {
							if (tc != null) {
								if (tc.getName().equalsIgnoreCase(actionTitle)) {
									bStartDel = true;
									break;
								}
							}
						}
					}
					if ("test requirement".equalsIgnoreCase(actionName)
							|| "test objective".equalsIgnoreCase(actionName)) {
						if (bStartDel) {
							bWrite = false;
						}
					}
				}
				if (bWrite) {
					sb.append(strLine);
					sb.append("\n");
				}
			}
			FileUtil.writeFile(txtPath, sb.toString());
		} catch (Exception e) {
			LOG.error(e.getMessage(),e);
		}
	}

	/**
	 * Under each test case row that matches a listed entity, writes one row for each objective
	 * that getRelatedTestObjectives_TC reports for that entity, so the file mirrors the stored
	 * relations.
	 */
	public void addAllTO_ListTC_FromLocal(List<Entity> lstTestCase) {
		Boolean bAdd =false;
		Entity testCase = null;
		StringBuilder sb = new StringBuilder();
		try {
			Types types = server.getEntityService().getTypes();
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			String[] rowData = getLines();
			for(String strLine : rowData) {
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String actionTitle = rowData[1];
					for (Entity tc:lstTestCase) {
						if ("TEST CASE".equalsIgnoreCase(actionName)
								&& actionTitle.equalsIgnoreCase(tc.getName())) {
								bAdd = true;
								testCase = tc;
								break;
						}
					}
				}
				sb.append(strLine);
				sb.append("\n");
				if (bAdd && testCase != null) {
					// getRelatedTestObjectives_TC returns a list even when nothing matches, so
					// bAdd is reset after each insertion.
					List<Entity> lstTestObjective = getRelatedTestObjectives_TC(testCase);
					if (lstTestObjective != null) {
						for (Entity entityTO:lstTestObjective) {
							sb.append(types.tTestObjective.getName());
							sb.append("\t");
							sb.append(entityTO.getName());
							String sTitle = entityTO.getSetting(types.sTitle);
							if (sTitle != null && !sTitle.equals("")) {
								sb.append("\t");
								sb.append(entityTO.getSetting(types.sTitle));
							}
							sb.append("\n");
						}
						bAdd = false;
					}
				}
			}
			FileUtil.writeFile(txtPath, sb.toString());
		} catch (Exception e) {
			LOG.error(e.getMessage(),e);
		}
	}

	/**
	 * Makes each test case's rRelation links match the objective rows in its block. On a test case
	 * row, its current rRelation master relations are collected as candidates for removal; each
	 * listed objective is assigned and taken off that list, and whatever remains is removed when
	 * the next test case row or the end of the file closes the block.
	 */
	public void create_TC_TR_Relation() {

		try {
			Types types = server.getEntityService().getTypes();
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			Entity testCase = null;
			Entity testRequirement = null;
			List<Relation> lstMasterRelation = new ArrayList<>();
			String[] rowData = getLines();
			for(String strLine : rowData) {
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String[] value = new String[2];
					value[0] = rowData[1];
					if (rowData.length >= 3) {
						value[1] = rowData[2];
					} else {
						value[1] = "";
					}

					value[0] = value[0].trim();
					value[1] = value[1].trim();

					if (actionName != null) {
						if ("TEST CASE".equalsIgnoreCase(actionName)) {
							if (value != null) {
								// Closes the previous block: relations whose objective was not
								// listed under it are removed and saved.
								if (testCase != null && lstMasterRelation != null) {
									for (Relation r:lstMasterRelation) {
										testCase.removeRelation(r);
									}
									testCase.saveToDB();
								}
								// Only test cases that are children of this module are found; if
								// none matches, the objective rows of this block are ignored.
								testCase = findRelatedEntity(types.rChild, value[0], types.tTestCase, false);
								if (testCase != null) {
									lstMasterRelation = new ArrayList<>();
									List<Relation> mrelations = testCase.getMaster_relations();
									for (int i=0;i<mrelations.size();i++) {
										Relation rel = mrelations.get(i);
										if (rel != null) {
											if (rel.entRelationType.equals(types.rRelation)) {
												lstMasterRelation.add(rel);
											}
										}
									}
								}
							}
						} else if ("test objective".equalsIgnoreCase(actionName)) {
							if (value != null) {
								if (testCase != null) {
									testRequirement = findRelatedEntity(types.rChild, value[0], types.tTestObjective, false);
									if (testRequirement != null) {
										// The relation is assigned with sort index 0, then looked
										// up again so the same relation can be taken off the
										// removal list.
										testCase.assignRelationAsMaster(types.rRelation, testRequirement, 0);
										Relation r = testCase.findRelationAsMaster(types.rRelation, testRequirement.getId());
										if (r != null) {
											lstMasterRelation.remove(r);
										}
									}
									testCase.saveToDB();
								}
							}
						}
					}
				}
			}
			// The last block has no following test case row to close it, so its leftover relations
			// are removed here.
			if (testCase != null && lstMasterRelation != null) {
				for (Relation r:lstMasterRelation) {
					testCase.removeRelation(r);
				}
				testCase.saveToDB();
			}

		} catch (Exception e) {
			LOG.error("create_TC_TR_Relation...", e);
		}
	}

	/**
	 * delete test case from local test module file
	 *
	 * @param testCaseName name of test case want to delete
	 *
	 */
	public void deleteTestCaseFromLocal(String testCaseName, boolean deleteTestScript) {
		// Drops the block of test case testCaseName from the local file and rewrites the known-bug
		// block. With deleteTestScript true the whole block up to the next test case or FINAL row
		// goes; with false only the test case row itself goes, because any other row ends the
		// deletion.
		boolean bFound = false;
		StringBuilder tmContent = new StringBuilder();
		String rowHeader = null;
		// Collect old Mark As Knownbug except test case would delete
		Map<Integer, String> mapMarkKnownBug = new HashMap<>();
		try {
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}

			String content = FileUtil.readFileAsString(txtPath);
			// position of the test module section in the content
			int sectionTestModule = content.indexOf("test module".toUpperCase());
			if (sectionTestModule == -1) {
				sectionTestModule = content.indexOf("test module");
			}
			// position of the mark knownbug section in the content
			int sectionMarkKnownBug = content.indexOf("[markknownbug]");

			// Entries are parsed only when the marker precedes the module section; otherwise
			// everything above the module header is kept as it is.
			if (sectionMarkKnownBug > -1 && sectionMarkKnownBug < sectionTestModule) {
				// Get header and list all mark known bug. All of them will remove and recalculate process before update again
				List<String> lstMarkKnownBug = Arrays.asList(content.substring(sectionMarkKnownBug, sectionTestModule).split("\n"));
				for (String mkb : lstMarkKnownBug) {
					if (mkb.startsWith("[markknownbug]")) {
						continue;
					}
					String[] str = mkb.split("\t");
					// The stored value keeps its leading tab, so rebuilding "line + value"
					// restores the original "N\t..." form.
					mapMarkKnownBug.put(Integer.parseInt(str[0]), mkb.substring(str[0].length()));
				}

				rowHeader = content.substring(0, sectionMarkKnownBug);

			} else {
				rowHeader = content.substring(0, sectionTestModule);
			}

			// Indexes count from the TEST MODULE line as 0, matching the numbering of known-bug
			// entries.
			String[] rowData = content.substring(sectionTestModule).split("\n");

			int rowsRemoved = 0;
			int startTCSection = -1;

			int index = 0;
			for (String strLine: rowData) {
				rowData = strLine.split("\t");

				// A FINAL row always ends the block being deleted.
				if (ABTTemplate.Section.FINAL.toString().equalsIgnoreCase(rowData[0])) {
					bFound = false;
				}

				if (rowData != null && rowData.length >= 1) {
					String actionName = rowData[0];
					if (actionName != null) {
						if ("TEST CASE".equalsIgnoreCase(actionName)) {
							String[] value = new String[2];
							if (rowData.length >= 2) {
								value[0] = rowData[1];
							} else {
								value[1] = "";
							}
							if (rowData.length >= 3) {
								value[1] = rowData[2];
							} else {
								value[1] = "";
							}

							value[0] = value[0].trim();
							value[1] = value[1].trim();

							if (value != null ) {
								if (testCaseName != null && testCaseName.equalsIgnoreCase(value[0])) {
									startTCSection = index;
									bFound = true;
								} else if (bFound) {
									bFound = false;
								}
							}
						} else if(!deleteTestScript){
							bFound = false;
						}
					}
				}
				if (!bFound) {
					tmContent.append(strLine).append("\n");
				} else {
					//remove test case out of mark as known bug
					if (mapMarkKnownBug.containsKey(index)) {
						mapMarkKnownBug.remove((Integer)index);
					}

					// number of rows are remove in a test cases
					rowsRemoved++;
				}
				index++;
			}

			StringBuilder result = new StringBuilder(rowHeader);

			// shift mark as knownbug lines that follow the removed test case
			if(mapMarkKnownBug.size() > 0){
				result.append("[markknownbug]").append("\n");
				for(Map.Entry<Integer, String> entry: mapMarkKnownBug.entrySet()){
					int line = entry.getKey();
					String rowValue = entry.getValue();
					// Entries at or after the end of the removed block move up by the removed
					// count. For a test case at index 10 with four rows removed, 15 becomes 11, 12
					// was already dropped and 8 stays.
					if(startTCSection != -1 && line >= startTCSection + rowsRemoved){
						line = line - rowsRemoved;
					}
					result.append(line+rowValue).append("\n");
				}
			} else{
				// When no entries remain, a blank line takes the place of the known-bug block.
				result.append("\n");
			}

			result.append(tmContent);

			FileUtil.writeFile(txtPath, result.toString());

		} catch (Exception e) {
			LOG.error("Cannot delete test case from local file", "Delete test case");
		}
	}

	/**
	 * Rewrites every row whose first column equals newEntity's type name, ignoring case, and whose
	 * second column equals oldName, ignoring case, as the original first column, the new name and
	 * the entity's title setting; every other line is copied unchanged.
	 */
	public void replaceTCOrTOFromLocal(String oldName, Entity newEntity) {
		StringBuilder sb = new StringBuilder();
		try {
			Types types = server.getEntityService().getTypes();
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			String[] newRowData = new String[3];
			String[] rowData = getLines();
			for (String strLine : rowData) {
				rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String value = rowData[1];
					if (actionName != null && actionName.equalsIgnoreCase(newEntity.getType().getName())) {
						if (value != null && value.equalsIgnoreCase(oldName)) {
							newRowData[0] = actionName;
							newRowData[1] = newEntity.getName();
							String sTitle = newEntity.getSetting(types.sTitle);
							if (sTitle != null) {
								newRowData[2] = sTitle;
							}
							StringBuilder sbLine = new StringBuilder();
							for (String s:newRowData) {
								sbLine.append("\t");
								sbLine.append(s);
							}
							// Drops the tab placed before the first column by the join loop.
							if (sbLine != null && sbLine.length()>0) {
								sbLine = sbLine.deleteCharAt(0);
							}
							strLine = sbLine.toString();
						}
					}
				}
				sb.append(strLine);
				sb.append("\n");
			}
			FileUtil.writeFile(txtPath, sb.toString());
		} catch (Exception e) {
			LOG.error("Cannot delete argument from local file", "Delete argument");
		}
	}

	/**
	 * Copies the block of testCase from this module's script into anotherTM, optionally renamed,
	 * inserting it before the target's FINAL row or at the end if there is none. Objectives the
	 * target lacks are added to its objective section, and known-bug line numbers in the target
	 * are shifted. The target is then written through RefactorService and checked in; false is
	 * returned if either phase fails.
	 */
	public boolean copyTCToAnotherTM(Entity testCase, String newName, TestModule anotherTM, String notes) {
		String testCaseName = testCase.getName();
		boolean bRet = true;
		boolean bFound = false;

		List<Entity> listDestTestObjective = anotherTM.getRelatedEntities(anotherTM.getTypes().rChild, anotherTM.getServer().getEs().getTypes().tTestObjective);
		List<String[]> listAddTestObjective = new ArrayList<>();

		StringBuilder sb = new StringBuilder();
		StringBuilder sbTC = new StringBuilder();
		int copiedTCLength = 0;
		try {
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			RefactorService refactorService = RefactorServiceManager.instance().get(this.project);

			String textScript = refactorService.readFromFile(txtPath.getAbsolutePath(), this);

			String[] rowData =textScript.split("\n");
			bFound = false;
			for(String strLine : rowData) {
				rowData = strLine.split("\t");

				if (ABTTemplate.Section.FINAL.toString().equalsIgnoreCase(rowData[0])) {
					bFound = false;
				}

				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String[] value = new String[2];
					value[0] = rowData[1];
					if (rowData.length >= 3) {
						value[1] = rowData[2];
					} else {
						value[1] = "";
					}

					value[0] = value[0].trim();
					value[1] = value[1].trim();
					if (actionName != null) {
						// A test case or final row ends the block once it has started, so the copy
						// stops before the next test case or the final section.
						if ("TEST CASE".equalsIgnoreCase(actionName) || ("final").equalsIgnoreCase(actionName)) {
							if (value != null) {
								if (value[IDX_TEST_CASE_NAME].equalsIgnoreCase(testCaseName) ) {
									bFound = true;
								} else if (bFound) {
									bFound = false;
								}
							}
						}
					}
				}
				if (bFound) {
					// write new name for test case
					if ("TEST CASE".equalsIgnoreCase(rowData[0]) && newName != null) {
						strLine = rowData[0] + "\t" + newName;
						if (rowData.length > 2) {
							strLine = strLine + "\t" + rowData[2];
						}
					}

					// add Test Objective if not exit
					if (strLine.startsWith("test objective")) {
						String[] lineData = strLine.split("\t");
						String TOName = lineData[1];
						String TOTitle = "";
						if (lineData.length == 3) {
							TOTitle = lineData[2];
						}
						boolean bAdd = true;
						for (int iTO = 0; iTO < listDestTestObjective.size(); iTO++) {
							TestObjective destTO = (TestObjectiveImpl)listDestTestObjective.get(iTO);
							String destTitle = destTO.getSetting(destTO.getTypes().sTitle);
							if (TOName.equalsIgnoreCase(destTO.getName())) {
								// Copied objective rows are compared by name, ignoring case, with
								// the target's objectives: a match with the same title is copied
								// as is, a match with a different title gets a "//" prefix, and an
								// unknown name is queued for insertion.
								if (TOTitle.equalsIgnoreCase(destTitle)) { // same name and title already in target -> do not add
									bAdd = false;
									break;
								} else { // same name with different title -> do not add, comment out the copied line
									strLine = "//" + strLine;
									bAdd = false;
									break;
								}

							}
						}
						if (bAdd) { // if not have old to in test module prepare for adding
							String[] needAddTO = new String[2];
							needAddTO[0] = TOName;
							needAddTO[1] = TOTitle;
							listAddTestObjective.add(needAddTO);
						}
					}
					// The test case row is held apart so it can be written ahead of the rest of
					// the block; copiedTCLength counts only the other rows here.
					if (strLine.startsWith("TEST CASE")) {
						sbTC.append(strLine);
						sbTC.append("\n");
					} else {
						sb.append(strLine);
						sb.append("\n");
						copiedTCLength++;
					}
				}
			}
		} catch (Exception e) {
			LOG.error("Cannot collect test case from local file", "collect test case");
			bRet = false;
		}

		if (!bRet) {
			return bRet;
		}
		String copiedTC = sbTC.toString();
		String copiedValue = sb.toString();

		int insertTCAt = -1;
		int insertTOAt = -1;
		sb = new StringBuilder();
		boolean haveFinalSection = false;
		try {
			boolean bInInitialSection = true;
			haveFinalSection = false;
			sb = new StringBuilder();

			String[] rowData =anotherTM.getLines();
			int index = -1;
			for (int iLine=0; iLine<rowData.length; iLine++) {
				String strLine = rowData[iLine];
				// index counts target lines from the TEST MODULE line as 0, the numbering used by
				// known-bug entries.
				if (strLine.startsWith("TEST MODULE")) {
					index = 0;
				} else {
					index++;
				}
				String[] lineData = strLine.split("\t");
				if (lineData[0].equalsIgnoreCase(ABTTemplate.Section.FINAL.toString())) {
					haveFinalSection = true;
					sb.append(copiedTC);
					sb.append(copiedValue);
					sb.append(strLine).append("\n");
					// insertTCAt is the original index of the FINAL row, which is where the copied
					// rows start; the extra increment counts the test case row, so copiedTCLength
					// becomes the total of copied rows.
					insertTCAt = index;
					copiedTCLength++;
				} else if (bInInitialSection && listAddTestObjective.size() > 0 && lineData[0].equals("") &&
						(iLine > 0 && iLine < rowData.length - 1 && (rowData[iLine-1].startsWith("test objective") ||
						rowData[iLine-1].startsWith(ABTTemplate.Section.OBJECTIVES.toString())||
						rowData[iLine+1].startsWith(ABTTemplate.Section.INITIAL.toString())||
						rowData[iLine+1].startsWith(ABTTemplate.Section.TEST_CASE.toString())))) {
						// if found blank line after list of test objective, put needed test objective in this position
						bInInitialSection = false;
						// Queued objectives go before the first blank line of the early part that
						// follows an objective row or the objectives header, or precedes the
						// initial or test case header; only one such spot is used. Each added row
						// ends with a trailing tab.
						insertTOAt = index;
					for (int iTO = 0; iTO < listAddTestObjective.size(); iTO++) {
						String[] testObjectiveInfo = listAddTestObjective.get(iTO);
						sb.append("test objective").append("\t");
						sb.append(testObjectiveInfo[0]).append("\t");
						sb.append(testObjectiveInfo[1]).append("\t");
						sb.append("\n");
					}
					sb.append(strLine).append("\n");
				} else {
						sb.append(strLine).append("\n");
				}
			}

			if (!haveFinalSection) {
				sb.append(copiedTC);
				sb.append(copiedValue);
				copiedTCLength++;
			}

			// if there is markknownbug tag, recalculate mark as knownbug line point to newest place
			String[] lines = sb.toString().split("\n");
			StringBuilder result = new StringBuilder();

			boolean isMKBSection = false;

			for (String line: lines) {
				if (line.startsWith("[markknownbug]")) {
					result.append(line).append("\n");
					isMKBSection = true;
				} else {

					if (line.startsWith("TEST MODULE")) {
						isMKBSection = false;
					}
					// Shifts only entries between the marker and the TEST MODULE line. With 3
					// copied rows, 1 added objective inserted at index 4 and FINAL at 20, entry 25
					// becomes 29, entry 6 becomes 7 and entry 3 stays.
					if (isMKBSection) {
						String[] markInfo = line.split("\t");
						int markedRow = Integer.parseInt(markInfo[0]);
						if (insertTCAt != -1 && markedRow >= insertTCAt ) {
							markedRow += copiedTCLength + listAddTestObjective.size();
						} else
							if (insertTOAt != -1 && markedRow > insertTOAt ) {
						markedRow += listAddTestObjective.size();
					}

					markInfo[0] = String.valueOf(markedRow);

					result.append(StringUtils.join(markInfo, "\t")).append("\n");
					} else {
						result.append(line).append("\n");
					}
				}
			}

			RefactorService service = RefactorServiceManager.instance().get(anotherTM.getProject());
			service.writeToFile(anotherTM, result.toString());
			anotherTM.checkIn(notes, true);
		} catch (Exception e) {
			bRet = false;
			LOG.error(e.getMessage(), e);
		}
		return bRet;

	}

	/**
	 * Links each known-bug mark to the test case whose rows contain its line: marks whose line
	 * lies from the test case row up to, but not including, the next test case row (or the end of
	 * the last test case) are assigned as rRelation with the test case's row as sort index. Each
	 * mark is assigned to at most one test case.
	 */
	private void updateRelationForTestCaseAndMarkAsKnownBug() {
		String localTxtFile = getLocalTxtFile();
		EntityServices es = server.getEntityService();
		Types types = es.getTypes();

		// Refreshes only the test case map so the row numbers match the file just checked in.
		collectTC_TR_FromLocal(true, false);

		CopyOnWriteArrayList<MarkAsKnownBug> listAllMarkAsKnownBugs = getAListOfMarkAsKnownBug(localTxtFile);

		Entity entTestCase = null;

		// collect Test Case
		if (mapTestCases != null && mapTestCases.size() > 0) {
			for (String row : mapTestCases.keySet()) {

				entTestCase = findRelatedEntity(types.rChild, (mapTestCases.get(row))[IDX_TEST_CASE_NAME], types.tTestCase, false);

				int index = Integer.parseInt(row);

				boolean isAssigned = false;

				List<MarkAsKnownBug> listOfMarkKnownBugsRelatedToTestCase = getAListOfMarkKnownBugRelatedToTestCase(row, listAllMarkAsKnownBugs);

				for (MarkAsKnownBug markAsKnownBugOfThisTestCase : listOfMarkKnownBugsRelatedToTestCase) {
					// The test case is looked up among this module's children by the name stored
					// for that row.
					entTestCase.assignRelationAsMaster(types.rRelation, markAsKnownBugOfThisTestCase.getId(), index);
					isAssigned = true;
				}

				// Saved only when at least one mark was assigned.
				if (isAssigned) {
					entTestCase.saveToDB();
				}
			}
		}
	}

	/**
	 * Makes the child test cases match the test case rows in the local file: matching children are
	 * renamed, retitled and saved, new names become new children placed by row number, and
	 * children no longer listed are deleted. Names in modifiedTestcases also get the current time
	 * as update date and the current user as updater.
	 */
	public void updateTestCaseList(ArrayList<String> modifiedTestcases) {
		EntityServices es = server.getEntityService();
		Types types = es.getTypes();
		List<Entity> arrOldTestCases = new ArrayList<>();
		// Snapshot of the current children; each one found in the file is taken off it, so what
		// remains is deleted afterwards.
		arrOldTestCases.addAll(collectTestCases());

		collectTC_TR_FromLocal(true, false);
		Entity entTestCase = null;
		//collect Test Case
		if (mapTestCases != null && mapTestCases.size() > 0) {
			for (String row : mapTestCases.keySet()) {

				entTestCase = findRelatedEntity(types.rChild, (mapTestCases.get(row))[IDX_TEST_CASE_NAME], types.tTestCase, false);
				if (entTestCase != null) {
					if (!entTestCase.getName().equalsIgnoreCase((mapTestCases.get(row))[IDX_TEST_CASE_NAME])) {
						entTestCase.rename((mapTestCases.get(row))[IDX_TEST_CASE_NAME], false);
					}

					entTestCase.assignSetting(types.sTitle, (mapTestCases.get(row))[IDX_TEST_CASE_TITLE], true);
					if (modifiedTestcases != null && modifiedTestcases.contains(entTestCase.getName()) ) {
						entTestCase.assignSetting(types.sUpdateDate, CoreUtils.toString(DateUtils.nowZToLong()), true);
						entTestCase.assignRelationAsMaster(types.rUpdatedBy, server.getUser(), 0);
					}
					String reply = entTestCase.saveToDB();
					if (reply.equals("ok")) {
						entTestCase.getServer().getEs().refresh(entTestCase.getId());
					}

					arrOldTestCases.remove(entTestCase);
				}
				else {
					// A new test case gets a generated id, the title from the file, the default
					// value of every user-defined field and this module as parent with the row
					// number as sort index.
					entTestCase = es.createEntityInstance(CoreUtils.uniqueid(), types.tTestCase, project, (mapTestCases.get(row))[IDX_TEST_CASE_NAME]);
					String result = es.storeEntity(entTestCase, this, false);
					if (result == "ok") {
						entTestCase.assignSetting(types.sTitle, (mapTestCases.get(row))[IDX_TEST_CASE_TITLE], true);
						List<Field> udfFields = server.getEs().getFieldRegistry().getUserDefinedFields(types.tTestCase);
						if (udfFields != null && udfFields.size() > 0) {
							for (Field field : udfFields) {
								entTestCase.assignSetting((SettingType) field.fieldType, field.getDefaultValue(), true);
							}
						}
						((TestCase)entTestCase).saveUpdatedInfo(false);
						int index = Integer.parseInt(row);
						this.assignRelationAsMaster(types.rChild, entTestCase, index);
						String reply = entTestCase.saveToDB();
						if (reply.equals("ok")) {
							entTestCase.getServer().getEs().refresh(entTestCase.getId());
						}
					}
				}
			}

			// remove test cases that are no longer in the local file
			for (Entity entTC : arrOldTestCases) {
				es.deleteEntity(entTC, true);
			}
		} else { // if no testcase in test module -> delete all of them in DB
			for (Entity entTC : collectTestCases()) {
				es.deleteEntity(entTC, true);
			}
		}
	}

	/**
	 * The list is a CopyOnWriteArrayList, so removing a matched mark while iterating is allowed:
	 * the loop walks a snapshot, and the removal stops later test cases from claiming the same
	 * mark.
	 */
	private List<MarkAsKnownBug> getAListOfMarkKnownBugRelatedToTestCase(String row,
			CopyOnWriteArrayList<MarkAsKnownBug> listAllMarkAsKnownBugs) {
		List<MarkAsKnownBug> listOfMarkAsKnownBugsRelatedToTestCase = new ArrayList<>();

		for (MarkAsKnownBug markAsKnownBug : listAllMarkAsKnownBugs) {
			int currentRow = Integer.parseInt(row);
			int nextRow = getEndRowFromCurrentRowOfATestCase(currentRow);
			int markAsKnownBugLineNumber = markAsKnownBug.getLine();
			if (markAsKnownBugLineNumber >= currentRow && markAsKnownBugLineNumber < nextRow) {
				listOfMarkAsKnownBugsRelatedToTestCase.add(markAsKnownBug);
				listAllMarkAsKnownBugs.remove(markAsKnownBug);
			}
		}

		return listOfMarkAsKnownBugsRelatedToTestCase;
	}

	/**
	 * Returns the smallest test case row greater than currentRow; with rows 2, 9 and 15, row 9
	 * gives 15. Zero means no later test case and falls back to the end of the last test case; a
	 * test case row is never 0, since row 0 is the TEST MODULE line.
	 */
	private int getEndRowFromCurrentRowOfATestCase(int currentRow) {
		int nextRowNumber = 0;
		for (String str : mapTestCases.keySet()) {
			int rowNumber = Integer.parseInt(str);
			if (rowNumber != currentRow && rowNumber >= currentRow) {
				if (rowNumber > currentRow && nextRowNumber == 0) {
					nextRowNumber = rowNumber;
				}
				if (rowNumber > currentRow && rowNumber < nextRowNumber) {
					nextRowNumber = rowNumber;
				}
			}
		}
		if (nextRowNumber == 0) {
			nextRowNumber = getEndingRowNumberForLastTestCase();
		}
		return nextRowNumber;
	}

	private CopyOnWriteArrayList<MarkAsKnownBug> getAListOfMarkAsKnownBug(String localTxtFile) {
		CopyOnWriteArrayList<MarkAsKnownBug> listAllMarkAsKnownBugs =  KnownBugService.getMarkKnowBugSectionFromTestModule(localTxtFile);
		if (listAllMarkAsKnownBugs == null) {
			listAllMarkAsKnownBugs = new CopyOnWriteArrayList<>();
		}
		return listAllMarkAsKnownBugs;
	}

	/**
	 * Counts lines from the TEST MODULE line, counted as 0, to the first line starting with
	 * uppercase "FINAL", so with FINAL at row 30 the result is 30; without a FINAL line it is the
	 * number of lines from the module header to the end.
	 */
	private int getEndingRowNumberForLastTestCase() {
		int number = 0;
		String txt = getLocalTxtFile();
		boolean flagAboveTestModule = true;
		for (String str : txt.split("\n")) {
			if (flagAboveTestModule) {
				if (!str.startsWith("test module".toUpperCase())) {
					continue;
				} else {
					flagAboveTestModule = false;
				}
			}
			if (str.startsWith("final".toUpperCase())) {
				break;
			}
			number++;
		}
		return number;
	}

	/**
	 * Creates or updates child objectives from the objective rows in the local file: matches are
	 * renamed if their name differs and retitled, and new names are created with the id "0"
	 * passed, the title from the file, user-defined field defaults and the row number as sort
	 * index. Objectives no longer listed are not deleted here.
	 */
	public void updateTestObjectiveList() {
		EntityServices es = server.getEntityService();
		Types types = es.getTypes();
		collectTC_TR_FromLocal(false, true);
		Entity entTestRequirement = null;
		if (mapObjectives  != null && mapObjectives.size() > 0) {
			for (String row : mapObjectives.keySet()) {
				// get test objective
				entTestRequirement = findRelatedEntity(types.rChild,
						(mapObjectives.get(row))[IDX_TEST_REQ_NAME],
						types.tTestObjective,
						false);
				if (entTestRequirement != null) {
					if (!entTestRequirement.getName().equalsIgnoreCase((mapObjectives
							.get(row))[IDX_TEST_REQ_NAME])) {
						entTestRequirement.rename((mapObjectives.get(row))[IDX_TEST_REQ_NAME], false);
					}
					entTestRequirement.assignSetting(types.sTitle,
							(mapObjectives.get(row))[IDX_TEST_REQ_TITLE], true);
					entTestRequirement.saveToDB();
				} else {
					entTestRequirement = es
							.createEntityInstance(
									"0",
									types.tTestObjective,
									project,
									(mapObjectives.get(row))[IDX_TEST_REQ_NAME]);
					String result = es.storeEntity(entTestRequirement,this, false);
					if (result == "ok") {
						entTestRequirement.assignSetting(types.sTitle,
								(mapObjectives.get(row))[IDX_TEST_REQ_TITLE], true);
						List<Field> udfFields = server.getEs().getFieldRegistry().getUserDefinedFields(types.tTestObjective);
						if (udfFields != null && udfFields.size() > 0) {
							for (Field field : udfFields) {
								entTestRequirement.assignSetting((SettingType) field.fieldType, field.getDefaultValue(), true);
							}
						}
						int index = Integer.parseInt(row);
						this.assignRelationAsMaster(types.rChild, entTestRequirement, index);
						entTestRequirement.saveToDB();
					}
				}
			}
		}
	}

	/**
	 * After a successful rollback, null counting as success, all child objectives are deleted and
	 * the module is checked in again, which recreates objectives from the rolled-back file through
	 * updateTestObjectiveList. The rollback result is returned, not the check-in reply.
	 */
	@Override
	public String rollbackEntity(String entityId, String revision,
			String comment) {
		String result = "ok";
		result =super.rollbackEntity(entityId, revision, comment);
		if (result == null||result.equals("ok")) {
			Types types = server.getEntityService().getTypes();
			List<Entity> entities = this.getChildrenOfType(types.tTestObjective);
			if (entities != null && entities.size() >0) {
				for (Entity entity : entities) {
					server.getEntityService().deleteEntity(entity, true);
				}
			}
			checkIn(comment, false, false);
		}
		return result;
	}

	/**
	 * Keeps, in this module's order, the child objectives that the test case also reaches through
	 * rRelation; a null or non-test-case entity gives an empty list.
	 */
	public List<Entity> getRelatedTestObjectives_TC(Entity testCase) {
		Types types = server.getEntityService().getTypes();
		List<Entity> result = new ArrayList<>();
		if (this != null && testCase != null && testCase.getType().equals(types.tTestCase)) {
			List<Entity> listOjbAll = getRelatedEntities(types.rChild,types.tTestObjective);
			List<Entity> listOjb = testCase.getRelatedEntities(types.rRelation, null);
			for (Entity ent : listOjbAll) {
				if (listOjb.contains(ent)) {
					result.add(ent);
				}
			}
		}

		return result;

	}

	/**
	 * Null when the module has no child list at all; otherwise every child of the objective type
	 * is cast to TestObjective.
	 */
	public List<TestObjective> getTestObjectives() {
		Types types = server.getEntityService().getTypes();
		List<Entity> entities = this.getChildrenOfType(types.tTestObjective);
		if (entities == null) {
			return null;
		}
		List<TestObjective> result = new ArrayList<TestObjective>(entities.size());
		for (Entity entity : entities) {
			result.add((TestObjective) entity);
		}
		return result;

	}

	/**
	 * Case-sensitive match; if several children share the name, the last one wins.
	 */
	public Entity getTestObjective(String name) {
		Types types = server.getEntityService().getTypes();
		List<Entity> entities = this.getChildrenOfType(types.tTestObjective);
		if (entities == null) {
			return null;
		}
		Entity testObjective = null;
		for (Entity entity : entities) {
			if (name.equals(entity.getName())) {
				testObjective = entity;
			}
		}
		return testObjective;
	}

	public List<TestCase> getTestCases() {
		Types types = server.getEntityService().getTypes();
		List<Entity> entities = this.getChildrenOfType(types.tTestCase);
		if (entities == null) {
			return null;
		}
		List<TestCase> result = new ArrayList<TestCase>(entities.size());
		for (Entity entity : entities) {
			result.add((TestCase) entity);
		}
		return result;
	}

	/**
	 * Case-sensitive match; if several children share the name, the last one wins.
	 */
	public Entity getTestCase(String name) {
		Types types = server.getEntityService().getTypes();
		List<Entity> entities = this.getChildrenOfType(types.tTestCase);
		if (entities == null) {
			return null;
		}
		Entity testCase = null;
		for (Entity entity : entities) {
			if (name.equals(entity.getName())) {
				testCase = entity;
			}
		}
		return testCase;
	}

	@Override
	public String rename(String newName, boolean save) {
		String reply =null;
		reply = super.rename(newName, save);
		if (reply != null && reply.equals("ok")) {
			Types types = server.getEntityService().getTypes();
			List<Relation> relations = getRelatedRelations(types.rLink);
			for (Relation r:relations) {
				if (r != null) {
					if (r.getMaster() instanceof TestFolder) {
						TestFolder test = (TestFolder) r.getMaster();
						List<LinkedTestModule> listLinkedTest = test.getlistLinkedTest();
						for (LinkedTestModule l: listLinkedTest) {
							if (l != null) {
								if (l.getDestLink().equals(this)) {
									l.rename(newName, false);
									break;
								}
							}
						}
					}
				}
			}
		}
		return reply;

	}

	public List<Entity> getPictureChecks() {
		Types types = getTypes();
		return getRelatedEntities(types.rResultOf,types.tPictureCheck);
	}

	public List<Entity> getResults() {
		Types types = getTypes();
		return getRelatedEntities(types.rResultOf,types.tResult,false);
	}

	@Override
	public List<String> setResultBaseline(ResultEntity baselineResult) {
		List<String> status = new ArrayList<>();
		List<Entity> results = getResults();

		for (Entity ent: results) {
			ResultEntity resultEntity = (ResultEntity) ent;
			if (resultEntity.equals(baselineResult)) {
				status.add(resultEntity.setBaseline(true));
			} else if (resultEntity.isBaseline() && resultEntity.isBaselineOf(baselineResult.getVariation(), baselineResult.getVersion())) {
				status.add(resultEntity.setBaseline(false));
			}
		}

		return status;
	}

	/**
	 * First result that is a baseline for the given variation and version, or null.
	 */
	public ResultEntity getResultBaseline(String sVariation, String sVersion) {
		List<Entity> results = getResults();
		for (Entity ent: results) {
			ResultEntity resultEntity = (ResultEntity) ent;
			if (resultEntity.isBaselineOf(sVariation, sVersion)) {
				return resultEntity;
			}
		}
		return null;
	}

	public List<ResultEntity> getResultBaseline(){
		List<ResultEntity> listBaselineResult = new ArrayList<>();
		List<Entity> results = getResults();
		for (Entity ent : results){
			// Any baseline setting other than the empty string counts, including null.
			if(!"".equals(ent.getSetting(getTypes().sBaseline))){
				listBaselineResult.add((ResultEntity) ent);
			}
		}
		return listBaselineResult;
	}

	/**
	 * Scans rResultOf master relations through the cached related entity and stops at the first
	 * baseline result.
	 */
	public boolean containResultBaseline() {
		if (master_relations != null) {
			for (Relation r:master_relations) {
				if (r != null) {
					if (r.entRelationType.equals(getTypes().rResultOf)) {
						Entity ent = r.getRelatedFromCache();
						if (ent instanceof ResultEntity) {
							ResultEntity resultEntity = (ResultEntity)ent;
							if (resultEntity.isBaseline()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	public int getNumberDisableRows() {
		return 0;
	}

	/**
	 * A line matches when its first column equals type, ignoring case, and its second column
	 * equals name exactly; lines with fewer than two columns are skipped, and null text gives
	 * false.
	 */
	public boolean isNameExists(String name, String type) {
		boolean bRet = false;
		String txtContent = getLocalTxtFile();
		if (txtContent == null) {
			return false;
		}
		String[] lines = txtContent.split("\n");
		String[] token = null;
		for (int i = 0; i < lines.length; i++) {
			token = lines[i].split("\t");
			if (token.length <= 1) {
				continue;
			}
			if (token[0].equalsIgnoreCase(type) && name.equals(token[1])) {
				bRet = true;
				break;
			}
		}
		return bRet;
	}

	/**
	 * Case-insensitive match on picture check names; the first match wins, and null is returned
	 * for a null name or when nothing matches.
	 */
	public PictureCheck getPictureByName(String name) {
		if (name == null) {
			return null;
		}
		List<Entity> pictures = getPictureChecks();
		if (pictures == null || pictures.size() <= 0) {
			return null;
		} else {
			for (Entity picture : pictures) {
				if (name.equalsIgnoreCase(picture.getName())) {
					return (PictureCheck) picture;
				}
			}
		}

		return null;
	}

	/**
	 * Deletes a test case from the local test module file and shifts the
	 * mark as known bug line numbers accordingly.
	 * @param testCaseName name of test case want to delete
	 */
	public void deleteTestCaseFromLocal(String testCaseName) {
		// Unlike the two-argument overload, only a later test case row ends the deleted block; a
		// FINAL row does not. The file is read line by line, and a read failure returns without
		// writing.
		BufferedReader in = null;
		BufferedWriter out = null;
		boolean bFound = false;
		int numberOfRowsRemoved = 0;
		int numberOfLineOfRemovedTestCase = -1;
		boolean isAtTestModuleTag = false;
		StringBuilder sb = new StringBuilder();
		try {
			if (txtPath == null || !txtPath.exists()) {
				getLocalCopies();
			}
			in = new BufferedReader(new FileReader(txtPath));
			String strLine = null;
			// i becomes 0 on the TEST MODULE line, so the stored start index uses known-bug
			// numbering.
			int i = -1;
			while (((strLine = in.readLine()) != null)) {
				if (!isAtTestModuleTag && strLine.startsWith("test module".toUpperCase())) {
					isAtTestModuleTag = true;
				}
				if (isAtTestModuleTag) {
					i++;
				}
				String[] rowData = strLine.split("\t");
				if (rowData != null && rowData.length >= 2) {
					String actionName = rowData[0];
					String[] value = new String[2];
					value[0] = rowData[1];
					if (rowData.length >= 3) {
						value[1] = rowData[2];
					} else {
						value[1] = "";
					}
					value[0] = value[0].trim();
					value[1] = value[1].trim();
					if (actionName != null) {
						if ("TEST CASE".equalsIgnoreCase(actionName)) {
							if (value != null) {
								if (value[IDX_TEST_CASE_NAME]
										.equalsIgnoreCase(testCaseName)) {
									numberOfLineOfRemovedTestCase = i;
									bFound = true;
								} else if (bFound) {
									bFound = false;
								}
							}
						}
					}
				}
				if (!bFound) {
					sb.append(strLine);
					sb.append("\n");
				} else {
					//number of rows are remove in a test cases
					numberOfRowsRemoved++;
				}
			}
			// calculate file content to write again line number in mark as known bug for next time.
			sb = calculateMarkAsKnownBugLineNumber(numberOfLineOfRemovedTestCase, numberOfRowsRemoved, sb);
		} catch (Exception e) {
			LOG.error("Cannot delete test case from local file", e);
			return;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e2) {
			}
		}
		try {
			// write the new content back to the local test module file
			out = new BufferedWriter(new FileWriter(txtPath.getAbsolutePath()));
			out.write(sb.toString());
		} catch (Exception e) {
			LOG.error("Cannot delete test case from local file", e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * The removed block spans its start to start plus removed minus 1: entries after it move up by
	 * the removed count, entries before it stay and entries inside it are dropped. With start 10
	 * and 4 rows removed, 15 becomes 11, 12 is dropped and 8 stays; when no test case was found,
	 * start is -1 and the count 0, so entries are unchanged.
	 */
	private StringBuilder calculateMarkAsKnownBugLineNumber(int numberOfLineOfRemovedTestCase, int numberOfRowsRemoved, StringBuilder originalSB) {
		boolean isMarkAsKnownBug = false;
		boolean isTestModuleTag = false;
		StringBuilder sb = new StringBuilder();
		String[] strOriginalSB = originalSB.toString().split("\n");
		for (String str : strOriginalSB) {
			if (str.equals("[markknownbug]")) {
				isMarkAsKnownBug = true;
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(str);
			} else {
				if (str.startsWith("test module".toUpperCase())) {
					isTestModuleTag = true;
				}
				if (isMarkAsKnownBug && !isTestModuleTag) {
					int numberOfEndLineOfTestCase = numberOfLineOfRemovedTestCase + numberOfRowsRemoved - 1;
					String[] markAsKnownBugInfo = str.split("\t");
					//calculate mark as known bug
					int lineNumberOfMarkAsKnownBug = Integer.parseInt(markAsKnownBugInfo[0]);
					if (lineNumberOfMarkAsKnownBug > numberOfEndLineOfTestCase) {
						lineNumberOfMarkAsKnownBug = lineNumberOfMarkAsKnownBug - numberOfRowsRemoved;
						if (sb.length() > 0) {
							sb.append("\n");
						}
						// Shifted lines keep every column after the line number.
						markAsKnownBugInfo[0] = String.valueOf(lineNumberOfMarkAsKnownBug);
						sb.append(StringUtils.join(markAsKnownBugInfo, "\t"));
					} else if (lineNumberOfMarkAsKnownBug < numberOfLineOfRemovedTestCase || lineNumberOfMarkAsKnownBug > numberOfEndLineOfTestCase) {
						if (sb.length() > 0) {
							sb.append("\n");
						}
						sb.append(str);
					}
				} else {
					if (sb.length() > 0) {
						sb.append("\n");
					}
					sb.append(str);
				}
			}
		}
		return sb;
	}

	public Map<Integer,MarkAsKnownBug> getMarkAsKnownBugs() {
		return markAsKnownBugs;
	}

	/**
	 * Stores the caller's map itself, so later changes through either reference are shared.
	 */
	public void setMarkAsKnownBugs(Map<Integer,MarkAsKnownBug> markAsKnownBugs) {
		this.markAsKnownBugs = markAsKnownBugs;
	}
	public void addMarkAsKnownBugs(int line, MarkAsKnownBug mkb) {
		removeMarkKnownBug(line);
		markAsKnownBugs.put(line, mkb);
	}

	/**
	 * The int is boxed to an Integer key before the map lookup.
	 */
	public void removeMarkKnownBug(int line) {
		if (markAsKnownBugs.containsKey(line)) {
			markAsKnownBugs.remove(line);
		}
	}

	public void clearMarkKnownBugs() {
		markAsKnownBugs.clear();
	}

	/**
	 * Colons in the base name become spaces and the entity id is appended in parentheses, so base
	 * name "A:B" with id 42 gives "A B(42).mkb".
	 */
	public String getMKBFileName() {
		String name = getBaseName().replace(":", " ");
		name += "(" + this.id + ")" + ".mkb";
		return name;
	}

	public File getMKBFile() {
		return new File(server.getFilesFolder(), getMKBFileName());
	}

	/**
	 * One line per mark: line number, mark id, bug name, bug id and marker, tab-separated; lines
	 * follow the map's iteration order, not sorted by line.
	 */
	public StringBuilder createScriptMarkAsKnownBugs() {
		StringBuilder sbLine = new StringBuilder();
		for (int key : markAsKnownBugs.keySet()) {
			MarkAsKnownBug mkb = markAsKnownBugs.get(key);
			sbLine.append(key);
			sbLine.append("\t");
			sbLine.append(mkb.getId());
			sbLine.append("\t");
			sbLine.append(mkb.getBug().getName());
			sbLine.append("\t");
			sbLine.append(mkb.getBug().getId());
			sbLine.append("\t");
			sbLine.append(mkb.getMarkBy());
			sbLine.append("\n");
		}
		return sbLine;
	}

	/**
	 * Rewrites the local file: the text above the known-bug marker, then marks that point at
	 * non-blank lines, then every script line.
	 */
	public void updateContent() {
		StringBuilder sbNewContent = getContentForUpdating();

		FileUtil.writeFile(this.getTxtPath(), sbNewContent.toString());
	}

	private StringBuilder getContentForUpdating() {
		StringBuilder sbContent = new StringBuilder();

		String strContentBeforeMarkKnownBugTag = getContentBeforeMarkKnownBugTag();
		String strMarkKnownBugs = getListMarkKnownBug();
		Map<Integer, String> hmTMContent = getContentOfTestModule();

		if (!"".equals(strContentBeforeMarkKnownBugTag.trim())) {
			sbContent.append(strContentBeforeMarkKnownBugTag);
			sbContent.append("\n");
		}

		String markKnownBugContent = "";

		if (!"".equals(strMarkKnownBugs.trim())) {
			String[] arrMarkKnownBugs = strMarkKnownBugs.split("\n");
			for (String str : arrMarkKnownBugs) {
				String[] markKnownBugLine = str.split("\t");
				// The mark's line number indexes the script lines as read through RefactorService;
				// a mark pointing at a blank line is dropped, and only the first four columns are
				// kept.
				int key = Integer.parseInt(markKnownBugLine[0].trim());
				String value = hmTMContent.get(key);
				if (!"".equals(value.trim())) {
					if (!"".equals(markKnownBugContent)) {
						markKnownBugContent += "\n";
					}
					markKnownBugContent += (markKnownBugLine[0] + "\t" + markKnownBugLine[1] + "\t" + markKnownBugLine[2] + "\t" + markKnownBugLine[3]);
				}
			}
		}
		if (!"".equals(markKnownBugContent)) {
			sbContent.append("[markknownbug]");
			sbContent.append("\n");
			sbContent.append(markKnownBugContent);
		}
		// Lines are written in ascending line order because getContentOfTestModule returns a
		// TreeMap.
		for (Map.Entry<Integer, String> item : hmTMContent.entrySet()) {
			if (sbContent.length() > 0) {
				sbContent.append("\n");
			}
			sbContent.append(item.getValue());
		}
		return sbContent;
	}

	private String getContentBeforeMarkKnownBugTag() {
		String content = FileUtil.readFileAsString(this.getTxtPath());
		int sectionMarkKnownBug = content.indexOf("[markknownbug]");
		if (sectionMarkKnownBug != -1) {
			return content.substring(0, sectionMarkKnownBug);
		} else {
			return "";
		}
	}

	private String getListMarkKnownBug() {
		return KnownBugService.retrieveMarkedKnownBugFromFile(this, this.getTxtPath());
	}

	/**
	 * Maps each line index, from 0, to its text in the script as read through RefactorService.
	 */
	private Map<Integer, String> getContentOfTestModule() {
		HashMap<Integer, String> hmTestModuleContent = new HashMap<>();
		RefactorService refactorService = RefactorServiceManager.instance().get(this.getProject());
		String strTestModuleContent = refactorService.readFromFile(this.getTxtPath().getAbsolutePath(), this);
		String[] arrTMContent = strTestModuleContent.split("\n");
		for (int i = 0; i < arrTMContent.length; i++) {
			hmTestModuleContent.put(i, arrTMContent[i]);
		}
		return new TreeMap<>(hmTestModuleContent);
	}

	@Override
	public ItemType getCacheType() {
		return ItemType.TEST_MODULE;
	}

	public String getHeaderName() {
		return ABTTemplate.Section.TEST_MODULE.toString();
	}

	/**
	 * Asks the repository for this module's stored script text and splits it into per-test-case
	 * scripts. A failed reply, the "Cannot get file." result, empty text or an exception all give
	 * an empty map.
	 */
	private Map<String, String> getTCsContentFromDB() {
		Map<String, String> testcasesContent = new HashMap<>();
		try {
			String strTMScript = null;
			TAMessage message = new TAMessage();
			message.addArgument("actionname", "get files");
			message.addArgument("sessionid", server.getSessionId());
			message.addArgument("seq", "1");
			message.addArgument("dbtype", getServer().getDBMSType());
			message.addArgument("dbname", getServer().getDBName());
			message.addArgument("subaction", "text_bin");
			message.addArgument("ids", id);
			message = server.getEntityService().getDBServices().commandMessage(message);

			if (message != null) {
				String result = message.getResult();
				if ("ok".equalsIgnoreCase(message.getOkFail()) && !"Cannot get file.".equalsIgnoreCase(result)) {
					strTMScript = result;
				}
			}

			if (strTMScript != null && strTMScript.length() > 0) {
				testcasesContent = ScriptParser.parseTMToTestCaseScript(strTMScript);
			}
		} catch (Exception e) {
			LOG.error("Failed to get test script content from repository server. Caused by: ", e);
		}
		return testcasesContent;
	}

	@Override
	public String[] getLines() {
		return getLinesFromFile(txtPath);
	}

	/**
	 * Prefers the text file and splits it on "\n"; otherwise it reads the lines of the sibling
	 * file with the same base name and an ".rft" extension.
	 */
	private String[] getLinesFromFile(File txtPath) {
		String content = "";
		String [] lines = null;

		if (txtPath != null && txtPath.exists()) {
			content = FileUtil.readFileAsString(txtPath);
			lines = content.split("\n");
		} else {
			File txtFolder = txtPath.getParentFile();
			String fileName = FileUtil.getFileNameWithoutExtension(txtPath);
			File rtfFile = new File(txtFolder, (fileName + ".rft"));
			List<String> listLine = FileUtil.readLines(rtfFile);
			lines = listLine.toArray(new String[]{});
		}
		return lines;
	}

	@Override
	public String getLocation() {
		Entity master = this.getMaster(getTypes().rChild);
		String parentPath = null;
		if (master == null) {
			parentPath = "";
		} else {
			parentPath = master.getPath(getTypes().tTestTree);
		}
		return parentPath + "/" + getName();
	}

}
