/*
 * Parses the [markknownbug] block that can precede the test module header in a module result text.
 * Each non-blank line of the block is tab separated, beginning with a module line number and an
 * id. The first public method turns those lines into MarkAsKnownBug objects. The file-based path
 * re-emits the lines with details of the matching bug entity appended. Both find the section a
 * marked line belongs to by scanning the module text upward from that line number.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.abt.ABTTemplate;
import com.dralevel.ta.common.model.bugtracker.BugEntity;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.bug.MarkAsKnownBug;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class KnownBugService {


	/**
	 * Get mark known bug section from module result
	 * 
	 * @param content
	 *            - module result
	 * @return the marked known bugs, or null if there are none
	 */
	public static CopyOnWriteArrayList<MarkAsKnownBug> getMarkKnowBugSectionFromTestModule(String content) {
		// Stays null, not an empty list, when the content is blank or has no marked block, so
		// callers must null-check.
		CopyOnWriteArrayList<MarkAsKnownBug> result = null;

		String markKnownBugContent = "";
		// At first these are all lines of the content. Once a block is found they are narrowed to
		// the lines from the header on, so marked line numbers count from the header.
		String[] contentTM = content.split("\n");
		if (StringUtils.isBlank(content)) {
			return result;
		}

		try {
			// Look for the upper-case header first, then the lower-case one
			int sectionTestModule = content.indexOf("test module".toUpperCase());
			if (sectionTestModule == -1) {
				sectionTestModule = content.indexOf("test module");
			}
			int sectionMarkedKnownBug = content.indexOf("[markknownbug]");
			// The block is used only when it starts before the header. A missing header gives -1,
			// which fails this test. For example, the tag at 0 and the header at 40 give
			// substring(0, 40).
			if (sectionMarkedKnownBug > -1 && sectionMarkedKnownBug < sectionTestModule) {
				markKnownBugContent = content.substring(sectionMarkedKnownBug, sectionTestModule);
				contentTM = content.substring(sectionTestModule).split("\n");
			}

			if (StringUtils.isNotBlank(markKnownBugContent)) {
				// Strips the tag and one leading newline so the split starts at the first data
				// line.
				markKnownBugContent = markKnownBugContent.replace("[markknownbug]", "");
				if (markKnownBugContent.startsWith("\n")) {
					markKnownBugContent = markKnownBugContent.replaceFirst("\n", "");
				}

				String[] lines = markKnownBugContent.split("\n");
				if (lines != null && lines.length > 0) {
					result = new CopyOnWriteArrayList<MarkAsKnownBug>();
					String[] tokens = null;

					for (int i = 0; i < lines.length; i++) {
						if (!lines[i].trim().equals("")) {
							// Tokens are read as line, id, bug name and external id. A short line
							// or a non-numeric first token throws; the catch logs it, and the
							// entries parsed so far are still returned.
							tokens = lines[i].split("\t");
							MarkAsKnownBug knownBug = new MarkAsKnownBug();
							Bug bug = new Bug();

							// line
							knownBug.setLine(Integer.parseInt(tokens[0]));

							// bug id
							knownBug.setId(tokens[1]);

							String sectionName = findSection(contentTM, knownBug.getLine());
							knownBug.setSectionName(sectionName);

							// bug name
							bug.setName(tokens[2]);

							// external id
							bug.setId(tokens[3]);

							knownBug.setBug(bug);
							result.add(knownBug);
						}
					}
				}
			}
		} catch (Exception ex) {
			Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services.KnownBugService");
			logger.error("retrieveMarkedKnownBugFromContent(...). Caused by:", ex);
		}
		return result;
	}

	/**
	 * Retrieve the marked {@link MarkAsKnownBug} from file.
	 */
	public static String retrieveMarkedKnownBugFromFile(TestModule module, File file) {
		// Keeps entries whose module line is commented out.
		return retrieveMarkedKnownBugFromFile(module, file, false);
	}

	/**
	 * Retrieve the marked {@link MarkAsKnownBug} from file.
	 */
	public static String retrieveMarkedKnownBugFromFile(TestModule module, File file, boolean removeCommentedLine) {
		String result = "";
		// The whole file is read into one string. The result is empty when the file has no marked
		// block.
		String content = FileUtil.readFileAsString(file);
		result = retrieveMarkedKnownBugFromContent(module, content, removeCommentedLine);

		return result;
	}

	/**
	 * Retrieve the marked {@link MarkAsKnownBug} from content.
	 * 
	 * @param isRemovedComment
	 *            : true will remove the bug entity is commented / false just
	 *            add bug entity only
	 */
	private static String retrieveMarkedKnownBugFromContent(TestModule module, String content, boolean isRemovedComment) {
		// Emits one line per marked entry whose bug entity exists: the original line, then
		// tab-prefixed current status, section, external id, project key and summary, then a
		// newline. Entries whose bug name matches no bug entity are dropped.
		String result = "";
		StringBuilder sb = new StringBuilder();
		String[] contentTM = content.split("\n");
		if (content == null || content.isEmpty()) {
			return result;
		}

		try {
			// Look for the upper-case header first, then the lower-case one
			int sectionTestModule = content.indexOf("test module".toUpperCase());
			if (sectionTestModule == -1) {
				sectionTestModule = content.indexOf("test module");
			}
			int sectionMarkedKnownBug = content.indexOf("[markknownbug]");
			if (sectionMarkedKnownBug > -1 && sectionMarkedKnownBug < sectionTestModule) {
				result = content.substring(sectionMarkedKnownBug, sectionTestModule);
				contentTM = content.substring(sectionTestModule).split("\n");
			}

			// With no marked block the empty string is returned at once.
			if (result == null || result.isEmpty()) {
				return result;
			}

			result = result.replace("[markknownbug]", "");
			if (result.startsWith("\n")) {
				result = result.replaceFirst("\n", "");
			}

			String[] lines = result.split("\n");
			if (lines == null || lines.length <= 0) {
				return result;
			}

			IBugEntityService bugEntityService = new BugEntityService();
			String[] tokens = null;

			for (int i = 0; i < lines.length; i++) {
				if (lines[i].trim().isEmpty()) {
					continue;
				}
				tokens = lines[i].split("\t");
				int lineNumber = Integer.parseInt(tokens[0]);
				if (isRemovedComment && checkLineHasComment(contentTM, lineNumber)) {
					continue;
				}

				// The third token, the bug name, is the key used to look up the project's bug
				// entity.
				BugEntity bugEntity = bugEntityService.getBugEntity(module.getProject(), tokens[2]);
				if (bugEntity != null) {
					sb.append(lines[i]);
					sb.append("\t").append(
							bugEntity.getSetting(bugEntity.getTypes().sCurrentStatus));
					sb.append("\t").append(findSection(contentTM, lineNumber));
					sb.append("\t").append(
							bugEntity.getSetting(bugEntity.getTypes().sExternalId));
					sb.append("\t").append(bugEntity.getProject().getKey());
					sb.append("\t").append(
							bugEntity.getSetting(bugEntity.getTypes().sBugEntitySummary));
					sb.append("\n");
				}
			}

			result = sb.toString();
		} catch (Exception ex) {
			Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services.KnownBugService");
			logger.error("retrieveMarkedKnownBugFromContent(...). Caused by:", ex);
			// After an exception, the lines built so far are returned instead of the raw block.
			result = sb.toString();
		}

		return result;
	}

	/**
	 * Walks up from curRow, clamped to the last line, to the nearest line whose first tab column
	 * is a TEST_CASE, FINAL, OBJECTIVES or INITIAL marker. A test case gives its second column, or
	 * "" if that column is missing; the other markers give their own name. INITIAL is the default
	 * when no marker is found, and lines with an empty first column are skipped.
	 */
	private static String findSection(String[] lines, int curRow) {
		String section = ABTTemplate.Section.INITIAL.toString();
		if (curRow >= lines.length) {
			curRow = lines.length-1;
		}

		String firstCol = "";
		for (int i = curRow; i >= 0; i--) {
			String[] ele = lines[i].split("\t");
			if (ele.length == 0 || ele[0].isEmpty()) {
				continue;
			}
			firstCol = ele[0];
			if (firstCol.equals(ABTTemplate.Section.TEST_CASE.toString())) {
				String[] testCase = lines[i].split("\t");
				if (testCase.length > 1) {
					section = testCase[1];
				} else {
					section = "";
				}
				break;
			} else if (firstCol.equals(ABTTemplate.Section.FINAL.toString())) {
				section = ABTTemplate.Section.FINAL.toString();
				break;
			} else if (firstCol.equals(ABTTemplate.Section.OBJECTIVES.toString())) {
				section = ABTTemplate.Section.OBJECTIVES.toString();
				break;
			} else if (firstCol.equals(ABTTemplate.Section.INITIAL.toString())) {
				section = ABTTemplate.Section.INITIAL.toString();
				break;
			}
		}

		return section;
	}

	/**
	 * Check the comment sign '//' at the beginning of specific line.
	 */
	private static boolean checkLineHasComment(String[] lines, int index) {
		// Indices at or past the end count as not commented. Only // at the very start counts, so
		// an indented comment line is not matched.
		if (lines.length <= index) {
			return false;
		}
		if (lines[index].startsWith("//")) {
			return true;
		}
		return false;
	}
}
