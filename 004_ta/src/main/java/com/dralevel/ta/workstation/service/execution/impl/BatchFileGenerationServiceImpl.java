/*
 * generateBatchFile checks its input, chooses the script kind from the file extension, writes a
 * header, then one commandLine per module line, and writes the whole text at once as UTF-8.
 * commandLine builds the options in a fixed order and passes them through the two option methods:
 * the four-argument one escapes the characters the target interpreter would expand, and the
 * three-argument one drops empty values and strips quotes and line breaks. Only a reference to the
 * TA_PASSWORD environment variable is written, never the password itself.
 */
package com.dralevel.ta.workstation.service.execution.impl;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.execution.model.BatchFileInfo;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.workstation.service.execution.BatchFileGenerationService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Writes a batch file with one command line per test module or suite to run, in the form the
 * dispatcher's batch builders read ("ta execute -t &lt;test&gt; -rs host:port -u user -p password -rep
 * repository -prj project ..."), so the file can also be split into jobs by TAJSMain create --split
 * yes. A ".sh" file gets a shell header and reads the password from $TA_PASSWORD; any other file is a
 * Windows batch file reading %TA_PASSWORD%. Every option is written with a value.
 */
public class BatchFileGenerationServiceImpl implements BatchFileGenerationService {

	@Override
	public boolean generateBatchFile(BatchFileInfo info) throws IOException {
		// Returns false without touching the disk when any required input is missing; I/O failures
		// propagate as IOException.
		if (info == null || info.getAbsolutePathFile() == null || info.getModuleNames() == null) {
			return false;
		}
		File file = new File(info.getAbsolutePathFile());
		// The check ignores case, so a file named run.SH also gets shell syntax.
		boolean shell = file.getName().toLowerCase().endsWith(".sh");
		// Shell files use \n line ends throughout and batch files use \r\n.
		StringBuilder sb = new StringBuilder(shell ? "#!/bin/sh\n" : "@echo off\r\n");
		for (String module : info.getModuleNames()) {
			// Only the text before the first tab is the test path, and blank entries are skipped;
			// for example, "/Suite/Login\tx" gives /Suite/Login.
			String test = module.split("\t")[0];
			if (test.trim().isEmpty()) {
				continue;
			}
			String line = commandLine(info, test, shell);
			if (info.isRunOnSeparateTerminals()) {
				// For separate terminals, the shell form runs each line in the background with &,
				// and the batch form launches it with start and an empty window title.
				line = shell ? line + " &" : "start \"\" " + line;
			}
			sb.append(line).append(shell ? "\n" : "\r\n");
		}
		if (shell && info.isRunOnSeparateTerminals()) {
			// wait makes the script finish only after every background run has ended.
			sb.append("wait\n");
		}
		Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		if (shell) {
			file.setExecutable(true);
		}
		return true;
	}

	/** One "ta execute" line for a test (its path with a leading slash removed). */
	String commandLine(BatchFileInfo info, String test, boolean shell) {
		Project project = info.getProject();
		// The project and its server must not be null.
		Server server = project.getServer();
		StringBuilder line = new StringBuilder("ta execute");
		// Example: /Suite/Login becomes -t "Suite/Login".
		option(line, "-t", test.startsWith("/") ? test.substring(1) : test);
		option(line, "-rs", server.getHostName() + ":" + server.getPort());
		option(line, "-u", server.getUser() == null ? "" : server.getUser().getName());
		// Written literally inside quotes, so the interpreter substitutes the variable when the
		// script runs.
		line.append(shell ? " -p \"$TA_PASSWORD\"" : " -p \"%TA_PASSWORD%\"");
		option(line, "-rep", server.getDBName());
		option(line, "-prj", project.getName());
		// From here on, values go through the escaping form. In a shell file, a run name of cost
		// $5 becomes -rn "cost \$5"; in a batch file, 50% becomes -rn "50%%".
		option(line, "-rn", info.getRunName(), shell);
		option(line, "-vs", info.getVariations(), shell);
		option(line, "-vr", info.getLinkVersions(), shell);
		option(line, "-rm", info.getRunRemarks(), shell);
		option(line, "-up", info.getUploadResultToReposPath(), shell);
		option(line, "-uc", info.getUploadResultConditions(), shell);
		option(line, "-tt", info.getTimeTravelingRevision(), shell);
		if (info.getUserDefinedFields() != null) {
			for (Map.Entry<String, String> field : info.getUserDefinedFields().entrySet()) {
				// One -udf option per entry, in the map's iteration order; a null value is written
				// as the text null.
				option(line, "-udf", field.getKey() + "=" + field.getValue(), shell);
			}
		}
		if (info.getPreRunSettingList() != null) {
			for (PrerunSettingRequest setting : info.getPreRunSettingList()) {
				// One -ps option per prerun setting, in list order.
				option(line, "-ps", setting.getName() + "=" + setting.getValue(), shell);
			}
		}
		return line.toString();
	}

	/**
	 * Adds a quoted option with characters the shell or batch interpreter would expand escaped. The
	 * dispatcher reads -t, -rs, -u, -rep and -prj from the line as written, so those are not escaped.
	 */
	private static void option(StringBuilder line, String name, String value, boolean shell) {
		// Backslashes are escaped first, so the backslashes added before $ and ` are not doubled
		// again.
		option(line, name, value == null ? null : shell
				? value.replace("\\", "\\\\").replace("$", "\\$").replace("`", "\\`")
				: value.replace("%", "%%"));
	}

	/** Adds a quoted option, leaving out empty values (quotes inside a value are dropped). */
	private static void option(StringBuilder line, String name, String value) {
		// A null, empty or blank value leaves the option out entirely.
		if (value != null && !value.trim().isEmpty()) {
			// Carriage returns and line feeds become spaces, so each command stays on one line.
			line.append(' ').append(name).append(" \"").append(value.replace("\"", "").replace("\r", " ").replace("\n", " ")).append('"');
		}
	}
}
