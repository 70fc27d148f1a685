package com.dralevel.ta.common.model.results;

import com.dralevel.ta.base.service.exception.InvalidLineReduceException;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.ResultStats;
import com.dralevel.ta.common.model.entities.ResultTestCase;
import com.dralevel.ta.common.model.entities.TestCase;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.testmodules.TestStepDefinition;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.constant.screentshot.ImageEnum;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.execution.model.ExecutionPrerunSettings;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingType;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.bug.BugStatus;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.eRESULT_STATUS;
import com.dralevel.ta.result.model.AbstractResult;
import com.dralevel.ta.result.model.DatResult;
import com.dralevel.ta.result.model.ResultEventType;
import com.dralevel.ta.service.media.screenshot.ImageService;
import com.dralevel.ta.service.media.screenshot.ImageServiceFactory;
import com.dralevel.ta.service.media.screenshot.ResultChildTaskManager;
import com.dralevel.ta.service.media.screenshot.ResultScreenshot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.map.LinkedMap;

public class DatResultImpl extends AbstractResult implements DatResult {
	private static final long MAX_REDUCE_RESULT = 100 * 1024 * 1024;

	static final Logger logger = LoggerUtils.getLogger(DatResultImpl.class);

	public static final SimpleDateFormat RUN_DATE_FORMAT = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	public static final SimpleDateFormat RUN_DATE_FORMAT_NEW = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("kk:mm:ss");

	private static final Pattern triggerPattern = Pattern
			.compile("Executing action '.*', as specified in '.*'");

	private static final Pattern versionPartPattern = Pattern.compile("^\\d{1,9}");

	private static final List<String> behaviorActions = Arrays.asList("continue", "exit action", "exit test action",
			"exit test case", "exit test module");

	public Statistics mainStatistics = null;

	public Statistics detailStatistics = null;

	public PictureStats pictureStats = null;

	private ResultLine current = null;

	private Result_TestLine abortLine = null;

	private Stack<String> parallels = new Stack<>();

	private Result_TestLine currentTestLine = null;

	// This Map: <Line ID, Result_TestLine>.
	private Map<Integer, Result_TestLine> testLines = new HashMap<>();

	boolean inHeader;

	private boolean finished = false;

	private boolean subRunAborted = false;

	private boolean isInObjectivesBlock = false;

	public boolean isInInitialBlock = false;

	private boolean isInFinalBlock = false;

	private boolean hasInitialBlock = false;

	private boolean hasFinalBlock = false;

	private boolean hasObjectiveBlock = false;

	// They are used to keep number and last number of records.
	int recCount = 0;

	int lastRecord = 0;

	List<Result_TestCase> testCases = new ArrayList<>();

	long testCasesCount = 0;

	private Result_TestCase currentTestCase = null;

	private Result_Block mainResultBlock;

	Result_Block objectivesBlock;

	Result_Block initialBlock;

	Result_Block finalBlock;

	private ExecutionPrerunSettings startupSetting = new ExecutionPrerunSettings();

	private List<Result_TestLine> subRunLines = new ArrayList<>();

	// Additional events file of the result
	private File resultEventsFile = null;

	public StringBuffer headerFailure = null;

	public List<String> statProblems = new ArrayList<>();

	Map<String, EntityBook> actions = null;

	private Result_KnownBugList resultBugList = new Result_KnownBugList();

	private Result_KnownBugInfoList resultBugInfoList = new Result_KnownBugInfoListImpl();

	private Map<String, ArrayList<Result_ActionDefinition>> actionDefinitions = new HashMap<>();

	public boolean intook = false;

	public boolean intookDetailedResult = false;

	private boolean headerIntook = false;

	private List<InfoResult> infoItems = new ArrayList<>();

	private Map<String, String> resultFields = new HashMap<>();

	boolean editorPaneMode = true;

	public float percentZoom = 1f;

	// TODO: use setter/getter instead
	private static boolean bShowStart = false;

	private static boolean bShowDuration = false;

	private static boolean bShowScreenShot = true;

	private static boolean bShowRevision = false;

	private boolean haveScreenShot = true;

	// special control commands for while loop
	static Result_Event_ControlFlow evWhile = new Result_Event_ControlFlow(
			Result_Event_ControlFlow.CFTag.w);

	static Result_Event_ControlFlow evWhileNext = new Result_Event_ControlFlow(
			Result_Event_ControlFlow.CFTag.wn);

	static Result_Event_ControlFlow evWhileExit = new Result_Event_ControlFlow(
			Result_Event_ControlFlow.CFTag.wx);

	// special control commands for repeat statement
	static Result_Event_ControlFlow evRepeat = new Result_Event_ControlFlow(
			Result_Event_ControlFlow.CFTag.r);

	static Result_Event_ControlFlow evRepeatNext = new Result_Event_ControlFlow(
			Result_Event_ControlFlow.CFTag.rn);

	static Result_Event_ControlFlow evRepeatExit = new Result_Event_ControlFlow(
			Result_Event_ControlFlow.CFTag.rx);

	// Screenshot properties

	private int SCREENSHOT_INTERACTION = 0;

	private boolean SCREENSHOT_HAVE_CAPTURE = false;

	private boolean SCREENSHOT_HAVE_PASS_CAPTURE = false;

	private boolean SCREENSHOT_HAVE_FAIL_CAPTURE = false;

	private boolean SCREENSHOT_HAVE_W_E_CAPTURE = false;

	private Map<String, ResultScreenshot> screenShotlst = new LinkedMap();

	private Map<String, String> mapResultFields_Id_Caption = new HashMap<>();

	private Map<String, String> mapResultFields_Id_ControlType = new HashMap<>();

	private List<IResultNotifier> resultNotifiers = new ArrayList<>();

	private ImageService screenshotService = ImageServiceFactory.getInstance()
			.getService(ImageEnum.SCREENSHOT.getValue());

	private ImageService thumbnailService = ImageServiceFactory.getInstance()
			.getService(ImageEnum.THUMBNAIL.getValue());

	private Result_ScreenShotIgnoreFile screenShotIgnoreFile;

	private boolean isNeedToRender = false;

	private ResultChildTaskManager childTaskMgr = new ResultChildTaskManager();

	// Cache the Action Revisions
	private Map<String, RevisionInfo> actionRevisions = new HashMap<>();

	// Cache the revision information of interface entities
	private Map<String, RevisionInfo> interfaceEntityRevision = new HashMap<>();

	private Map<String, RevisionInfo> datasetRevision = new HashMap<>();

	// Cache the revision information for all entities
	private Map<String, RevisionInfo> entityRevisions = new HashMap<>();

	private File intookResultFile = null;

	private boolean bNeedToOptimize = false;

	private boolean optimized = false;

	private long resultLength = 0;

	private List<String> inforSubruns = new ArrayList<>();

	private DatResultImpl() {
	}

	public long getResultLength() {
		return resultLength;
	}

	@Override
	public ResultChildTaskManager getChildResultTaskManager() {
		return this.childTaskMgr;
	}

	@Override
	public ImageService getThumbnailService() {
		return this.thumbnailService;
	}

	@Override
	public ImageService getScreenshotService() {
		return this.screenshotService;
	}

	public File getResultEventsFile() {
		return resultEventsFile;
	}

	public void setResultFiles(File resultFile, File resultEventsFile) {
		this.resultFile = resultFile;
		this.resultEventsFile = resultEventsFile;
	}

	public void setEventFile(File resultEventFile) {
		this.resultEventsFile = resultEventFile;
	}

	public boolean hasInitialBlock() {
		return hasInitialBlock;
	}

	public boolean reload(File resultFile) {
		reset();
		return intakeFile(resultFile);
	}

	public Map<String, EntityBook> getAllActions() {
		if (actions == null) {
			actions = new HashMap<>();

			if (project != null) {
				for (Entity e : project.getActions()) {
					actions.put(e.getName().toLowerCase(), (EntityBook) e);
				}
			}
		}
		return actions;
	}

	public boolean intakeForComparison() {
		if (intook) {
			return true;
		}

		if (resultEventsFile != null && resultEventsFile.exists()) {
			try {
				return intakeFile(resultEventsFile);
			} catch (Exception e) {
				logger.error("intakeForComparison() cause by", e);
			}
		}

		return intakeFile(null);
	}

	public boolean intakeFile(File resultFile) {
		boolean res = false;

		// Already intook result then return true
		if (intook && intookDetailedResult) {
			notifyLoadComplete();
			return true;
		}

		BufferedReader inp = null;
		try {
			intookResultFile = null;
			if (resultFile != null) {
				intookResultFile = resultFile;
			}

			// Load the given file if it exists,
			// otherwise fall back to the result file
			if (intookResultFile == null || !intookResultFile.exists()) {
				if (this.resultFile == null) {
					return res;
				}

				intookResultFile = this.resultFile;
			} else if (this.resultFile == null) {
				this.resultFile = intookResultFile;
			}

			// When 'Intake result file', the header maybe already got, just
			// make sure it here
			if (!headerIntook) {
				intakeFileHeader(intookResultFile);
			}

			inp = new BufferedReader(new InputStreamReader(new FileInputStream(
					intookResultFile), "UTF-8"));
		} catch (OutOfMemoryError e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			return res;
		}

		resultLength = this.resultFile.length();
		if (resultLength > MAX_REDUCE_RESULT) {
			setbNeedToOptimize(true);
		}

		reset();
		pictureStats = new PictureStats();
		parallels.add("");

		mainResultBlock = new Result_Block(this, null, 0);
		objectivesBlock = new Result_Block(this, null, 0, "%OBJECTIVES");
		initialBlock = new Result_Block(this, null, 0, "%INITIAL");
		finalBlock = new Result_Block(this, null, 0, "%FINAL");
		inHeader = true;

		try {
			if (!intakeLines(inp, mainResultBlock)) {
				if (current == null) {
					logger.info("file corrupt", "reading file '" + resultFile
							+ "'");
				} else {
					logger.info(
							"file corrupt, line " + current.toString(),
							"reading file '" + resultFile + "'");
					res = true; // results are better than nothing
				}
			} else {
				res = true;
			}
		} catch (OutOfMemoryError e) {
			closeReader(inp);
			reset();
			throw e;
		} catch (InvalidLineReduceException ex) {
			// Check the result file
			// If result file isn't detail file
			// We have to try to load the detail file
			if (this.resultFile != null) {
				logger.info(">> TRY TO FORCE LOAD DETAIL FILE");

				closeReader(inp);
				reset();

				return intakeFile(this.resultFile);
			} else if (current == null) {
				logger.info("file corrupt", "reading file '" + resultFile + "'");
			} else {
				logger.info("file corrupt, line " + current.toString(), "reading file '"
						+ resultFile + "'");
				res = true; // results are better than nothing
			}
		}

		closeReader(inp);

		// Assign the record numbers of all sections
		if (res) {
			for (Result_TestLine line : objectivesBlock.testLines) {
				if (!line.skipped) {
					lastRecord++;
				}
				line.setRecordNumber(++recCount);

			}
			for (Result_TestLine line : initialBlock.testLines) {
				if (!line.skipped) {
					lastRecord++;
				}
				line.setRecordNumber(++recCount);

			}
			for (Result_TestCase tc : testCases) {
				// Skip a test case that only holds its own header line
				Result_Block block = tc.getBlock();
				if (block != null && block.testLines.size() == 1
						&& !tc.abort
						&& (block.testLines.get(0).getArgumentValue(0)
								.toLowerCase().startsWith("test case") || block.testLines
								.get(0).getArgumentValue(0).toLowerCase()
								.startsWith("final"))) {
					tc.skipped = true;
				}

				// testcase always count with start record pointed to first
				// testLine
				for (Result_TestLine line : tc.getBlock().testLines) {
					if (!line.skipped) {
						lastRecord++;
					}
					line.setRecordNumber(++recCount);

				}

				int nStepCount = tc.getStepCount();

				for (int iStep = 0; iStep < nStepCount; iStep++) {
					Result_TestStep resultStep = tc.getStep(iStep);
					if (resultStep != null) {
						for (Result_TestLine line : resultStep.getBlock().testLines) {
							if (!line.skipped) {
								lastRecord++;
							}
							line.setRecordNumber(++recCount);
						}
					}
				}
			}

			for (Result_TestLine line : finalBlock.testLines) {
				if (!line.skipped) {
					lastRecord++;
				}

				line.setRecordNumber(++recCount);
			}

		}

		intook = true;

		// The detail result will be loaded
		if (resultFile == null) {
			intookDetailedResult = true;
		}

		notifyLoadComplete();
		return res;
	}

