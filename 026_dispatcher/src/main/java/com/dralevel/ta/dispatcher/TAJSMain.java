/*
 * Runs the dispatcher from the command line. It first handles the help and version cases and
 * prints a version banner. It then looks up a command by the first argument, and either shows that
 * command's help or executes it. The returned ProcessResponse decides what is printed and the
 * process exit code, and an unknown command ends the process with the FAILED code.
 */
package com.dralevel.ta.dispatcher;

import com.dralevel.ta.dispatcher.command.DispatcherCommand;
import com.dralevel.ta.dispatcher.command.DispatcherCommandFactory;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorType;
import com.dralevel.ta.dispatcher.core.model.DispatcherExitCode;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;
import com.dralevel.ta.dispatcher.core.resource.VersionResource;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.dispatcher.service.HelpService;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TAJSMain {
  public static void main(String[] args) {
    final Logger logger = LoggerFactory.getLogger(TAJSMain.class);
    logger.info("Run " + "\n----------------------------------------------------------------------");
    // With no arguments only the general help is shown; args[0] is read further down, so returning
    // here also keeps that access within bounds.
    if (args.length == 0) {
      HelpService.showHelp(args);
      return;
    } else if (args.length == 1 && HelpService.checkShowVersion(args[0])) {
      HelpService.showHelpVersion(args);
      return;
    } else {
      IOService.printInfor("----------------------------------------------------------------------");
      IOService.printInfor(String.format(DispatcherResource.getString("TA_DISPATCHER_VERSION"), VersionResource.getString("NUMBER_VERSION")));
      IOService.printInfor("----------------------------------------------------------------------\n");
    }

    DispatcherCommand dispatcherCommand = DispatcherCommandFactory.getDispatcherCommand(args[0]);
    // An unrecognised name yields null: the general help and the ERR_INVALID_COMMAND message
    // filled with args[0] are printed, and System.exit stops the JVM before the lines below.
    if (dispatcherCommand == null) {
      HelpService.showHelp(args);
      final Optional<String> message = new ProcessResponse(false, DispatcherErrorType.ERR_INVALID_COMMAND.getErrorCode(), String.format(DispatcherErrorType.ERR_INVALID_COMMAND.getErrorMessage(), args[0])).getAllErrorMessage();
      if (message.isPresent()) {
        IOService.printError(message.get());
      }
      IOService.printInfor(DispatcherResource.getString("MSG_SUGGES_USAGE_NO_COMMAND"));
      IOService.printInfor(DispatcherExitCode.FAILED.toString());
      System.exit(DispatcherExitCode.FAILED.getExitCode());
    }

    // A help flag in second position shows the command's own help instead of executing it.
    if (args.length >= 2 && HelpService.checkShowHelp(args[1])) {
      dispatcherCommand.showHelp();
      return;
    }

    // The whole argument array, command name included, goes to the command; if it returns null,
    // main returns without a summary or System.exit.
    ProcessResponse processResponse = dispatcherCommand.execute(args);
    if (processResponse != null) {
      if (processResponse.hasError()) {
        final Optional<String> allErrorMessages = processResponse.getAllErrorMessage();
        if (allErrorMessages.isPresent()) {
          String errorMessage = allErrorMessages.get();
          IOService.printError(errorMessage);
          logger.error(errorMessage);
          // The usage hint is printed only for syntax errors, and only when an error message
          // exists.
          if (processResponse.isErrorSyntax()) {
            String suggestInformation = String.format(DispatcherResource.getString("MSG_SUGGES_USAGE"), args[0]);
            IOService.printInfor(suggestInformation);
            logger.error(suggestInformation);
          }
        }
      }

      DispatcherUtilities.printSummary(processResponse, args[0]);
      String message = String.format(DispatcherResource.getString("EXIT_CODE"), processResponse.getExitCode().getExitCode(), processResponse.getExitCode().getExitMessage());
      logger.info(message);
      IOService.printExitCode(message);
      System.exit(processResponse.getExitCode().getExitCode());
    }
  }

}
