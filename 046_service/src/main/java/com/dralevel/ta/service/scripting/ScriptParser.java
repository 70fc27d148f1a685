/*
 * Converts test-module scripts between CSV and tab-separated text, and edits test-module files in
 * place. The edits remove a test case, insert another file's lines, and renumber the line numbers
 * listed under a [markknownbug] section so they keep pointing at the same lines. It also resolves
 * ids to text through a key=value map placed before the TEST MODULE header, and splits module text
 * into one script per test case. Edits read the whole file, build the new text in memory, then
 * rewrite the destination. overwriteTC chains getPositionOfCondition, checkTCIsLast,
 * deleleCustomizeTC and insertFileToAnotherFile, and it takes the position before the deletion
 * shifts lines.
 */
package com.dralevel.ta.service.scripting;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.util.ServiceUtilities;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the logger; every member is static.
 */
public class ScriptParser {

    /**
     * The logger is looked up by an explicit name string rather than by the class object.
     */
    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services.scripting.ScriptParser");

    /**
     * Convert the CSV format to TEST MODULE format (having tab between field)
     */
    public static boolean parseCSVFile(String csvFile, String pathFile) {
        // Creates the target file first; if that throws, nothing is read and false is returned.
        File file = new File(pathFile);
        try {
            FileUtil.createFile(file, false);
        } catch (Exception e1) {
            logger.error("parseCSVFile()", e1);
            return false;
        }

        List<String> lstLine = new ArrayList<String>();
        FileWriter fstream = null;
        BufferedWriter out = null;
        boolean ret = true;
        // convertCSVFile returns whatever lines it read before any error, so an unreadable CSV
        // yields an empty output file while ret stays true.
        lstLine = convertCSVFile(csvFile);

        try {
            fstream = new FileWriter(file);
            out = new BufferedWriter(fstream);
            for (String strLine : lstLine) {
                // A plain comma split also cuts quoted fields that contain commas; the inner loop
                // below puts those pieces back together.
                String[] lstToken = strLine.split(",");
                int count = lstToken.length;
                // An empty line splits to one empty token but has length 0, so only its newline is
                // written and the output keeps the input's line count.
                if (lstToken.length > 0 && strLine.length() > 0) {

                    int i = 0;
                    while (i < count) {
                        String token = lstToken[i];
                        // re-join tokens that were split inside a quoted field
                        while (token.equals("\"")
                                || (token.startsWith("\"") && !(token.endsWith("\"") || token.endsWith("\"\"")))
                                || countNoOfQuotes(token) % 2 != 0) {
                            // Appends the next token with its comma restored while the token is a
                            // lone quote, opens a quote it hasn't closed, or holds an odd number
                            // of quotes. Example: a,"b,c",d splits into a, "b, c", d; "b has one
                            // quote, so it joins c to give "b,c" and i moves past c.
                            if (i < count - 1) {
                                token = token + ",";
                                token = token + lstToken[i + 1];
                                i++;
                            } else {
                                // At the last token, an unbalanced token is written as it stands.
                                break;
                            }
                        }

                        // Removes the outer quotes and turns doubled quotes into single ones, so
                        // "say ""hi""" becomes say "hi".
                        if (token.startsWith("\"") && token.endsWith("\"")) {
                            token = token.substring(1, (token.length() - 1));
                            token = token.replaceAll("\"\"", "\"");
                        }

                        // Every field, the last included, is followed by a tab, so each output
                        // line ends with a tab before its newline.
                        out.write(token);
                        out.write("\t");
                        i++;
                    }
                }

                out.write("\n");
            }

        } catch (Exception e) {
            ret = false;
            logger.error("parseCSVFile()", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (fstream != null) {
                    fstream.close();
                }
            } catch (Exception ex) {
                logger.error("parseCSVFile()", ex);
            }
        }

        return ret;
    }

    /**
     * Read the lines of a CSV file, dropping a leading byte order mark
     */
    public static List<String> convertCSVFile(String csvFile) {

        List<String> lstLine = new ArrayList<String>();
        boolean firstLine = true;
        try {
            // FileReader decodes with the platform default charset.
            BufferedReader br = new BufferedReader(new FileReader(csvFile));
            String strLine = "";

            while ((strLine = br.readLine()) != null) {

                // firstLine is cleared only when a byte order mark is removed, so the check keeps
                // running on each line until one starts with U+FEFF.
                if (firstLine) {
                    if (strLine.startsWith("\uFEFF")) {
                        strLine = strLine.substring(1);
                        firstLine = false;
                    }
                }

                lstLine.add(strLine);

            }
            br.close();
        } catch (Exception e) {
            // Errors are printed rather than logged, and the lines gathered so far are returned.
            System.out.println("Exception while reading csv file: " + e);
        }
        return lstLine;
    }