	private void closeReader(BufferedReader bufferReader) {
		try {
			if (bufferReader != null) {
				bufferReader.close();
			}
		} catch (IOException e) {
			logger.error("closing result file '" + resultFile + "'", e);
		}
	}

	public boolean intakeFileHeader(File resultFile) {
		if (headerIntook) {
			return true;
		}

		resultBugInfoList.clear();
		startupSetting.reset();
		aborted = false;
		boolean res = false;
		BufferedReader inp = null;
		File intookResultEventFile = null;
		try {
			if (resultFile != null) {
				intookResultEventFile = resultFile;
			}
			if (intookResultEventFile == null || !intookResultEventFile.exists()) {
				// fall back to the events file, then to the result file
				if (resultEventsFile != null) {
					intookResultEventFile = resultEventsFile;
				} else {
					intookResultEventFile = this.resultFile;
				}
			}

			if (intookResultEventFile == null) {
				return res;
			}

			inp = new BufferedReader(new InputStreamReader(new FileInputStream(
					intookResultEventFile), "UTF-8"));
		} catch (Exception e) {
			logger.error("opening result file '" + resultFile + "'", e);
			return res;
		}

		try {
			String line = "";
			int count = 0;
			while (!headerIntook && (line = inp.readLine()) != null) {
				if (line == null || line.isEmpty()) {
					continue;
				}
				if ("end header".equals(line)) {
					headerIntook = true;
					break;
				} else if (line.startsWith("startupinfo")) {
					loadStartUpInfo(line);
					continue;
				}

				ResultLine resultLine = new ResultLine(this, count, line);
				String action = resultLine.getAction();
				if (action == null) {
					continue;
				}
				if (action.equals("run")) {
					machineName = resultLine.getArgument(2);
					if (StringUtils.isBlank(runId)) {
						runId = resultLine.getArgument(1);
					}
				} else if (action.equals("parent run") && parentRunId == null) {
					parentRunId = resultLine.getArgument(1);
				} else if (action.equals("info")) {
					String tag = resultLine.getArgument(1);
					if (!"test file name".equalsIgnoreCase(tag)) {
						String value = null;
						if (tag != null && tag.length() > 0 && resultLine.getArgumentCount() == 3) {
							value = resultLine.getArgument(2);
							if (tag.equalsIgnoreCase("version")) {
								if (project != null)
									value = VariationUtil.convertVersionFromId(value, project.getEs());
								else
									value = "";
							}
						}
						if (value != null && value.length() > 0) {
							infoItems.add(new InfoResult(tag.toLowerCase(), value));
						}
					}
				} else if (action.equals("report info")) {
					intakeHeaderLine(resultLine);
				} else if (action.equals("start time") || action.equals("time")) {
					String startTimeStr = resultLine.getArgument(1);
					startTimeStr = startTimeStr.replaceAll("[^0-9.]", "");
					Long seconds = CoreUtils.toLong(startTimeStr);
					startTime = new java.util.Date(seconds * 1000L);
				} else if (action.equals("mkbinfo")) {
					loadMKBInformation(resultLine);
				} else if (action.equals("scsinfo")) {
					loadScreenShotInfo(resultLine);
				} else if (action.equals("version result")) {
					version = resultLine.getArgument(1);
					isSupportResult = true;
				} else if (action.equals("warning")) {
					if (resultLine.getArgument(1) != null && resultLine.getArgument(1)
							.contains("ABORTED")) {
						aborted = true;
						abortReason = resultLine.getArgument(1);
					}
				}

			}

			String screenShotIgnoreFilePath = FileUtil
					.getFolder(intookResultEventFile.getAbsolutePath())
					+ File.separator
					+ String.format("%s_ignoredScreenshot.dat", runId);

			screenShotIgnoreFile = new Result_ScreenShotIgnoreFile(
					screenShotIgnoreFilePath);

		} catch (IOException e) {
			logger.error("reading test result", e);
			res = false;
		} finally {
			try {
				if (inp != null) {
					inp.close();
				}
			} catch (IOException e) {
				// plain ignore
			}
		}
		return res;
	}

