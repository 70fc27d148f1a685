/*
 * Provides static helpers for moving test data to and from TFS. They escape and split delimited
 * strings and parse step and custom-field text, where records are separated by "=@&@=" and items
 * within a record by "=@#@=". They also select named sections from step lists, settle one common
 * build number across results, map a summary status to a TFS status code with an error message,
 * and check upload options and XSL paths. The methods keep no shared state apart from the logger.
 * refineHTML turns "&#35;" into the same "=@#@=" item separator that parseStep and
 * parseCustomField split on.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftCommonResource;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.externaltool.testmanagement.TMModelResult;
import com.dralevel.ta.model.tfs.TFSCustomField;
import com.dralevel.ta.model.tfs.TFSStep;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class TFSUtilities {
    /**
     * Callback used by checkAndGetResultsBuildNumber when results carry different build numbers.
     * It receives the first non-blank build number seen, and its return value becomes that
     * method's result.
     */
    public interface IMissmatchBuildNumberAction {
        String processBuildNumber(String buildNumber);
    }

    /**
     * Shared logger for parseListItems and fromString; combineListArg fetches its own logger
     * instead.
     */
    private static final Logger LOG = LoggerUtils.getLogger(TFSUtilities.class);

    /**
     * Combines a list of argument in format of string name and value pairs to a
     * command-line string.
     *
     * @param lstArgs The name and value pair.
     * @return The formatted command-line string.
     */
    public static String combineListArg(HashMap<String, String> lstArgs) {
        // Each entry becomes key, ':', escaped value, then "||". For example {"name": "a|b"} gives
        // "name:a#|#b||". Entry order follows HashMap iteration, so the order of pairs is
        // unspecified.
        StringBuilder sbResult = new StringBuilder(1024);
        try {
            for (Map.Entry<String, String> entry : lstArgs.entrySet()) {
                // Colons are stripped from keys because ':' separates the key from its value in
                // the output.
                sbResult.append(entry.getKey().replace(":", ""));
                sbResult.append(":");
                if (entry.getValue() != null)
                    sbResult.append(entry.getValue().replace("#", "##").replace("|", "#|#"));
                else
                    sbResult.append(entry.getValue());
                sbResult.append("||");
            }
        } catch (Exception ex) {
            // Any exception is logged and the text built so far is returned, so callers can
            // receive a partial string.
            LoggerUtils.getLogger(TFSUtilities.class).error("<connect> caused by", ex);
        }
        return sbResult.toString();
    }

    /**
     * Description: The pipelines is used for dividing fields, so in their
     * contents must replace by another code.
     */
    public static String parseStepContent(String stepContent) {
        if (stepContent == null)
            return "";

        // Both characters are turned into HTML numeric character references, so the text no longer
        // contains the '|' field divider or a '/'.
        stepContent = stepContent.replace("|", "&#124;");
        stepContent = stepContent.replace("/", "&#47;");
        return stepContent;
    }

    /**
     * Decides whether a TA field type can be stored in a TFS field type. Both names are compared
     * case-insensitively. For example ("Number", "Double") gives true and ("date", "String") gives
     * false. A blank argument or an unlisted TFS type gives false.
     */
    public static boolean matchTFSFieldType(String typeTA, String typeTFS) {
        if (typeTFS == null || typeTFS.isEmpty() || typeTA == null || typeTA.isEmpty())
            return false;

        //Match TFS Date/Time
        if (typeTFS.equalsIgnoreCase("DateTime")) {
            if (typeTA.equalsIgnoreCase("date"))
                return true;
        }

        //Match TFS Integer
        else if (typeTFS.equalsIgnoreCase("Integer")) {
            if (typeTA.equalsIgnoreCase("number") || typeTA.equalsIgnoreCase("text") || typeTA.equalsIgnoreCase("list item"))
                return true;
        }

        //Match TFS Double
        else if (typeTFS.equalsIgnoreCase("Double")) {
            if (typeTA.equalsIgnoreCase("text") || typeTA.equalsIgnoreCase("number") || typeTA.equalsIgnoreCase("list item"))
                return true;
        }

        //Match TFS GUID
        else if (typeTFS.equalsIgnoreCase("GUID")) {
            if (typeTA.equalsIgnoreCase("text"))
                return true;
        }

        //Match History field
        else if (typeTFS.equalsIgnoreCase("History")) {
            if (typeTA.equalsIgnoreCase("memo"))
                return true;
        }

        //Match HTML field
        else if (typeTFS.equalsIgnoreCase("HTML")) {
            if (typeTA.equalsIgnoreCase("memo"))
                return true;
        }

        //Match Plain Text field
        else if (typeTFS.equalsIgnoreCase("PlainText")) {
            if (typeTA.equalsIgnoreCase("medium edit") || typeTA.equalsIgnoreCase("text") ||
                    typeTA.equalsIgnoreCase("memo") || typeTA.equalsIgnoreCase("label") || typeTA.equalsIgnoreCase("hyperlink") ||
                    typeTA.equalsIgnoreCase("build number"))
                return true;
        }

        //Match String field
        else if (typeTFS.equalsIgnoreCase("String")) {
            if (typeTA.equalsIgnoreCase("text") || typeTA.equalsIgnoreCase("list item") || typeTA.equalsIgnoreCase("boolean"))
                return true;
        }

        //Match TreePath field
        else if (typeTFS.equalsIgnoreCase("TreePath")) {
            if (typeTA.equalsIgnoreCase("text"))
                return true;
        }

        return false;
    }

    /**
     * Uses the same escaping as combineListArg but with a caller-chosen delimiter. For example
     * ("a#b|c", "|") gives "a##b#|#c". A null or empty input gives "".
     */
    public static String removeEscapeChars(String stringToRemove, String delimiter) {
        String result = "";
        if (stringToRemove != null && !stringToRemove.isEmpty()) {
            result = stringToRemove
                    .replace("#", "##")
                    .replace(delimiter, "#|#");
        }
        return result;
    }

    /**
     * Convert string to list of string base on delimiter.
     */
    public static List<String> parseListFromString(String stringToParse, String delimiter) {
        ArrayList<String> result = new ArrayList<String>();
        if (stringToParse != null && !stringToParse.isEmpty()) {
            // split takes a regular expression, so the delimiter is quoted and matched literally
            // here.
            String[] rawList = stringToParse.split(Pattern.quote(delimiter));
            for (String item : rawList) {
                // Pieces are unescaped one at a time after splitting: "#|#" becomes the delimiter,
                // then "##" becomes "#". Because String.split drops trailing empty strings, "a,b,"
                // with "," gives ["a", "b"].
                result.add(item
                        .replace("#|#", delimiter)
                        .replace("##", "#"));
            }
        }
        return result;
    }

    /**
     * Convert text to HTML with new line character as <br>.
     */
    public static String parseTextToHtml(String value) {
        // Only '\n' is replaced, so in "\r\n" the '\r' stays in front of the "<br>". A null value
        // throws.
        value = value.replace("\n", "<br>");
        return value;
    }

    public static String refineHTML(String value) {
        //If execution content contain"<p>" -> remove it
        //If execution content contain"<p />" -> replace it by "<br>"
        //If execution content contain"</p>" -> replace it by "<br>"
        value = value.replaceAll("<p>", "");
        value = value.replaceAll("<p />", "<br>");
        value = value.replaceAll("</p>", "<br>");
        // An encoded '#' becomes the "=@#@=" item separator, so parseStep and parseCustomField
        // will later split the content at that point.
        value = value.replaceAll("&#35;", "=@#@=");
        return value;
    }

    /**
     * Maps the numeric priorities 1 to 4 to names. Text that is not an integer is returned
     * unchanged, so "High" stays "High". A blank value, or an integer outside 1 to 4 such as "5",
     * gives "Medium".
     */
    public static String parsePriorityReverse(String priority) {
        if (priority == null || priority.isEmpty()) {
            return "Medium";
        }
        if (!CoreUtils.isInteger(priority)) {
            return priority;
        }
        if (priority.equalsIgnoreCase("4")) return "Low";
        if (priority.equalsIgnoreCase("3")) return "Medium";
        if (priority.equalsIgnoreCase("2")) return "High";
        if (priority.equalsIgnoreCase("1")) return "Immediate";
        return "Medium";
    }

    /**
     * Description: The split for Custom Field which separates into 4 items.
     * Custom fields are delimited by "=@&@=", the items of each field by "=@#@=".
     * Format: Group Label, Display Name, Type, Value
     * History values are split by "##" into separate lines.
     *
     * @param fieldVal
     * @param fields list that receives the parsed custom fields
     */
    public static void parseCustomField(String fieldVal, List<TFSCustomField> fields) {
        String[] values = fieldVal.split("=@&@=");
        if (values != null && values.length > 0) {
            for (String val : values) {
                // The limit of 4 keeps any further "=@#@=" inside the value item. A record with
                // fewer than four items is skipped. For example "G=@#@=Notes=@#@=History=@#@=a##b"
                // gives a History field whose value is "a\nb\n".
                String[] field = val.split("=@#@=", 4);
                if (field != null && field.length > 3) {
                    TFSCustomField tfsCustomField = new TFSCustomField();
                    tfsCustomField.setDisplayLabel(field[0]);
                    tfsCustomField.setDisplayName(field[1]);
                    tfsCustomField.setFieldType(field[2]);
                    // The type check is case-sensitive, so only the exact text "History" gets its
                    // value split into lines.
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

    private static String historyFieldSplitter(String historyValue) {
        StringBuilder builder = new StringBuilder();
        if (historyValue != null && !historyValue.isEmpty()) {
            // Every piece, including the last one, is followed by "\n". A null or empty value
            // gives "".
            String[] historyValues = historyValue.split("##");
            for (String history : historyValues) {
                builder.append(history + "\n");
            }
        }
        return builder.toString();
    }

    /**
     * Rebuilds a "test objective [A] [B]" line as "test objective\tA\tB". For "Test Objective [A]
     * [B]" the regex captures "A". The first '[' is at index 15, so newStr is "A] [B]". Its '[' is
     * at index 3, and substring(4, 5) gives "B".
     */
    public static String removeCurlyBrace(String content, int count) {
        StringBuilder result = new StringBuilder("test objective");
        result.append("\t");
        Pattern p = Pattern.compile("\\[(.*?)\\]");
        Matcher m = p.matcher(content);
        boolean found = false;
        // Only the first bracket pair is captured, non-greedily, so "[A] [B]" yields "A" and not
        // "A] [B".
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
                // The text is cut at the last character of the line, on the assumption that the
                // line ends with ']'.
                String subContent = newStr.substring(idx + 1, newStr.length() - 1);
                result.append(subContent);
            }
        }
        // When the line has no complete bracket pair, it is numbered instead. Count 3 with content
        // "x" gives "Step 3: x".
        if (!found) {
            return "Step " + count + ": " + content;
        }
        return result.toString();
    }

    /**
     * Collects only the steps whose text before the first '[' is "test objective", ignoring case
     * and surrounding spaces. Each one is reformatted through removeCurlyBrace, numbered from 1,
     * and followed by a newline.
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
                // The check requires braceIndex > 0, so a line that starts with '[' or has no '['
                // has no step name and is never treated as an objective here.
                if (braceIndex > 0) {
                    stepName = stepLine.substring(0, braceIndex);
                }
                if (stepName != null && stepName.trim().equalsIgnoreCase("test objective")) {
                    stepLine = TFSUtilities.removeCurlyBrace(stepLine, count++);
                    result.append(stepLine);
                    result.append("\n");
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns the TFSStep objects from the first step named currentSection up to, but not
     * including, the step that starts the next section. The order is objectives, initial, test
     * case, final. After the section is found, every later step is added, whatever its name.
     */
    public static List<TFSStep> getSectionStep(List<TFSStep> testSteps, String currentSection) {
        String nextSection = getNextSection(currentSection);
        List<TFSStep> result = new ArrayList<>();
        boolean isSectionFound = false;
        int count = 1;
        for (TFSStep step : testSteps) {
            String stepLine = step.getActionName();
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
            // Since && binds tighter than ||, the loop stops either when currentSection is not
            // "final" and the line starts with the next section's name, or when currentSection is
            // "initial" and the line starts with "final". For an unknown currentSection,
            // nextSection is "", every line starts with it, and the result is empty.
            if (!currentSection.equalsIgnoreCase("final") && stepLine.toLowerCase().startsWith(nextSection) ||
                    currentSection.equalsIgnoreCase("initial") && stepLine.toLowerCase().startsWith("final")) {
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
     * Returns the following section name in lower case, because getSectionStep compares it against
     * lower-cased step text. "final" and any other name give "".
     */
    public static String getNextSection(String currentSection) {
        if (currentSection.equalsIgnoreCase("objectives")) {
            return "initial".toLowerCase();
        } else if (currentSection.equalsIgnoreCase("initial")) {
            return "test case".toLowerCase();
        } else if (currentSection.equalsIgnoreCase("test case")) {
            return "final".toLowerCase();
        } else {
            return "";
        }
    }

    /**
     * Renders every non-empty step as one line. Objective lines are reformatted by
     * removeCurlyBrace, and a tab plus the expected result is added when that result is non-empty.
     * Steps built by parseStep always have a non-null expected result, which the equals call
     * relies on.
     */
    public static String getSectionTO(List<TFSStep> testSteps) {
        StringBuilder content = new StringBuilder();
        int count = 1;
        if (testSteps != null && !testSteps.isEmpty()) {
            for (TFSStep step : testSteps) {
                String stepLine = step.getActionName();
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
                String expected = step.getExpectedResult().equals("") ? "" : ("\t" + step.getExpectedResult());
                content.append(stepLine + expected + "\n");
            }
        }
        return content.toString();
    }

    /**
     * Folds one result into the running common build number. "" means no build number seen yet,
     * and null means the results disagree. For example, ("", "B1") gives "B1", ("B1", "B2") gives
     * null, and ("B1", "") stays "B1". When checkAssociateTest is set, a result that is not
     * associated contributes "", which leaves the running value as it is.
     */
    private static String validateBuildNumber(String currentBuildNumber, boolean checkAssociateTest, TMModelResult resultModel) {
        //check build number
        String buildNum = currentBuildNumber;
        String newBuildNumber = "";

        //only get BuildNumber from associated test
        if (!checkAssociateTest || resultModel.isAssociatedTest()) {
            newBuildNumber = resultModel.getBuildNumber();
        }
        //if buildNum != null, we still gets more buildNumber and compare
        if (buildNum != null) {
            //get and compare buildNumber between results
            if (StringUtils.isBlank(currentBuildNumber)) {
                //if common buildNumber is empty, just update it
                buildNum = StringUtils.isBlank(newBuildNumber) ? "" : newBuildNumber;
            } else if (StringUtils.isNotBlank(newBuildNumber) && !newBuildNumber.equals(currentBuildNumber)) {
                //set buildNum = null means that the list have different buildNumber
                buildNum = null;
            }
        }
        return buildNum;
    }

    /**
     * Results B1, B1, B2 in turn: the first sets firstBuildNumber to "B1", the second keeps "B1",
     * the third makes the value null, so action.processBuildNumber("B1") is returned. When all
     * results agree, the common number is returned. An empty collection gives "".
     */
    public static String checkAndGetResultsBuildNumber(Collection<TMModelResult> results, boolean checkAssociateTest, IMissmatchBuildNumberAction action) {
        String buildNumber = "";
        String firstBuildNumber = "";
        for (TMModelResult res : results) {
            buildNumber = validateBuildNumber(buildNumber, checkAssociateTest, res);
            // This branch runs once a first build number has been recorded or while the running
            // value is still blank. Otherwise the first non-blank value is recorded.
            if (!StringUtils.isBlank(firstBuildNumber) || !StringUtils.isNotBlank(buildNumber)) {
                if (buildNumber == null) {
                    return action.processBuildNumber(firstBuildNumber);
                }
            } else {
                firstBuildNumber = buildNumber;
            }
        }

        return buildNumber;
    }

    public static String getMappingResultStatusForTFS(String settingMappingStatus, String summaryStatus, String firstWarnErrMsg,
                                                      boolean isAborted, boolean isHavingPendingCheckPic, boolean isSkipped, StringBuilder errMsg, String abortAction, String abortReason) {
        String resultValue = "Passed";
        List<TFSResultMappingItem> lstTFSResultMapping = null;
        // The parsed setting is used only when it is non-blank and parses to a non-null list. In
        // every other case the default mapping is used.
        if (!StringUtils.isBlank(settingMappingStatus) && (lstTFSResultMapping = TFSResultMappingItem.parseListItems(settingMappingStatus)) != null) {
        } else {
            lstTFSResultMapping = TFSResultMappingItem.getTFSMappingDefaultValue();
        }

        // A skipped test takes the status code of the "Not run" mapping entry and gets the skipped
        // message. If there is no such entry, the result stays "Passed" and no message is added.
        if (isSkipped) {
            for (TFSResultMappingItem item : lstTFSResultMapping) {
                if (item.getTAStatus().equalsIgnoreCase("Not run")) {
                    resultValue = item.getTFSMappedStatus().getStatusCode();
                    errMsg.append(MicrosoftCommonResource.getInstance().getString("TFS_MSG_ERROR_SKIPPED_TEST_CASE"));
                    break;
                }
            }

            return resultValue;
        }

        // The first entry whose TA status matches summaryStatus, ignoring case, decides the code.
        // When no entry matches, the result is "Passed" and errMsg is left unchanged. Messages are
        // appended to the caller's errMsg.
        for (TFSResultMappingItem item : lstTFSResultMapping) {
            if (summaryStatus.equalsIgnoreCase(item.getTAStatus())) {
                resultValue = item.getTFSMappedStatus().getStatusCode();
                if (summaryStatus.equalsIgnoreCase("Not Finished")) {
                    String tempMessage = "";
                    // The timeout message is used only when abortReason is "timeout". If that
                    // message resolves to empty text, the aborted message, formatted with
                    // abortAction, is used instead.
                    if (!StringUtils.isEmpty(abortReason) && "timeout".equalsIgnoreCase(abortReason)) {
                        tempMessage = MicrosoftCommonResource.getInstance().getString("TFS_MSG_ERROR_TIMEOUT");
                    }
                    if (StringUtils.isEmpty(tempMessage)) {
                        tempMessage = String.format(MicrosoftCommonResource.getInstance().getString("TFS_MSG_ERROR_ABORTED_TEST_CASE"), abortAction);
                    }
                    errMsg.append(tempMessage);
                } else if (item.getTAStatus().equalsIgnoreCase("Not run")) {
                    errMsg.append(MicrosoftCommonResource.getInstance().getString("TFS_MSG_ERROR_SKIPPED_TEST_CASE"));
                } else if (summaryStatus.equalsIgnoreCase("Passed with Warnings/Errors") || summaryStatus.equalsIgnoreCase("Passed with known bug")) {
                    // The first warning or error text is added only for the two passed-with-issues
                    // statuses, and only when that text is non-blank.
                    if (StringUtils.isNotBlank(firstWarnErrMsg)) {
                        errMsg.append(String.format(MicrosoftCommonResource.getInstance().getString("TFS_MSG_ERROR_PASSED_WITH_WARNING_ERROR"), firstWarnErrMsg));
                    }
                }
                break;
            }
        }

        return resultValue;
    }

    /**
     * Returns an empty string when the path is acceptable, otherwise the warning text. An existing
     * file must end in "xsl", so "a.xslt" is rejected. A directory must contain TAResult.xsl. A
     * blank path produces a warning only when needCheckEmptyXSLPath is set.
     */
    public static String validateXSLPath(String xslPath, String defaultXSLPath, boolean needCheckEmptyXSLPath) {
        String warning = "";
        if (!StringUtils.isBlank(xslPath)) {
            File xsltFile = new File(xslPath);
            if (!xsltFile.exists()) {
                warning = String.format(Resource.getString("MSG_INVALID_CUSOMIZED_XSLT_PATH"), xslPath, defaultXSLPath);
            } else if (xsltFile.isFile() && !xslPath.endsWith("xsl")) {
                String fileType = FileUtil.getExtension(xslPath);
                warning = String.format(Resource.getString("MSG_INVALID_FILE_TYPE_CUSOMIZED_XSLT"), fileType, "xsl", defaultXSLPath);
            } else if (xsltFile.isDirectory() && !new File(xsltFile, "TAResult.xsl").exists()) {
                warning = String.format(Resource.getString("MSG_UNNABLE_FIND_MASTER_XSLT_FILE"), defaultXSLPath);
            }
        } else if (needCheckEmptyXSLPath) {
            warning = String.format(Resource.getString("MSG_EMPTY_CUSOMIZED_XSLT_PATH"), defaultXSLPath);
        }
        return warning;
    }

    public static List<TFSStep> parseStep(String stepVal) {
        List<TFSStep> steps = new ArrayList<>();

        String[] values = stepVal.split("=@&@=");
        if (values != null && values.length > 0) {

            for (String val : values) {
                // Without a limit, split drops trailing empty items and anything after the second
                // item is ignored. For example "Open=@#@=Shown=@&@=Close" gives ("Open", "Shown")
                // and ("Close", ""). Steps with a blank name are skipped.
                String[] step = val.split("=@#@=");
                if (step != null && step.length > 0) {
                    String stepName = step[0];
                    String expected = "";
                    if (step.length > 1) {
                        expected = step[1].trim();
                    }

                    if (StringUtils.isNotBlank(stepName)) {
                        TFSStep tfsStep = new TFSStep();
                        tfsStep.setActionName(stepName.trim());
                        tfsStep.setExpectedResult(expected.trim());
                        steps.add(tfsStep);
                    }
                }
            }
        }
        return steps;
    }

    /**
     * Returns true as soon as any action name starts with the upper-case text "INITIAL" or
     * "FINAL". The check is case-sensitive, and each action name must be non-null.
     */
    public static boolean isTFSTestSharp(List<TFSStep> listSteps) {
        TFSStep firtStep = listSteps.stream().filter(
                (step) -> {
                    return step.getActionName().startsWith("INITIAL") || step.getActionName().startsWith("FINAL");
                }).findFirst().orElse(null);

        return firtStep != null;
    }

    /**
     * A non-blank argument is valid unless it has exactly one of a leading '{' or a trailing '}'.
     * "{X}" and "X" pass, while "{X" and "X}" fail.
     */
    public static boolean isValidUploadingArgument(String arg) {
        if (StringUtils.isBlank(arg)) {
            return false;
        } else if (arg.startsWith("{") && !arg.endsWith("}")
                || !arg.startsWith("{") && arg.endsWith("}")) {
            return false;
        }

        return true;
    }

    /**
     * Example: SpecPlan=SamplePlan;SpecSuite=SampleSuite;SpecTestID=sample_test
     *
     * @param testRunProperties
     * @return
     */
    public static Map<String, String> parseUploadResultOption(String testRunProperties) {
        // All passed parameters
        Map<String, String> settings = new HashMap<>();
        // All properties are separated by ';'
        String[] properties = testRunProperties.split(";");
        // The count is taken before the map is filled, so that duplicate keys can be detected
        // afterwards.
        final int sizeProps = properties.length;

        for (String keyValue : properties) {
            // Separates by '='
            String[] pairs = keyValue.split("=");
            // Keys are lower-cased, so "SpecPlan" and "specplan" count as duplicates. For example
            // "SpecPlan=P;specplan=Q" has two properties but one key, and the whole map is
            // cleared.
            settings.put(pairs[0].toLowerCase(), pairs.length == 1 ? "" : pairs[1]);
        }

        // Duplicate keys invalidate the whole option string
        if (sizeProps != settings.size()) {
            settings.clear();
        }

        return settings;
    }

    public static String parseEnvironmentVariable(String value) {
        String result = value;
        if (StringUtils.isNotBlank(value) && value.startsWith("{")) {
            // A value starting with '{' loses its first and last characters and names an
            // environment variable, so "{HOME}" reads HOME. System.getenv returns null when that
            // variable is not set.
            result = System.getenv(value.substring(1, value.length() - 1));
        }

        return result;
    }

    /**
     * Takes a comma list of "name:checked:number" entries and returns the names of the checked
     * entries, in the order produced by parseListItems. A blank or unparseable input gives an
     * empty list.
     */
    public static List<String> convertSelectedBugStatusToListString(String values) {
        List<String> result = new ArrayList<>();
        if (StringUtils.isBlank(values)) {
            return result;
        }

        List<TFSBugStatusUploadResultItem> lstTFSBugStatus = TFSUtilities.parseListItems(values);

        if (lstTFSBugStatus == null || lstTFSBugStatus.isEmpty()) {
            return result;
        }

        return lstTFSBugStatus.stream().filter((item) -> (true == item.isChecked())).map((item) -> item.getTAStatus()).collect(Collectors.toList());
    }

    /**
     * Parse a mapping string to specific list object
     *
     * @return list object or null if string is invalid to parse
     */
    public static List<TFSBugStatusUploadResultItem> parseListItems(String input) {
        List<TFSBugStatusUploadResultItem> lstTFSResultMapping = null;
        String[] split = input.split(",");
        // The list is built only when the first entry parses. Otherwise null is returned. Later
        // entries that fail to parse are dropped without error.
        if (split != null && split.length > 0 && TFSUtilities.fromString(split[0]) != null) {
            try {
                lstTFSResultMapping = new ArrayList<>();
                for (String item : split) {
                    TFSBugStatusUploadResultItem tfsResultMappingItem = TFSUtilities.fromString(item);
                    if (tfsResultMappingItem != null) {
                        lstTFSResultMapping.add(tfsResultMappingItem);
                    }
                }

                // Sorting uses the natural ordering of TFSBugStatusUploadResultItem. Any exception
                // during building or sorting is logged and null is returned.
                Collections.sort(lstTFSResultMapping);
            } catch (Exception ex) {
                LOG.error("<TFSUtilities.parseListItems()> caused by", ex);
                lstTFSResultMapping = null;
            }
        }

        return lstTFSResultMapping;
    }

    /**
     * parses a string into TFSBugStatusUploadResultItem depend on the input format string.
     *
     * @param input input string to parse.
     * @return TFSBugStatusUploadResultItem object that is convert from string.
     */
    public static TFSBugStatusUploadResultItem fromString(String input) {
        TFSBugStatusUploadResultItem result = null;
        try {
            String[] tmpForParser = input.split(":");
            // Exactly three ':' parts are required, for example " Active:true:2". Because split
            // drops trailing empty parts, "x:true:" has only two parts and gives null.
            if (tmpForParser.length == 3) {
                result = new TFSBugStatusUploadResultItem(tmpForParser[0].trim(), CoreUtils.toBoolean(tmpForParser[1]).booleanValue(), CoreUtils.toInteger(tmpForParser[2]).intValue());
            }
        } catch (Exception ex) {
            LOG.error("<TFSUtilities.fromString> caused by", ex);
            result = null;
        }

        return result;
    }

    /**
     * Get collection from TFS project name
     *
     * @param tfsProjectName TFS project name
     * @return collection
     */
    public static String getCollection(String tfsProjectName) {
        // The regex in the source matches a single backslash. "Coll\Proj" gives the collection
        // "Coll", while a name without a backslash gives "".
        String[] arr = tfsProjectName.split("\\\\");

        if(arr.length == 1) {
            return "";
        }

        return arr[0]; //Collection
    }

    /**
     * Get TFS project from name
     *
     * @param tfsProjectName TFS project name
     * @return project
     */
    public static String getProject(String tfsProjectName) {
        String[] arr = tfsProjectName.split("\\\\");

        // For "Coll\Proj" the second part, "Proj", is returned. For a name without a backslash,
        // the whole name is returned. Any parts after the second are ignored.
        if (arr.length > 1) {
            return arr[1]; // Project
        }
        else if(arr.length > 0) {
            return arr[0];
        }

        return "";
    }
}
