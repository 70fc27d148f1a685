/*
 * Static helpers that convert data between the test tool and TFS. One group escapes and unescapes
 * delimited strings by doubling '#' and turning the delimiter into "#|#", and another rewrites
 * step text, HTML, field types, priorities and custom-field records. The step helpers split each
 * step's action name at its first '[' to find a section name such as "test objective", "initial",
 * "test case" or "final", and they use removeCurlyBrace to reformat test-objective lines. The last
 * group reduces a collection of results to one build number and one TFS status. The class keeps no
 * fields, and its helpers are static.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.externaltool.testmanagement.TMModelResult;
import com.dralevel.ta.model.tfs.TFSCustomField;
import com.dralevel.ta.model.tfs.TFSStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Utility class for helping work with TFS easier
 */
public class TFSUtilities {

    /*
     * This function helps combine the key/value pair of a TFS parameter into a single string
     * Special treatment for the keys: remove the ':' characters.
     * Special treatment for the values:  Convert any # characters to two # characters (Example: ## ) 
     * and any | characters to #|# to help the interface dialog translate them back to the values.
     */
    public static String combineListArg(HashMap<String, String> lstArgs) {
        // Each entry becomes key, ':', value and then "||". Keys lose every ':', so the first ':'
        // of an entry separates key from value. Example: key "a:b" with value "x|y#" gives
        // "ab:x#|#y##||". Entries come in HashMap iteration order. If anything throws, the error
        // is logged and the text built so far is returned.
        StringBuilder result = new StringBuilder(1024);
        try {

            for (Map.Entry<String, String> entry : lstArgs.entrySet()) {
                result.append(entry.getKey().replace(":", ""));
                result.append(":");
                if (entry.getValue() != null) {
                    result.append(entry.getValue().replace("#", "##").replace("|", "#|#"));
                } else {
                    // A null value is appended as the text "null" by StringBuilder.
                    result.append(entry.getValue());
                }
                result.append("||");
            }
        } catch (Exception ex) {
            LoggerUtils.getLogger(TFSUtilities.class).error("<connect> caused by", ex);
        }
        return result.toString();
    }

    public static String parseStepContent(String str) {
        if (str == null) {
            return "";
        }
        // Null gives ""; '|' and '/' become the HTML entities "&#124;" and "&#47;".
        str = str.replace("|", "&#124;");
        str = str.replace("/", "&#47;");
        return str;
    }