	public boolean intakeLines(BufferedReader inp, Result_Block resultBlock) throws InvalidLineReduceException {
		if (resultBlock == null) {
			return false;
		}

		if (parallels.indexOf(resultBlock.getParallel()) == -1) {
			return true;
		}

		String line = "";
		try {
			String checkPictureId = "";
			ResultLine triggeredEvent = null;
			int triggeredLine = 0;
			while ((line = inp.readLine()) != null) {
				if (triggeredEvent != null) {
					triggeredLine = testLines.size();
				}

				if (line.equalsIgnoreCase("message")
						|| line.equalsIgnoreCase("m")) {
					// keeps spaces at end for messages
					line = line + "\t";
				}

				boolean blnFollowUp = false;

				if (line.startsWith("PARALLEL_EXECUTION_")) {
					String parallel = line.replaceAll("PARALLEL_EXECUTION_", "");
					parallels.push(parallel);
					continue;
				} else if (line.startsWith("END_PARALLEL_EXECUTION_")) {
					parallels.pop();
					if (parallels.indexOf(resultBlock.getParallel()) == -1) {
						return true;// exit loop
					}
				} else if (line.indexOf('\u0009') >= 0
						|| line.toLowerCase().equalsIgnoreCase("end header")) {

					if (current == null) {
						current = new ResultLine(this, 1, line);
					} else {
						current = new ResultLine(this, current.getNumber() + 1, line);
					}

					boolean optimized = current.optimizeArgument(bNeedToOptimize);
					if (!this.optimized) {
						this.optimized = optimized;
					}

					String action = current.getAction();
					if (action == null) {
						logger.error(String.format(
								"Format error. Current line[%s]", line));
						continue;
					}

					if (action.equalsIgnoreCase("t")) {
						continue; // unknown ... skip
					} else if (action.equals("run")) {
						machineName = current.getArgument(2);
						runId = current.getArgument(1);
					} else if (action.equals("parent run") && parentRunId == null) {
						parentRunId = current.getArgument(1);
					} else if (action.equals("echo line")
							|| action.equals("nonecho line")
							|| action.equals("lp")
							|| action.equals("echo template line")
							|| action.equals("nonecho template line")) {
						currentTestLine = new Result_TestLine_primary(resultBlock,
								current);

						useTestLine(inp, resultBlock);

						if (current.getArgumentCount() >= 3 && current.getArgument(2).equals("FINAL")) {
							hasFinalBlock = true;
							isInFinalBlock = true;
							isInInitialBlock = false;
							isInObjectivesBlock = false;
							finalBlock.setDescription(current.getArgument(3));
							finalBlock.setBeginTestLine(currentTestLine);
							currentTestCase = null;
						}
						if (current.getArgumentCount() >= 3 && current.getArgument(2).equals("INITIAL")) {
							hasInitialBlock = true;
							isInInitialBlock = true;
							isInFinalBlock = false;
							isInObjectivesBlock = false;
							initialBlock.setDescription(current.getArgument(3));
							initialBlock.setBeginTestLine(currentTestLine);
						}
						if (current.getArgumentCount() >= 3 && current.getArgument(2).equalsIgnoreCase("OBJECTIVES")) {
							isInObjectivesBlock = true;
							hasObjectiveBlock = true;
							objectivesBlock.setBeginTestLine(currentTestLine);
							isInInitialBlock = false;
							isInFinalBlock = false;
						}
					} else if (action.equals("lr")) {
						currentTestLine = new Result_TestLine_reduced(resultBlock, current);
						if (currentTestLine.isValid()) {
							useTestLine(inp, resultBlock);
						} else {
							currentTestLine = null;
							logger.info(">> INVALID LINE REDUCED");
							logger.info("intookResultFile: {}", intookResultFile.getAbsolutePath());
							logger.info("resultFile: {}", resultFile.getAbsolutePath());

							// INFO: We create this exception to let it's parent know that
							// the event file of this result can be invalid.
							// Later, we will bypass this result event file, and
							// load the detail result in complete file
							if (intookResultFile != resultFile) {
								logger.info(">> NOTIFY to force load the detail result file. The performance will be slowly");
								throw new InvalidLineReduceException("Cannot find primary line for this line reduce");
							}

						}
					} else if (action.equals("lx")) {
						if (currentTestLine != null
								&& current.getUsedArgumentCount() >= 0) {
							String argValue = current.getArgument(1);
							currentTestLine.addArgumentValue(argValue);
							RevisionInfo rInfo = this.interfaceEntityRevision.get(argValue);
							if (rInfo != null) {
								Result_Argument rArgument = currentTestLine.getArgumentByValue(argValue);
								if (rArgument != null) {
									rArgument.setRevisionInfo(rInfo);
								}
							}
						}
					} else if (action.equals("av")) {
						// Assign information for Argument
						// av#argument#desc.

						// Check for identifier #argument
						if (currentTestLine != null
								&& currentTestLine.getAction() != null
								&& currentTestLine.getAction().equals("argument")) {
							// Check for parent interface
							Result_ActionDefinition currentAction = resultBlock.getParentActionDefinition();
							if (currentAction != null) {
								// #argument
								Result_ActionArgument argument = currentAction.findArgument(currentTestLine.getArgumentValue(1));

								if (argument != null) {
									// Update desc
									// desc.
									argument.setRealValue(current.getArgument(1));

									RevisionInfo rInfo = this.interfaceEntityRevision.get(current.getArgument(1));
									if (rInfo != null) {
										argument.setRevisionInfo(rInfo);
									}
								}
							}
						}
					} else if (action.equals("message")
							&& current.getUsedArgumentCount() >= 1
							&& current.getArgument(1).equals("while loop")) {

						currentTestLine = new Result_TestLine_primary(resultBlock,
								current);
						currentTestLine.addEvent(evWhile);

					} else if (action.equals("message")
							&& current.getUsedArgumentCount() >= 1
							&& current.getArgument(1).equals(
									"new cycle of while loop")) {

						currentTestLine = new Result_TestLine_primary(resultBlock,
								current);
						currentTestLine.addEvent(evWhileNext);

					} else if (action.equals("w")) {
						if (currentTestLine != null) {
							currentTestLine.addEvent(evWhile);
						}
					} else if (action.equals("wn")) {
						if (currentTestLine != null) {
							currentTestLine.addEvent(evWhileNext);
						}

					} else if (action.equals("wx")
							|| (action.equals("message")
							&& current.getUsedArgumentCount() >= 1 && current
							.getArgument(1).equals(
									"---- end of while loop"))) {

						if (currentTestLine != null) {
							currentTestLine.addEvent(evWhileExit);
						}

					} else if (action.equals("r")) {
						if (currentTestLine != null) {
							currentTestLine.addEvent(evRepeat);
						}
					} else if (action.equals("rn")) {
						if (currentTestLine != null) {
							currentTestLine.addEvent(evRepeatNext);
						}
					} else if (action.equals("rx")) {
						if (currentTestLine != null) {
							currentTestLine.addEvent(evRepeatExit);
						}
					} else if (action.equals("sk")) {
						if (currentTestLine != null) {
							currentTestLine.setSkipped(true);
						}
					} else if (action.equals("argument names")
							&& currentTestLine instanceof Result_TestLine_primary) {
						if (currentTestLine != null) {
							if (current.getUsedArgumentCount() > 2) {
								((Result_TestLine_primary) currentTestLine)
										.addArgumentNames(current);
							}
						}
					} else if (action.equals("info")) {

						if (!checkArgCountAtLeast(2)) {
							return false;
						}
						String tag = current.getArgument(1);
						if ("test file name".equalsIgnoreCase(tag)) {
							continue;
						}
						String value = null;
						if (tag != null && tag.length() > 0 && current.getArgumentCount() == 3) {
							value = current.getArgument(2);
							if (tag.equalsIgnoreCase("version")) {
								if (project != null)
									value = VariationUtil.convertVersionFromId(value, project.getEs());
								else
									value = "";
							}
						}
						if (value != null && value.length() > 0) {
							infoItems.add(new InfoResult(tag.toLowerCase(), value));
						}

					} else if (action.equals("open label")
							|| action.equals("ol")
							|| action.equals("tc")) {

						if (!checkArgCountAtLeast(3)) {
							return false;
						}
						if (current.getArgument(1).equalsIgnoreCase("test case")) {
							isInInitialBlock = false;
							isInFinalBlock = false;
							isInObjectivesBlock = false;
							currentTestCase = new Result_TestCase(current.getArgument(2),
									current.getArgument(3), this);
							currentTestCase.setCurrentTestline(currentTestLine);
							testCases.add(currentTestCase);
						} else if (current.getArgument(1).equalsIgnoreCase("step")
								&& currentTestCase != null) {

							String stepName = TestStepDefinition.getIDbySpit(current.getArgument(2));
							String stepTitle = TestStepDefinition.getTitlebySpit(current.getArgument(2));
							String expected = current.getArgument(3);
							Result_TestStep resultStep = new Result_TestStep(stepName, stepTitle,
									expected, currentTestCase);
							resultStep.setCurrentTestline(currentTestLine);
							currentTestCase.addStep(resultStep);
							currentTestCase.setCurrentStep(resultStep);

						}
					} else if (action.equals("start time")) {
						Long seconds = CoreUtils.toLong(current.getArgument(1));
						if (seconds == null) {
							return false;
						}
						startTime = new java.util.Date(seconds * 1000L);
					} else if (action.equals("end time")) {
						Long seconds = CoreUtils.toLong(current.getArgument(1));
						if (seconds == null) {
							return false;
						}

						endTime = new java.util.Date(seconds * 1000L);
					} else if (action.equals("time")) {
						Long seconds = CoreUtils.toLong(current.getArgument(1));
						if (seconds == null) {
							return false;
						}
						startTime = new java.util.Date(seconds * 1000L);

					} else if (action.equals("end header")) {
						inHeader = false;
					} else if (action.equals("line stats")) {
						// line stats are ignored
					} else if (action.equals("template with report")
							|| action.equals("adr")) {
						int argCount = current.getArgumentCount();
						if (argCount < 7) {
							return false;
						}

						return true; // just forget the rest
					} else if (action.equals("sub run")) {
						Result_SubRun subRun = new Result_SubRun(current);

						if (!resultBlock.addSubRun(subRun)) {
							return false;
						}

						if (currentTestCase != null) {
							subRun.setTestcaseId(currentTestCase.getId());
						}

						subRunLines.add(currentTestLine);

						if (subRun.isAborted()) {
							subRunAborted = true;
						}
					} else if (action.equals("check")) {

						StringBuffer buff = new StringBuffer();

						// Check event can be multi line
						// ex: statement check, text check, ...
						buff.append(line);
						if (!line.endsWith("passed") && !line.endsWith("failed")) {
							while ((line = inp.readLine()) != null) {
								if (line.trim().endsWith("passed") || line.trim()
										.endsWith("failed")) {
									buff.append(line);
									break;
								} else {
									buff.append(line);
								}
							}
						}

						current = new ResultLine(this, current.getNumber(),
								buff.toString());
						Result_Event_Check checkEvent = new Result_Event_Check(
								current, currentTestLine);

						if ("check picture".equals(currentTestLine.getAction())
								&& StringUtils.isNotBlank(checkPictureId)) {
							checkEvent.setCheckPictureId(checkPictureId);
						}
						if (!resultBlock.addEvent(checkEvent)) {
							return false;
						}
					} else if (action.equals("error")
							|| action.equals("navigation error")) {
						if (!resultBlock.addEvent(new Result_Event_Error(
								current, currentTestLine))) {
							return false;
						}

						if (action.equals("navigation error")) {
							triggeredEvent = current;
							triggeredLine = testLines.size();
						}

					} else if (action.equals("errcode")) {
						List<Result_Event> lstRes = resultBlock.getCurrentTestLine().getEvents();
						Result_Event lastResult = lstRes.get(lstRes.size() - 1);
						lastResult.setInfo(current.getArgument(1));

					} else if (action.equals("warning")) {
						if (!resultBlock.addEvent(new Result_Event(
								ResultEventType.WARNING,
								current.getArgument(1), currentTestLine))) {
							return false;
						}
					} else if (action.equals("fatal")) {
						if (!resultBlock.addEvent(new Result_Event(
								ResultEventType.FATAL,
								current.getArgument(1), currentTestLine))) {
							return false;
						}
					} else if (action.equals("message") || action.equals("m")) {
						String message = current.getArgument(1);

						// fix for old results (8.1 and older) to display arguments value.
						boolean isArgumentValue = parseArgumentMessageInLine(message);

						if (!isArgumentValue
								&& !resultBlock.addEvent(new Result_Event(
								ResultEventType.MESSAGE,
								message))) {
							return false;
						}
						if (current.getArgument(1) != null) {
							if (current
									.getArgument(1)
									.equals("(stopping execution of this test module)")
									|| current
									.getArgument(1)
									.equals("(the remaining lines of this test module will be skipped)")) {
								if (!isAborted()) {
									aborted = true;
									abortReason = currentTestLine.getAction();
									setAbortLine(currentTestLine);

									if (currentTestCase != null) {
										currentTestCase.abort = true;
										currentTestCase
												.setAbortLine(currentTestLine);
									}
								}
							} else if (current
									.getArgument(1)
									.equals("(the remaining lines of the test case will be skipped)")) {
								if (currentTestCase != null) {
									currentTestCase.abort = true;
									currentTestCase.setAbortLine(currentTestLine);
								}
							} else if (current.getArgument(1).startsWith(
									">>> EXECUTED ACTION:")) {
								// In case message cannot fill to screen
								// We need to add line to {Result_Block}

								String actionName = current
										.getArgument(1)
										.substring(
												">>> EXECUTED ACTION:"
														.length())
										.replaceAll("<<<", "").trim();
								// Simulate virtual line (line be expanded)
								// lp#999##actionName
								// 999: line number
								String actionLine = "lp\t"
										+ resultBlock.currentTestLine
										.getTestLineNumber() + "\t"
										+ actionName;

								current = new ResultLine(this,
										current.getNumber() + 1, actionLine);

								if (triggeredEvent != null
										&& triggeredLine == testLines.size()) {
									parseTriggeredAction(currentTestLine,
											triggeredEvent);
									triggeredEvent = null;
								}

								currentTestLine = new Result_TestLine_primary(
										resultBlock, current);
								useTestLine(inp, resultBlock);

							} else if (current.getArgument(1).startsWith("dataset")) {
								String[] dsName = current.getArgument(1).split(":");
								if (dsName.length > 1) {
									currentTestLine.setDataSetName(CoreUtils.getBaseNameFromEntityName(dsName[1].trim()));
								}
							} else if (triggerPattern.matcher(current.getArgument(1)).find()) {
								triggeredEvent = current;
								triggeredLine = testLines.size();
							}
						}
					} else if (action.equals("small message") || action.equals("sm")) {
						String sm = current.getArgument(1);
						boolean isArgumentValue = parseArgumentMessageInLine(sm);
						if (!isArgumentValue && !resultBlock.addEvent(new Result_Event(
								ResultEventType.SMALL_MESSAGE,
								current.getArgument(1)))) {
							return false;
						}
					} else if (action.equals("dump")) {
						if (!resultBlock.addEvent(new Result_Event(
								ResultEventType.DUMP,
								current.getArgument(1)))) {
							return false;
						}
					} else if (action.equals("title")) {
						if (!resultBlock.addEvent(new Result_Event(
								ResultEventType.TITLE,
								current.getArgument(1)))) {
							return false;
						}
					} else if (action.equals("report info")) {
						if (inHeader) {
							intakeHeaderLine(current);
						} else {
							if (!resultBlock.addEvent(new Result_Event(
									ResultEventType.REPORT_INFO,
									current.getArgument(1),
									current.getArgument(2)))) {
								return false;
							}
						}
					} else if (action.equals("total stats")) {
						finished = true;
					} else if (action.equals("label stats cumulative")) {
						testCasesCount++;
					} else if (action.equals("label stats local")
							|| action.equals("main stats")) {
					} else if (action.equals("assign result field")) {
						if (resultFields.containsKey(current.getArgument(1)
								.toLowerCase())) {
							resultFields.put(current.getArgument(1)
									.toLowerCase(), current.getArgument(2));
						}
						if (current.getArgument(1).toLowerCase()
								.equals("build number")) {
							buildnumber = current.getArgument(2);
						}

					} else if (action.equals("user defined field info")) {
						resultFields.put(current.getArgument(1).toLowerCase(),
								current.getArgument(2));
						if (current.getArgument(1).toLowerCase()
								.equals("build number")) {
							buildnumber = current.getArgument(2);
						}
					} else if (action.equals("version result")) {
						version = current.getArgument(1);
					} else if (action.equals("tstart") || action.equals("tst")) {
						String startTimeStr = current.getArgument(1);
						Long seconds = CoreUtils.toLong(startTimeStr);
						if (seconds == null) {
							seconds = 0L;
						}
						java.util.Date aDate = new java.util.Date(seconds * 1000L);
						if (resultBlock.getCurrentTestLine() != null) {
							resultBlock.getCurrentTestLine().setTimeStart(aDate);
						}

					} else if (action.equals("tduration") || action.equals("tdu")) {
						String durationStr = current.getArgument(1);
						long milisec = CoreUtils.toLong(durationStr, 0L);
						if (resultBlock.getCurrentTestLine() != null
								&& resultBlock.getCurrentTestLine().getTimeDuration() == -1) {
							resultBlock.getCurrentTestLine().setTimeDuration(milisec);
						}

					} else if (line.startsWith("bookmark\tCP\tstart_")) {
						checkPictureId = line.replace("bookmark\tCP\tstart_", "");
					} else if (line.startsWith("bookmark\tCP\tend_")) {
						String endPictureId = line.replace("bookmark\tCP\tend_", "");
						if (endPictureId.equals(checkPictureId)
								&& "check picture".equals(currentTestLine.getAction())) {
							checkPictureId = null;
							if (!intakePictureCheck(resultBlock, endPictureId)) {
								return false;
							}
						}
					} else if (action.equals("mkb")) {
						loadMKB(resultBlock);
					} else if (action.equals("scs")) {
						if (!screenShotIgnoreFile.isDeleteAll() && resultBlock != null) {
							loadScreenShot(resultBlock);
						}
					} else if (action.equals("scsmark")) {
						// screenshot marks are ignored
					} else if (action.equals("revisioninfor") || action.equals("revs")) {  // ID#Revision#ServerId#ProjectId#EntityName#RevisionName
						RevisionInfo rInfo = new RevisionInfo();
						rInfo.setEntityId(current.getArgument(1));
						rInfo.setRevision(current.getArgument(2));
						rInfo.setServerId(current.getArgument(3));
						rInfo.setProjectId(current.getArgument(4));
						rInfo.setEntityName(current.getArgument(5));
						if (current.getArgument(6).isEmpty()) {
							rInfo.setEntityRevisionName(rInfo.getEntityName());
						} else {
							rInfo.setEntityRevisionName(current.getArgument(6));
						}
						if (rInfo.getEntityId() != null) {
							entityRevisions.put(rInfo.getEntityId(), rInfo);
						}
						resultBlock.currentTestLine.updateArgumentValue(rInfo);
						if (resultBlock.currentTestLine.actionDefinition != null) {
							rInfo.setEntityType(Result_ArgumentType.ACTION.getValue());
							resultBlock.currentTestLine.actionDefinition.setRevisionInfo(rInfo);
							actionRevisions.put(resultBlock.currentTestLine.actionDefinition.getName(), rInfo);
						} else {
							if ("on error action"
									.equals(resultBlock.currentTestLine.getAction())) {
								rInfo.setEntityType(Result_ArgumentType.ACTION.getValue());
								actionRevisions.put(rInfo.getEntityName(), rInfo);
							}
							Result_TestLine_primary pLine = null;
							Result_TestLine currentBlockTestLine = resultBlock.currentTestLine;
							if (currentBlockTestLine instanceof Result_TestLine_primary) {
								pLine = (Result_TestLine_primary) currentBlockTestLine;
							} else if (resultBlock.currentTestLine instanceof Result_TestLine_reduced) {
								pLine = ((Result_TestLine_reduced) currentBlockTestLine).primary;
							}
							if (pLine != null) {
								pLine.addRevisionForArgument(rInfo);
								if (resultBlock.getParentActionDefinition() != null) {
									resultBlock.getParentActionDefinition().updateArgumentRevision(currentBlockTestLine, rInfo);
								}
							}
						}
					} else {
						// unsupported line, ignored
					}
				} else {
					blnFollowUp = true;
				}

				if (blnFollowUp) {
					// must not use current since reduced line
					// messes currents up
					// take instead last
					resultBlock.addFollowUpLine(line);
				}
			}

			return true;
		} catch (InvalidLineReduceException ex) {
			logger.info("line:" + (line != null ? line : ""));
			throw ex;
		} catch (IOException e) {
			logger.error("Cannot reading test result file. Caused by", e);
			return false;
		} catch (Exception ex) {
			logger.info("line:" + (line != null ? line : ""));
			throw ex;
		}
	}

