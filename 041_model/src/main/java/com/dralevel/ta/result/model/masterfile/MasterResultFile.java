package com.dralevel.ta.result.model.masterfile;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provide services for store result information for VelraVex results and summary
 * related information
 */
public class MasterResultFile {
    /**
     * This stays null with the no-argument constructor. save() then returns false and intakeFile()
     * returns false.
     */
    private File masterFile = null;
    /**
     * Keyed by runID. LinkedHashMap keeps the file's record order when writing back, and
     * re-putting an existing key keeps its position.
     */
    private Map<String, AbstractBriefResult> briefResults = Collections
            .synchronizedMap(new LinkedHashMap<>());
    private final Logger logger = LoggerUtils.getLogger(MasterResultFile.class);
    private static final String TEST_ARCHITECT = "VelraVex";
    /**
     * SimpleDateFormat is not thread-safe. It is used only from getNextResultsData, which runs
     * inside the synchronized intake.
     */
    private SimpleDateFormat sDate = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Starting at 0 makes the first intakeFile read any existing file.
     */
    private long lastModifyTime = 0;

    public static final String ALL_RESULTS_FILE = "results.dat";
    public static final String ALL_RESULTS_LOCK_FILE = "results.lck";
    /**
     * Milliseconds between lock attempts in writeMasterResultfile.
     */
    public static final int ALL_RESULTS_LOCK_WAIT = 100;

    public MasterResultFile() {
    }

    /**
     * create an MasterResultFile object that accept to work with result folder
     *
     * @param masterResultFolder the result folder that contain results folder
     */
    public MasterResultFile(File masterResultFolder) {
        this.masterFile = new File(masterResultFolder, ALL_RESULTS_FILE);
    }

    /**
     * This function intakes the summary info of multiple results
     *
     * @param resultInfors The summary info of multiple results
     * @param addedIds     A optional blank list for store new result Id
     */
    public void intake(String resultInfors, List<String> addedIds) {
        intake(Arrays.asList(resultInfors.split("\n")).iterator(), addedIds);
    }

    /**
     * get result file path of a result
     *
     * @param szkey ID of that result
     * @return Result file path; EMPTY String if the result is unknown
     */
    public String getResultPath(String szkey) {
        AbstractBriefResult briefRes = briefResults.get(szkey);
        if (briefRes != null) {
            return briefRes.pathResult;
        }
        return "";
    }

    /**
     * get events result file path of a result
     *
     * @param szkey ID of that result
     * @return events result file path if the result file exists; else return EMPTY String
     */
    public String getResultEventPath(String szkey) {
        // An unknown key gives path "", which does not exist, so "" is returned. The BriefResult
        // method returns null instead.
        String pathResult = getResultPath(szkey);
        File pathResultFile = new File(pathResult);
        String pathEventResult = "";
        if (pathResultFile.exists()) {
            File pathResultEventFile = new File(pathResultFile.getParent(),
                    szkey + RESULT_TYPE.DAT.getFileExt());
            pathEventResult = pathResultEventFile.getPath();
        }
        return pathEventResult;
    }

    /**
     * get information of a result
     *
     * @param runId the id of the result we are working with
     * @return information of the result as AbstractBriefResult props
     */
    public AbstractBriefResult getBriefResult(String runId) {
        return briefResults.get(runId);
    }

    /**
     * delete information of a result
     *
     * @param resultId the id of the result we are deleting
     */
    public synchronized void remove(String resultId) {
        briefResults.remove(resultId);
    }

    /**
     * get all result information of this system
     *
     * @return a AbstractBriefResult list contain all AbstractBriefResult props of results that are
     * add to this MasterResultFile
     */
    public synchronized List<AbstractBriefResult> getBriefResults() {
        // Returns a copy, so callers can iterate it while the map changes.
        return new ArrayList<>(briefResults.values());
    }

    /**
     * this function save all result summary information into master file
     *
     * @return TRUE if change on this file were saved into file successful; otherwise return FALSE
     */
    public boolean save() {
        return writeMasterResultfile();
    }

    /**
     * get all result summary info as String format
     *
     * @return all AbstractBriefResult props in one string separated by new line character
     */
    public synchronized String getValidatedData() {
        String sValue = "";
        if (briefResults != null) {
            for (AbstractBriefResult briefRes : briefResults.values()) {
                // Each record ends with "\n". An unparsed record contributes an empty line.
                sValue += briefRes.getExport();
                sValue += "\n";
            }
        }

        return sValue;
    }

