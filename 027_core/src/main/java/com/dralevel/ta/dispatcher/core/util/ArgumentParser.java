/*
 * Walks the expected long option names in the given order, skips those absent from the command
 * line and records the rest. Names listed in REQUIRE_ARGUMENT must carry a non-blank value, or
 * parsing stops with an error naming the option.
 */
package com.dralevel.ta.dispatcher.core.util;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.model.ArgumentInfo;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorType;
import com.dralevel.ta.dispatcher.exception.CustomParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;
import org.apache.commons.lang.StringUtils;

/**
 * Turns a parsed command line into a CommandInfo: one ArgumentInfo per given option, keyed by its
 * long name. A flag gets an empty value.
 */
public final class ArgumentParser {

	private ArgumentParser() {
	}

	public static Optional<CommandInfo> buildData(CommandLine cmd, List<String> argumentNames) throws CustomParseException {
		List<ArgumentInfo> argumentInfos = new ArrayList<>();
		for (String name : argumentNames) {
			if (!cmd.hasOption(name)) {
				continue;
			}
			// A flag has no value, so getOptionValue gives null, which defaultString turns into an
			// empty string.
			String value = StringUtils.defaultString(cmd.getOptionValue(name));
			if (Arrays.asList(DispatcherConstant.REQUIRE_ARGUMENT).contains(name) && StringUtils.isBlank(value)) {
				// Example: a required option with long name "file" and short name "f", given with
				// a blank value, is reported as "f|file".
				throw new CustomParseException(DispatcherErrorType.ERR_MISS_ARGUMENT_CANNOT_BE_EMPTY.getErrorCode(),
						DispatcherErrorType.ERR_MISS_ARGUMENT_CANNOT_BE_EMPTY.getErrorMessage(), shortAndLongName(cmd, name));
			}
			argumentInfos.add(new ArgumentInfo(name, value));
		}
		// Never empty: a command line with none of the options gives a CommandInfo with an empty
		// list.
		return Optional.of(new CommandInfo(argumentInfos));
	}

	private static String shortAndLongName(CommandLine cmd, String name) {
		for (Option option : cmd.getOptions()) {
			if (name.equals(option.getLongOpt())) {
				return String.format("%s|%s", option.getOpt(), name);
			}
		}
		// Falls back to the long name alone when no given option carries it.
		return name;
	}
}