    /**
     * Both types are compared case-insensitively. A null or empty argument, or a TFS type outside
     * this chain, gives false. Example: ("Number", "integer") matches through the Integer branch,
     * while ("date", "Integer") falls through to false.
     */
    public static boolean matchTFSFieldType(String typeTA, String typeTFS) {
        if (typeTFS == null || typeTFS.isEmpty() || typeTA == null || typeTA.isEmpty()) {
            return false;
        }
        if (typeTFS.equalsIgnoreCase("DateTime")) {
            if (typeTA.equalsIgnoreCase("date")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("Integer")) {
            if (typeTA.equalsIgnoreCase("number") || typeTA.equalsIgnoreCase("text") || typeTA.equalsIgnoreCase("list item")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("Double")) {
            if (typeTA.equalsIgnoreCase("text") || typeTA.equalsIgnoreCase("number") || typeTA.equalsIgnoreCase("list item")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("GUID")) {
            if (typeTA.equalsIgnoreCase("text")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("History")) {
            if (typeTA.equalsIgnoreCase("memo")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("HTML")) {
            if (typeTA.equalsIgnoreCase("memo")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("PlainText")) {
            if (typeTA.equalsIgnoreCase("medium edit") || typeTA.equalsIgnoreCase("text") || typeTA.equalsIgnoreCase("memo")
                || typeTA.equalsIgnoreCase("label") || typeTA.equalsIgnoreCase("hyperlink")
                || typeTA.equalsIgnoreCase("build number")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("String")) {
            if (typeTA.equalsIgnoreCase("text") || typeTA.equalsIgnoreCase("list item") || typeTA.equalsIgnoreCase("boolean")) {
                return true;
            }
        } else if (typeTFS.equalsIgnoreCase("TreePath")) {
            if (typeTA.equalsIgnoreCase("text")) {
                return true;
            }
        }
        return false;
    }

    /**
     * '#' is doubled before the delimiter becomes "#|#", so the '#' characters added by that
     * second replacement are not doubled again. Example with delimiter ';': "a#b;c" gives
     * "a##b#|#c". Null or empty input gives "".
     */
    public static String removeEscapeChars(String stringToRemove, String delimiter) {
        String result = "";
        if (stringToRemove != null && !stringToRemove.isEmpty()) {
            result = stringToRemove.replace("#", "##").replace(delimiter, "#|#");
        }
        return result;
    }

    /*
     * Parse a string into a list of strings, substitute any escape sequences with their real
     * characters.
     */
    public static List<String> parseListFromString(String stringToParse, String delimiter) {
        ArrayList<String> result = new ArrayList<String>();
        if (stringToParse != null && !stringToParse.isEmpty()) {
            // The delimiter is quoted so that split matches it as literal text. Trailing empty
            // items are dropped by split.
            String[] rawList = stringToParse.split(Pattern.quote(delimiter));
            for (String item : rawList) {
                // Unescaping runs in the reverse order of removeEscapeChars: "#|#" is restored
                // first, then "##" collapses to '#'. Example with delimiter ';': "a##b#|#c"
                // becomes "a##b;c" and then "a#b;c".
                result.add(item.replace("#|#", delimiter).replace("##", "#"));
            }
        }
        return result;
    }

    public static String parseTextToHtml(String value) {
        value = value.replace("\n", "<br>");
        return value;
    }

    /**
     * Paragraph markup is flattened to line breaks: opening <p> tags vanish, and both closing
     * forms become <br>. The entity "&#35;" is then rewritten to "=@#@=", the same token that
     * parseCustomField splits on.
     */
    public static String refineHTML(String value) {
        value = value.replaceAll("<p>", "");
        value = value.replaceAll("<p />", "<br>");
        value = value.replaceAll("</p>", "<br>");
        value = value.replaceAll("&#35;", "=@#@=");
        return value;
    }

    /**
     * Numeric priorities map back to names: 1 is Immediate, 2 High, 3 Medium and 4 Low. Null,
     * empty and any other integer give Medium. Text that CoreUtils.isInteger rejects is returned
     * unchanged, so "High" stays "High" while "7" becomes "Medium".
     */
    public static String parsePriorityReverse(String priority) {
        if (priority == null || priority.isEmpty()) {
            return "Medium";
        }
        if (!CoreUtils.isInteger(priority)) {
            return priority;
        }
        if (priority.equalsIgnoreCase("4")) {
            return "Low";
        } else if (priority.equalsIgnoreCase("3")) {
            return "Medium";
        } else if (priority.equalsIgnoreCase("2")) {
            return "High";
        } else if (priority.equalsIgnoreCase("1")) {
            return "Immediate";
        } else {
            return "Medium";
        }
    }

    /**
     * fieldVal holds records separated by "=@&@=". Each record is split on "=@#@=" into at most
     * four parts: label, name, type and value. The limit of 4 keeps any further separators inside
     * the value. Records with fewer than four parts are skipped, and parsed fields are appended to
     * the caller's list.
     */
    public static void parseCustomField(String fieldVal, List<TFSCustomField> fields) {
        String[] values = fieldVal.split("=@&@=");
        if (values != null && values.length > 0) {
            for (String val : values) {
                String[] field = val.split("=@#@=", 4);
                if (field != null && field.length > 3) {
                    TFSCustomField tfsCustomField = new TFSCustomField();
                    tfsCustomField.setDisplayLabel(field[0]);
                    tfsCustomField.setDisplayName(field[1]);
                    tfsCustomField.setFieldType(field[2]);
                    // Only the exact, case-sensitive type "History" is expanded. Example: the
                    // value "a##b" becomes "a\nb\n".
                    if (field[2] != null && !field[2].isEmpty() && field[2].equals("History")) {
                        tfsCustomField.setFieldValue(historyFieldSplitter(field[3]));
                    } else {
                        tfsCustomField.setFieldValue(field[3]);
                    }
                    fields.add(tfsCustomField);
                }
            }
        }
    }

    /**
     * Splits on "##" and ends every piece with a newline. split drops trailing empty pieces, and
     * null or empty input gives "".
     */
    private static String historyFieldSplitter(String historyValue) {
        StringBuilder builder = new StringBuilder();
        if (historyValue != null && !historyValue.isEmpty()) {
            String[] historyValues = historyValue.split("##");
            for (String history : historyValues) {
                builder.append(history + "\n");
            }
        }
        return builder.toString();
    }

    /**
     * Builds "test objective", a tab, the first [...] group's text and another tab, then
     * everything after the second '[' minus the line's last character. Example: "test objective
     * [A] [B]" gives "test objective\tA\tB". With one group the result ends at "A\t"; with none it
     * is "Step <count>: <content>".
     */
    public static String removeCurlyBrace(String content, int count) {
        StringBuilder result = new StringBuilder("test objective");
        result.append("\t");
        Pattern p = Pattern.compile("\\[(.*?)\\]");
        Matcher m = p.matcher(content);
        boolean found = false;
        if (m.find()) {
            result.append(m.group(1));
            result.append("\t");
            found = true;
        }

        int idx = content.indexOf("[");
        if (idx > -1) {
            String newStr = content.substring(idx + 1);

            idx = newStr.indexOf("[");
            if (idx > -1) {
                // The end index drops the line's final character, which is the closing ']' when
                // the line ends with one.
                String str = newStr.substring(idx + 1, newStr.length() - 1);
                result.append(str);
            }
        }
        if (!found) {
            return "Step " + count + ": " + content;
        }
        return result.toString();
    }

    /**
     * A step counts only when its text before the first '[' is "test objective". The '[' must sit
     * past index 0, so a line starting with '[' never counts. count advances only for matching
     * steps and feeds the "Step n:" fallback of removeCurlyBrace.
     */
    public static String collectTOFromTCs(List<TFSStep> steps) {
        StringBuilder result = new StringBuilder();
        if (steps != null && steps.size() > 0) {
            int count = 1;
            for (TFSStep step : steps) {
                String stepLine = step.getActionName();
                String stepName = null;
                if (stepLine == null || stepLine.isEmpty()) {
                    continue;
                }
                int braceIndex = stepLine.indexOf("[");
                if (braceIndex > 0) {
                    stepName = stepLine.substring(0, braceIndex);
                }

                if (stepName != null && stepName.trim().equalsIgnoreCase("test objective")) {
                    stepLine = removeCurlyBrace(stepLine, count++);
                    result.append(stepLine);
                    result.append("\n");
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns the steps from the first one whose trimmed name equals currentSection, ignoring
     * case, up to but not including the first step of the following section. The header step
     * itself is included and empty steps are skipped. The prefix test lowercases the line to match
     * the lowercase values from getNextSection.
     */
    public static List<TFSStep> getSectionStep(List<TFSStep> testSteps, String currentSection) {
        String nextSection = getNextSection(currentSection);
        List<TFSStep> result = new ArrayList<TFSStep>();
        boolean isSectionFound = false;
        String stepLine;
        String stepName;
        int count = 1;
        for (TFSStep step : testSteps) {
            stepLine = step.getActionName();
            stepName = null;
            if (stepLine == null || stepLine.isEmpty()) {
                continue;
            }
            int braceIndex = stepLine.indexOf("[");
            if (braceIndex > 0) {
                stepName = stepLine.substring(0, braceIndex);
            } else {
                stepName = stepLine;
            }
            // The stop test runs before the section test, so a step opening the next section is
            // never added. "initial" also stops at "final", for when no "test case" step exists.
            // "final" runs to the end. Any other section gets "" as next, which every line starts
            // with, so the loop stops at the first non-empty step.
            if ((!currentSection.equalsIgnoreCase("final") && stepLine.toLowerCase().startsWith(nextSection)) || (currentSection.equalsIgnoreCase("initial")
                && stepLine.toLowerCase().startsWith("final"))) {
                break;
            }
            if (stepName != null && stepName.trim().equalsIgnoreCase(currentSection)) {
                if (!isSectionFound) {
                    stepLine = new StringBuilder(stepLine).insert(currentSection.length(), "\t").toString();
                    isSectionFound = true;
                }
            } else if (stepName != null && stepName.trim().equalsIgnoreCase("test objective")) {
                stepLine = removeCurlyBrace(stepLine, count++);
            }
            if (isSectionFound) {
                result.add(step);
            }
        }
        return result;
    }

    /**
     * Compared case-insensitively, "objectives", "initial" and "test case" lead to the next name
     * in that order. "final" and any other name give "".
     */
    public static String getNextSection(String currentSection) {
        if (currentSection.equalsIgnoreCase("objectives")) {
            return "initial".toLowerCase();
        } else if (currentSection.equalsIgnoreCase("initial")) {
            return "test case".toLowerCase();
        } else if (currentSection.equalsIgnoreCase("test case")) {
            return "final".toLowerCase();
        }
        return "";
    }

    /**
     * Joins every non-empty step line, with test-objective lines reformatted by removeCurlyBrace.
     * A tab and the expected result are added when that result is not empty. Example: "Open app"
     * with expected "Shown" gives "Open app\tShown\n".
     */
    public static String getSectionTO(List<TFSStep> testSteps) {
        StringBuilder content = new StringBuilder();
        String stepLine;
        int count = 1;
        if (testSteps != null && !testSteps.isEmpty()) {
            for (TFSStep step : testSteps) {
                stepLine = step.getActionName();
                String stepName = null;
                if (stepLine == null || stepLine.isEmpty()) {
                    continue;
                }
                int braceIndex = stepLine.indexOf("[");
                if (braceIndex > 0) {
                    stepName = stepLine.substring(0, braceIndex);
                } else {
                    stepName = stepLine;
                }
                if (stepName != null && stepName.trim().equalsIgnoreCase("test objective")) {
                    stepLine = removeCurlyBrace(stepLine, count++);
                }
                String expected = step.getExpectedResult().equals("") ? "" : "\t" + step.getExpectedResult();
                content.append(stepLine + expected + "\n");
            }
        }
        return content.toString();
    }

    /**
     * checkAndGetResultsBuildNumber calls this with the first non-blank build number when results
     * disagree, and the callback's return value becomes that method's result.
     */
    public static interface IMissmatchBuildNumberAction {
        public String processBuildNumber(String buildNumber);
    }

    /**
     * The result's number counts only when checkAssociateTest is false or the result is
     * associated. A blank running value takes the new number, or "". A non-blank running value is
     * kept unless the new number is non-blank and different, which yields null. A null running
     * value stays null. Example: "" and "5" give "5"; "5" and "6" give null; "5" and "" give "5".
     */
    private static String validateBuildNumber(String currentBuildNumber, boolean checkAssociateTest,
        TMModelResult resultModel) {
        String buildNum = currentBuildNumber;
        String newBuildNumber = "";
        if (!checkAssociateTest || resultModel.isAssociatedTest()) {
            newBuildNumber = resultModel.getBuildNumber();
        }
        if (buildNum != null) {
            if (StringUtils.isBlank(currentBuildNumber)) {
                buildNum = (StringUtils.isBlank(newBuildNumber) ? "" : newBuildNumber);
            } else {
                if (StringUtils.isNotBlank(newBuildNumber) && !newBuildNumber.equals(currentBuildNumber)) {
                    buildNum = null;
                }
            }
        }
        return buildNum;
    }

    /**
     * Folds the results through validateBuildNumber, starting from "". Example: builds "", "5",
     * "5", "6" give "", "5", "5" and then null, so action receives "5" and its answer is returned
     * at once. An empty collection, or results that never disagree, return the last running value.
     */
    public static String checkAndGetResultsBuildNumber(Collection<TMModelResult> results,
        boolean checkAssociateTest, TFSUtilities.IMissmatchBuildNumberAction action) {
        String buildNumber = "";
        String firstBuildNumber = "";
        for (TMModelResult res : results) {
            buildNumber = validateBuildNumber(buildNumber, checkAssociateTest, res);
            if (StringUtils.isBlank(firstBuildNumber) && StringUtils.isNotBlank(buildNumber)) {
                firstBuildNumber = buildNumber;
            } else if (buildNumber == null) {
                return action.processBuildNumber(firstBuildNumber);
            }
        }
        return buildNumber;
    }

    /**
     * The result starts at "Passed". The parsed mapping setting is used, or the default list when
     * the setting is null, empty or parses to null; parseListItems runs only for a non-empty
     * setting. A match appends a message to errMsg for aborted, skipped and pending-picture cases,
     * and for warnings only when firstWarnErrMsg is not blank. A Failed match appends none.
     */
    public static String getMappingResultStatusForTFS(String settingMappingStatus, String summaryStatus,
        String firstWarnErrMsg, boolean isAborted, boolean isHavingPendingCheckPic, boolean isSkipped,
        StringBuilder errMsg, String abortReason) {
        String resultValue = "Passed";
        List<TFSResultMappingItem> lstTFSResultMapping = null;
        if (settingMappingStatus == null || settingMappingStatus.isEmpty() || (lstTFSResultMapping =
            TFSResultMappingItem.parseListItems(settingMappingStatus)) == null) {
            lstTFSResultMapping = TFSResultMappingItem.getTFSMappingDefaultValue();
        }
        // List order decides the outcome: the first item whose condition holds wins. Items mapped
        // to "Depends on VelraVex Result" are passed over, so later items can still match,
        // and with no match the result stays "Passed".
        for (TFSResultMappingItem item : lstTFSResultMapping) {
            // Every branch also needs the item's own TA status, so an item can match at most one
            // branch. Both "Passed with Warnings/Errors" and "Passed with known bug" summaries
            // match the single "Passed with Warning/Error" item.
            if (isAborted && item.getTAStatus().equals("Aborted Test Case(s)") && !item
                .getTFSMappedStatus().getStatusCode().equalsIgnoreCase("Depends on VelraVex Result")) {
                resultValue = item.getTFSMappedStatus().getStatusCode();
                errMsg.append(String.format(TFSResource.getString("TFS_MSG_ERROR_ABORTED_TEST_CASE"),
                    abortReason));
                break;
            } else if (isSkipped && item.getTAStatus().equals("Skipped Test Case(s)") && !item
                .getTFSMappedStatus().getStatusCode().equalsIgnoreCase("Depends on VelraVex Result")) {
                resultValue = item.getTFSMappedStatus().getStatusCode();
                errMsg.append(TFSResource.getString("TFS_MSG_ERROR_SKIPPED_TEST_CASE"));
                break;
            } else if (isHavingPendingCheckPic && item.getTAStatus().equals("Pending Picture Check(s)")
                && !item.getTFSMappedStatus().getStatusCode()
                .equalsIgnoreCase("Depends on VelraVex Result")) {
                resultValue = item.getTFSMappedStatus().getStatusCode();
                errMsg.append(TFSResource.getString("TFS_MSG_ERROR_PENDING_PICTURE_CHECK"));
                break;
            } else if (summaryStatus.equalsIgnoreCase("Failed") && item.getTAStatus().equals("Failed")
                && !item.getTFSMappedStatus().getStatusCode().equalsIgnoreCase("Depends on VelraVex Result")) {
                resultValue = item.getTFSMappedStatus().getStatusCode();
                break;
            } else if ((summaryStatus.equalsIgnoreCase("Passed with Warnings/Errors")
                || summaryStatus.equalsIgnoreCase("Passed with known bug")) && item.getTAStatus()
                .equals("Passed with Warning/Error") && !item.getTFSMappedStatus().getStatusCode()
                .equalsIgnoreCase("Depends on VelraVex Result")) {
                resultValue = item.getTFSMappedStatus().getStatusCode();
                if (StringUtils.isNotBlank(firstWarnErrMsg)) {
                    errMsg.append(String
                        .format(TFSResource.getString("TFS_MSG_ERROR_PASSED_WITH_WARNING_ERROR"),
                            firstWarnErrMsg));
                }
                break;
            }
        }
        return resultValue;
    }
}
