/*
 * Centralises the names and fixed text the picture-check code shares. XML tag and attribute names
 * are not typed in as literals; they are read once, at class load, from the annotations on the
 * generated XML model classes through XMLAnnotationUtils, so they follow any change to those
 * annotations. Beside them sit string templates for summary messages, literal action and
 * expectation text, and the set of statuses counted as passing. The trailing lists group attribute
 * names into the List<String> form that ExiUtils.getAttributes takes to pick attributes off the
 * current element.
 */
package com.dralevel.ta.checkpicture.util;

import com.dralevel.ta.core.model.xml.XMLAnnotationUtils;
import com.dralevel.ta.core.model.xml.generated.XML_Action;
import com.dralevel.ta.core.model.xml.generated.XML_Check;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_Checks;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_Final;
import com.dralevel.ta.core.model.xml.generated.XML_FinalSummary;
import com.dralevel.ta.core.model.xml.generated.XML_Initial;
import com.dralevel.ta.core.model.xml.generated.XML_InitialSummary;
import com.dralevel.ta.core.model.xml.generated.XML_Iteration;
import com.dralevel.ta.core.model.xml.generated.XML_Message;
import com.dralevel.ta.core.model.xml.generated.XML_Messages;
import com.dralevel.ta.core.model.xml.generated.XML_Objective;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_RunDetail;
import com.dralevel.ta.core.model.xml.generated.XML_Step;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResult;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestObjective;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.model.checkpicture.CPStatus;

import java.util.Arrays;
import java.util.List;

public final class Constants {
	// Private constructor of Constants
	private Constants() {
	}

	public static final String HIERARCHICAL_SEPARATOR = ">>";

