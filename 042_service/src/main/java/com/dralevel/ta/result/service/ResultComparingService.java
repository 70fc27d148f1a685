/*
 * Compares a baseline result file with a selected result file and produces a comparison XML file
 * plus an HTML rendering of it, either in this JVM or by handing the work to RuntimeUtil.process
 * with an argument list that main reads back. Comparators are found once, when the singleton is
 * built, in jars from the install lib folder whose manifest lists format:class pairs, and are kept
 * in a map keyed by result type. compare(Result...) derives the output path and repository data,
 * then either waits for the external process and opens its HTML, or calls compareOnCurrentProcess.
 * That method reuses existing output unless it is stale, and otherwise runs the comparator, saves
 * XML and converts it to HTML.
 */
package com.dralevel.ta.result.service;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.ReflectionUtil;
import com.dralevel.ta.core.utils.RuntimeUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.language.LanguageManager;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.comparison.ComparisonResult;
import com.dralevel.ta.result.model.service.ResultComparator;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResultComparingService
{
    private static final Logger logger = LoggerUtils.getLogger(ResultComparingService.class);
    /**
     * The template's modification time is read once, at class load. File.lastModified returns 0
     * for a missing file, so a missing template never forces regeneration.
     */
    private static final long XSL_TEMPLATE_LAST_MODIFIED =
            new File(BaseConfig.getInstallDir() + "templates" + File.separator +
                     "xsl" + File.separator + "result-comparison.xsl").lastModified();
    /*
     * Singleton pattern
     */
    // Private constructor prevents instantiation from other classes
    private ResultComparingService()
    {
        // Comparators are loaded in the constructor, so the map is already filled when getInstance
        // first returns.
        loadComparatorFromJar();
    }

    /**
     * Lazy holder: the JVM initialises this class, and so builds the instance and scans the lib
     * jars, only on the first getInstance call, and does it once even under concurrent calls.
     */
    private static class ResultComparatorServiceHolder
    {
        /**
         * SingleTone pattern
         */
        private static ResultComparingService INSTANCE = new ResultComparingService();
    }

    public static ResultComparingService getInstance()
    {
        return ResultComparatorServiceHolder.INSTANCE;
    }

    /**
     * Output goes to a ComparisonResults folder under the selected result's HTML folder, named
     * selectedId_baselineId with .html and .xml appended. For example, ids 12 and 7 give 12_7.html
     * and 12_7.xml. A null baseline leaves its id and path as empty strings, which main turns back
     * into a null file. In remote mode this method always returns null, because the result exists
     * only in the files the other process writes.
     */
    public ComparisonResult compare(final Result a_baseline, final boolean a_isRepoBL, final Result a_selected,
            final boolean a_isRepoSL, boolean a_shouldUseRemotedProcess)
    {
        ComparisonResult ret = null;
        File comparisonResultsFolder = new File(a_selected.getHMTLResultFolder(), "ComparisonResults");
        // Creates the folder before either branch writes into it; the mkdirs result is not
        // checked.
        comparisonResultsFolder.mkdirs();

        String baselineRunID = "";
        File baselineFile = null;
        String baselineFilePath = "";
        if (a_baseline != null)
        {
            baselineRunID = a_baseline.getId();
            baselineFile = a_baseline.getResultFile();
            baselineFilePath = baselineFile.getAbsolutePath();
        }

        String selectedRunID = "";
        File selectedFile = null;
        String selectedFilePath = "";
        String repoPath = "";
        String repoLink = "";
        if (a_selected != null)
        {
            selectedRunID = a_selected.getId();
            selectedFile = a_selected.getResultFile();
            selectedFilePath = selectedFile.getAbsolutePath();
            // Repository path and link are taken only from the selected result's project server;
            // with no selected result both stay empty strings.
            repoPath = a_selected.getProject().getServer().getServerFolder().getAbsolutePath();
            repoLink = "tap://" + a_selected.getProject().getServer().getServerAddress() + ":" +
                       a_selected.getProject().getServer().getPort() + "/" +
                       a_selected.getProject().getParent().getName();
        }

        String cmpFilePath = "";

        File comparisonResultFile = new File(comparisonResultsFolder, selectedRunID + "_" + baselineRunID);
        cmpFilePath = comparisonResultFile.getAbsolutePath();
        // The type is fixed to EXI, so only a comparator registered under EXI is ever used from
        // here.
        RESULT_TYPE resultType = RESULT_TYPE.EXI;

        if (a_shouldUseRemotedProcess)
        {
            Process process = compareOnOtherProcess(resultType.toString(), baselineFilePath, selectedFilePath,
                    cmpFilePath, repoPath, repoLink, a_isRepoBL, a_isRepoSL);
            try
            {
                // Blocks until the process exits. The exit code is ignored: only whether the HTML
                // file exists decides what happens next. Interruption is caught by the outer catch
                // and only logged.
                process.waitFor();

                File htmlFile = new File(cmpFilePath + ".html");
                if (htmlFile.exists())
                {
                    logger.debug("file created");

                    try
                    {

                        FileUtil.openHTMLFile(htmlFile);
                    }
                    catch (Exception e)
                    {
                        logger.error("Cannot launch result comparator, caused by",e);
                    }
                }
                else
                {
                    logger.debug("no file created");
                }
            }
            catch (Exception e1)
            {
                logger.error(e1.getLocalizedMessage());
            }
        }
        else
        {
            // Both output files share the base path, so the cache check in compareOnCurrentProcess
            // always looks at a matching html/xml pair.
            ret = compareOnCurrentProcess(resultType, baselineFile, a_isRepoBL, selectedFile, a_isRepoSL,
                    new File(comparisonResultFile + ".html"), new File(comparisonResultFile + ".xml"), repoPath, repoLink);
        }
        
        return ret;
    }

    /**
     * The argument order here must match the indices main reads: baseline, selected, output base
     * path, type name, repo path, repo link, then the two flags. Type is passed as the enum name
     * so RESULT_TYPE.valueOf can parse it back. Returns null if starting the process throws.
     */
    public Process compareOnOtherProcess(String type, String baselineResultFile, String selectedResultFile,
            String compareResultSummaryFile, String repoPath, String repoLink, boolean a_isRepoBL, boolean a_isRepoSL)
    {
        try
        {
            List<String> args = new ArrayList<String>();
            args.add(baselineResultFile);
            args.add(selectedResultFile);
            args.add(compareResultSummaryFile);
            args.add(type);
            args.add(repoPath);
            args.add(repoLink);
            args.add(Boolean.toString(a_isRepoBL));
            args.add(Boolean.toString(a_isRepoSL));
            return RuntimeUtil.process(this.getClass(), args);
        }
        catch (Exception e)
        {
            logger.error("Cannot compare result, caused by",e);
        }
        
        return null;
    }

    /**
     * Entry point that reads the argument list built by compareOnOtherProcess; it needs at least
     * eight entries. Boolean.valueOf yields true only for "true" in any case, so anything else
     * means false.
     */
    public static void main(String[] args)
    {
        // The logger is set up first so this process writes to its own log folder before anything
        // is logged.
        setupLogger();
        logger.debug("////////////////////////////////////////////");

        String resultXMLPath1 = args[0];
        logger.debug("file 1: " + resultXMLPath1);
        String resultXMLPath2 = args[1];
        logger.debug("file 2: " + resultXMLPath2);
        String comparisonResultFile = args[2];
        logger.debug("cfile: " + comparisonResultFile);
        String type = args[3];
        RESULT_TYPE resultType = RESULT_TYPE.valueOf(type);
        logger.debug("type: " + resultType.toString());
        String repoPath = args[4];
        logger.debug("repo: " + repoPath);
        String repoLink = args[5];
        logger.debug("repo link: " + repoLink);
        String sisRepoBL = args[6];
        boolean isRepoBL = Boolean.valueOf(sisRepoBL);
        logger.debug("isRepoBL: " + isRepoBL);
        String sisRepoSL = args[7];
        boolean isRepoSL = Boolean.valueOf(sisRepoSL);
        logger.debug("isRepoSL: " + isRepoSL);

        File htmlFile = new File(comparisonResultFile + ".html");
        logger.debug("html: " + htmlFile.getAbsolutePath());
        File xmlFile = new File(comparisonResultFile + ".xml");
        logger.debug("xml: " + xmlFile.getAbsolutePath());

        File baselineFile = null;
        // An empty path string stands for "no baseline" and becomes a null file, matching the
        // empty strings compare(Result...) passes.
        if (!resultXMLPath1.isEmpty())
            baselineFile = new File(resultXMLPath1);

        File selectedFile = null;
        if (!resultXMLPath2.isEmpty())
            selectedFile = new File(resultXMLPath2);
        
        // Language data is loaded before comparing because compareOnCurrentProcess reads the
        // locale selection for the HTML lang parameter.
        LanguageManager.getInstance().loadData(BaseConfig.getConfigFile());
        ResultComparingService.getInstance().compareOnCurrentProcess(resultType, baselineFile, isRepoBL, selectedFile, isRepoSL, htmlFile, xmlFile, repoPath, repoLink);
    }
    
    /**
     * Regenerates when either output file is missing, when the template is newer than the HTML,
     * when either input is newer than the HTML, or when either input is null. Otherwise it loads
     * the saved XML. Example: HTML modified at 1000 and baseline at 1500 means regenerate; both
     * inputs at 900 and template at 800 means reuse.
     */
    public ComparisonResult compareOnCurrentProcess(RESULT_TYPE a_type, File a_baselineFile, boolean a_isRepoBL, File a_selectedFile, boolean a_isRepoSL, File html, File xml, String repoPath, String repoLink)
    {
        ComparisonResult comparing_result = null;
        boolean shouldGen = false;
        if (xml.exists() && html.exists())
        {
            if (XSL_TEMPLATE_LAST_MODIFIED > html.lastModified())
            {
                shouldGen = true;
            }
            else if (a_baselineFile != null && a_selectedFile != null)
            {
                if (a_baselineFile.lastModified() > html.lastModified()
                        || a_selectedFile.lastModified() > html.lastModified())
                {
                    shouldGen = true;
                }
            }
            else
                shouldGen = true; // baseline or selected file is missing
        }
        else
        {
            shouldGen = true;
        }

        if (shouldGen)
        {
            logger.debug("calculate and generate comparison files...");
            // Returns null when no comparator is registered for the type.
            comparing_result = compare(a_type, a_baselineFile, a_selectedFile);
            if (comparing_result != null)
            {
                logger.debug("finish calculating comparing => has result!");
                // Both sides get the same repository link, the one built from the selected result.
                // Only the isRepo flag differs per side.
                if (comparing_result.getInfo().getBaselineInfo() != null)
                {
                    comparing_result.getInfo().getBaselineInfo().setRepoAddress(repoLink);
                    logger.debug("finish calculating comparing BL => has result!" + a_isRepoBL);
                    comparing_result.getInfo().getBaselineInfo().setIsRepo(a_isRepoBL);
                }

                if (comparing_result.getInfo().getSelectedInfo() != null)
                {
                    comparing_result.getInfo().getSelectedInfo().setRepoAddress(repoLink);
                    logger.debug("finish calculating comparing SL => has result!" + a_isRepoSL);
                    comparing_result.getInfo().getSelectedInfo().setIsRepo(a_isRepoSL);
                }

                // compare(RESULT_TYPE...) sets these two files to the inputs, so a null input
                // skips writing both outputs and returns a result that has no comparing file.
                if (comparing_result.getBaselineFile() != null && comparing_result.getSelectedFile() != null)
                {
                    // The XML must be written before conversion, because the converter receives
                    // only its path.
                    ComparisonXMLSupport.saveComparisonResultToFile(comparing_result, xml);

                    ResultWrapper inWrapper = new ResultWrapper(RESULT_TYPE.XML);
                    inWrapper.setFilePath(xml.getAbsolutePath());

                    List<ResultWrapper> lstWrappers = new ArrayList<ResultWrapper>();
                    logger.info(String.format("ResultComparingService MAIN-setfilepath[%s]", xml.getAbsolutePath()));
                    lstWrappers.add(inWrapper);

                    // Conversion parameters: destResult names the HTML target, and lang is the
                    // current locale.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("currentProcess", "true");
                    params.put("destResult", html.getAbsolutePath());
                    params.put("taskName", "resultComparisonTask");
                    params.put("repoPath", repoPath);
                    params.put("resultSrc", "../../../resource/html");
                    params.put("lang", LanguageManager.getInstance().getLocaleSelection().toString());
                    // Convert the XML to HTML using the built-in ResultConverting
                    // service
                    ResultConvertingOutcome outcome = new ResultConvertingOutcome();
                    ResultConvertingService.getInstance().convert(RESULT_TYPE.HTML, lstWrappers, params, outcome, null);

                    // The HTML path is recorded on the result after convert returns; the outcome
                    // object is not inspected.
                    comparing_result.setComparingFile(html);
                    logger.debug("finish gen html files!");
                }
                else
                {
                    logger.debug("selected file == null or base line == null");
                }
            }
            else
            {
                logger.debug("finish comparing but no result!");
            }
        }
        else
        {
            logger.debug("load existed files...");
            // On the reuse path the XML holds only the summary, so file references are set again
            // from the arguments and the html path.
            comparing_result = ComparisonXMLSupport.loadComparisonResultSummaryFromFile(xml);
            if (comparing_result != null)
            {
                comparing_result.setBaselineFile(a_baselineFile);
                comparing_result.setSelectedFile(a_selectedFile);
                comparing_result.setComparingFile(html);
            }
        }
        
        return comparing_result;
    }

    /**
     * Looks up the comparator by type and delegates to the handler it returns for that type.
     * Unknown types give null. Input files are stamped on any non-null result so callers can tell
     * which files were compared.
     */
    public ComparisonResult compare(RESULT_TYPE a_type, File a_baselineFile, File a_selectedFile)
    {
        ComparisonResult comparing_result = null;
        if (comparators.containsKey(a_type))
        {
            ResultComparator comparator = comparators.get(a_type);
            comparing_result = comparator.getHandler(a_type).compare(a_baselineFile, a_selectedFile);
        }

        // Set base line file and selected file
        if (comparing_result != null)
        {
            comparing_result.setBaselineFile(a_baselineFile);
            comparing_result.setSelectedFile(a_selectedFile);
        }

        return comparing_result;
    }

    /**
     * The log folder lives under the data folder. Any failure is printed to stderr and main
     * continues with whatever logging is in place.
     */
    private static void setupLogger()
    {
        try
        {
            File logFolder = new File(BaseConfig.getDataFolder(), "log");
            if (!logFolder.exists())
            {
                logFolder.mkdirs();
            }

            String loggingPath = logFolder.getAbsolutePath();
            String loggingName = "ResultComparatorService";
            LoggerUtils.setupLoggerContext(loggingPath, loggingName);
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Instance field initialisers run before the constructor body, so this map exists when
     * loadComparatorFromJar fills it. There is one comparator per type; a later manifest entry for
     * the same type replaces an earlier one.
     */
    private Map<RESULT_TYPE, ResultComparator> comparators = new HashMap<RESULT_TYPE, ResultComparator>();

    /**
     * load all compare feature
     * 
     * @param supportedFormat
     * @param comparatorClass
     * @throws Exception
     */
    private void loadComparator(String supportedFormat, Class<?> comparatorClass) throws Exception
    {
        // valueOf throws IllegalArgumentException for an unknown format name, and the caller's
        // catch logs it. The class must implement ResultComparator and have an accessible
        // no-argument constructor for newInstance.
        RESULT_TYPE supportedResultType = RESULT_TYPE.valueOf(supportedFormat);
        if (comparatorClass != null && ResultComparator.class.isAssignableFrom(comparatorClass))
        {
            comparators.put(supportedResultType, (ResultComparator) comparatorClass.newInstance());
        }
        else
        {
            logger.warn("loadComparator cannot load class {}",
                    comparatorClass != null ? comparatorClass.getCanonicalName() : "null");
        }
    }

    /**
     * collect the comparators listed in the 'Comparators' manifest entry
     * of each jar
     * 
     * @param jars
     */
    private void loadComparator(File[] jars)
    {
        for (File jarFile : jars)
        {
            // The manifest value is a comma-separated list of FORMAT:class entries, e.g.
            // EXI:a.b.Cmp gives format EXI and class a.b.Cmp. Entries are not trimmed, so spaces
            // around commas become part of the names.
            String comparators = ReflectionUtil.getJarManifestEntry(jarFile, "Comparators");
            if (StringUtils.isBlank(comparators))
            {
                logger.warn("Jar file '{}' doesn't contain 'Comparators'", jarFile);
            }
            else
            {
                String[] comparatorClasses = comparators.split(",");
                for (String comparatorClass : comparatorClasses)
                {
                    if (!comparatorClass.contains(":"))
                    {
                        logger.warn("Invalid comparator: '{}'", comparatorClass);
                    }
                    else
                    {
                        // Limit 2 splits only at the first colon; anything after it stays in the
                        // class part.
                        String[] comparator = comparatorClass.split(":", 2);
                        try
                        {
                            // The first try loads from the current class path. If the class is
                            // missing, the jar is added to the JVM and loading is retried. The
                            // outer catch keeps one bad entry from stopping the rest of the list.
                            try
                            {
                                loadComparator(comparator[0],
                                        ReflectionUtil.loadClassFromClassPath(comparator[1]));
                            }
                            catch (ClassNotFoundException | NoClassDefFoundError e)
                            {
                                logger.warn("<loadComparator> first try failed '{}'", comparatorClass);
                                try
                                {
                                    ReflectionUtil.addJarFileToJVM(jarFile);
                                    loadComparator(comparator[0],
                                            ReflectionUtil.loadClassToJVM(comparator[1]));
                                }
                                catch (ClassNotFoundException | NoClassDefFoundError e1)
                                {
                                    logger.error("<loadComparator> second try", e1);
                                }
                            }
                        }
                        catch (Exception | Error e)
                        {
                            logger.error("<loadComparator>",e);
                        }
                    }
                }
            }
        }

    }

    /**
     * load all jar files from lib folder->get all comparator jars
     */
    private void loadComparatorFromJar()
    {
        // Only files in lib whose names start with the comparator prefix and end in jar are
        // scanned. listFiles returns null when lib is missing or not a directory; then the map
        // stays empty and every compare returns null.
        File libsDir = new File(BaseConfig.getInstallDir(), "lib");
        logger.debug("libsDir"+libsDir.getAbsolutePath());

        File[] jars = libsDir.listFiles(new FileFilter()
        {

            @Override
            public boolean accept(File pathname)
            {
                String fileName = pathname.getName();
                if (fileName.startsWith("com.dralevel.ta.result.comparator") && fileName.endsWith("jar"))
                    return true;
                return false;
            }

        });

        if (jars != null)
            loadComparator(jars);
    }
}
