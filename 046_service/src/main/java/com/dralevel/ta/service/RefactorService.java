/*
 * Converts test scripts between a name-based text form and an id-based stored form, and back
 * again. On the way in, sheet or file text is parsed into Line objects that group header rows with
 * the action rows they describe. constructIdText then replaces each resolvable action, argument
 * header, interface entity or element, data set and test reference with its entity id, and
 * convertToScript prepends one id=name line per replaced id. Interface entity names that match
 * several interfaces get UUID placeholders, tracked in multiEntityList and multiElementList;
 * continueWriteToFile later swaps in the chosen ids, or resetContentFile puts the names back. On
 * the way out, getBreakerIndexInfo separates the id=name map from the content, updateLocalMap
 * refreshes the names from the cache or database, and the ids in the content are replaced with
 * those names. State is kept per instance, so reset or init must run before each new conversion.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.message.CommonResource;
import com.dralevel.ta.common.model.entities.AbtAction;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.EntityVariating;
import com.dralevel.ta.common.model.entities.Interface;
import com.dralevel.ta.common.model.entities.InterfaceEntity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.refactor.InterfaceCache;
import com.dralevel.ta.common.model.refactor.Line;
import com.dralevel.ta.common.model.refactor.MultipleInterfaceElement;
import com.dralevel.ta.common.model.refactor.MultipleInterfaceEntity;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.ServiceUtilities;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.UUID;

public class RefactorService {
	private static final Logger logger = LoggerUtils.getLogger("RefactorService");

	/**
	 * Project whose entities, built-in actions and subscription projects are searched; fixed at
	 * construction.
	 */
	private Project project = null;
	/**
	 * Interface chosen by the latest "use interface" row; while set, interface entity lookups look
	 * only inside it. Only reset clears it, so it carries over to every later row.
	 */
	private Interface currentInterface = null;
	/**
	 * One record per cell whose interface entity name matched more than one interface, holding the
	 * cell's placeholder and the candidate interfaces; filled by searchInterFaceEntity and read by
	 * getMultiEntityList and resetContent.
	 */
	private List<MultipleInterfaceEntity> multiEntityList = null;
	/**
	 * Element cells whose owning entity was ambiguous; each record links a random element
	 * placeholder to the placeholder of that entity.
	 */
	private List<MultipleInterfaceElement> multiElementList = null;
	/**
	 * Action lookup used when a name is not a built-in, queried with the lowercased action name;
	 * filled by createActions and not cleared by reset.
	 */
	private Map<String, Entity> actions = new HashMap<String, Entity>();
	/**
	 * When true, constructIdText keeps whatever createActions already put into actions instead of
	 * rebuilding it from the project.
	 */
	private boolean isUpgrade = false;
	/**
	 * Resource text used as the "no choice" entry in each ambiguous entity's candidate map, where
	 * it maps to an empty id.
	 */
	private static final String KEEP_AS_TEXT = CommonResource.getInstance().getString("KEEP_AS_TEXT");

	public RefactorService(Project project) {
		this.project = project;
	}

	public void setMode(boolean isUpgrade) {
		this.isUpgrade = isUpgrade;
	}

	/**
	 * Clears the per-conversion state and refreshes the project's entity services; each public
	 * sheet-conversion entry point calls this first.
	 */
	private void init() {
		reset();
		project.getEs().refresh();
	}

	/**
	 * Only the interface and placeholder state is cleared; the actions map survives.
	 */
	public void reset() {
		currentInterface = null;
		multiEntityList = new ArrayList<>();
		multiElementList = new ArrayList<>();
	}

	/**
	 * Sorts the shared list in place and returns that same list, not a copy, so edits made by the
	 * caller are what resetContent later reads.
	 */
	public List<MultipleInterfaceEntity> getMultiEntityList() {
		Collections.sort(multiEntityList);
		return multiEntityList;
	}

	/**
	 * Merges the action map of the project and, recursively, of every non-null subscription
	 * project. Only the top-level call may pass reset=true; the recursive calls pass false, so a
	 * key already present is kept. Example: the project and a supplier both define key "login", so
	 * the project's entry stays.
	 */
	public void createActions(Project project, boolean reset) {
		if (reset) {
			actions.clear();
		}
		Map<String, Entity> lstActions = project.getProjectActionsExcludeVariations();
		for (String key : lstActions.keySet()) {
			if (actions.containsKey(key) && !reset) {
				continue;
			}
			actions.put(key, lstActions.get(key));
		}
		List<Project> listSuppliers = project.getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project supplier : listSuppliers) {
				if (supplier != null) {
					createActions(supplier, false);
				}
			}
		}
	}

	/**
	 * Builds the id text one line at a time. Non-action lines are copied verbatim. For action
	 * lines the name is looked up exactly in builtinMap, then by its lowercased form in actions.
	 * Unknown actions are written back as text with their header row. Known AbtActions are
	 * converted by createActionLine, which also records every substituted id in localMap.
	 */
	private void constructIdText(List<Line> lines, Map<String, Entity> builtinMap, Map<String, String> localMap,
			StringBuilder sb) {
		// Outside upgrade mode the action map is rebuilt on every conversion, so renamed or new
		// project actions are picked up.
		if( !isUpgrade ) {
			createActions(project, true);
		}
		// One cache per conversion, shared by every line, so interface lookups and the full-load
		// flag of findAllInterfaceEntitiesByName are reused.
		InterfaceCache interfaceCache = new InterfaceCache();
		for (Line line : lines) {
			String text = line.getText();
			if (!line.isAction()) {
				sb.append(text);
				sb.append("\n");
				continue;
			}
			// The -1 limit keeps trailing empty cells, so the value columns stay aligned with the
			// header columns.
			String[] tokens = text.split("\t", -1);
			String actionName = tokens[0].trim();

			Entity e = builtinMap.get(actionName);
			if (e == null) {
				e = actions.get(actionName.toLowerCase());
			}
			
			// Unresolved action: the header row, if this line introduced one, and all cells are
			// written back unchanged, with ">>>" kept for continuation rows.
			if (e == null) {
				List<String> argHeaders = line.getArgHeaders();
				if (line.hasHeader() && argHeaders != null) {
					for (String header : argHeaders) {
						sb.append("\t");
						sb.append(header);
					}
					sb.append("\n");
				}

				if (line.isMultiLine()) {
					sb.append(">>>");
				} else {
					sb.append(actionName);
				}

				for (int i = 1; i < tokens.length; i++) {
					sb.append("\t");
					sb.append(tokens[i]);
				}
				sb.append("\n");
				continue;
			}

			if (e != null && e instanceof AbtAction) {
				AbtAction action = (AbtAction) e;
				String actionLine = createActionLine(line, actionName, action, localMap, builtinMap, interfaceCache);
				sb.append(actionLine);
			}
		}
	}

	/**
	 * Writes each id=name pair on its own line; localMap is a HashMap here, so the line order is
	 * unspecified.
	 */
	private void createLocalMap(Map<String, String> localMap, StringBuilder sb) {
		if (!localMap.isEmpty()) {
			for (String id : localMap.keySet()) {
				sb.append(id);
				sb.append("=");
				sb.append(localMap.get(id));
				sb.append("\n");
			}
		}
	}

	/**
	 * Makes sure the given ids are in the entity cache. Ids missing from the cache are fetched in
	 * a single call as a comma-joined list with a trailing comma. Ids still missing after that are
	 * searched for in each subscription project recursively. Returns the ids found nowhere.
	 * Example: ids {a, b} with a already cached calls getEntitiesFromDB("b,"), and if b is still
	 * absent, each supplier is asked for {b}.
	 */
	private Set<String> updateFromDatabaseToCache(Project project, Set<String> toFindIds) {
		Set<String> notFoundIds = new HashSet<>();
		StringBuilder sb = new StringBuilder();
		EntityServices es = project.getEs();
		if (!toFindIds.isEmpty()) {
			for (String id : toFindIds) {
				if (es.getEntityFromCache(id) == null) {
					sb.append(id + ",");
				}
			}
			if (sb.length() > 0) {
				es.getEntitiesFromDB(sb.toString());
			}

			for (String id : toFindIds) {
				if (es.getEntityFromCache(id) == null) {
					notFoundIds.add(id);
				}
			}

			if (!notFoundIds.isEmpty()) {
				List<Project> listSuppliers = project.getSubscriptionProjects();
				if( listSuppliers != null && !listSuppliers.isEmpty() ) {
					for (Project supplier : listSuppliers) {
						// Each supplier is only asked for the ids that the suppliers before it
						// could not resolve.
						notFoundIds = updateFromDatabaseToCache(supplier, notFoundIds);
					}
				}
			}
		}
		return notFoundIds;
	}

	/**
	 * Converts the parsed lines to the id script and overwrites the file at path with it.
	 */
	public void writeToFile(List<Line> lines, String path, Map<String, Entity> builtinMap, String headerSessions) {
		String script = convertToScript(lines, builtinMap, headerSessions);
		FileUtil.writeFileChannel(new File(path), script);
	}

	/**
	 * Full write path for a sheet: reset state, parse the script rows, extract the header
	 * sessions, and write the result to the book's text path.
	 */
	public void writeToFile(EntityBook entity, String pureText) {
		init();
		Map<String, Entity> builtinMap = project.getMapBuiltinActions();
		List<Line> lines = createLinesFromSheet(entity, pureText);
		String headerSessions = HeaderEntityBookManager.getInstance().getHeaderSessions(entity, pureText);
		writeToFile(lines, entity.getTxtPath().getAbsolutePath(), builtinMap, headerSessions);
	}

	/**
	 * Parses a UTF-8 script file into Line objects. A row whose first cell is empty is a header
	 * row, and its remaining cells become the headers of the action rows that follow. The first
	 * action row after a header is created with the flag true. Later rows repeating the same
	 * action (ignoring case) share the headers with the flag false, and a different action gets
	 * none. Read errors are logged, and the lines collected so far are returned.
	 */
	public List<Line> createLinesFromFile(String path) {
		BufferedReader buffered = null;
		List<Line> lines = new ArrayList<>();
		try {
			List<String> argHeaders = null;
			String lastAction = "";
			String aboveAction = "";
			InputStream is = new BufferedInputStream(new FileInputStream(path));
			Reader reader = new InputStreamReader(is, "UTF-8");
			buffered = new BufferedReader(reader);
			String data = null;
			int lineNumber = 1;
			while ((data = buffered.readLine()) != null) {
				// A comment or blank row ends a header block. If no action row used the pending
				// header, it is written back as its own line so it is not lost.
				if (data.startsWith("//") || data.trim().isEmpty()) {
					if (argHeaders != null && "".equals(aboveAction)) {
						String invalidHeaderLine = "";
						for (String header : argHeaders) {
							invalidHeaderLine += "\t" + header;
						}
						lines.add(new Line(invalidHeaderLine));
					}
					argHeaders = null;
					lines.add(new Line(data));
					aboveAction = "";

					lineNumber++;
					continue;
				}
				// Without a limit, split drops trailing empty cells here, unlike
				// createLinesFromSheet.
				String[] tokens = data.split("\t");
				if (tokens.length > 0) {
					String currentAction = tokens[0];
					if (currentAction != null && !currentAction.trim().isEmpty()) {
						// Example: rows "\tx\ty", "click\t1\t2", "click\t3\t4", "type\t5" give the
						// first click headers [x, y] with the flag true, the second click the same
						// list with false, and type no headers.
						if (aboveAction.isEmpty()) {
							// A ">>>" continuation row takes the name of the last action (every
							// ">>>" in the row is replaced) and is built with both flags true.
							// currentAction switches to that name so that following rows of the
							// same action keep the headers.
							if (">>>".equals(currentAction)) {
								data = data.replace(">>>", lastAction);

								lines.add(new Line(data, argHeaders, true, true, lineNumber));
								// change the currentAction for keeping the
								// header
								currentAction = lastAction;

							} else {
								if (argHeaders != null) {
									lines.add(new Line(data, argHeaders, true, lineNumber));
								} else {
									lines.add(new Line(data, null, false, lineNumber));
								}
							}
						} else {
							// Headers carry over to a row only when its action matches the row
							// above, ignoring case.
							if (currentAction.equalsIgnoreCase(aboveAction)) {
								lines.add(new Line(data, argHeaders, false, lineNumber));
							} else {
								lines.add(new Line(data, null, false, lineNumber));
							}
						}

						aboveAction = currentAction;
						lastAction = currentAction;
					} else {
						// Header row: every cell after the empty first one becomes a header.
						// Clearing aboveAction makes the next action row count as the first one
						// after the header.
						argHeaders = new ArrayList<>();
						for (int j = 1; j < tokens.length; j++) {
							argHeaders.add(tokens[j]);
						}
						// reset the above action to ignore the header
						aboveAction = "";
					}
				}
				lineNumber++;
			}
		} catch (Exception e) {
			logger.error("createLinesFromFile...", e);
		} finally {
			if (buffered != null) {
				try {
					buffered.close();
				} catch (IOException e) {
					logger.error("createLinesFromFile...", e);
				}
			}
		}
		return lines;
	}

	/**
	 * Same grouping as createLinesFromFile, but for in-memory sheet text and with trailing empty
	 * cells kept. Line numbers count from the start of the script rows, after the header sessions
	 * have been cut off. A header row that replaces an unused header, or that is the last row, is
	 * also kept as a plain line.
	 */
	private List<Line> createLinesFromSheet(EntityBook entityBook, String pureText) {
		List<Line> lines = new ArrayList<>();
		List<String> argHeaders = null;
		String lastAction = "";
		String aboveAction = "";
		// Text before the starter index is the header sessions; it is cut off here and recovered
		// separately through getHeaderSessions.
		int starterIndex = HeaderEntityBookManager.getInstance().getStarterIndexForRefactor(entityBook, pureText);
		if (starterIndex > 0) {
			pureText = pureText.substring(starterIndex);
		}
		String[] data = pureText.split("\n");
		for (int i = 0; i < data.length; i++) {
			String line = data[i];
			if (line.startsWith("//") || line.trim().isEmpty()) {
				if (argHeaders != null && "".equals(aboveAction)) {
					String invalidHeaderLine = "";
					for (String header : argHeaders) {
						invalidHeaderLine += "\t" + header;
					}
					lines.add(new Line(invalidHeaderLine));
				}
				argHeaders = null;
				lines.add(new Line(line));
				aboveAction = "";
				continue;
			}

			String[] tokens = line.split("\t", -1);
			if (tokens.length > 0) {
				String currentAction = tokens[0];
				if (currentAction != null && !currentAction.trim().isEmpty()) {
					int lineNumber = i + 1;
					if (aboveAction.isEmpty()) {
						if (">>>".equals(currentAction)) {
							line = line.replace(">>>", lastAction);

							lines.add(new Line(line, argHeaders, true, true, lineNumber));
							// change the currentAction for keeping the
							// header
							currentAction = lastAction;

						} else {
							if (argHeaders != null) {
								lines.add(new Line(line, argHeaders, true, lineNumber));
							} else {
								lines.add(new Line(line, null, false, lineNumber));
							}
						}
					} else {
						if (currentAction.equalsIgnoreCase(aboveAction)) {
							lines.add(new Line(line, argHeaders, false, lineNumber));
						} else {
							lines.add(new Line(line, null, false, lineNumber));
						}
					}

					aboveAction = currentAction;
					lastAction = currentAction;
				} else {
					// Two header rows in a row: the earlier one never reached an action row, so it
					// is preserved as a plain line.
					if (argHeaders != null && !argHeaders.isEmpty() && aboveAction.isEmpty()) {
						String invalidHeaderLine = "";
						for (String header : argHeaders) {
							invalidHeaderLine += "\t" + header;
						}
						lines.add(new Line(invalidHeaderLine));
					}
					argHeaders = new ArrayList<>();
					for (int j = 1; j < tokens.length; j++) {
						argHeaders.add(tokens[j]);
					}
					aboveAction = "";
					// A header row on the last line has no action row to attach to, so it is also
					// emitted as a plain line.
					if (i == data.length - 1) {
						lines.add(new Line(line));
					}
				}
			}
		}

		return lines;
	}

	/**
	 * Renders one known action row as id text. The header row is written first, and the argument
	 * entities are collected into currentArgs in column order. Then come the action cell and the
	 * values. "on error action", data set and run test actions, and "use interface" are handled by
	 * name. Other actions are written as ">>>" for continuations, as the name for built-ins, or as
	 * the id, which is also recorded in localMap. Exceptions are logged, and whatever was built so
	 * far is returned.
	 */
	private String createActionLine(Line line, String actionName, AbtAction action, Map<String, String> localMap,
			Map<String, Entity> builtinMap, InterfaceCache interfaceCache) {
		StringBuilder sb = new StringBuilder();
		try {
			List<Entity> currentArgs = new ArrayList<>();
			boolean isMultiLine = line.isMultiLine();

			// For this action the second cell names another action, and that action's arguments
			// describe the remaining columns.
			if ("on error action".equalsIgnoreCase(actionName)) {
				handleArgumentHeaderOnErrorAction(line.hasHeader(), line.getArgHeaders(), line.getText(), action,
						localMap, builtinMap, sb, currentArgs);
				handleSpecialActionName(actionName, sb, isMultiLine);
				// Action value handled specially.
				handleOnErrorAction(project, line, localMap, sb, currentArgs, interfaceCache);
			} else {
				handleArgumentHeaderLine(line.hasHeader(), line.getArgHeaders(), action, localMap, sb, currentArgs);
				if ("use data set".equalsIgnoreCase(actionName) ||
					"refill data set".equalsIgnoreCase(actionName) ||
					"run test".equalsIgnoreCase(actionName) ) {
					handleSpecialActionName(actionName, sb, isMultiLine);
					// Action value handled specially.
					handleRunTestAndUseDataSet(project, line, localMap, sb, currentArgs);
				} else if ("use interface".equalsIgnoreCase(actionName)) {
					handleSpecialActionName(actionName, sb, isMultiLine);
					// Action value handled specially.
					handleUseInterfaceAction(project, line, localMap, sb, currentArgs);
				} else {
					// Continuation rows keep the ">>>" marker rather than an action name or id.
					if (isMultiLine) {
						sb.append(">>>");
					} else if (action.isBuiltInEntity()) {
						sb.append(actionName);
					} else {
						String actionId = action.getId();
						localMap.put(actionId, actionName);
						sb.append(actionId);
					}
					handleActionValue(line, localMap, sb, currentArgs, interfaceCache);
				}
			}
		} catch (Exception e) {
			logger.error("createActionLine...", e);
		}

		return sb.toString();
	}

	/**
	 * Resolves the error action from the second cell using the same lookup as constructIdText. In
	 * the header row the first header belongs to that action cell and is written as its lowercased
	 * text. Each later header is matched to an error action argument, so currentArgs index 0 pairs
	 * with header index 1. Example: headers [action, x] with a non-built-in error action that has
	 * argument "X" writes "\taction\t<id of X>\n". Without a header row, currentArgs stays empty.
	 */
	private void handleArgumentHeaderOnErrorAction(boolean hasHeader, List<String> argHeaders, String text,
			AbtAction action, Map<String, String> localMap, Map<String, Entity> builtinMap, StringBuilder sb,
			List<Entity> currentArgs) {

		String[] tokens = text.split("\t", -1);
		AbtAction errorAction = null;
		if (tokens.length > 1) {
			String eAction = tokens[1];
			Entity e = builtinMap.get(eAction);
			if (e == null) {
				e = actions.get(eAction.toLowerCase());
			}
			if (e != null && e instanceof AbtAction) {
				errorAction = (AbtAction) e;
			}
		}

		if (hasHeader && argHeaders != null) {
			if (errorAction != null) {
				List<Entity> argList = errorAction.collectArguments();
				Map<String, Entity> argMap = convertToMap(argList);
				for (int i = 0; i < argHeaders.size(); i++) {
					String headerName = argHeaders.get(i).toLowerCase();
					if (i == 0) {
						sb.append("\t");
						sb.append(headerName);
					} else {
						sb.append("\t");
						Entity argEntity = argMap.get(headerName);
						currentArgs.add(argEntity);
						if (argEntity != null && !errorAction.isBuiltInEntity()) {
							String headerId = argEntity.getId();
							localMap.put(headerId, headerName);
							sb.append(headerId);
						} else {
							sb.append(headerName);
						}
					}
				}
			} else {
				for (String header : argHeaders) {
					sb.append("\t");
					sb.append(header.toLowerCase());
				}
			}
			sb.append("\n");
		}
	}


	/**
	 * Fills currentArgs in one of three ways. For a header row, each header is written as the
	 * argument's id (known argument of a non-built-in action) or as its lowercased name. Follow-up
	 * rows sharing those headers only collect the argument entities. Rows with no headers take the
	 * action's declared argument order. Example: arguments [A, B] and no headers give currentArgs
	 * [A, B], so the first value cell maps to A.
	 */
	private void handleArgumentHeaderLine(boolean hasHeader, List<String> argHeaders, AbtAction action,
			Map<String, String> localMap, StringBuilder sb, List<Entity> currentArgs) {

		List<Entity> argList = action.collectArguments();

		if (hasHeader && argHeaders != null) {
			Map<String, Entity> argMap = convertToMap(argList);
			for (String header : argHeaders) {
				sb.append("\t");
				String headerName = header.toLowerCase();

				// this code using for upgrade.
				headerName = handleOldActionScript(action, headerName);

				// An unknown header adds null, which keeps later columns aligned; null columns are
				// copied as text.
				Entity argEntity = argMap.get(headerName);
				currentArgs.add(argEntity);
				if (argEntity != null && !action.isBuiltInEntity()) {
					String headerId = argEntity.getId();
					localMap.put(headerId, headerName);
					sb.append(headerId);
				} else {
					sb.append(headerName);
				}
			}
			sb.append("\n");
		} else if (!hasHeader && argHeaders != null) {
			Map<String, Entity> argMap = convertToMap(argList);
			for (String header : argHeaders) {
				Entity argEntity = argMap.get(header.toLowerCase());
				currentArgs.add(argEntity);
			}
		} else {
			currentArgs.addAll(argList);
		}
	}


	/**
	 * Only for the built-in action named exactly "click": the header "source" is mapped to
	 * "window", and any other header is returned unchanged.
	 */
	private String handleOldActionScript(AbtAction action, String headerName) {
		if (action.isBuiltInEntity()) {
			if ("click".equals(action.getName()) && "source".equals(headerName)) {
				headerName = "window";
			}
		}
		return headerName;
	}

	/**
	 * Keys are lowercased argument names; when two names differ only by case, the later argument
	 * wins.
	 */
	private Map<String, Entity> convertToMap(List<Entity> list) {
		Map<String, Entity> arguments = new HashMap<String, Entity>();

		for (Entity e : list) {
			arguments.put(e.getName().toLowerCase(), e);
		}

		return arguments;
	}

	/**
	 * Value cells whose argument is named "name" or "data set" are resolved by path to an entity
	 * id, recorded in localMap; all other cells are copied. Split drops trailing empty cells here.
	 */
	private void handleRunTestAndUseDataSet(Project project, Line line, Map<String, String> localMap, StringBuilder sb,
			List<Entity> currentArgs) {
		String[] tokens = line.getText().split("\t");

		// "run test" refers to tests and test suites, the other actions to data sets.
		boolean isNotDataSet = "run test".equalsIgnoreCase(tokens[0]);

		for (int i = 1; i < tokens.length; i++) {
			sb.append("\t");
			if (i - 1 < currentArgs.size() && currentArgs.get(i - 1) != null
					&& currentArgs.get(i - 1) instanceof Entity) {

				if ("name".equalsIgnoreCase(currentArgs.get(i - 1).getName())
						|| "data set".equalsIgnoreCase(currentArgs.get(i - 1).getName())) {
					Entity e = getEntityByPath(tokens[i], project, isNotDataSet );
					if (e != null) {
						String id = e.getId();
						localMap.put(id, tokens[i]);
						sb.append(id);
					} else {
						sb.append(tokens[i]);
					}
				} else {
					sb.append(tokens[i]);
				}
			} else {
				sb.append(tokens[i]);
			}
		}
		sb.append("\n");
	}

	/**
	 * Data set actions search the data set tree. For run test, a path beginning with "Test Suites"
	 * loses that text (String.replace removes every occurrence) and is searched among suites,
	 * while any other path is searched among test modules. Example: "Test Suites/Smoke" is looked
	 * up as "/Smoke"; updatePath adds the prefix back.
	 */
	private Entity getEntityByPath( String path, Project project, boolean isNotDataSet ) {
		Types types = project.getTypes();

		if ( !isNotDataSet ) {
			return project.findEntityByPath(path, types.tDataSetFolder, types.tDataSet);
		}

		if (path.startsWith("Test Suites")) {
			path = path.replace("Test Suites", "");
			return project.findEntityByPath(path, types.tTestSuiteFolder, types.tTestSuite);
		}

		return project.findEntityByPath(path, types.tTestFolder, types.tTestModule);
	}

	/**
	 * Writes the error action's id if a project action matches the lowercased name, or the name
	 * otherwise. It then drops the first cell so the error action column acts as the action column
	 * for handleActionValue. The Line's text stays shortened after this call.
	 */
	private void handleOnErrorAction(Project project, Line line, Map<String, String> localMap, StringBuilder sb,
									List<Entity> currentArgs, InterfaceCache interfaceCache) throws Exception {
		String text = line.getText();
		String[] tokens = text.split("\t", -1);
		if (tokens.length > 1) {
			sb.append("\t");
			Entity action = project.findActionByName(tokens[1].toLowerCase());
			if (action != null) {
				String id = action.getId();
				localMap.put(id, tokens[1]);
				sb.append(id);
			} else {
				sb.append(tokens[1]);
			}

			// Create new line for handleActionValue
			String newText = text.substring(text.indexOf("\t") + 1);
			line.setText(newText);

			// The first header belonged to the error action column cut from the text; removing it
			// keeps headers and values aligned. The list is restored afterwards, as later rows may
			// share it.
			List<String> argHeaders = line.getArgHeaders();
			String removedHeader = (argHeaders != null && !argHeaders.isEmpty()) ? argHeaders.remove(0) : null;
			try {
				handleActionValue(line, localMap, sb, currentArgs, interfaceCache);
			} finally {
				if (removedHeader != null) {
					argHeaders.add(0, removedHeader);
				}
			}
		}
	}

	/**
	 * The value of the column whose argument is named "interface" is looked up by lowercased name.
	 * When found, that interface becomes currentInterface, which limits entity lookups for every
	 * later row until reset, and its id is written.
	 */
	private void handleUseInterfaceAction(Project project, Line line, Map<String, String> localMap, StringBuilder sb,
			List<Entity> currentArgs) {
		String[] tokens = line.getText().split("\t");
		for (int i = 1; i < tokens.length; i++) {
			sb.append("\t");
			if (i - 1 < currentArgs.size() && currentArgs.get(i - 1) != null
					&& "interface".equalsIgnoreCase(currentArgs.get(i - 1).getName())) {
				Entity inter = project.findInterfaceByName(tokens[i].toLowerCase());
				if (inter != null) {
					currentInterface = (Interface) inter;
					String id = inter.getId();
					localMap.put(id, tokens[i]);
					sb.append(id);
				} else {
					sb.append(tokens[i]);
				}
			} else {
				sb.append(tokens[i]);
			}
		}
		sb.append("\n");
	}

	private void handleSpecialActionName(String actionName, StringBuilder sb, boolean isMultiLine) {
		if (isMultiLine) {
			sb.append(">>>");
		} else {
			sb.append(actionName);
		}
	}

	/**
	 * Writes the value cells, pairing cell i with currentArgs[i-1]. "Interface Entity" cells get
	 * the entity id for a single match, a placeholder for several matches, or the text for none.
	 * "Interface Element" cells are resolved inside the entity found on the same line. Cells of
	 * other types or without a known argument are copied.
	 */
	private void handleActionValue(Line line, Map<String, String> localMap, StringBuilder sb, List<Entity> currentArgs,
			InterfaceCache interfaceCache) throws Exception {
		String[] tokens = line.getText().split("\t", -1);
		int lineNumber = line.getLineNumber();

		// One base UUID per line; each entity column derives its own placeholder from it.
		String uuidEntity = UUID.randomUUID().toString();
		Map<String, List<InterfaceEntity>> iEntityMap = searchInterFaceEntity(lineNumber, tokens, currentArgs,
				uuidEntity, interfaceCache);

		List<InterfaceEntity> ieList = null;
		for (int i = 1; i < tokens.length; i++) {
			sb.append("\t");
			if (i - 1 < currentArgs.size() && currentArgs.get(i - 1) != null) {
				Entity arg = currentArgs.get(i - 1);
				String valType = arg
					.getSetting(arg.getTypes().sArgumentType);
				// The map is keyed by the argument's own name, as searchInterFaceEntity stores it.
				ieList = iEntityMap.get(arg.getName());
				if ("Interface Entity".equalsIgnoreCase(valType)) {
					if (ieList != null && !ieList.isEmpty()) {
						if (ieList.size() > 1) {
							// Several interfaces define this entity name, so the column's UUID
							// placeholder is written instead of an id. continueWriteToFile
							// resolves it later, or resetContent turns it back into the name.
							sb.append(entityPlaceholder(uuidEntity, arg.getName()));
						} else {
							InterfaceEntity ie = ieList.get(0);
							String id = ie.getId();
							localMap.put(id, ie.getName());
							sb.append(id);
						}
					} else {
						//check and keep original text
						sb.append(tokens[i]);
					}
				} else if ("Interface Element".equalsIgnoreCase(valType)) {
					// With exactly one entity column on the line, that entity is used whatever its
					// name. Otherwise the list looked up under the element argument's own name is
					// used, so the cell is resolved only if such an entry exists.
					String entityKey = arg.getName();
					if (iEntityMap.size() == 1) {
						entityKey = iEntityMap.keySet().iterator().next();
						ieList = iEntityMap.get(entityKey);
					}
					if (ieList != null && !ieList.isEmpty()) {
						// Ambiguous entity: a random element placeholder is written, linked to the
						// entity placeholder built from the same base UUID and key.
						// continueWriteToFile can then find the entity chosen for that cell.
						if (ieList.size() > 1) {
							String uuidElement = UUID.randomUUID().toString();
							multiElementList
								.add(new MultipleInterfaceElement(tokens[i], uuidElement,
										entityPlaceholder(uuidEntity, entityKey)));
							sb.append(uuidElement);
						} else {
							// Element names are matched ignoring case; when there is no match, the
							// cell keeps its text.
							Entity elem = findElement(ieList.get(0).collectElement(), tokens[i]);
							if (elem != null) {
								String id = elem.getId();
								localMap.put(id, elem.getName());
								sb.append(id);
							} else {
								sb.append(tokens[i]);
							}
						}
					} else {
						//check and keep original text
						sb.append(tokens[i]);
					}
				} else {
					sb.append(tokens[i]);
				}
			} else {
				sb.append(tokens[i]);
			}
		}
		sb.append("\n");
	}

	/**
	 * Name-based (type 3) UUID of base UUID, tab and argument name. The same inputs always give
	 * the same string, so the placeholder written into the cell equals the one stored in the
	 * multi-entity and multi-element records. Different columns of one line get different
	 * placeholders.
	 */
	private String entityPlaceholder(String uuidEntity, String argName) {
		return UUID.nameUUIDFromBytes((uuidEntity + "\t" + argName).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/**
	 *
	 * @param values: the array values from the line.
	 * @param currentArgs: the list of header arguments.
	 * @param uuidEntity: uuid of interface entity.
	 * @return map from argument name to the interface entities matching its value.
	 */
	private Map<String, List<InterfaceEntity>> searchInterFaceEntity(int lineNumber, String[] values,
			List<Entity> currentArgs, String uuidEntity, InterfaceCache interfaceCache) throws Exception {
		// For each "Interface Entity" column, reads its value at values[i + 1], because value
		// cells start at index 1. With a current interface only that interface is searched, so
		// there is at most one match. Otherwise all interfaces of the project and its
		// subscriptions are searched. Example: "Login" found in interfaces A and B gives a list of
		// two and a record whose candidates are {KEEP_AS_TEXT: "", A: idA, B: idB}, with
		// KEEP_AS_TEXT first.
		Map<String, List<InterfaceEntity>> result = new HashMap<> ();
		int length = values.length;
		// Bounds the loop by both arrays so neither is indexed past its end.
		int size = Math.min(length, currentArgs.size());
		if (length > 1) {
			for (int i = 0; i < size; i++) {
				if (currentArgs.get(i) != null) {
					Entity e = currentArgs.get(i);
					String type = e.getSetting(e.getTypes().sArgumentType);
					if ("Interface Entity".equalsIgnoreCase(type)) {
						if (i < length - 1 && values[i + 1] != null) {
							List<InterfaceEntity> ieList = new ArrayList<>();
							String entityName = values[i + 1];
							if (currentInterface != null) {
								InterfaceEntity ent = interfaceCache
									.findInterfaceEntityByName(currentInterface, entityName);
								if (ent != null) {
									ieList.add(ent);
								}
							} else {
								List<InterfaceEntity> entitiesList = findAllInterfaceEntitiesByName(entityName, interfaceCache);
								if (entitiesList != null && !entitiesList.isEmpty()) {
									ieList.addAll(entitiesList);

									if (entitiesList.size() > 1) {
										Map<String, String> interfacesList = new TreeMap<>(new InterfaceComparatorByName());
										interfacesList.put(KEEP_AS_TEXT, "");
										for (InterfaceEntity entity : entitiesList) {
											String name = entity.getInterfaceName();
											/**
											 * Interface name can duplicate, but it also map to only one id.
											 * we get the first id and ignore all others.
											 */
											if (!interfacesList.containsKey(name)){
												interfacesList.put(name, entity.getId());
											}
										}
										multiEntityList.add(new MultipleInterfaceEntity(lineNumber, entityName,
												entityPlaceholder(uuidEntity, e.getName()), interfacesList));
									}
								}
							}
							// The key is the argument name, not the cell value; a column with no
							// match still gets an empty list.
							result.put(e.getName(), ieList); //to get correct case, is the name of entity, not the value
						}
					}
				}
			}
		}
		return result;
	}


	/**
	 * The first call on a cache walks every interface of this project and its subscription
	 * projects through the cache, then marks the cache fully loaded. Later calls read the list
	 * straight from getInterfaceEntityListByName.
	 */
	private List<InterfaceEntity> findAllInterfaceEntitiesByName(String iEntityName, InterfaceCache interfaceCache)
		throws Exception {
		List<InterfaceEntity> result = new ArrayList<>();

		if (!interfaceCache.isFullLoaded()) {
			List<Project> listProjects = new ArrayList<> ();
			listProjects.add(this.project);
			listProjects.addAll(this.project.getSubscriptionProjects());

			for (Project project: listProjects) {
				List<Entity> interfacesList = project.getInterfaces();
				for (Entity inter : interfacesList) {
					Interface taInterface = (Interface) inter;
					InterfaceEntity ie = interfaceCache.findInterfaceEntityByName(taInterface, iEntityName);
					if (ie != null) {
						result.add(ie);
					}
				}
			}

			interfaceCache.setFullLoaded(true);
		} else {
			result = interfaceCache.getInterfaceEntityListByName(iEntityName);
		}

		return result;
	}

	/**
	 * Returns the first element whose name matches ignoring case; returns null for a null or empty
	 * list or when nothing matches.
	 */
	private Entity findElement(List<Entity> entities, String name) {
		if (entities != null && !entities.isEmpty()) {
			for (Entity e : entities) {
				if (e.getName().equalsIgnoreCase(name)) {
					return e;
				}
			}
		}

		return null;
	}

	/**
	 * KEEP_AS_TEXT sorts before every other key; other interface names use natural, case-sensitive
	 * String order.
	 */
	private class InterfaceComparatorByName implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			if (o1.equals(KEEP_AS_TEXT)) {
				return -1;
			} else if (o2.equals(KEEP_AS_TEXT)) {
				return 1;
			}
			return o1.compareTo(o2);
		}
	}

	/**
	 * Completes a file that holds placeholders once a choice has been made for each ambiguous
	 * entity. The selected ids are loaded into the cache, including from supplier projects. Each
	 * entity placeholder becomes the chosen id, with an id=name line prepended, or the entity name
	 * if nothing was chosen. Element placeholders are then resolved inside the chosen entity or
	 * turned back into names. The elements come from this instance's multiElementList, so the file
	 * must be finished before reset runs.
	 */
	public void continueWriteToFile(String path, List<MultipleInterfaceEntity> mEntityList) {
		Map<String, InterfaceEntity> identifiedEntityMap = new HashMap<>();
		String fileContent = ServiceUtilities.constructStringFromFile(path);
		Set<String> toFindIds = new HashSet<> ();

		for (MultipleInterfaceEntity entity : mEntityList) {
			String selectedId = entity.getSelectedId();
			if (selectedId != null) {
				toFindIds.add(selectedId);
			}
		}
		updateFromDatabaseToCache(project, toFindIds);

		for (MultipleInterfaceEntity entity : mEntityList) {
			String selectedId = entity.getSelectedId();
			String uuidEntity = entity.getUuidEntity();
			String entityName = entity.getEntityName();
			if (selectedId == null) {
				fileContent = fileContent.replace(uuidEntity, entityName);
			} else {
				fileContent = fileContent.replace(uuidEntity, selectedId);
				// The new map line goes on top of the file, ahead of the map lines already there.
				fileContent = selectedId + "=" + entityName + "\n" + fileContent;
			}

			InterfaceEntity selectedEntity = (InterfaceEntity) project.findEntityByIdInCacheOnly(selectedId);
			identifiedEntityMap.put(uuidEntity, selectedEntity);
		}

		// Runs after the entity loop because it needs identifiedEntityMap, which that loop fills.
		for (MultipleInterfaceElement element : multiElementList) {
			String uuidEntity = element.getUuidEntity();
			String uuidElement = element.getUuidElement();
			String elementName = element.getElementName();
			InterfaceEntity ie = identifiedEntityMap.get(uuidEntity);
			if (ie == null) {
				// No entity was chosen for this element's cell, so the placeholder is turned back
				// into the element name.
				fileContent = fileContent.replace(uuidElement, elementName);
			} else {
				Entity e = findElement(ie.collectElement(), elementName);
				if (e != null) {
					String id = e.getId();
					fileContent = fileContent.replace(uuidElement, id);
					fileContent = id + "=" + elementName + "\n" + fileContent;
				} else {
					fileContent = fileContent.replace(uuidElement, elementName);
				}
			}
		}
		FileUtil.writeFile(new File(path), fileContent);
	}

	/**
	 * Replaces every placeholder this instance recorded with the original entity or element name
	 * and rewrites the file.
	 */
	public void resetContentFile(String path) {
		String fileContent = ServiceUtilities.constructStringFromFile(path);
		fileContent = resetContent(fileContent);
		FileUtil.writeFile(new File(path), fileContent);
	}

	/**
	 * Plain text replacement of every occurrence of each recorded placeholder; also used by
	 * findAndReplace to undo placeholders before renaming.
	 */
	private String resetContent(String fileContent) {
		for (MultipleInterfaceEntity entity : multiEntityList) {
			fileContent = fileContent.replace(entity.getUuidEntity(), entity.getEntityName());
		}
		for (MultipleInterfaceElement element : multiElementList) {
			fileContent = fileContent.replace(element.getUuidElement(), element.getElementName());
		}

		return fileContent;
	}

	/**
	 * There have two types of file, one is updated to the latest script with
	 * local header map content, but with without content breaker, another is
	 * message content with both local header map content and content
	 * breaker with an EntityBook's name pattern.
	 * 
	 * <pre>
	 * {@code
	 * The first type of file content:
	 * #Name=Sample Test
	 * #BaseType=DataSet
	 * xxxxxxxxxxxxxxxxxxxxxxxxxxxxx=00000
	 * yyyyyyyyyyyyyyyyyyyyyyyyyyyyy=11111
	 * zzzzzzzzzzzzzzzzzzzzzzzzzzzzz=22222
	 * xxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	 * yyyyyyyyyyyyyyyyyyyyyyyyyyyyy
	 * 
	 * The other type of file content:
	 * #Name=Sample Test
	 * #BaseType=DataSet
	 * xxxxxxxxxxxxxxxxxxxxxxxxxxxxx=00000
	 * yyyyyyyyyyyyyyyyyyyyyyyyyyyyy=11111
	 * zzzzzzzzzzzzzzzzzzzzzzzzzzzzz=22222
	 * #Sample Test
	 * xxxxxxxxxxxxxxxxxxxxxxxxxxxxx
	 * yyyyyyyyyyyyyyyyyyyyyyyyyyyyy
	 * }
	 * </pre>
	 * 
	 * @param fileContent
	 * @param book
	 * @return <p>
	 *         When there is no content breaker, the content breaker index
	 *         is "-1". Otherwise it is the start index of the message content.
	 */
	private BreakerIndexInfo getBreakerIndexInfo(String fileContent, EntityBook book) {
		BreakerIndexInfo breakerIndexInfo = new BreakerIndexInfo ();
		// Blank content leaves both indexes at -1, which callers treat as a pure script without a
		// map.
		if (StringUtils.isBlank(fileContent)) {
			return breakerIndexInfo;
		}



		int contentBreakerIndex = ServiceUtilities.getBreakerIndex(book, fileContent);
		breakerIndexInfo.setContentBreakerIndex(contentBreakerIndex);
		// By default the map ends where the content starts.
		breakerIndexInfo.setMappingBreakerIndex(contentBreakerIndex);

		// A content breaker at 0 means nothing precedes the content, so there is no map section to
		// refine.
		if(contentBreakerIndex == 0) {
			return breakerIndexInfo;
		}

		fileContent = renameHeaderFile(fileContent, book);

		int sectionTestModule = fileContent.indexOf("test module".toUpperCase());
		int sectionMarkKnownBug = fileContent.indexOf("[markknownbug]");

		// A "[markknownbug]" section found before both the content breaker and the uppercase "TEST
		// MODULE" line marks the end of the map instead.
		if (sectionMarkKnownBug > -1 && sectionMarkKnownBug < contentBreakerIndex
				&& sectionMarkKnownBug < sectionTestModule) {
			breakerIndexInfo.setMappingBreakerIndex(sectionMarkKnownBug);
		}
		return breakerIndexInfo;
	}

	/**
	 * Get latest script from DB or file and ready to display in text editor.
	 * 
	 * @param path
	 * @param book
	 * @param revision
	 * @return
	 */
	public String readFromFile(String path, EntityBook book, long... revision) {
		// Reads the whole file and converts its stored form to display text via
		// convertLastedScriptToText.
		String fileContent = ServiceUtilities.constructStringFromFile(path);
		
		return convertLastedScriptToText(fileContent, book, revision);
	}
	
	/**
	 * Get only script text without header.
	 * @param rawContent
	 * @param book
	 * @param revision
	 * @return
	 */
	public String convertLastedScriptToText(String rawContent, EntityBook book, long... revision){
		// Content before the mapping index is parsed as id=name lines and refreshed with the
		// latest names. Content from the content breaker on has its ids replaced. Anything between
		// the two indexes is not part of the result.
		BreakerIndexInfo breakerIndexInfo = getBreakerIndexInfo(rawContent, book);
		if(breakerIndexInfo.getContentBreakerIndex() == -1) { //it is pure script without header.
			return rawContent;
		}
		
		int mappingBreakerIndex = breakerIndexInfo.getMappingBreakerIndex();
		// A negative mapping index yields an empty map, and the content is then returned with its
		// ids unchanged.
		String map = mappingBreakerIndex < 0 ? "" : rawContent.substring(0, mappingBreakerIndex);
		String text = rawContent.substring(breakerIndexInfo.getContentBreakerIndex());
		if (map.isEmpty()) {
			return text;
		}
		
		Map<String, String> localMap = createLocalMap(map);

		Map<String, String> latestMap = updateLocalMap(localMap, revision);
		
		return convertToScript(book, text, latestMap);
	}
	
	/**
	 * Retrieve the data of script file with latest map info.
	 * @param book
	 * @param revision
	 * @return
	 */
	public String getUpdateScriptFileWithLatestMap(EntityBook book, long... revision) {
		// Returns the stored file with its map lines rewritten to the latest names while the
		// content stays id-based. The header line is renamed first.
		String fileContent = ServiceUtilities.constructStringFromFile(book.getTxtPath()
			.getPath());
		fileContent = renameHeaderFile(fileContent, book);
		
		BreakerIndexInfo breakerIndexInfo = getBreakerIndexInfo(fileContent, book);
		if(breakerIndexInfo.getContentBreakerIndex() == -1) { //it is pure script without header.
			return fileContent;
		}
		int mappingBreakerIndex = breakerIndexInfo.getMappingBreakerIndex();
		String map = mappingBreakerIndex < 0 ? "" : fileContent.substring(0, mappingBreakerIndex);
		String text = fileContent.substring(breakerIndexInfo.getContentBreakerIndex());
		Map<String, String> localMap = createLocalMap(map);

		Map<String, String> latestMap = updateLocalMap(localMap, revision);
		
		StringBuilder sb = new StringBuilder();
		// latestMap is a reverse-ordered TreeMap, so the map lines come out in that order.
		for (Map.Entry<String, String> entry : latestMap.entrySet()) {
			sb.append(entry.getKey());
			sb.append("=");
			sb.append(entry.getValue());
			sb.append("\n");
		}
		map = sb.toString();
		
		return map + text;
	}

	/**
	 * Read latest script from message content.
	 * 
	 * @param fileContent
	 * @param book
	 * @param revision
	 * @return
	 */
	public String readFromText(String fileContent, EntityBook book, long... revision) {
		// Unlike convertLastedScriptToText, the stored names are used as they are, with no cache
		// or database refresh; the header line is renamed only when no revision is given.
		fileContent = renameHeaderFile(fileContent, book, revision);
		BreakerIndexInfo breakerIndexInfo = getBreakerIndexInfo(fileContent, book);
		if(breakerIndexInfo.getContentBreakerIndex() == -1) { //it is pure script without header.
			return fileContent;
		}
		int mappingBreakerIndex = breakerIndexInfo.getMappingBreakerIndex();
		String map = mappingBreakerIndex < 0 ? "" : fileContent.substring(0, mappingBreakerIndex);
		String text = fileContent.substring(breakerIndexInfo.getContentBreakerIndex());
		Map<String, String> localMap = createLocalMap(map);

		return convertToScript(book, text, localMap);
	}

	/**
	 * Read latest script from file.
	 * 
	 * @param fileContent
	 * @param breakerIndex
	 * @param localMap
	 * @return
	 */
	public String readFromText(String fileContent, int breakerIndex, Map<String, String> localMap) {
		// The caller supplies the breaker index; with no book, no header part is split off during
		// replacement.
		String map = fileContent.substring(0, breakerIndex);
		String text = fileContent.substring(breakerIndex);
		if (map.isEmpty()) {
			return text;
		}

		return convertToScript(null, text, localMap);
	}

	/**
	 * Loads all mapped ids into the cache, then picks a display value for each. Data sets, test
	 * modules and test suites get a path through updatePath. Other entities get their trimmed base
	 * name, or, when a revision is given and the parent is an EntityBook, their name at that
	 * revision. Ids found nowhere keep their stored name.
	 */
	private Map<String, String> updateLocalMap(Map<String, String> localMap, long... revision) {
		Map<String, String> latestMap = new TreeMap<String, String>(new IdComparatorByLength());
		updateFromDatabaseToCache(project, localMap.keySet());
		for (String id : localMap.keySet()) {
			com.dralevel.ta.common.model.entities.Entity latest = project.findEntityByIdInCacheOnly(id);
			String local = localMap.get(id);
			if (latest != null) {
				EntityType type = latest.getType();
				Types types = latest.getTypes();
				if (type.equals(types.tDataSet) || type.equals(types.tTestModule) || type.equals(types.tTestSuite)) {
					updatePath(latestMap, id, latest, local, types, type);
				} else if (revision.length == 0) {
					latestMap.put(id, latest.getBaseName().trim());
				} else if (latest.getParent() instanceof EntityBook) {
					latestMap.put(id, ((EntityBook)latest.getParent()).getNameAtRevision(id, revision[0]));
				} else {
					latestMap.put(id, latest.getBaseName().trim());
				}
			} else {
				latestMap.put(id, local);
			}
		}
		return latestMap;
	}

	/**
	 * Put the path of the entity into the latest map.
	 * @param latestMap Latest map.
	 * @param id Entity id
	 * @param latest
	 * @param localPath
	 * @param types
	 * @param type
	 */
	private void updatePath(Map<String, String> latestMap, String id, com.dralevel.ta.common.model.entities.Entity latest,
		String localPath, Types types, EntityType type){
		// Data sets always take the latest path. Tests and suites take it only when the parent
		// folder is unchanged; otherwise the stored path is kept. Example: stored "/A/t1" and
		// latest "/A/t2" give "/A/t2", while latest "/B/t1" keeps "/A/t1". Suite paths get the
		// "Test Suites" prefix that getEntityByPath strips.
		String latestPath = "";
		if (type.equals(types.tDataSet)) {
			latestPath = latest.getPath(types.tDataSetTree);
			latestMap.put(id, latestPath);
			return;
		} else if (type.equals(types.tTestModule)) {
			latestPath = latest.getPath(types.tTestTree);
		} else {
			latestPath = "Test Suites" + latest.getPath(types.tTestSuiteTree);
		}
		if( !isChangeLocation(localPath, latestPath)){
			latestMap.put(id, latestPath);
		}else{
			latestMap.put(id, localPath);
		}
	}
	
	/**
	 * Check local path and latest path.
	 * @param localPath
	 * @param latestPath
	 */
	private boolean isChangeLocation(String localPath, String latestPath){
		// Compares everything before the last '/'. When the two paths differ, both must contain
		// '/', otherwise substring throws StringIndexOutOfBoundsException.
		if(latestPath.equals(localPath)){
			return false;
		}else{
			localPath = localPath.substring(0, localPath.lastIndexOf("/"));
			latestPath = latestPath.substring(0, latestPath.lastIndexOf("/"));
			
			if(latestPath.equals(localPath)){
				return false;
			}else{
				return true;
			}
		}
	}
	
	
	
	/**
	 * Convert from the local map and the latest name.
	 * 
	 * @param idText
	 * @param latestMap
	 */
	private String convertToScript(EntityBook entityBook, String idText, Map<String, String> latestMap) {
		// The text before the book's starter index is kept unchanged, and only the content has its
		// ids replaced, in the map's iteration order. The maps from createLocalMap and
		// updateLocalMap put an id ahead of any shorter id it starts with, so "abc" is replaced
		// before "ab" could match inside it.
		String headerPart = "";
		String contentPart = idText;

		if (entityBook != null) {
			int startIndex = HeaderEntityBookManager.getInstance().getStarterIndexForRefactor(entityBook, idText);
			if (startIndex > 0) {
				headerPart = idText.substring(0, startIndex);
			}
			contentPart = idText.substring(startIndex);
		}

		for (String id : latestMap.keySet()) {
			contentPart = contentPart.replace(id, latestMap.get(id));
		}
		return headerPart + contentPart;
	}

	/**
	 * Convert the sheet text into the id-based script.
	 * 
	 * @param entity
	 * @param pureText
	 */
	public String convertToScript(EntityBook entity, String pureText) {
		// Same as writeToFile(EntityBook, String), but returns the id script instead of writing
		// it.
		init();
		Map<String, Entity> builtinMap = project.getMapBuiltinActions();
		List<Line> lines = createLinesFromSheet(entity, pureText);
		String headerSessions = HeaderEntityBookManager.getInstance().getHeaderSessions(entity, pureText);
		return convertToScript(lines, builtinMap, headerSessions);
	}

	/**
	 * The output is the id=name lines, then the header sessions ending in a newline, then the id
	 * text. The map can only be written after constructIdText has filled localMap.
	 */
	private String convertToScript(List<Line> lines, Map<String, Entity> builtinMap, String headerSessions) {
		Map<String, String> localMap = new HashMap<>();
		StringBuilder sb = new StringBuilder ();
		StringBuilder text = new StringBuilder();
		constructIdText(lines, builtinMap, localMap, text);
		StringBuilder map = new StringBuilder();
		createLocalMap(localMap, map);
		sb.append(map);
		if (headerSessions != null && !headerSessions.isEmpty()) {
			sb.append(headerSessions);
			if (!headerSessions.endsWith("\n")) {
				sb.append("\n");
			}
		}
		sb.append(text);
		return sb.toString();
	}

	/**
	 * Parses id=name lines, splitting on every '='. Only the first two parts are kept, so
	 * "abc=Login=x" maps abc to Login. Lines with no name are skipped, and a repeated id keeps its
	 * last value.
	 */
	public Map<String, String> createLocalMap(String localMapText) {
		Map<String, String> localMap = new TreeMap<String, String>(new IdComparatorByLength());
		String[] tokens = localMapText.split("\n");
		for (String element : tokens) {
			String[] idName = element.split("=");
			if (idName.length > 1) {
				localMap.put(idName[0], idName[1]);
			}
		}
		return localMap;
	}

	/**
	 * Reverses natural String order, so an id that extends another id sorts before it; "abc" comes
	 * before "ab".
	 */
	private class IdComparatorByLength implements Comparator<String> {
		@Override
		public int compare(String id1, String id2) {
			return -id1.compareTo(id2);
		}
	}

	/**
	 * Resets state and parses the sheet text before renaming through the private overload.
	 */
	public String findAndReplace(EntityBook book, String pureText, Map<String, String> newNameMap) {
		init();
		Map<String, Entity> builtinMap = project.getMapBuiltinActions();
		List<Line> lines = createLinesFromSheet(book, pureText);
		return findAndReplace(lines, book, builtinMap ,newNameMap);
	}

	/**
	 * Find and replace.
	 * 
	 * @param lines
	 * @param book
	 * @param builtinMap
	 * @param newNameMap
	 *            Attention: all entities in newNameMap are in one folder.
	 */
	private String findAndReplace(List<Line> lines, EntityBook book, Map<String, Entity> builtinMap,
			Map<String, String> newNameMap) {
		// Builds the id text, turns any placeholders back into names, then replaces each id with
		// its new name from newNameMap or its old name. For path-like old names starting with "/"
		// or "Test Suites", the folder prefix is kept and only the last segment changes. Example:
		// old "/Smoke/login" with new "signin" gives "/Smoke/signin". Replacement follows HashMap
		// order.
		Map<String, String> localMap = new HashMap<>();
		StringBuilder sb = new StringBuilder();

		constructIdText(lines, builtinMap, localMap, sb);
		String result = resetContent(sb.toString());
		for (String id : localMap.keySet()) {
			String oldName = localMap.get(id);
			if (newNameMap.containsKey(id)) {
				String newName = newNameMap.get(id);
				if (oldName.startsWith("/") || oldName.startsWith("Test Suites")) {
					String path = oldName.substring(0, oldName.lastIndexOf("/") + 1);
					newName = path + newName;
				}
				result = result.replace(id, newName);
			} else {
				result = result.replace(id, oldName);
			}
		}
		return result;
	}

	/**
	 * Writes a lowercased copy of the lines with their header rows and ">>>" continuations, and
	 * returns the file. The check that turns the header "source" into "window" for the built-in
	 * named "click" runs on the header before lowercasing, so it is case-sensitive.
	 */
	public File createUpgradeOrigin(List<Line> lines, File folder, String fileName, Map<String, Entity> builtinMap) {
		StringBuilder sb = new StringBuilder();
		for (Line line : lines) {
			String text = line.getText();
			if (!line.isAction()) {
				sb.append(text.toLowerCase());
				sb.append("\n");
				continue;
			}

			String[] tokens = text.split("\t", -1);
			String actionName = tokens[0].trim();
			boolean hasHeader = line.hasHeader();
			List<String> argHeaders = line.getArgHeaders();
			Entity e = builtinMap.get(actionName);
			if (hasHeader && argHeaders != null) {

				for (String header : argHeaders) {
					if (e != null){
						if( "click".equals(e.getName()) && "source".equals(header)) {
							header = "window";
						}
					}
					sb.append("\t");
					sb.append(header.toLowerCase());
				}
				sb.append("\n");
			}

			if (line.isMultiLine()) {
				sb.append(">>>");
			} else {
				sb.append(actionName.toLowerCase());
			}

			for (int i = 1; i < tokens.length; i++) {
				sb.append("\t");
				sb.append(tokens[i].toLowerCase());
			}
			sb.append("\n");
		}
		File upOrigin = new File(folder, fileName);
		FileUtil.writeFile(upOrigin, sb.toString());
		return upOrigin;
	}

	/**
	 * Same lowercased rendering as createUpgradeOrigin, but with no header renaming and no
	 * built-in lookup.
	 */
	public void createOrigin(List<Line> lines, File folder, String fileName) {
		StringBuilder sb = new StringBuilder();
		for (Line line : lines) {
			String text = line.getText();
			if (!line.isAction()) {
				sb.append(text.toLowerCase());
				sb.append("\n");
				continue;
			}
			String[] tokens = text.split("\t", -1);
			List<String> argHeaders = line.getArgHeaders();
			if (line.hasHeader() && argHeaders != null) {
				for (String header : argHeaders) {
					sb.append("\t");
					sb.append(header.toLowerCase());
				}
				sb.append("\n");
			}
			if (line.isMultiLine()) {
				sb.append(">>>");
			} else {
				sb.append(tokens[0].trim().toLowerCase());
			}
			for (int i = 1; i < tokens.length; i++) {
				sb.append("\t");
				sb.append(tokens[i].toLowerCase());
			}
			sb.append("\n");
		}
		File origin = new File(folder, fileName);
		FileUtil.writeFile(origin, sb.toString());
	}

	/**
	 * Rewrites one tab-separated row. A cell that is exactly "#" plus the old name becomes "#"
	 * plus the new name. Other cells starting with "#" are treated as expressions and rewritten
	 * outside quotes. All other cells are copied. The -1 limit keeps trailing empty cells, so the
	 * number of tabs is preserved.
	 */
	public StringBuilder refactorArgument(String oldArgName, String newArg, String rowValue) {
		StringBuilder sbLine = new StringBuilder();
		String[] rowData = rowValue.split("\t", -1);
		for (int i = 0; i < rowData.length; i++) {
			if (rowData[i].equals("#" + oldArgName)) {
				sbLine.append("#" + newArg);
			} else if (rowData[i].startsWith("#")) {
				sbLine.append(updateScriptForRenameArgument(rowData[i], oldArgName, newArg));
			} else {
				sbLine.append(rowData[i]);
			}
			if (i < rowData.length - 1) {
				sbLine.append("\t");
			}
		}

		return sbLine;
	}

	// Renames the argument outside of double-quoted parts only.
	private String updateScriptForRenameArgument(String original, String find, String replacement) {
		StringBuilder result = new StringBuilder(original.length());
		String delimiters = "\"";

		// Each quote character toggles quoted mode; the quotes themselves and the quoted text are
		// appended unchanged. Example: #a+"a" with find a and replacement b gives #b+"a".
		StringTokenizer st = new StringTokenizer(original, delimiters, true);
		boolean openDoubleQuotes = false;

		while (st.hasMoreTokens()) {
			String w = st.nextToken();
			if (openDoubleQuotes) {
				if (w.equals(delimiters)) {
					openDoubleQuotes = false;
				}
			} else {
				if (w.equals(delimiters)) {
					openDoubleQuotes = true;
				} else {
					w = replaceAllWords(w, find, replacement);
				}
			}
			result.append(w);
		}

		return result.toString();
	}

	/**
	 * A multi-word name first has its spaces turned into underscores in the text (find is used as
	 * a regex), so it forms a single token. The text is then split at + * / ( ) & > < = and each
	 * whole-token match is replaced. Tokens that only contain the name get its spaces restored.
	 * Example: find "user name", replacement "login", text "#user name+1" becomes "#user_name+1"
	 * and then "#login+1".
	 */
	private String replaceAllWords(String original, String find, String replacement) {
		String backupFind = "";
		String sToFind = find.replaceAll(" ", "_");
		if (find.split(" ").length > 1)
			original = original.replaceAll(find, sToFind);
		backupFind = find;
		find = sToFind;

		StringBuilder result = new StringBuilder(original.length());
		StringTokenizer st = new StringTokenizer(original, "+*/()&><=", true);
		while (st.hasMoreTokens()) {
			String w = st.nextToken();
			int length = w.length();
			// A leading '#' is written back, and every '#' is removed from the token before
			// comparing.
			if (w.startsWith("#") && length > 1) {
				result.append("#");
				w = w.replace("#", "");
			}
			int index = 0;
			// Leading spaces are copied out and trailing spaces counted, so they are re-appended
			// around the compared core and the spacing survives.
			while (w.startsWith(" ")) {
				result.append(" ");
				w = w.substring(index + 1);
			}
			int iCountEmptyAtTheEnd = 0;
			index = w.length() - 1;
			while (w.endsWith(" ")) {
				w = w.substring(0, index--);
				iCountEmptyAtTheEnd++;
			}
			if (w.equals(find)) {
				result.append(replacement);
			} else {
				if (w.contains(find)) {
					w = w.replaceAll(find, backupFind);
					result.append(w);
				} else {
					result.append(w);
				}
			}
			for (int i = 0; i < iCountEmptyAtTheEnd; i++) {
				result.append(" ");
			}
		}

		return result.toString();
	}

	/**
	 * For a variating book with no revision, finds the first line containing the book's header
	 * name in uppercase. Every identical copy of that line is replaced by the header name as
	 * given, a tab and the book's current name. Example: with header name "Test Module" and book
	 * "Login", "TEST MODULE\tOld" becomes "Test Module\tLogin".
	 */
	public String renameHeaderFile(String fileContent, EntityBook book, long... revision) {
		if (book instanceof EntityVariating && revision.length == 0) {
			// get the first header section
			int sectionTestModule = fileContent.indexOf(((EntityVariating) book).getHeaderName().toUpperCase());

			int firstBreakLineIndex = fileContent.indexOf("\n", sectionTestModule);
			if (sectionTestModule >= 0 && firstBreakLineIndex >= 0) {
				String oldHeaderLine = fileContent.substring(sectionTestModule, firstBreakLineIndex);
				String entityName = book.getName();
				String newHeaderLine = ((EntityVariating) book).getHeaderName() + "\t" + entityName;
				fileContent = fileContent.replace(oldHeaderLine, newHeaderLine);
			}
		}
		return fileContent;
	}

	/**
	 * The mappingBreakerIndex begin before the mapping section, if it is marked
	 * known bug, and follow to the mapping section, it is the same with
	 * contentBreakerIndex in other, otherwise, the mappingBreakerIndex no ware
	 * before #test module.
	 *
	 */
	private class BreakerIndexInfo {
		/**
		 * Where the id=name map ends; -1 when there is none.
		 */
		private int mappingBreakerIndex;
		/**
		 * Where the script content begins; -1 means the text is a pure script with no map.
		 */
		private int contentBreakerIndex;

		public BreakerIndexInfo() {
			this.mappingBreakerIndex = -1;
			this.contentBreakerIndex = -1;
		}

		public int getMappingBreakerIndex() {
			return mappingBreakerIndex;
		}

		public void setMappingBreakerIndex(int mappingBreakerIndex) {
			this.mappingBreakerIndex = mappingBreakerIndex;
		}

		public int getContentBreakerIndex() {
			return contentBreakerIndex;
		}

		public void setContentBreakerIndex(int contentBreakerIndex) {
			this.contentBreakerIndex = contentBreakerIndex;
		}

	}
}