	// tag names
	public static final String FINAL_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Final.class);
	/**
	 * Every tag constant is set by a method call rather than a literal, so none is a compile-time
	 * constant. Each is assigned in textual order during class initialisation, and a failure
	 * inside XMLAnnotationUtils stops the whole class from loading.
	 */
	public static final String INITIAL_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Initial.class);
	public static final String ISUM_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_InitialSummary.class);
	public static final String FSUM_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_FinalSummary.class);
	public static final String TCSUM_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_TestCaseSummary.class);
	public static final String TC_RESULT_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_TestCaseResult.class);
	public static final String TMSUM_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_TestModuleSummary.class);
	public static final String RSLT_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Result.class);

	public static final String RUN_DETAIL_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_RunDetail.class);
	public static final String TEST_CASE_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_TestCase.class);
	public static final String STEP_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Step.class);
	public static final String OBJECTIVE_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Objective.class);
	public static final String ACTION_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Action.class);
	public static final String CHECKSTATS_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_CheckStats.class);
	public static final String CHECKS_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Checks.class);
	public static final String CHECK_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Check.class);
	public static final String ERROR_WARNING_STATS_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_ErrWarnStats.class);
	public static final String TEST_OBJECTIVE_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_TestObjective.class);
	public static final String MESSAGES_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Messages.class);
	public static final String MESSAGE_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Message.class);
	public static final String TSSUM_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_TestSuiteSummary.class);
	/**
	 * These four take the tag bound to a named field of XML_Check rather than to a class. The
	 * quoted string must equal the Java field name exactly, so renaming that field changes what
	 * the lookup finds.
	 */
	public static final String DESCRIPTION_TAG_NAME = XMLAnnotationUtils.getTagByFieldName(XML_Check.class, "description");
	public static final String EXPECTED_TAG_NAME = XMLAnnotationUtils.getTagByFieldName(XML_Check.class, "expected");
	public static final String RECORDED_TAG_NAME = XMLAnnotationUtils.getTagByFieldName(XML_Check.class, "recorded");
	public static final String ID_TAG_NAME = XMLAnnotationUtils.getTagByFieldName(XML_Check.class, "id");
	public static final String PICTURE_CHECKSTATS_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_PicCheckStats.class);
	public static final String ITERATION_TAG_NAME = XMLAnnotationUtils.getXMLTagName(XML_Iteration.class);

	// attribute names
	public static final String RESULT_ID_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_TestModuleSummary.class, "resultId");
	/**
	 * Attribute names resolve through the quoted field name on the given class.
	 * ExiUtils.getAttributes matches attributes by local name only, so one constant serves any
	 * element that uses the same attribute name.
	 */
	public static final String OUTCOME_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_TestModuleSummary.class, "outcome");
	/**
	 * TXT_TAG_NAME sits among the attributes but is a tag lookup, through getTagByFieldName, for
	 * the text field of XML_Message.
	 */
	public static final String TXT_TAG_NAME = XMLAnnotationUtils.getTagByFieldName(XML_Message.class, "text");
	public static final String NAME_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_Action.class, "name");
	public static final String IGNORED_FAIL_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_CheckStats.class, "ignoredFail");
	public static final String FAIL_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_CheckStats.class, "failed");
	public static final String PASS_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_CheckStats.class, "passed");
	public static final String WARNING_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_ErrWarnStats.class, "warning");
	public static final String ID_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_TestCase.class, "id");
	public static final String ERROR_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_ErrWarnStats.class, "error");
	public static final String INDEX_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_Action.class, "index");
	public static final String ITERATION_NUMBER_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_Iteration.class, "number");
	public static final String LINE_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_Action.class, "line");
	public static final String TYPE_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_Message.class, "type");
	/**
	 * The field names 'noBaseLinePic' and 'failedWOConfir' are passed exactly as they stand,
	 * because the lookup in XML_PicCheckStats is by exact field name.
	 */
	public static final String NO_BASELINE_PICTURE_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_PicCheckStats.class,
			"noBaseLinePic");
	public static final String FAILED_WITH_CONFIRM_ATTRIBUTE_NAME = XMLAnnotationUtils.getAttributeByFieldName(XML_PicCheckStats.class,
			"failedWOConfir");

	// Internal easy to use message
	public static final String MSG_INFO_PIC_CHECKSTATS = "PicCheckStats: [id: '%s', noBaseLinePicValue: %d, failedWOConfirValue: %d]";
	public static final String MSG_INFO_CHECKSTATS = "CheckStats: [id: '%s', fail: %d, pass: %d, ignoreFail: %d]";
	/**
	 * Each template takes the id as %s and then integer counts as %d, in that order, and the
	 * counts must be integral types. For example, String.format(MSG_INFO_EWSTATS, "s1", 2, 0)
	 * gives EWStats: [id: 's1', warning: 2, error: 0].
	 */
	public static final String MSG_INFO_EWSTATS = "EWStats: [id: '%s', warning: %d, error: %d]";
	public static final String MSG_INFO_RESULT_FILE = "Result file: [%s]";

	/**
	 * Both message identifiers have values equal to their own constant names.
	 */
	public static final String TA_MSG_CP_PASSED = "TA_MSG_CP_PASSED";

	public static final String TA_ERROR_CP_CONFORMING_FAILED = "TA_ERROR_CP_CONFORMING_FAILED";

	// Static values
	public static final String CHECK_PICTURE_ACTION = "check picture";
	/**
	 * These are plain literals, unlike the tag names above, so they do not follow the XML model
	 * annotations.
	 */
	public static final String RUN_TEST_ACTION = "run test";
	public static final String PICTURE_EXPECTED = "picture conforms the question";
	public static final String NO_VERIFICATION_PICTURE = "No verification of picture check";

	/**
	 * Lists the five CPStatus values treated as passing; PictureMessageHandler maps exactly these
	 * five to CHECK_PICTURE_PASSED_* messages. Arrays.asList gives a fixed-size list, so add or
	 * remove throws UnsupportedOperationException.
	 */
	public static final List<CPStatus> PASSED_STATUS_PICTURES = Arrays.asList(CPStatus.PASSED, CPStatus.PASSED_ADD_VARIATION, CPStatus.PASSED_NEW_BASELINE,
			CPStatus.PASSED_OVERRIDE_BASELINE, CPStatus.PASSED_WITHOUT_BASELINE);

	/**
	 * These lists must stay below the attribute constants they name. Static fields initialise in
	 * textual order and the names are runtime values, so moving a list higher would fill it with
	 * nulls.
	 */
	public static final List<String> CHKSTATS_ATTRIBUTES = Arrays.asList(FAIL_ATTRIBUTE_NAME, PASS_ATTRIBUTE_NAME, IGNORED_FAIL_ATTRIBUTE_NAME);
	public static final List<String> EWSTATS_ATTRIBUTES = Arrays.asList(WARNING_ATTRIBUTE_NAME, ERROR_ATTRIBUTE_NAME);
	/**
	 * Mixes identifying attributes taken from XML_TestModuleSummary, XML_Action, XML_Iteration and
	 * XML_TestCase, seven names in all.
	 */
	public static final List<String> DEFAULT_ATTRIBUTES = Arrays.asList(OUTCOME_ATTRIBUTE_NAME, LINE_ATTRIBUTE_NAME, INDEX_ATTRIBUTE_NAME,
			ITERATION_NUMBER_ATTRIBUTE_NAME, NAME_ATTRIBUTE_NAME, RESULT_ID_ATTRIBUTE_NAME, ID_ATTRIBUTE_NAME);
	public static final List<String> PICTURE_CHKSTATS_ATTRIBUTES = Arrays.asList(NO_BASELINE_PICTURE_ATTRIBUTE_NAME, FAILED_WITH_CONFIRM_ATTRIBUTE_NAME);

	/**
	 * Index and iteration number are also in DEFAULT_ATTRIBUTES, so a map read with that list
	 * already holds both keys.
	 */
	public static final List<String> UNIQUE_KEYS = Arrays.asList(Constants.INDEX_ATTRIBUTE_NAME, Constants.ITERATION_NUMBER_ATTRIBUTE_NAME);
}