	/**
	 * Method support arguments value in 8.1 and older results. (replace argument name by value).<br>
	 *
	 * @param message
	 * @return true if message is argument, otherwise return false.
	 */
	private boolean parseArgumentMessageInLine(String message) {
		boolean isArgumentValue = false;
		if (StringUtils.isNotBlank(version) && isVersionBefore(version, "8.2") && StringUtils.isNotBlank(message) && message.startsWith("#")
				&& currentTestLine != null && currentTestLine instanceof Result_TestLine_primary && currentTestLine.getArguments() != null) {
			String[] tokens = message.split("->");
			String expToken = "";
			String valueToken = "";
			if (tokens.length == 2) {
				expToken = tokens[0].trim();
				valueToken = tokens[1].trim();
			}

			for (Result_Argument arg : currentTestLine.getArguments()) {
				String value = arg.getExpression();
				if (arg.isExpression() && StringUtils.isNotBlank(value) && value.contains(expToken)) {
					currentTestLine.addArgumentValue(valueToken);
					isArgumentValue = true;
					break;
				}
			}
		}
		return isArgumentValue;
	}

	private static boolean isVersionBefore(String ver, String other) {
		String[] a = ver.trim().split("\\.");
		String[] b = other.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = versionPart(a, i);
			int y = versionPart(b, i);
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	private static int versionPart(String[] parts, int i) {
		if (i >= parts.length) {
			return 0;
		}
		Matcher m = versionPartPattern.matcher(parts[i].trim());
		return m.find() ? Integer.parseInt(m.group()) : 0;
	}

	private void addFailPicCheckWOConfirm() {
		pictureStats.addFailWOConfirm();
	}

	private void addNoVerifyPictureCheck() {
		pictureStats.addNoBLPic();
	}

	private boolean intakePictureCheck(Result_Block resultBlock,
									   String checkPictureId) {
		boolean bSuccess = true;
		String warnMessage = currentTestLine.getWarningMsg();
		if (!warnMessage.startsWith("No verification of picture check")) {
			List<Result_Event> events = currentTestLine.getEvents();
			for (Result_Event event : events) {
				if (event instanceof Result_Event_Check) {
					Result_Event_Check checkEvent = (Result_Event_Check) event;
					if (!checkEvent.isPassed()) {
						addFailPicCheckWOConfirm();
						if (currentTestCase != null) {
							currentTestCase.addFailPicCheckWOConfirm();
						} else if (isInInitialBlock && initialBlock != null) {
							initialBlock.addFailPicCheckWOConfirm();
						} else if (isInFinalBlock && finalBlock != null) {
							finalBlock.addFailPicCheckWOConfirm();
						}
						break;
					}
				}
			}
		} else {
			addNoVerifyPictureCheck();
			if (currentTestCase != null) {
				currentTestCase.addNoVerifyPictureCheck();

			} else if (isInInitialBlock && initialBlock != null) {
				initialBlock.addNoVerifyPictureCheck();

			} else if (isInFinalBlock && finalBlock != null) {
				finalBlock.addNoVerifyPictureCheck();
			}

			Result_Event_Check checkEvent = new Result_Event_Check();
			checkEvent.setValue("picture");
			checkEvent.setCheckPictureId(checkPictureId);
			if (!resultBlock.addEvent(checkEvent)) {
				bSuccess = false;
			}
		}

		return bSuccess;
	}

	private void parseTriggeredAction(Result_TestLine currentTestLine, ResultLine triggeredEvent) {
		String patternStr = triggeredEvent.getArgument(1);
		if (triggerPattern.matcher(patternStr).find()) {
			Matcher m = Pattern.compile("'([^']+)'").matcher(patternStr);
			if (m.find()) {
				String behavior = m.group(1);
				if (!behaviorActions.contains(behavior)) {
					behavior = "action";
				}
				currentTestLine.setTriggerBehavior(behavior);
			}

			if (m.find()) {
				String triggerType = m.group(1);
				if ("on error action".equals(triggerType)) {
					triggerType = "Error";
				} else if ("on failure action".equals(triggerType)) {
					triggerType = "Failure";
				} else if ("on modal action".equals(triggerType)) {
					triggerType = "Modal";
				}
				currentTestLine.setTriggerType(triggerType);
			}
		}
	}

	public void updateScreenShotMap() {
		File[] listMappingFiles = FileUtil.getListFileByExt(getScreenshotFolder(), ".map");

		if (listMappingFiles == null) {
			return;
		}

		for (File mapFile : listMappingFiles) {
			StringBuilder resultInfos = new StringBuilder();

			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(mapFile), "UTF-8")))

