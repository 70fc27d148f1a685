/*
 * Decides whether a given PID belongs to a controller process run by the JVM's user. It asks
 * Windows tasklist for matching processes in CSV form and compares each row's second column with
 * the PID.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TasklistUtil {

    private static final Logger LOG = LoggerUtils.getLogger(TasklistUtil.class);

    /**
     * Check whether the controller instance with the given PID was started by the current user.
     *
     * @param pid
     * @return true (cannot check instance, non-Windows) or PID=controller's Id && USERNAME = CURRENT USER of JVM.<br>
     *         false (else)
     */
    public static boolean isControllerStartWithCurrentUser(String pid) {
        try {
            // Other operating systems are not checked and always pass.
            if (!OSUtils.isWindows()) {
                return true;
            }

            // tasklist filters on the current user.name and the image name; /FO CSV /NH prints
            // quoted, comma-separated rows without a header.
            String command = String
                    .format(System.getenv("windir") + "\\system32\\tasklist.exe /FI \"username eq %s\" "
                            + "/FI \"IMAGENAME eq TACTRL.exe\" /FO \"CSV\" /NH", System.getProperty("user.name"));
            Process p = Runtime.getRuntime().exec(command);
            String seperator = ",";
            String line;
            try (BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));) {
                while ((line = input.readLine()) != null) {
                    // Splitting on every comma also splits inside quoted fields, but for
                    // "TACTRL.exe","1234","Console" index 1 is still "1234" once the quotes are
                    // stripped.
                    List<String> infos = new ArrayList<>(Arrays.asList(line.split(seperator)));

                    // remove null or ""
                    infos.removeAll(Arrays.asList(null, ""));
                    if (infos.size() > 1) {
                        String processId = infos.get(1).replaceAll("\"", "");
                        if (org.apache.commons.lang.StringUtils.isNotBlank(processId) && processId.equals(pid)) {
                            return true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any failure is logged and treated the same as no matching process.
            LOG.error("isControllerStartWithCurrentUser", e);
        }
        return false;
    }

}
