/*
 * Reads the file once, in the constructor. It fills a map keyed by line id and moment, a set of
 * line ids and an all flag; the getters only read these.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The screenshots a user deleted from a result, kept in "&lt;runId&gt;_ignoredScreenshot.dat" beside
 * the events file: one tab-separated line "&lt;test line id&gt;	&lt;moment&gt;" per deleted
 * screenshot, or a line "all" when every screenshot was deleted. A missing file ignores nothing.
 */
public class Result_ScreenShotIgnoreFile {
	private final Map<String, String> ignored = new HashMap<>();
	private final Set<Integer> lines = new HashSet<>();
	private boolean deleteAll = false;

	public Result_ScreenShotIgnoreFile(String path) {
		File file = new File(path);
		// A directory at the path is treated the same as a missing file.
		if (!file.isFile()) {
			return;
		}
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				// Each line is trimmed before splitting. A line with one field other than "all" is
				// skipped, and fields after the second survive only in the stored line.
				String[] parts = line.trim().split("\t");
				if ("all".equalsIgnoreCase(parts[0])) {
					deleteAll = true;
				} else if (parts.length >= 2) {
					// The key is rebuilt from ints in getScreenShotIgnore, so a line with fields
					// 12 and 3 is found by getScreenShotIgnore(12, 3).
					ignored.put(parts[0] + "\t" + parts[1], line);
					// A first field that is not a number stops the reading here and the error is
					// logged. Entries read before it stay, and this entry stays in the map but not
					// in the set.
					lines.add(Integer.valueOf(parts[0]));
				}
			}
		} catch (IOException | NumberFormatException e) {
			LoggerUtils.getLogger(Result_ScreenShotIgnoreFile.class).error("reading " + path, e);
		}
	}

	/** The file's entry for this test line and moment, or null when that screenshot is kept. */
	public String getScreenShotIgnore(int lineId, int moment) {
		return ignored.get(lineId + "\t" + moment);
	}

	public boolean isDeleteAll() {
		return deleteAll;
	}

	/** Whether any screenshot of this test line was deleted. */
	public boolean isExistInIgnoreFile(int lineId) {
		return lines.contains(lineId);
	}
}