			{
				String line = "";
				while ((line = reader.readLine()) != null) {
					String[] split = line.split("\t");
					if (split.length < 1) {
						continue;
					}
					String originalFilename = split[0];
					ResultScreenshot src = this.screenShotlst.get(originalFilename);
					if (src != null && src.isNeedToProcess()) {
						String hightlight = src.getHighlightInfor();
						resultInfos.append(line).append("\t").append(hightlight);
					} else {
						resultInfos.append(line);
					}
					resultInfos.append("\n");
				}
			} catch (IOException e) {
				logger.error("Can not update map file",e);
			}
			FileUtil.writeFile(mapFile, resultInfos.toString());
		}
	}

	private boolean checkArgCountAtLeast(int argCount) {
		if (current.getArgumentCount() < argCount) {
			logger.info("at least " + argCount + " arguments expected, only "
					+ current.getArgumentCount() + " found", "processing line "
					+ current.number);
			return false;
		}
		return true;
	}

	private boolean useTestLine(BufferedReader inp, Result_Block resultBlock) throws InvalidLineReduceException {
		if (!currentTestLine.isValid()) {
			logger.info("not a valid test line", "intake of line "
					+ current.number);
			return false;
		} else if (currentTestLine.isActionDefinitionLine()) {
			if (resultBlock.currentTestLine == null) {
				logger.info(
						"invalid 'action definition' line, no testline available",
						"line: " + current.toString());
				return false;
			}
			Result_ActionDefinition actionDefinition = new Result_ActionDefinition(currentTestLine.getArgumentValue(1),
					resultBlock.currentTestLine, resultBlock.level + 1);
			actionDefinition.getBlock().setParallel(parallels.lastElement());

			// Reuse the cached revision of this action
			RevisionInfo cacheRevisionInfo = actionRevisions.get(actionDefinition.getName());
			if (cacheRevisionInfo != null) {
				actionDefinition.setRevisionInfo(cacheRevisionInfo);
			}

			resultBlock.currentTestLine.actionDefinition = actionDefinition;
			// insert definition line for displaying it with the step defs
			actionDefinition.addTestLine(currentTestLine);
			if (!intakeLines(inp, actionDefinition.getBlock())) {
				return false;
			}

			if (!actionDefinitions.containsKey(actionDefinition.getName())) {
				ArrayList<Result_ActionDefinition> actDefs = new ArrayList<>();
				actDefs.add(actionDefinition);
				actionDefinitions.put(actionDefinition.getName(), actDefs);
			} else {
				ArrayList<Result_ActionDefinition> actDefs = actionDefinitions.get(actionDefinition.getName());
				if (actDefs != null) {
					actDefs.add(actionDefinition);
					actionDefinitions.put(actionDefinition.getName(), actDefs);
				}
			}
		} else {
			// Just put the null revision info
			currentTestLine.addRevisionForArgument(null);
			if (resultBlock.getParentActionDefinition() != null) {
				resultBlock.getParentActionDefinition().updateArgumentRevision(currentTestLine, null);
			}

			//Update name of action_argument if this line is argument line

			if (resultBlock.getParentActionDefinition() != null && "argument".equals(currentTestLine.getArgumentValue(0))) {
				String argName = currentTestLine.getArgumentValue(1);
				String argValue = currentTestLine.getArgumentValue(2);
				RevisionInfo currentRevisionInfo = null;
				ArrayList<Result_ActionDefinition> lstActions = actionDefinitions.get(resultBlock.getParentActionDefinition().getName());
				if (lstActions != null && !lstActions.isEmpty()) {
					Result_ActionArgument argument = lstActions.get(0).findArgument(argName);
					if (argument != null) {
						currentRevisionInfo = argument.getRevisionInfo();
					}
				}

				Result_ArgumentType argType = null;
				if (currentTestLine.getArgumentCount() > 4) {
					argType = Result_ArgumentType.fromString((currentTestLine.getArgumentValue(4)).toLowerCase());
				}
				Result_ActionArgument actionArg = new Result_ActionArgument(argName, argValue, argType);
				if (currentRevisionInfo != null) {
					actionArg.setRevisionInfo(currentRevisionInfo);
				}

				resultBlock.getParentActionDefinition().addArgument(actionArg);
			}

			resultBlock.addTestLine(currentTestLine);

			// set main sections
			if (resultBlock.level == 0) {
				if (isInFinalBlock) {
					finalBlock.addTestLine(currentTestLine);
				} else if (isInInitialBlock) {
					initialBlock.addTestLine(currentTestLine);
				} else if (isInObjectivesBlock) {
					objectivesBlock.addTestLine(currentTestLine);
				} else if (currentTestCase != null) {
					currentTestCase.addTestLine(currentTestLine);
				} else {
					initialBlock.addTestLine(currentTestLine);// add others to
					// initial block
				}
			}
		}

		return true;
	}

	public void registerTestLine(Result_TestLine testLine) {
		testLines.put(testLine.getId(), testLine);
	}

	public Map<Integer, Result_TestLine> getTestLines() {
		return testLines;
	}

	public Result_TestLine getTestLine(int id) {
		return testLines.get(id);
	}

	public Result_TestCase getTestCaseByTestLineRecordNumber(int recordNum) {
		for (Result_TestCase testCase : testCases) {
			if (recordNum >= testCase.getStartNumber() && recordNum <= testCase.getEndNumber()) {
				return testCase;
			}
		}
		return null;
	}

	private boolean intakeHeaderLine(ResultLine resultLine) {
		String item = "";
		if (resultLine.getArgumentCount() > 1) {
			item = resultLine.getArgument(1).toLowerCase();
		}
		if (item.equals("version") && StringUtils.isBlank(getVersion())) {
			isSupportResult = false;
		}
		if (resultLine.getArgumentCount() >= 3) {
			if (item.equals("test module")) {
				testModuleName = VariationUtil.replaceVariationInformation(resultLine.getArgument(2));
			} else {
				return false;
			}
		}
		return true;
	}

	public TestModule getTestModule() {
		if (testModule == null && testModuleId != null && project != null) {
			testModule = (TestModule) project.getServer().getEntityService().getEntity(testModuleId, project.getTypes().tTestModule);
		}

		return testModule;
	}

	@Override
	public void setProject(Project project) {
		super.setProject(project);
		resultBugInfoList.setProject(project);
	}

	public ArrayList<Result_ActionDefinition> getActionDefinitions(String actionName) {
		return actionDefinitions.get(actionName);
	}

	public String getInfoItem(String name) {
		String item = null;
		for (InfoResult info : infoItems) {
			if (name.equals(info.getKey())) {
				item = info.getValue();
				break;
			}
		}
		if (item == null) {
			return "";
		}
		return item;
	}

	public String getComment() {
		return getInfoItem("comment");
	}

	public String getTestEnvironment() {
		return getInfoItem("test environment");
	}

	public String getAUTVersion() {
		String result = getInfoItem("version");
		if (result == null || result.isEmpty()) {
			result = getInfoItem("VersionName".toLowerCase());
		}
		return result;
	}

	public String getAUTVariation() {
		return getInfoItem("variation");
	}

	public String getRunByUser() {
		return getInfoItem("run by");
	}

	public long getTimeTravelingByLong() {
		long timeTraveling = 0L;
		String strDate = getInfoItem("time traveling");
		if (!"".equals(strDate)) {
			timeTraveling = CoreUtils.toLong(strDate);
		}
		return timeTraveling;
	}

	public String getTimeTraveling() {
		long timeTraveling = this.getTimeTravelingByLong();

		Date date = new Date(timeTraveling);
		return DateUtils.convertDateToString(date,
				"MM/dd/yyyy HH:mm:ss.SSS");
	}

	public String getRevisionTimestamp() {
		long revisionTimeStamp = this.getRevivisionTimestampByLong();
		Date date = new Date(revisionTimeStamp);
		return DateUtils.convertDateToString(date,
				"MM/dd/yyyy HH:mm:ss.SSS");
	}

	public long getRevivisionTimestampByLong() {
		long revisionTimeStamp = 0L;
		String strDate = getInfoItem("Revision timestamp".toLowerCase());

		if (StringUtils.isNotBlank(strDate) && !"0".equals(strDate)) {
			revisionTimeStamp = CoreUtils.toLong(strDate);
		}
		return revisionTimeStamp;
	}

	public Date getStartTime() {
		if (startTime == null) {
			return new Date();
		}
		return startTime;
	}

	public void setStartTime(Date date) {
		if (date != null) {
			this.startTime = date;
		}
	}

	public void setEndTime(Date endTime) {
		if (endTime != null) {
			this.endTime = endTime;
		}
	}

	public String getStartTimeUTC() {
		if (startTime == null) {
			return DateUtils.formatDateTimeUTC(new Date());
		}
		return DateUtils.formatDateTimeUTC(this.startTime);

	}

	public Date getEndTime() {
		if (endTime == null) {
			if (backupEndTime != null) {
				if (this.startTime.getTime() > backupEndTime.getTime()) {
					return this.getStartTime();
				}
				return backupEndTime;
			} else {
				return this.getStartTime();
			}
		}
		return endTime;
	}

	public long getDurationMSec() {
		Date start = getStartTime();
		Date end = getEndTime();
		if (start == null || end == null) {
			return 0L;
		}
		return end.getTime() - start.getTime();
	}

	public long getDurationSec() {
		return getDurationMSec() / 1000L;
	}

	public String getDuration() {
		long msec = getDurationMSec();
		long hours = msec / (1000L * 3600L);
		msec -= hours * (1000L * 3600L);
		long mins = msec / (1000L * 60L);
		msec -= mins * (1000L * 60L);
		long sec = msec / (1000L);
		msec -= sec * (1000L);
		return String.format("%d:%02d:%02d", hours, mins, sec);
	}

	public void setSourceId(String sourceId) {
		this.sourceID = sourceId;
	}

	public String getName() {
		if (StringUtils.isBlank(name)) {
			name = getInfoItem("result name");
		}
		return name;
	}

	public Statistics getMainStatistics(boolean detail) {
		// Merge statistics of all sections into total statistics
		if (detail) {
			if (detailStatistics != null) {
				return detailStatistics;
			}
		} else {
			if (mainStatistics != null) {
				return mainStatistics;
			}
		}

		Statistics result = new Statistics();
		if (initialBlock == null) {
			return result; // no initial block => statistics not yet computed
		}
		result.add(initialBlock.getStatistics(detail)); // initial has
		// statistics (maybe
		// not if it has
		// testcases)
		for (Result_TestCase testCase : testCases) {
			result.add(testCase.getStatistics(detail));
		}
		if (finalBlock != null) {
			result.add(finalBlock.getStatistics(detail));
		}

		// Detail mode
		if (detail) {
			detailStatistics = result;
		} else {
			mainStatistics = result;
		}

		return result;
	}

	public String getMachineName() {
		if (machineName == null) {
			return "";
		}
		return machineName;
	}

	public int getEndNumber() {
		return lastRecord;
	}

	public int getRecCount() {
		return recCount;
	}

	@Override
	public String toString() {
		return name;
	}

	private Field getField(List<Field> fields, String caption) {
		if (fields != null) {
			for (Field f : fields) {
				if (caption.equalsIgnoreCase(f.getCaption())
						|| caption.equalsIgnoreCase(f.getName())) {
					return f;
				}
			}
		}
		return null;
	}

	public String getDeviceOS() {
		return getInfoItem("device os");
	}

	public String getDeviceName() {
		return getInfoItem("device name");
	}

	public Result_Block getFinalBlockById(int id) {
		Result_TestLine testLine = getTestLine(id);
		if (testLine == null) {
			return null;
		}
		Result_TestLine topLine = testLine.topLine();
		int recordNum = topLine.getRecordNumber();
		if (recordNum >= finalBlock.getStartNumber()
				&& recordNum <= finalBlock.getEndNumber()) {
			return finalBlock;
		}
		return null;
	}

	public Result_Block getInitialBlockById(int id) {
		Result_TestLine testLine = getTestLine(id);
		if (testLine == null) {
			return null;
		}
		Result_TestLine topLine = testLine.topLine();
		int recordNum = topLine.getRecordNumber();
		if (recordNum >= initialBlock.getStartNumber()
				&& recordNum <= initialBlock.getEndNumber()) {
			return initialBlock;
		}
		return null;
	}

	public Result_TestCase getTestcaseByLineId(int id) {
		Result_TestLine testLine = getTestLine(id);
		if (testLine == null) {
			return null;
		}

		Result_TestLine topLine = testLine.topLine();
		int recordNum = topLine.getRecordNumber();
		Result_TestCase testCase = getTestCaseByTestLineRecordNumber(recordNum);
		if (testCase == null) {
			return null;
		}

		return testCase;
	}

	public Result_TestCase getTestcaseByName(String name) {
		for (Result_TestCase element : testCases) {
			if (element.getName().equalsIgnoreCase(name)) {
				return element;
			}
		}
		return null;
	}

	public void dump(int level) {
		mainResultBlock.dump(level + 1);
		for (Result_TestCase tc : testCases) {
			tc.dump(level);
		}
	}

	public void propagateRunStatus(String idRun, TestModule testMod) {

		Types types = testMod.getTypes();
		List<TestCase> tCases = testMod.getTestCases();
		for (Result_TestCase r : testCases) {
			if (r != null) {
				String status = r.getStatusSummary();
				for (TestCase tc : tCases) {
					if (tc != null && tc.getName().equals(r.getName())) {
						tc.assignSetting(types.sRunStatus, status, true);
						tc.saveToDB();
						tc.updateRunStatusTestObjectives(status, idRun);
						break;
					}
				}
			}
		}

	}

	public String getStatusSummary() {
		Statistics detail = getMainStatistics(true);
		return detail.getStatusSummary();
	}

	public boolean isSummaryResult() {
		return testModuleName == null;
	}

	public List<ResultTestCase> getTestCases() {
		return new ArrayList<ResultTestCase>(this.testCases);
	}

	public static int toPageNum(int rowNum, int resultPageSize) {
		return (rowNum - 1) / resultPageSize + 1;
	}

	public void loadDatFile() {
		if (!intook) {
			this.intakeFile(null);
		}

	}

	public Result_TestCase getResultTestCase(String name) {
		Result_TestCase rTestCase = null;

		if (testCases != null && testCases.size() != 0) {
			for (Result_TestCase tc : testCases) {
				if (tc != null && tc.getName().equals(name)) {
					rTestCase = tc;
					break;
				}
			}

			return rTestCase;
		} else {
			return rTestCase;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	private void reset() {
		if (testCases != null) {
			for (Result_TestCase tc : testCases) {
				if (tc != null) {
					tc.finalize();
					tc = null;
				}
			}
			testCases.clear();
		}

		if (testLines != null) {
			Collection<Result_TestLine> resLines = testLines.values();
			for (Result_TestLine line : resLines) {
				if (line != null) {
					line.finalize();
					line = null;
				}
			}
			testLines.clear();
		}

		if (infoItems != null) {
			infoItems.clear();
		}

		if (subRunLines != null) {
			for (Result_TestLine line : subRunLines) {
				if (line != null) {
					line.finalize();
					line = null;
				}
			}
			subRunLines.clear();
		}
		parallels.clear();

		Collection<ArrayList<Result_ActionDefinition>> arrLists = actionDefinitions.values();
		for (ArrayList<Result_ActionDefinition> arrList : arrLists) {
			if (arrList != null) {
				for (Result_ActionDefinition res_act : arrList) {
					if (res_act != null) {
						res_act.release();
					}
				}
			}
		}
		actionDefinitions.clear();

		resultFields.clear();
		current = null;
		currentTestCase = null;
		currentTestLine = null;

		if (mainResultBlock != null) {
			mainResultBlock.release();
			mainResultBlock = null;
		}

		if (objectivesBlock != null) {
			objectivesBlock.release();
			objectivesBlock = null;
		}

		if (initialBlock != null) {
			initialBlock.release();
			initialBlock = null;
		}
		if (finalBlock != null) {
			finalBlock.release();
			finalBlock = null;
		}

		if (resultBugList != null) {
			resultBugList.clear();
		}

		recCount = 0;
		lastRecord = 0;
		testCasesCount = 0;
		intook = false;
		intookDetailedResult = false;
		headerIntook = false;
		isInFinalBlock = false;
		isInInitialBlock = false;
		isInObjectivesBlock = false;

		if (detailStatistics != null) {
			detailStatistics.release();
			detailStatistics = null;
		}

		if (mainStatistics != null) {
			mainStatistics.release();
			mainStatistics = null;
		}

		if (actions != null) {
			actions.clear();
			actions = null;
		}

		pictureStats = null;

		this.childTaskMgr.shutdown();
	}

	public Result_Block getMainResultBlock() {
		return mainResultBlock;
	}

	public boolean hasSubResult() {
		if (subRunLines != null && subRunLines.size() > 0) {
			return true;
		}

		return false;
	}

	public boolean isResultOfTestModule() {

		if (testModuleName != null) {
			return true;
		}

		return false;
	}

	public Map<String, String> getResultFields() {
		return resultFields;
	}

	public ResultEntity getResultBaseline() {
		// Compare with baseline result
		TestModule tm = getTestModule();
		if (tm != null) {
			// Get the baseline result with the current
			// TestModule variationName and VersionName
			return tm.getResultBaseline(
					getAUTVariation(), getAUTVersion());
		}
		return null;
	}

	public List<Result_TestLine> getSubRunLines() {
		return subRunLines;
	}

	public String getNameWithVariation() {
		String nameWithVariation = name;
		String sVersion = getAUTVersion();
		String sKeywords = getAUTVariation();
		if (!"".equals(sVersion.trim())) {
			nameWithVariation += "{" + sVersion + "}";
		}

		if (!"".equals(sKeywords.trim())) {
			nameWithVariation += "{" + sKeywords + "}";
		}
		return nameWithVariation;
	}

	public void release() {
		this.reset();

	}

	public void setMainStatistics(ResultStats mainStatistics) {
		this.mainStatistics = new Statistics(mainStatistics);
	}

	public void setBackupEndTime(Date endTime) {
		this.backupEndTime = endTime;
	}

	public String getResultStatus() {
		Statistics stats = getMainStatistics(false);
		if (stats.getFails() > 0) {
			return eRESULT_STATUS.FAILED.toString();
		} else if (stats.getWarnings() > 0
				|| stats.getErrors() > 0) {
			return eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS.toString();
		} else if (stats.getIgnoreFails() > 0) {
			return eRESULT_STATUS.PASSED_WITH_KNOWN_BUG.toString();
		} else {
			return eRESULT_STATUS.PASSED.toString();
		}
	}

	public boolean isEligibleToUpload(List<String> resultStatusConditions,
									  List<String> baselineComparisonConditions) {

		// If result status is not selected then return false immediately
		if (resultStatusConditions != null
				&& resultStatusConditions.size() > 0
				&& !resultStatusConditions.contains(this.getResultStatus()
				.toString())) {
			return false;
		}

		// Baseline comparison conditions are not checked
		if (baselineComparisonConditions != null
				&& baselineComparisonConditions.size() > 0) {

		}
		return true;
	}

	public static String getDurationString(long timeDuration) {
		String strTimeDuration = "";

		if (timeDuration < 1000) {
			if (timeDuration <= 0) {
				timeDuration = 1;
			}
			strTimeDuration = timeDuration + "ms";
			return strTimeDuration;
		}

		long sec = timeDuration / 1000;
		long mlsec = timeDuration - sec * 1000;
		long minute = sec / 60;
		sec = sec - minute * 60;
		if (minute > 0) {
			strTimeDuration = minute + "m:" + sec + "s:" + mlsec + "ms";
		} else {
			strTimeDuration = sec + "s:" + mlsec + "ms";
		}
		return strTimeDuration;
	}

	public static String getStartTimeString(Date timeStart) {
		String strTimeStart = "NA";
		if (timeStart != null) {
			strTimeStart = TIME_FORMAT.format(timeStart);
		}
		return strTimeStart;
	}

	private static String getStartDurationInformation(Date timeStart,
													  long timeDuration, boolean showStart, boolean showDuration) {
		if (!showStart && !showDuration) {
			return "";
		}

		String strTimeStart = getStartTimeString(timeStart);
		String strTimeDuration = getDurationString(timeDuration);
		String strResult = "";
		if (showStart && !showDuration) {
			strResult = "[" + strTimeStart + "] ";
		} else if (!showStart && showDuration) {
			strResult = "[" + strTimeDuration + "] ";
		} else if (showStart && showDuration) {
			strResult = "[" + strTimeStart + "/ " + strTimeDuration + "] ";
		}

		return strResult;
	}

	public static String getStartDurationInformation(Date timeStart,
													 long timeDuration) {
		return getStartDurationInformation(timeStart, timeDuration, bShowStart,
				bShowDuration);
	}

	public static void setShowStartTime(boolean value) {
		bShowStart = value;
	}

	public static void setShowDurationTime(boolean value) {
		bShowDuration = value;
	}

	public static boolean isShowStartTime() {
		return bShowStart;
	}

	public static boolean isShowDurationTime() {
		return bShowDuration;
	}

	public static boolean isShowScreenShot() {
		return bShowScreenShot;
	}

	public static void setShowScreenShot(boolean value) {
		bShowScreenShot = value;
	}

	public static boolean isShowRevision() {
		return bShowRevision;
	}

	public static void setShowRevision(boolean value) {
		bShowRevision = value;
	}

	public void initMapResultFields_Info() {
		if (resultFields == null) {
			return;
		}

		if (this.project == null) {
			return;
		}

		Map<String, String> sortedMap = new TreeMap<>(resultFields);
		Set<String> ref = sortedMap.keySet();
		Iterator<String> it = ref.iterator();
		List<Field> fields = null;

		if (project != null)
			fields = project.getEs().getFieldRegistry().getUserDefinedFields(
					project.getTypes().tResult);

		while (it.hasNext()) {
			String fieldName = it.next();

			if (this.project != null) {
				Field field = this.getField(fields, fieldName);

				if (field != null) {
					mapResultFields_Id_Caption.put(fieldName, field.getCaption());
					mapResultFields_Id_ControlType.put(fieldName,
							field.controlType);
				}
			}
		}
	}

	public String getMapResultFields_InfoString() {
		if (mapResultFields_Id_Caption == null
				|| mapResultFields_Id_ControlType == null) {
			return "";
		}

		String strMap_Id_Caption_ControlType = "";

		Set<String> ref = mapResultFields_Id_Caption.keySet();
		Iterator<String> it = ref.iterator();
		while (it.hasNext()) {
			String id = it.next();
			String caption = mapResultFields_Id_Caption.get(id);
			String controlType = mapResultFields_Id_ControlType.get(id);
			if (strMap_Id_Caption_ControlType.isEmpty()) {
				strMap_Id_Caption_ControlType = id + ":" + caption + ":"
						+ controlType;
			} else {
				strMap_Id_Caption_ControlType += ":" + id + ":" + caption + ":"
						+ controlType;
			}
		}

		return strMap_Id_Caption_ControlType;
	}

	public void setMapResultFields_InfoString(
			String strResultFields_Id_Caption_ControlType) {
		String[] arrItem = strResultFields_Id_Caption_ControlType.split(":");
		mapResultFields_Id_Caption.clear();
		mapResultFields_Id_ControlType.clear();
		for (int i = 0; i < arrItem.length / 3; i++) {
			mapResultFields_Id_Caption.put(arrItem[3 * i], arrItem[3 * i + 1]);
			mapResultFields_Id_ControlType.put(arrItem[3 * i],
					arrItem[3 * i + 2]);
		}

	}

	/**
	 * @param resultFields the resultFields to set
	 */
	public void setResultFields(Map<String, String> resultFields) {
		this.resultFields = resultFields;
	}

	/**
	 * @return the initialBlock
	 */
	public Result_Block getInitialBlock() {
		return initialBlock;
	}

	/**
	 * @param initialBlock the initialBlock to set
	 */
	public void setInitialBlock(Result_Block initialBlock) {
		this.initialBlock = initialBlock;
	}

	/**
	 * @return the testCasesCount
	 */
	public long getTestCasesCount() {
		return testCasesCount;
	}

	public List<String> getInfoItemNames() {
		ArrayList<String> result = new ArrayList<>();
		for (InfoResult info : infoItems) {
			result.add(info.getKey());
		}
		return result;
	}

	/**
	 * @return the finalBlock
	 */
	public Result_Block getFinalBlock() {
		return finalBlock;
	}

	public Field getValidField(List<Field> fields, String caption) {
		if (fields != null) {
			for (Field f : fields) {
				if (caption.equalsIgnoreCase(f.getCaption())
						|| caption.equalsIgnoreCase(f.getName())) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * @return the hasObjectiveBlock
	 */
	public boolean isHasObjectiveBlock() {
		return hasObjectiveBlock;
	}

	/**
	 * @return the objectivesBlock
	 */
	public Result_Block getObjectivesBlock() {
		return objectivesBlock;
	}

	/**
	 * @return the hasFinalBlock
	 */
	public boolean isHasFinalBlock() {
		return hasFinalBlock;
	}

	public boolean isSubRunAborted() {
		return subRunAborted;
	}

	public boolean isContainAborted(Result_Block block) {
		boolean isContain = false;
		List<Result_TestLine> lstResultLine = block.getTestLines();

		if (lstResultLine.size() > 0) {
			for (Result_TestLine result_TestLine : lstResultLine) {
				String currentLine = result_TestLine.getAction();
				if (currentLine.equalsIgnoreCase("terminate")) {
					isContain = true;
				}
			}
		}
		return isContain;
	}

	public boolean isTestCaseExcuted(TestCase tc) {
		if (testCases != null) {
			for (int i = 0; i < testCases.size(); i++) {
				if (tc.getName().equals(testCases.get(i).getName())) {
					return true;
				}
			}
		}

		return false;
	}

	public Result_KnownBugList getKnownBugList() {
		return resultBugList;
	}

	private int getBlockStartLineNumber(int resultLineNumber) {
		Result_Block block = getInitialBlockById(resultLineNumber);
		if (block == null) {
			block = getFinalBlockById(resultLineNumber);
		}
		if (block != null) {
			return block.getStartNumber();
		}

		Result_TestCase testcase = getTestcaseByLineId(resultLineNumber);
		if (testcase != null) {
			return testcase.getStartNumber();
		}

		return -1;
	}

	public File getScreenshotFolder() {
		try {
			return new File(resultFile.getParentFile(), "Screenshot"
					+ File.separator + runId);
		} catch (Exception e) {
			return this.screenshotFolder;
		}
	}

	public void setScreenshotFolder(File screenshotFolder) {
		this.screenshotFolder = screenshotFolder;
	}

	private void loadMKBInformation(ResultLine resultLine) {
		Integer mkbLine = resultLine.getArgumentAsInteger(1);
		String bugName = resultLine.getArgument(2);
		String bugEntityId = resultLine.getArgument(3);
		String bugStatus = resultLine.getArgument(4);
		String section = resultLine.getArgument(5);
		boolean isBugOfParent = false;
		if (CoreUtils.toInteger(resultLine.getArgument(6)) == 0) {
			isBugOfParent = true;
		}
		String bugSource = resultLine.getArgument(7);
		String prefix = resultLine.getArgument(8);
		boolean isExtended = false;
		if (!resultLine.getArgument(9).isEmpty()) {
			isExtended = true;
		}
		String bugSummary = resultLine.getArgument(10);

		if (prefix != null) {
			this.resultBugInfoList.setProjectKey(prefix);
		}

		Bug bug = this.resultBugInfoList.getBugFromEntityId(bugEntityId);
		if (bug == null) {
			bug = this.resultBugInfoList.getBug(bugName);
		}

		if (bug == null) {
			bug = new Bug();
			bug.setName(bugName);
			bug.setId(bugEntityId);
			bug.setDisplayName(this.resultBugInfoList.getProjectKey() + "-"
					+ bugName);
			bug.setStatus(BugStatus.valueOf(bugStatus));
			bug.setSummary(bugSummary);
			bug.setSource(bugSource);
		}

		Result_KnowBugInfo bugInfo = new Result_KnowBugInfo();
		bugInfo.setBug(bug);
		bugInfo.setBugEntityId(bugEntityId);
		bugInfo.setLine(mkbLine);
		bugInfo.setSection(section);
		bugInfo.setBugOfParent(isBugOfParent);
		bugInfo.setExtended(isExtended);
		this.resultBugInfoList.addBugInfo(bugInfo);
	}

	private void loadMKB(Result_Block resultBlock) {
		int lineNumber = CoreUtils.toInteger(current.getArgument(1));
		String bugName = current.getArgument(2);
		String section = current.getArgument(3);
		String anchorString = "#tl-" + resultBlock.getCurrentTestLine().lineTrace(":");
		int sectionLine = getBlockStartLineNumber(lineNumber);
		boolean isVisible = false;
		if (CoreUtils.toInteger(current.getArgument(4)) == 0) {
			isVisible = true;
		}

		Result_KnowBugInfo bugInfo = null;

		bugInfo = this.resultBugInfoList
				.findResultBugLine(bugName, lineNumber);

		if (bugInfo != null) {
			if (!isVisible && resultBlock.currentTestLine.actionDefinition != null) {
				// Do nothing
			} else {
				Result_KnownBugLine rBugLine = null;
				if (resultBlock.currentTestLine.getAction().equalsIgnoreCase("test case")) {
					String tcName = resultBlock.currentTestLine.getArgumentValue(1);
					anchorString = "";
					Result_TestCase testCase = this.getTestcaseByName(tcName);

					rBugLine = new Result_KnownBugTestCaseLine(testCase,
							lineNumber, section, sectionLine, bugInfo.getBug()
							.getStatus().toString(), this.currentTestLine
							.getStatistics(true), isVisible,
							bugInfo.isExtended(), anchorString);
				} else if (resultBlock.currentTestLine.getAction().equalsIgnoreCase("objectives")) {
					anchorString = "#tc-%OBJECTIVES";
					Result_Block objBlock = this.getObjectivesBlock();
					if (objBlock != null) {
						rBugLine = new Result_KnownBugBlockLine(objBlock,
								lineNumber, section, sectionLine, bugInfo
								.getBug().getStatus().toString(),
								this.currentTestLine.getStatistics(true),
								isVisible, bugInfo.isExtended(), anchorString);
					}
				} else if (resultBlock.currentTestLine.getAction().equalsIgnoreCase("initial")) {
					anchorString = "#tc-initial";
					Result_Block initBlock = this.getInitialBlock();
					if (initBlock != null) {
						rBugLine = new Result_KnownBugBlockLine(initBlock,
								lineNumber, section, sectionLine, bugInfo
								.getBug().getStatus().toString(),
								this.currentTestLine.getStatistics(true),
								isVisible, bugInfo.isExtended(), anchorString);
					}
				} else if (resultBlock.currentTestLine.getAction().equalsIgnoreCase("final")) {
					anchorString = "#tc-final";
					Result_Block finalBlock = this.getFinalBlock();
					if (finalBlock != null) {
						rBugLine = new Result_KnownBugBlockLine(finalBlock,
								lineNumber, section, sectionLine, bugInfo
								.getBug().getStatus().toString(),
								this.currentTestLine.getStatistics(true),
								isVisible, bugInfo.isExtended(), anchorString);
					}
				} else if (resultBlock.currentTestLine.getAction().equalsIgnoreCase("step")) {
					String stepName = TestStepDefinition.getIDbySpit(resultBlock.currentTestLine.getArgumentValue(1));
					Result_TestStep step = this.currentTestCase.getStep(stepName);
					if (step != null) {
						rBugLine = new Result_KnownBugBlockLine(step.getBlock(), lineNumber,
								section, sectionLine,
								bugInfo.getBug().getStatus().toString(),
								this.currentTestLine.getStatistics(true),
								isVisible, bugInfo.isExtended(), anchorString);
					}
				} else {
					rBugLine = new Result_KnownBugLine(lineNumber, section,
							sectionLine, bugInfo.getBug().getStatus()
							.toString(), this.currentTestLine
							.getStatistics(true), isVisible,
							bugInfo.isExtended(), anchorString);
				}

				resultBlock.currentTestLine.setMarkKnownBugLine(rBugLine);
				this.resultBugList.addResultBugLine(bugInfo.getBug(), rBugLine);
			}
		}
	}

	private void loadScreenShotInfo(ResultLine rLine) {
		String key = rLine.getArgument(1);
		if ("screen recording number of kept pictures".equalsIgnoreCase(key)) {
			try {
				this.SCREENSHOT_INTERACTION = rLine.getArgumentAsInteger(2);
			} catch (Exception e) {
				this.SCREENSHOT_INTERACTION = 0;
			}
		} else if ("screen recording mode".equalsIgnoreCase(key)) {
			this.SCREENSHOT_HAVE_CAPTURE = "y".equalsIgnoreCase(rLine
					.getArgument(2));
		} else if ("screen recording passed action".equalsIgnoreCase(key)) {
			this.SCREENSHOT_HAVE_PASS_CAPTURE = "y".equalsIgnoreCase(rLine
					.getArgument(2));
		} else if ("screen recording failed action".equalsIgnoreCase(key)) {
			this.SCREENSHOT_HAVE_FAIL_CAPTURE = "y".equalsIgnoreCase(rLine
					.getArgument(2));
		} else if ("screen recording warning error action"
				.equalsIgnoreCase(key)) {
			this.SCREENSHOT_HAVE_W_E_CAPTURE = "y".equalsIgnoreCase(rLine
					.getArgument(2));
		}
	}

	private void loadStartUpInfo(String line) {
		try {
			if (line.endsWith("\t")) {
				line = line + " ";
			}

			String[] tokens = line.split("\t");
			String key = tokens[1];

			// {"startupinfo\tmode\ty"}
			// {"Startupinfo\tSelected\t3\tVersionNumber"}
			// {"Startupinfo\tVersionNumber\t3\t11.1"}
			if ("mode".equals(key) && !this.startupSetting.isSelectedPrerunSettings()) {
				this.startupSetting.setSelectedPrerunSettings("y".equals(tokens[2]));
			} else if (tokens.length > 3) {
				PrerunSettingRequest prerunSettingRequest = new PrerunSettingRequest();
				prerunSettingRequest.setName(tokens[1]);
				prerunSettingRequest.setType(PrerunSettingType.valueOf(CoreUtils.toInteger(tokens[2])));
				prerunSettingRequest.setValue(tokens[3]);
				if (!this.startupSetting.getPrerunSettings().contains(prerunSettingRequest)) {
					this.startupSetting.getPrerunSettings().add(prerunSettingRequest);
				}
			}
		} catch (Exception e) {
			logger.error("loadStartUpInfo", e);
		}
	}

	public int getScreenshotInteraction() {
		return SCREENSHOT_INTERACTION;
	}

	public boolean hasCapturedScreenshots() {
		return SCREENSHOT_HAVE_CAPTURE;
	}

	private void loadScreenShot(Result_Block resultBlock) {
		try {
			int argumentLength = current.getArgumentCount();
			if (argumentLength > 2) {
				ResultScreenshot screenshot = null;
				int moment = current.getArgumentAsInteger(1);

				// Check delete action before we create the result screenshot
				// We ignore deleted images
				if (isScreenShotDeleted(resultBlock, moment)) {
					return;
				}

				String screenShotName = current.getArgument(2);
				String screenshotFolder = "";
				screenshotFolder = FileUtil.getFolder(resultFile
						.getAbsolutePath())
						+ File.separator
						+ "Screenshot" + File.separator + runId;

				int x = 0;
				int y = 0;
				if (argumentLength > 6) {
					x = current.getArgumentAsInteger(3);
					y = current.getArgumentAsInteger(4);
					double width = Double.parseDouble(current.getArgument(5));
					double height = Double.parseDouble(current.getArgument(6));
					screenshot = new ResultScreenshot.Builder().screenshotName(screenShotName)
							.screenshotFolder(screenshotFolder).moment(moment)
							.x(x).y(y).width(width).height(height).build();
				} else if (argumentLength > 4) {
					x = current.getArgumentAsInteger(3);
					y = current.getArgumentAsInteger(4);
					screenshot = new ResultScreenshot.Builder().screenshotName(screenShotName)
							.screenshotFolder(screenshotFolder).moment(moment)
							.x(x).y(y).build();
				} else {
					screenshot = new ResultScreenshot.Builder().screenshotName(screenShotName)
							.screenshotFolder(screenshotFolder).moment(moment)
							.build();
				}
				this.haveScreenShot = true;
				if (resultBlock.getCurrentTestLine() != null) {
					resultBlock.getCurrentTestLine().addScreenshot(screenshot);
				}

				screenShotlst.put(screenShotName, screenshot);
			}
		} catch (Exception ex) {
			logger.error("Cannot load screenshot, caused by", ex);
		}
	}

	private boolean isScreenShotDeleted(Result_Block resultBlock, int moment) {
		boolean isDeleted = false;

		Result_TestLine currentLine = resultBlock.getCurrentTestLine();
		if (currentLine != null && this.screenShotIgnoreFile != null) {
			if (this.screenShotIgnoreFile.getScreenShotIgnore(currentLine.getId(), moment) != null) {
				isDeleted = true;
			} else if (this.screenShotIgnoreFile.getScreenShotIgnore(
					currentLine.getTestLineNumber(), moment) != null) {
				isDeleted = true;
			}
		}

		return isDeleted;
	}

	/**
	 * @return the resultBugInfoList
	 */
	public Result_KnownBugInfoList getResultBugInfoList() {
		return resultBugInfoList;
	}

	public boolean isHaveScreenShot() {
		return haveScreenShot;
	}

	public Result_ScreenShotIgnoreFile getResultScreenshotIgnoreFile() {
		return this.screenShotIgnoreFile;
	}

	public void registerNotifier(IResultNotifier r) {
		if (!this.resultNotifiers.contains(r)) {
			this.resultNotifiers.add(r);
		}
	}

	public void unRegisterNotifier(IResultNotifier r) {
		if (this.resultNotifiers.contains(r)) {
			this.resultNotifiers.remove(r);
		}
	}

	private void notifyLoadComplete() {
		for (IResultNotifier rNotifier : this.resultNotifiers) {
			rNotifier.onLoadResultComplete();
		}
	}

	public void notifyDelete(String scrollCondition) {
		for (IResultNotifier rNotifier : this.resultNotifiers) {
			rNotifier.onDelete(scrollCondition);
		}
	}

	public void notifyDeleteScreenshot() {
		for (IResultNotifier rNotifier : this.resultNotifiers) {
			rNotifier.onDeleteScreenshot();
		}
	}

	public void removeAllScreenshot() {
		for (Map.Entry<Integer, Result_TestLine> each : this.testLines
				.entrySet()) {
			Result_TestLine resultTestLine = each.getValue();
			if (resultTestLine.getResultScreenshot().size() > 0) {
				resultTestLine.removeAllScreenshot();
			}
		}
	}

	public void setNeedToRender(boolean value) {
		this.isNeedToRender = value;
	}

	public boolean isNeedToRender() {
		return this.isNeedToRender;
	}

	public Result_TestLine getCurrentTestLine() {
		return currentTestLine;
	}

	public void setCurrentTestLine(Result_TestLine currentTestLine) {
		this.currentTestLine = currentTestLine;
	}

	public Map<String, RevisionInfo> getInterfaceEntityRevision() {
		return interfaceEntityRevision;
	}

	public Map<String, RevisionInfo> getActionRevisions() {
		return actionRevisions;
	}

	/**
	 * @return the datasetRevision
	 */
	public Map<String, RevisionInfo> getDatasetRevision() {
		return datasetRevision;
	}

	public ExecutionPrerunSettings getStartupSetting() {
		return startupSetting;
	}

	public static String getIdFromName(String fileName) {

		if (fileName == null || fileName.endsWith("serial run.txt")) {
			return null;
		}

		int start = fileName.lastIndexOf("(");
		int end = fileName.lastIndexOf(")");
		if (start == -1 || end == -1 || start >= end) {
			logger.error(
					"cannot recognize an id from file name " + fileName,
					"parsing for id");
			return null;
		}

		return fileName.substring(start + 1, end);

	}

	public String validateBuildNumber(String currentBuildNumber,
			String newBuildNumber) {
		String buildNum = currentBuildNumber;
		if (buildNum != null) {
			if (currentBuildNumber.equals("")) {
				buildNum = newBuildNumber;
			} else if (newBuildNumber != null && !newBuildNumber.equals("")
					&& !newBuildNumber.equals(currentBuildNumber)) {
				buildNum = null;
			}
		}
		return buildNum;
	}

	public static void releaseResultList(List<DatResultImpl> listResults) {
		if (listResults == null) {
			return;
		}
		for (DatResultImpl result : listResults) {
			result.release();
			result = null;
		}
		listResults.clear();
		listResults = null;
	}
	
	public RESULT_TYPE getType() {
		return RESULT_TYPE.DAT;
	}
	
	public List<InfoResult> getInfoItems() {
		return infoItems;
	}

	public File getPictureCheckFolder() {
		return new File(this.resultFile.getParentFile(), "Current/"
				+ this.getId());
	}

	public String getFileExt() {
		return RESULT_TYPE.DAT.getFileExt();
	}

	public void buildFolderStructure(Result inputResult, String path) throws Exception {
		
	}
	
	public void deleteResultFiles() {
		if (resultFile != null) {
			// Delete the picture check folder
			File pcFolder = this.getPictureCheckFolder();
			FileUtil.deleteDir(pcFolder);
	
			String datFilePath = resultFile.getPath();
			// only the file extension is swapped
			File rtfResultFile = new File(datFilePath.replaceAll("dat$", "rtf"));
			rtfResultFile.delete();
			deleteScreenshot(false);
			resultFile.delete();
			resultFile = null;
		}
		
		if (resultEventsFile != null) {
			resultEventsFile.delete();
			resultEventsFile = null;
		}
	}

	public Object intakeHeaderResult() {
		this.intakeFileHeader(resultEventsFile);
		return this;
	}

	public void unzipResultFiles(File resfile, File exFile) {
		CompressUtils.unZipFile(resfile, resultFile);
		if (exFile != null) {
			if (resultEventsFile != null && resultEventsFile.exists()) {
				CompressUtils.unZipFile(exFile, resultEventsFile);
			}
		}
	}


	public boolean intookDetailedResult() {
		return this.intookDetailedResult;
	}

	public void setSubRunResults(List<Result> subRunResults) {
	}

	@Override
	public Result clone() {
		return new DatResultImpl();
	}

	public RevisionInfo getEntityRevision(String entityName) {
		return this.interfaceEntityRevision.get(entityName);
	}

	public ResultStats getStatistics() {
		return getMainStatistics(false);
	}

	public String getFirstWarnErrMsg() {
		if (detailStatistics != null
				&& detailStatistics.isWarningError()
				&& detailStatistics.getWarningErrorLines() != null
				&& detailStatistics.getWarningErrorLines().size() > 0
				&& detailStatistics.getWarningErrorLines().getFirst() != null
				&& detailStatistics.getWarningErrorLines().getFirst().getEvents() != null
				&& detailStatistics
				.getWarningErrorLines().getFirst().getEvents()
				.size() > 0) {

			return detailStatistics
					.getWarningErrorLines().getFirst().getEvents().get(0)
					.toString();
		}
		return null;
	}

	public void addSubResultInfo(String subResultInfo) {
		inforSubruns.add(subResultInfo);
	}

	public List<String> getInforSubRuns() {
		return inforSubruns;
	}

	public Object intakeFullResult() {
		this.intakeFile(null);
		return this;
	}

	public static Result create() {
		return new DatResultImpl();
	}

	public PictureStats getPictureStats() {
		return pictureStats;
	}

	public Result_TestLine getAbortLine() {
		return abortLine;
	}

	public void setAbortLine(Result_TestLine abortLine) {
		this.abortLine = abortLine;
	}

	public Map<String, RevisionInfo> getEntityRevisions() {
		return entityRevisions;
	}

	public void setEntityRevisions(Map<String, RevisionInfo> entityRevisions) {
		this.entityRevisions = entityRevisions;
	}

	public boolean isbNeedToOptimize() {
		return bNeedToOptimize;
	}

	public void setbNeedToOptimize(boolean bNeedToOptimize) {
		this.bNeedToOptimize = bNeedToOptimize;
	}

	public boolean isOptimized() {
		return optimized;
	}

	public void setOptimized(boolean optimized) {
		this.optimized = optimized;
	}
	
	public String getDesiredCapabilitiesName() {
		return getInfoItem("desired capabilities name");
	}
}