    /**
     * write all AbstractBriefResult props saved by this class to master file
     *
     * @return TRUE if changes on AbstractBriefResult props list were save to file successful;
     * otherwise return FALSE
     */
    private synchronized boolean writeMasterResultfile() {
        if (masterFile == null) {
            return false;
        }

        if (!masterFile.getParentFile().exists()) {
            masterFile.getParentFile().mkdirs();
        }

        File resultLockFile = new File(masterFile.getParentFile(),
                MasterResultFile.ALL_RESULTS_LOCK_FILE);
        FileLock fileLock = FileUtil.lockFile(resultLockFile.getParent(),
                resultLockFile.getAbsolutePath());

        try {
            // Lock attempts repeat every ALL_RESULTS_LOCK_WAIT ms with no limit, so this blocks
            // until another holder releases the lock.
            while (fileLock == null) {
                Thread.sleep(ALL_RESULTS_LOCK_WAIT);
                fileLock = FileUtil.lockFile(resultLockFile.getParent(),
                        resultLockFile.getAbsolutePath());
            }
            try (BufferedWriter out = new BufferedWriter(new FileWriter(masterFile))) {
                if (briefResults != null) {
                    for (AbstractBriefResult briefRes : briefResults.values()) {
                        // %n writes the platform line separator; BufferedReader.lines() accepts
                        // either separator on reading.
                        out.write(String.format("%s%n", briefRes.getExport()));
                    }
                }
                out.flush();
            }
        } catch (Exception e) {
            logger.error("<write master result file>", e);
            return false;
        } finally {
            // The lock is released and the lock file deleted even when the write fails.
            FileUtil.releaseFile(fileLock);
            FileUtil.deleteFile(resultLockFile);
            // On Linux and macOS every write adds a one-second pause.
            if (OSUtils.isLinux() || OSUtils.isMacOSX()) {
                CoreUtils.sleep(1000L);
            }
        }

        return true;
    }

    /**
     * read result summary info from master file and intake all result info from this file
     *
     * @return TRUE if the master file was read; FALSE if it was missing or not modified
     */
    public boolean intakeFile() {
        /* check the last modified time for file synchronize */
        /* it only intakes when file was modified */
        if (this.masterFile != null && this.masterFile.exists()
                && this.masterFile.lastModified() > this.lastModifyTime) {
            // Records are merged into the map; entries missing from the file are not removed.
            try (BufferedReader inputStream = new BufferedReader(new FileReader(this.masterFile))) {
                intake(inputStream.lines().iterator(), null);
                // This is updated only after a successful read, so a failed read is retried next
                // call. The method still returns true in that case.
                this.lastModifyTime = this.masterFile.lastModified();
            } catch (IOException e) {
                logger.error("<intakeFile>", e);
            }
            return true;
        }
        return false;
    }

    /**
     * The real function intake result summary information from summary data string
     *
     * @param lines    summary data represents a list of result sum mary as one begin with runId
     * @param addedIds A optional blank list for store new result Id
     */
    private synchronized void intake(Iterator<String> lines, List<String> addedIds) {
        if (lines == null) {
            return;
        }

        BriefResult brief;

        while (lines.hasNext()) {
            // One record may span several physical lines; getNextResultsData consumes them all.
            String line = getNextResultsData(lines).trim();
            if (StringUtils.isBlank(line)) {
                continue;
            }

            // A line that did not parse has a null runID. It is stored under the null key and
            // replaces any earlier such entry.
            brief = new BriefResult(line);
            /* Add resultId to listeners */
            if (!briefResults.containsKey(brief.runID) && addedIds != null) {
                addedIds.add(brief.runID);
            }
            briefResults.put(brief.runID, brief);
        }
    }

    /**
     * This function store a result with ID same with input result will be overwrite If the input
     * result was not exist a new result will be store
     *
     * @param brief the summary information of a result
     * @return the information of the result has same ID with input one
     */
    public synchronized AbstractBriefResult storeBrief(AbstractBriefResult brief) {
        // Returns the entry previously stored under this runID, or null.
        return briefResults.put(brief.runID, brief);
    }

    /**
     * Update all result path from master file with result folder path
     * @param resultFolder the result folder of this system
     */
    public synchronized void updateBriefFilePath(File resultFolder) {
        for (AbstractBriefResult brief : briefResults.values()) {
            String fileName = brief.pathResult;
            // The file name is taken after the last "\" or "/". For a non-EXI name, "C:\old\r1.x"
            // with result folder "/data/results" gives "/data/results/r1.x". A separator at index
            // 0 is not stripped.
            fileName = fileName.replace("\\\\","\\");
            int pos = fileName.lastIndexOf("\\");
            int posSlash = fileName.lastIndexOf("/");

            pos = pos > posSlash ? pos : posSlash;

            if (pos > 0) {
                fileName = fileName.substring(pos + 1);
            }
            if (fileName.endsWith(RESULT_TYPE.EXI.getFileExt())) {
                // EXI files are placed in a subfolder named after runID.
                fileName = brief.runID + File.separator + fileName;
            }
            brief.pathResult = new File(resultFolder, fileName).getAbsolutePath();
        }
    }