    /**
     * Counts double-quote characters; parseCSVFile uses the parity to tell whether a token ends
     * inside an open quoted field.
     */
    private static int countNoOfQuotes(String st) {
        int numOfQuotes = 0;
        char ch = 0;

        for (int i = 0; i < st.length(); i++) {
            ch = st.charAt(i);
            if (ch == '"') {
                numOfQuotes += 1;
            }
        }
        return numOfQuotes;
    }

    /**
     * Replaces the bytes of tmFileOld with those of tmFileNew, returning false on any IOException.
     */
    public static boolean overwriteScriptFile(File tmFileOld, File tmFileNew) {
        boolean result = true;

        try {
            OutputStream outStream = null;
            InputStream inStream = null;

            // Empties the old file first; the FileOutputStream opened next truncates it as well,
            // since it is not in append mode.
            BufferedWriter bw = new BufferedWriter(new FileWriter(tmFileOld));
            bw.write("");
            bw.flush();
            bw.close();

            outStream = new FileOutputStream(tmFileOld);
            inStream = new FileInputStream(tmFileNew);

            byte[] buf = new byte[1024];

            int len;
            // read returns -1 at the end of the stream, which ends the loop; each pass copies up
            // to 1024 bytes.
            while ((len = inStream.read(buf)) > 0) {
                outStream.write(buf, 0, len);
            }

            outStream.close();
            inStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Check if sourceFile is TM
     */
    public static boolean isTMFile(File sourceFile) {
        // True when any line starts with "test module", ignoring case; the loop doesn't stop at
        // the first match.
        boolean isTM = false;

        String content = FileUtil.readFileAsString(sourceFile);
        String[] lines = content.split("\n");

        if (lines.length > 0) {
            for (String str : lines) {
                if (str.toLowerCase().startsWith("test module")) {
                    isTM = true;
                }
            }
        }

        return isTM;
    }

    /**
     * Drops every line from one that matches tcName up to, but not including, the next line that
     * matches condition, then renumbers the [markknownbug] entries. Both tests go through
     * isExistedTestCase, so they are case-insensitive prefixes that end at a field boundary. The
     * kept text goes to a temp file, which is copied back over destPath. Returns false if reading,
     * filtering or copying throws.
     */
    public static boolean deleleCustomizeTC(String destPath, final String tcName, final String condition) {
        int numberOfRowsRemoved = 0;
        int numberOfLineOfRemovedTestCase = 0;
        boolean isAtTestModuleTag = false;
        StringBuilder sb = new StringBuilder();
        boolean result = true;

        File destFile = new File(destPath);
        // The temp file sits in the workspace temp folder from BaseConfig under a fixed name.
        File tempFile = new File(BaseConfig.getWSTempFolder() + File.separator + "$$$$$$$.dat");

        FileInputStream fis = null;
        BufferedReader in = null;

        FileOutputStream fos = null;
        PrintWriter out = null;

        String currentLine = "";
        boolean isContinueRemove = false;
        try {
            fis = new FileInputStream(destFile);
            in = new BufferedReader(new InputStreamReader(fis));

            fos = new FileOutputStream(tempFile);
            out = new PrintWriter(fos);

            // Starting at -1 gives the TEST MODULE line index 0; lines before it are not counted.
            // Example: header, OBJECTIVES, test case\tA gets i values 0, 1, 2, so the removal
            // starts at 2.
            int i = -1;

            while ((currentLine = in.readLine()) != null) {

                if (!isAtTestModuleTag) {
                    // Only the upper-case header counts here, because startsWith is
                    // case-sensitive.
                    if (currentLine.startsWith("test module".toUpperCase())) {
                        isAtTestModuleTag = true;
                    }
                }

                if (isAtTestModuleTag) {
                    i++;
                }

                if (isExistedTestCase(currentLine, tcName)) {
                    // Records the header-relative index of the first removed line. Removal runs
                    // until a line matches condition, and that line is kept.
                    numberOfLineOfRemovedTestCase = i;
                    isContinueRemove = true;
                } else if (isExistedTestCase(currentLine, condition)) {
                    isContinueRemove = false;
                }

                // Kept lines are joined with \n and get no trailing newline; removed lines are
                // only counted.
                if (!isContinueRemove) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(currentLine);
                } else {
                    numberOfRowsRemoved++;
                }
            }

            // The count and the start index let the mark-known-bug numbers after the removed block
            // move up by the number of rows removed.
            sb = calculateMarkAsKnownBugLineNumber(numberOfLineOfRemovedTestCase, numberOfRowsRemoved, sb);
            out.write(sb.toString());
            out.flush();

        } catch (Exception e) {
            logger.error("error in deleleCustomizeTC caused by: ", e);
            result = false;
        } finally {

            try {
                if (out != null) {
                    out.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }
                if (fis != null) {
                    fis.close();
                }

                // The filtered text goes to a temp file and is copied over destFile only when it was
                // fully written, after all streams on both files are closed.
                if (result) {
                    OutputStream outStream = null;
                    InputStream inStream = null;

                    // Same truncate-then-copy sequence as overwriteScriptFile, run only once every
                    // stream on both files is closed.
                    BufferedWriter bw = new BufferedWriter(new FileWriter(destFile));
                    bw.write("");
                    bw.flush();
                    bw.close();

                    outStream = new FileOutputStream(destFile);
                    inStream = new FileInputStream(tempFile);

                    byte[] buf = new byte[1024];

                    int len;
                    while ((len = inStream.read(buf)) > 0) {
                        outStream.write(buf, 0, len);
                    }

                    outStream.close();
                    inStream.close();
                }
                // The temp file is deleted whether or not the copy ran.
                tempFile.delete();

            } catch (Exception e) {
                logger.error("error in deleleCustomizeTC at finally caused by: ", e);
                result = false;
            }
        }

        return result;
    }

    /**
     * Rewrites the entries between the [markknownbug] marker and the TEST MODULE header. Each such
     * line starts with a line number and a tab. Entries past the removed block move up by
     * numberOfRowsRemoved, entries inside it are dropped, and earlier entries stay. All other
     * lines pass through unchanged. A non-numeric first field makes parseInt throw, which
     * deleleCustomizeTC catches and reports as false.
     */
    private static StringBuilder calculateMarkAsKnownBugLineNumber(int numberOfLineOfRemovedTestCase, int numberOfRowsRemoved, StringBuilder originalSB) {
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
                continue;
            }

            if (str.startsWith("test module".toUpperCase())) {
                isTestModuleTag = true;
            }
            if (isMarkAsKnownBug && !isTestModuleTag) {
                // Example: a block starting at 5 with 3 rows removed ends at 7; entry 10 becomes
                // 7, entry 6 is dropped, and entry 4 is kept as written.
                int numberOfEndLineOfTestCase = numberOfLineOfRemovedTestCase + numberOfRowsRemoved - 1;
                String[] markAsKnownBugInfo = str.split("\t");
                int lineNumberOfMarkAsKnownBug = Integer.parseInt(markAsKnownBugInfo[0]);

                if (lineNumberOfMarkAsKnownBug > numberOfEndLineOfTestCase) {
                    lineNumberOfMarkAsKnownBug -= numberOfRowsRemoved;
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(lineNumberOfMarkAsKnownBug);

                    for (int j = 1; j < markAsKnownBugInfo.length; j++) {
                        sb.append("\t");
                        sb.append(markAsKnownBugInfo[j]);
                    }
                } else {
                    if (lineNumberOfMarkAsKnownBug < numberOfLineOfRemovedTestCase || lineNumberOfMarkAsKnownBug > numberOfEndLineOfTestCase) {
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }
                        sb.append(str);
                    }
                }

            } else {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(str);
            }
        }

        return sb;
    }

    /**
     * Overwrite the test case with name= tcName by new test case data in
     * sourceFile
     */
    public static boolean overwriteTC(String sourceFile, String tcName, String newTCData) {
        boolean result = true;

        // The relative name resolves against the working directory; this scratch file carries
        // newTCData to insertFileToAnotherFile.
        File fileNewTCData = new File("$$$_$$$.txt");
        FileUtil.writeEndOfFile(fileNewTCData, newTCData);

        String fullTCName = "test case" + "\t" + tcName;
        // getPositionOfCondition counts the header as 1. That is one more than the 0-based index
        // the other methods use, which is the offset insertFileToAnotherFile expects. It must run
        // before the deletion shifts the lines.
        int index = getPositionOfCondition(sourceFile, fullTCName);

        boolean isLastTC = checkTCIsLast(sourceFile, tcName);
        String condition = "";

        if (index != -1) {
            // The last case is removed up to the FINAL line; any other case is removed up to the
            // next test case line.
            if (isLastTC) {
                condition = "final";
            } else {
                condition = "test case";
            }

            if (deleleCustomizeTC(sourceFile, fullTCName, condition)) {
                if (isLastTC) {
                    FileUtil.writeEndOfFile(new File(sourceFile), "\n");
                }

                // The new lines go where the old header stood, since index was taken before
                // deletion.
                insertFileToAnotherFile(sourceFile, index, fileNewTCData.getAbsolutePath());
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        // The scratch file is deleted whatever the outcome.
        fileNewTCData.delete();

        return result;
    }

    /**
     * Returns the position of the first line matching condition, counting the upper-case TEST
     * MODULE header as 1 and skipping lines before it, or -1 if there is no match or the file
     * can't be read. Lines are trimmed and stripped of double quotes before matching. Example:
     * header, OBJECTIVES, test case\tA with condition "test case\tA" gives 3.
     */
    public static int getPositionOfCondition(String fileSource, String condition) {
        boolean isTestModuleTag = false;
        int result = -1;
        File source = new File(fileSource);

        FileInputStream fis = null;
        BufferedReader in = null;

        try {
            fis = new FileInputStream(source);
            in = new BufferedReader(new InputStreamReader(fis));

            String thisLine = "";

            // i: line number
            int i = 0;
            while ((thisLine = in.readLine()) != null) {

                if (!isTestModuleTag) {
                    if (thisLine.startsWith("test module".toUpperCase())) {

                        isTestModuleTag = true;
                    } else {
                        continue;
                    }
                }

                i++;

                thisLine = thisLine.trim();
                thisLine = thisLine.replace("\"", "");

                if (isExistedTestCase(thisLine, condition)) {

                    result = i;
                    break;
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Check if lineFromTestModule is the start line of testCaseInfo
     */
    private static boolean isExistedTestCase(String lineFromTestModule, String testCaseInfor) {
        if (lineFromTestModule == null || testCaseInfor == null) {
            return false;
        }

        if (lineFromTestModule.toLowerCase().startsWith(testCaseInfor.toLowerCase())) {
            String[] lineFromTM = lineFromTestModule.split("\t");
            if (lineFromTM.length != 3) {
                return lineFromTestModule.length() == testCaseInfor.length()
                        || lineFromTestModule.charAt(testCaseInfor.length()) == '\t';
            }
            String tcInfor = lineFromTestModule.substring(0, lineFromTestModule.indexOf('\t', testCaseInfor.length()));
            if (tcInfor.equalsIgnoreCase(testCaseInfor)) {
                return true;
            }
        }

        return false;
    }

    public static boolean checkTCIsLast(String fileSource, String tcName) {
        boolean ret = false;
        String lastTCName = "";
        File source = new File(fileSource);

        BufferedReader in = null;

        try {
            FileInputStream fis = new FileInputStream(source);
            in = new BufferedReader(new InputStreamReader(fis));

            String thisLine = "";

            while ((thisLine = in.readLine()) != null) {
                thisLine = thisLine.trim();

                // Only the upper-case header followed by a tab counts, after trimming; the last
                // such line wins.
                if (thisLine.startsWith("TEST CASE" + "\t")) {
                    lastTCName = thisLine;
                }
            }
        } catch (Exception ex) {
            logger.error("checkTCIsLast...", ex);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                logger.error("checkTCIsLast...", e);
            }
        }

        // A containment test, ignoring case, on the whole header line, so an empty tcName gives
        // true. With no header found, lastTCName stays "".
        if (lastTCName.toLowerCase().contains(tcName.toLowerCase())) {
            ret = true;
        }

        return ret;
    }

    /**
     * Copy a test case to TM file
     *
     * @param fileSource Test Case file
     * @param fileTMDest TM File Destination
     */
    public static void copyTCToTMFile(String fileSource, String fileTMDest) {
        // Passing -1 appends the test case's lines after the INITIAL block and just before FINAL.
        insertFileToAnotherFile(fileTMDest, -1, fileSource);
    }

    /**
     * @param fileDest   Destination file
     * @param insertAt   Position to insert (begin 0). If -1 then append before
     *                   the FINAL section
     * @param fileInsert File whose lines are inserted
     */
    public static void insertFileToAnotherFile(String fileDest, int insertAt, String fileInsert) {
        // Reads the destination once, sorting lines into lists by the latest header seen: lines
        // before any header, [markknownbug] entries, TEST MODULE up to OBJECTIVES, OBJECTIVES up
        // to INITIAL, INITIAL up to FINAL, and FINAL onward. It then adds the inserted lines to
        // the INITIAL list, or the last list present, and shifts the mark-known-bug numbers. The
        // file is rewritten from the lists in that order.
        File destFile = new File(fileDest);
        File insertFile = new File(fileInsert);

        FileInputStream fis = null;
        BufferedReader in = null;

        FileInputStream fisInput = null;
        BufferedReader brInput = null;

        FileOutputStream fos = null;
        PrintWriter out = null;

        String currentLine = "";
        String lineToBeInserted = "";
        StringBuilder result = new StringBuilder();
        boolean isBuilt = false;

        Map<String, String> currentTestObjectives = new HashMap<>();

        List<String> refactorContents = new ArrayList<>();
        List<String> mkbContents = new ArrayList<>();
        List<String> beforeObjectivesContents = new ArrayList<>();
        List<String> objectivesContents = new ArrayList<>();
        List<String> objectivesToFinalContents = new ArrayList<>();
        List<String> finalContents = new ArrayList<>();

        try {
            fis = new FileInputStream(destFile);
            in = new BufferedReader(new InputStreamReader(fis));

            fisInput = new FileInputStream(insertFile);
            brInput = new BufferedReader(new InputStreamReader(fisInput));

            String section = "";
            int startOfObjective = -1;
            int startInsertAtIndexInTM = -1;
            int index = -1;
            while ((currentLine = in.readLine()) != null) {

                // Header-relative indexes start at 0 on the TEST MODULE line, so insertAt - 1 is
                // the index of the line where the insertion begins; mark-known-bug entries from
                // there on get shifted.
                if (insertAt != -1) {
                    if (index == (insertAt - 1)) {
                        startInsertAtIndexInTM = index;
                    }
                }

                if (currentLine.startsWith("[markknownbug]")) {
                    section = "[markknownbug]";

                } else if (currentLine.startsWith("TEST MODULE")) {
                    section = "TEST MODULE";
                    index = 0;

                } else if (currentLine.startsWith("OBJECTIVES")) {
                    section = "OBJECTIVES";
                    // Remembers the OBJECTIVES header index; new objectives are placed just after
                    // it, which shifts the entries beyond it.
                    startOfObjective = index;

                } else if (currentLine.startsWith("INITIAL")) {
                    section = "INITIAL";

                } else if (currentLine.startsWith("FINAL")) {
                    section = "FINAL";
                    // When no position was given or reached, shifting starts at FINAL, because
                    // appended lines land right before it.
                    if (startInsertAtIndexInTM == -1) {
                        startInsertAtIndexInTM = index;
                    }
                }

                if (section.equals("[markknownbug]")) {
                    mkbContents.add(currentLine);
                } else if (section.equals("TEST MODULE")) {
                    beforeObjectivesContents.add(currentLine);
                } else if (section.equals("OBJECTIVES")) {
                    objectivesContents.add(currentLine);
                    // Existing objectives are keyed by their second field, so inserted objectives
                    // with the same id can be checked for conflicts below.
                    if (currentLine.startsWith("test objective")) {
                        String[] arrActionSections = currentLine.split("\t");
                        if (arrActionSections.length >= 2) {
                            if ("test objective".equalsIgnoreCase(arrActionSections[0])) {
                                currentTestObjectives.put(arrActionSections[1], currentLine);
                            }
                        }
                    }
                } else if (section.equals("INITIAL")) {
                    objectivesToFinalContents.add(currentLine);
                } else if (section.equals("FINAL")) {
                    finalContents.add(currentLine);
                } else {
                    refactorContents.add(currentLine);
                }

                index++;
            }

            // Without an INITIAL section, the inserted lines go into OBJECTIVES if it exists,
            // otherwise into the TEST MODULE block. insertAt is rebased to an offset in that list:
            // position minus one minus the size of every list before it.
            if (objectivesToFinalContents.size() == 0) {
                if (objectivesContents.size() == 0) {
                    objectivesToFinalContents = new ArrayList<>(beforeObjectivesContents);
                    beforeObjectivesContents.clear();
                    if (insertAt != -1) {
                        insertAt = insertAt - 1;
                    }
                } else {
                    objectivesToFinalContents = new ArrayList<>(objectivesContents);
                    objectivesContents.clear();

                    if (insertAt != -1) {
                        insertAt = insertAt - beforeObjectivesContents.size() - 1;
                    }
                }
            } else {
                if (insertAt != -1) {
                    // Example: header 0, OBJECTIVES 1, one objective 2, INITIAL 3, test case at 6
                    // gives position 7; 7 - 1 - 2 - 1 = 3, which is the test case's offset in the
                    // INITIAL list.
                    insertAt = insertAt - beforeObjectivesContents.size() - objectivesContents.size() - 1;
                }
            }

            // A position past the end falls back to appending. A position before the target list
            // leaves a negative index; add then throws, and the destination is left untouched.
            if (insertAt > objectivesToFinalContents.size()) {
                insertAt = -1;
            }

            int numberOfNewTestObjective = 0;
            int intNumberOfTestCaseLine = 0;
            while ((lineToBeInserted = brInput.readLine()) != null) {
                String[] arrActionSections = lineToBeInserted.split("\t");
                if (arrActionSections.length >= 2) {
                    if ("test objective".equalsIgnoreCase(arrActionSections[0])) {
                        if (currentTestObjectives.containsKey(arrActionSections[1])) {
                            String[] oldSection = currentTestObjectives.get(arrActionSections[1]).split("\t");
                            // An inserted objective whose id exists but whose third field differs,
                            // or is missing, is commented out with "//".
                            if (oldSection.length < 3 || arrActionSections.length < 3 || !oldSection[2].trim().equalsIgnoreCase(arrActionSections[2].trim())) {
                                lineToBeInserted = "//" + lineToBeInserted;
                            }
                        } else if (objectivesContents.size() > 0) {
                            // An objective with a new id is also copied right after the OBJECTIVES
                            // header and counted, but only when an OBJECTIVES list is kept
                            // separate.
                            objectivesContents.add(1, lineToBeInserted);
                            numberOfNewTestObjective++;
                        }
                    }
                }

                if (insertAt == -1) {
                    objectivesToFinalContents.add(lineToBeInserted);
                } else {
                    objectivesToFinalContents.add(insertAt, lineToBeInserted);
                    // Advancing insertAt keeps the inserted lines in their original order.
                    insertAt++;
                }

                // Counts every inserted line, including those prefixed with "//".
                intNumberOfTestCaseLine++;
            }

            addListStringToStringBuilder(result, refactorContents);
            for (String mkbContent : mkbContents) {
                if (mkbContent.startsWith("[markknownbug]")) {
                    result.append(mkbContent).append("\n");
                    continue;
                }

                String[] markAsKnownBugInfo = mkbContent.split("\t");
                int lineNumberOfMarkAsKnownBug = Integer.parseInt(markAsKnownBugInfo[0]);

                // Entries at or after the insertion point move by all inserted lines plus the new
                // objectives. Entries after the OBJECTIVES header move only by the new objectives.
                // Example: objectives at 1, insertion at 6, 2 new objectives, 10 lines: entry 8
                // becomes 20, entry 3 becomes 5, entry 1 stays.
                if (startInsertAtIndexInTM != -1 && lineNumberOfMarkAsKnownBug >= startInsertAtIndexInTM) {
                    lineNumberOfMarkAsKnownBug += (numberOfNewTestObjective + intNumberOfTestCaseLine);
                } else if (startOfObjective != -1 && lineNumberOfMarkAsKnownBug > startOfObjective) {
                    lineNumberOfMarkAsKnownBug += numberOfNewTestObjective;
                }
                result.append(lineNumberOfMarkAsKnownBug);
                for (int j = 1; j < markAsKnownBugInfo.length; j++) {
                    result.append("\t");
                    result.append(markAsKnownBugInfo[j]);
                }
                result.append("\n");
            }

            addListStringToStringBuilder(result, beforeObjectivesContents);
            addListStringToStringBuilder(result, objectivesContents);
            addListStringToStringBuilder(result, objectivesToFinalContents);
            addListStringToStringBuilder(result, finalContents);
            isBuilt = true;
        } catch (Exception e) {
            logger.error("insertFileToAnotherFile", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (brInput != null) {
                    brInput.close();
                }
                if (fisInput != null) {
                    fisInput.close();
                }
                if (in != null) {
                    in.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                logger.error("insertFileToAnotherFile in finally", e);
            }

            // The destination is rewritten only after the readers are closed and the text was
            // fully built. FileOutputStream truncates the destination before the write.
            if (isBuilt) {
                try {
                    fos = new FileOutputStream(destFile);
                    out = new PrintWriter(fos);
                    out.write(result.toString());
                    out.flush();
                } catch (Exception e) {
                    logger.error("insertFileToAnotherFile write output", e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e) {
                        logger.error("insertFileToAnotherFile write output in finally", e);
                    }
                }
            }
        }
    }

    /**
     * Each element gets a trailing newline; null or empty lists add nothing.
     */
    private static void addListStringToStringBuilder(final StringBuilder result, final List<String> listStr) {

        if (null != listStr && !listStr.isEmpty() && null != result) {

            for (String str : listStr) {
                result.append(str).append("\n");
            }
        }
    }

    /**
     * Writes tmValue as CSV. Each tab field has its quotes doubled and is wrapped in quotes when
     * it contains a comma or quote; fields are joined by commas and lines end in \n. Example: say
     * "hi" becomes "say ""hi""". Returns false on any exception.
     */
    public static boolean convertTestScriptToCSVFormat(String tmValue, String filePath) {
        FileWriter csvWriter = null;
        try {
            File dest = new File(filePath);
            if (!dest.exists()) {
                dest.createNewFile();
            }

            csvWriter = new FileWriter(dest);

            String newLine = "\n";
            String[] strLines = tmValue.split(newLine);
            int lineCount = strLines.length;

            for (int i = 0; i < lineCount; i++) {
                String line = "";
                // String.split drops trailing empty strings, so a line's trailing tab doesn't
                // become an empty CSV column.
                String[] fields = strLines[i].split("\t");

                if (fields != null && fields.length > 0) {
                    for (String field : fields) {
                        if (field.indexOf("\"") >= 0) {
                            field = field.replace("\"", "\"\"");
                        }
                        if (field.indexOf(",") >= 0 || field.indexOf("\"") >= 0) {
                            field = "\"" + field + "\"";
                        }
                        line = line + field + ",";
                    }
                }
                // Removes the last comma; an empty line splits to one empty field, becomes "," and
                // ends up empty.
                if (line.length() >= 1) {
                    line = line.substring(0, line.length() - 1);
                }
                csvWriter.append(line + newLine);
            }
            csvWriter.flush();

        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (csvWriter != null) {
                    csvWriter.close();
                }
            } catch (IOException e) {

            }
        }

        return true;
    }

    /**
     * Text before the first TEST MODULE header (upper case tried first, then lower case) is an
     * id=value map. Every tab field after it is replaced by its mapped value and followed by a
     * tab. Returns "" when there is no header or anything throws; null input also gives "".
     */
    public static String getContentOfTestScript(final String tmScript) {
        StringBuilder dataReturn = new StringBuilder();

        if (tmScript != null) {
            try {
                int breakerIndex = tmScript.indexOf("test module".toUpperCase());
                if (breakerIndex == -1) {
                    breakerIndex = tmScript.indexOf("test module");
                }
                if (breakerIndex == -1) {
                    return "";
                }
                String map = tmScript.substring(0, breakerIndex);
                String text = tmScript.substring(breakerIndex);
                String[] lines = text.split("\n");
                for (String line : lines) {
                    // Empty lines come out as blank lines, so the line count is kept.
                    if (line != null && !line.isEmpty() && line.length() != 0) {
                        String[] textLines = line.split("\t");
                        for (String textLine : textLines) {
                            textLine = convertIDToText(map, textLine);
                            dataReturn.append(textLine + "\t");
                        }
                        dataReturn.append("\n");

                    } else {
                        dataReturn.append("\n");
                    }
                }
            } catch (Exception e) {
                return "";
            }
        }
        return dataReturn.toString();
    }

    /**
     * Returns the value of the first map line whose part before '=' equals text after trimming;
     * only the part between the first and second '=' is used. Example: "42 = Login" turns "42"
     * into "Login". Empty text or no match returns text unchanged.
     */
    public static String convertIDToText(final String map, String text) {
        String[] token = map.split("\n");
        for (String str : token) {
            if (!text.isEmpty() && str.split("=").length >= 2) {
                String id = str.split("=")[0].trim();
                if (id != null && id.equals(text)) {
                    text = str.split("=")[1].trim();
                    return text;
                }
            }
        }
        return text;
    }

    /**
     * Same conversion as getContentOfTestScript, but it runs only when getLocalCopies() returns
     * "ok". The text comes from the book's txt file, and ServiceUtilities.getBreakerIndex gives
     * the split point. Otherwise, or on any exception, returns "".
     */
    public static String getContentOfFile(final EntityBook entityBook) {
        StringBuilder dataReturn = new StringBuilder();
        String result = entityBook.getLocalCopies();
        if (result != null && result.equals("ok")) {

            String fileContent;
            try {
                fileContent = ServiceUtilities.constructStringFromFile(entityBook.getTxtPath().getAbsolutePath());
                int breakerIndex = ServiceUtilities.getBreakerIndex(entityBook, fileContent);
                if (breakerIndex == -1) {
                    return "";
                }

                String map = fileContent.substring(0, breakerIndex);
                String text = fileContent.substring(breakerIndex);
                String[] lines = text.split("\n");

                // Reading line by line
                for (String line : lines) {
                    if (line != null && !line.isEmpty() && line.length() != 0) {
                        String[] textLines = line.split("\t");
                        for (String textLine : textLines) {
                            textLine = convertIDToText(map, textLine);
                            dataReturn.append(textLine + "\t");
                        }
                        dataReturn.append("\n");

                    } else {
                        dataReturn.append("\n");
                    }
                }
            } catch (Exception e) {
                return "";
            }

            return dataReturn.toString();
        }
        return "";
    }

    /**
     * Split a test module script into test case scripts keyed by test case name
     *
     * @param tmContent content of test module script
     */
    public static Map<String, String> parseTMToTestCaseScript(final String tmContent) {
        // Each TEST CASE line, in any case, starts a new buffer keyed by its trimmed second field.
        // Each case's text runs from its header up to the next TEST CASE or FINAL line. Lines
        // before the first case are collected and then discarded. A repeated name replaces the
        // earlier entry. Errors are logged and the map built so far is returned.
        Map<String, String> testcasesContent = new HashMap<String, String>();
        StringBuilder sbTC = new StringBuilder();
        String testcaseName = "";

        try {
            String lineData[] = tmContent.split("\n");
            int rowCount = lineData.length;
            for (int i = 0; i < rowCount; i++) {
                String strLine = lineData[i];

                String[] rowData = strLine.split("\t");
                if (rowData != null && rowData.length > 0) {
                    String actionName = rowData[0];
                    String[] value = new String[2];
                    if (rowData.length > 1) {
                        value[0] = rowData[1];
                        if (rowData.length >= 3) {
                            value[1] = rowData[2];
                        } else {
                            value[1] = "";
                        }
                        value[0] = value[0].trim();
                        value[1] = value[1].trim();
                    }

                    if ("TEST CASE".equalsIgnoreCase(actionName) || "final".equalsIgnoreCase(actionName)) {
                        if (!testcaseName.isEmpty() && sbTC.length() > 0) {
                            testcasesContent.put(testcaseName, sbTC.toString());
                        }

                        // If at last/end of file section
                        if ("final".equalsIgnoreCase(actionName)) {
                            testcaseName = "";
                            sbTC.delete(0, sbTC.length());
                            break;
                        } else {
                            testcaseName = value[0];
                            sbTC.delete(0, sbTC.length());
                        }
                    }
                }

                // Removes just one trailing tab, so "a\tb\t" becomes "a\tb".
                if (strLine.endsWith("\t")) {
                    strLine = strLine.substring(0, strLine.length() - 1);
                }
                sbTC.append(strLine).append("\n");
            }

            // Text that ends without FINAL stores the last case, unless its name is already a key.
            if (!testcaseName.isEmpty() && sbTC.length() > 0 && !testcasesContent.containsKey(testcaseName)) {
                testcasesContent.put(testcaseName, sbTC.toString());
            }

        } catch (Exception e) {
            logger.error("Failed to parse Test module's script to test case's script", e);

        }

        return testcasesContent;
    }
}