    /**
     *
     * @param resultInfo the summary info of results
     * @param projectResultFolder the result folder of this system
     * @param savedResultIds the result Ids that were save or udpate to master file
     * @return TRUE if all information of results was successful add to this master file;
     *         otherwise return FALSE
     */
    public synchronized boolean saveResultSummary(String resultInfo, File projectResultFolder,
            List<String> savedResultIds) {
        // The file is read first so records written by other processes survive the save. New info
        // then overrides matching IDs.
        intakeFile();
        this.intake(resultInfo, savedResultIds);
        if (projectResultFolder != null) {
            updateBriefFilePath(projectResultFolder);
        }
        return save();
    }

    /**
     *
     * @return a FILE represents master result file
     */
    public File getMasterResultFile() {
        return this.masterFile;
    }

    /**
     * get a sum mary line of a Test Result
     *
     * @param lines the summary result data put as one big string
     * @return A string represents sum mary of a Test Result has ID follows line get result final
     * state
     */
    private String getNextResultsData(Iterator<String> lines) {
        String line = "";
        while (lines.hasNext()) {
            // Physical lines are joined with no separator until at least 14 tab fields collect. If
            // lines run out first, the partial text is returned.
            line += lines.next();
            if (StringUtils.isBlank(line.trim())) {
                continue;
            }

            String[] tokens = line.split("\t");
            int len = tokens.length;
            if (len < 14) {
                continue;
            } else {
                try {
                    BriefResult brief = new BriefResult(line);
                    // Only lines that carry an end time (16+ fields) are checked. A start later
                    // than the end gets the current time as its end. An empty or unreadable time
                    // only logs a ParseException and keeps the line.
                    if (len >= 16 && sDate.parse(brief.startTime).after(sDate.parse(brief.endTime))) {
                        Date date = new Date();
                        brief.endTime = sDate.format(date);
                        line = brief.toString();
                    }
                } catch (ParseException e) {
                    logger.error("saveResultSummary line = " + line, e);
                }

                break;
            }
        }

        return line;
    }

    /**
     * remove result in a given list from master result file
     * @param results list of results if given ID will be remove from master result file
     * @return the list id IDs of results that were removed from master result file
     */
    public synchronized List<String> removeResults(List<Result> results) {
        List<String> removedIds = new ArrayList<>();
        intakeFile();
        // Copied so matched entries can be dropped without changing the caller's list. Each Result
        // then removes at most one entry.
        results = new ArrayList<>(results);
        // repair the path of VelraVex if needed
        String dataFolder = BaseConfig.getDataFolder();

        Iterator<Map.Entry<String, AbstractBriefResult>> iter = briefResults.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, AbstractBriefResult> brief = iter.next();
            boolean isDeleted = false;
            Iterator<Result> iterResult = results.iterator();
            while (iterResult.hasNext()) {
                // IDs are compared ignoring case here, unlike removeInvalidResults.
                String resultId = iterResult.next().getId();
                if (brief.getKey() == null || !brief.getKey().equalsIgnoreCase(resultId)) {
                    continue;
                }
                removedIds.add(brief.getKey());
                iter.remove();
                iterResult.remove();
                isDeleted = true;
                break;
            }
            if (!isDeleted) {
                String filepath = brief.getValue().pathResult;
                
                // The re-rooted path is used only for the existence check and is not written back
                // to the entry.
                if(!FileUtil.checkExistFile(brief.getValue().pathResult) && filepath != null && !filepath.startsWith(dataFolder)) {
                    int pos = filepath.indexOf(TEST_ARCHITECT);
                    if (pos > 0) {
                        filepath = filepath.substring(pos + TEST_ARCHITECT.length(),
                                filepath.length());
                        filepath = dataFolder + filepath;
                    }
                    
                }
                // Entries not listed are still removed when their file cannot be found, even after
                // re-rooting.
                if(!FileUtil.checkExistFile(filepath)) {
                    removedIds.add(brief.getKey());
                    iter.remove();
                }
                
            }
        }
        save();
        return removedIds;
    }

    /**
     * remove all results whose file does not exist or whose ID is in the invalid result Id list
     * @param invalidResultIds a list of IDs that should be removed from master file
     * @return list of result IDs that were remove from master file
     */
    public synchronized List<String> removeInvalidResults(List<String> invalidResultIds) {
        List<String> removedIds = new ArrayList<>();
        // Unlike removeResults, the master file is not re-read before removing.
        Iterator<Map.Entry<String, AbstractBriefResult>> iter = briefResults.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, AbstractBriefResult> brief = iter.next();
            // Entries are removed when their result file is missing or their runID exactly matches
            // a listed ID.
            if (!FileUtil.checkExistFile(brief.getValue().pathResult) || invalidResultIds.contains(brief.getValue().runID)) {
                removedIds.add(brief.getKey());
                iter.remove();
            }                                               
        }
        save();
        return removedIds;
    }
}
