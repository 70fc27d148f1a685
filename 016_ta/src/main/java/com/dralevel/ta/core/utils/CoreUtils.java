/*
 * Static helpers with no shared state beyond a logger: they turn text into numbers, URIs and short
 * display strings, open links and files in the desktop browser, compare hosts by resolved address
 * and read disk serial numbers from helper commands. Link opening first builds a URI with
 * encodeURL or getFileURI and then hands it to the desktop browser. Host comparison resolves each
 * name through getRealIPAddress, which maps loopback and wildcard addresses to the local host
 * address from TAInetAddress. Conversions generally turn bad input into null, a default or an
 * empty string instead of throwing.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.List;
import java.util.StringJoiner;

public class CoreUtils {

    private static final Logger LOG = LoggerUtils.getLogger(CoreUtils.class);

    /**
     * Scales the current milliseconds by 1000 twice, adding a random 0 to 999 each time, then
     * renders the result in base 36; for example millis 5 with randoms 123 and 456 gives 5123456
     * before the base change.
     */
    public static synchronized String uniqueid() {
        long time = System.currentTimeMillis() * 1000;
        time = time + (int) (Math.random() * 1000);

        time = time * 1000;
        time = time + (int) (Math.random() * 1000);
        return Long.toString(time, 36);
    }

    /**
     * Skips any Desktop support check, so an unsupported desktop, a bad URL or a browse failure is
     * only logged here and never reaches the caller.
     */
    public static void openSimpleURL(String surl) {
        try {
            URI uri = CoreUtils.encodeURL(surl);
            Desktop.getDesktop().browse(uri);
        } catch (Exception e) {
            LOG.error(String.format("openSimpleURL(%s) cause by", surl), e);
        }
    }

    /**
     * A blank path or an unsupported desktop returns quietly with a warning, while a browse
     * failure is logged and rethrown to the caller.
     */
    public static void openFileLocation(String filePath) throws Exception {

        if (org.apache.commons.lang.StringUtils.isBlank(filePath)) {
            LOG.warn("[CoreUtils->openFileLocation()] path file is empty.");
            return;
        }

        if (!Desktop.isDesktopSupported()) {
            LOG.warn("Desktop.isDesktopSupported() is not supported");
            return;
        }

        try {
            Desktop.getDesktop().browse(CoreUtils.getFileURI(filePath));
        } catch (Exception ex) {
            LOG.error("[CoreUtils->openFileLocation()] ", ex);
            throw ex;
        }
    }

    public static boolean isHyperLink(String surl) {

        String surl_lowcase = surl.toLowerCase();

        if (surl_lowcase.startsWith("tap://")
                || surl_lowcase.startsWith("http://")
                || surl_lowcase.startsWith("https://")
                || surl_lowcase.startsWith("file://")) {
            return true;
        } else if (surl_lowcase.startsWith("www.")) {
            String[] token = surl_lowcase.split("\\.");

            if (token.length > 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * A path of two backslashes followed by at least one more character is accepted without
     * touching the file system; any other path must canonicalize and must contain a slash or
     * backslash, so a bare "report.txt" is rejected.
     */
    public static boolean isValidFileLocation(String strFile) {
        if (strFile.startsWith("\\\\") && (strFile.length() > 2)) {
            return true;
        } else {
            File f = new File(strFile);

            try {
                f.getCanonicalPath();

                if ((strFile.contains("\\") || strFile.contains("/"))) {
                    return true;
                }

                return false;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Text starting with "http" or a backslash is parsed as a URL, and anything else becomes a
     * File URI resolved against the working directory. A parse failure prints its stack trace and
     * returns null.
     */
    public static URI getFileURI(String filePath) {

        URI uri = null;
        filePath = filePath.trim();

        if ((filePath.indexOf("http") == 0) || (filePath.indexOf("\\") == 0)) {
            // A leading backslash marks a network share: it is prefixed with "file:" and '#'
            // becomes %23 so it is not read as a fragment, so "\\srv\a b#1" becomes
            // "file:\\srv\a%20b%231" after the space step below.
            if (filePath.indexOf("\\") == 0) {
                filePath = "file:" + filePath;
                filePath = filePath.replaceAll("#", "%23");
            }

            try {
                filePath = filePath.replaceAll(" ", "%20");
                URL url = new URL(filePath);
                uri = url.toURI();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (URISyntaxException ex) {
                ex.printStackTrace();
            }
        } else {
            File file = new File(filePath);
            uri = file.toURI();
        }

        return uri;
    }

    /**
     * Rebuilding through the multi-argument URI constructor quotes characters that are illegal in
     * a URI, such as spaces in the path.
     */
    public static URI encodeURL(String url) throws MalformedURLException, URISyntaxException {
        URI uriFormatted = null;
        URL urlLink = null;

        boolean isTAURL = url.startsWith("tap://");

        // URL does not accept the custom tap scheme, so it is parsed as http and then rebuilt with
        // scheme "tap"; any fragment is dropped on this path.
        if (isTAURL) {
            urlLink = new URL(url.replace("tap://", "http://"));

            uriFormatted = new URI("tap", urlLink.getAuthority(), urlLink.getPath(), urlLink.getQuery(), null);

        } else {
            urlLink = new URL(url);

            uriFormatted = new URI(urlLink.getProtocol(), urlLink.getAuthority(),
                    urlLink.getPath(), urlLink.getQuery(), urlLink.getRef());
        }

        return uriFormatted;
    }

    /**
     * Converts a string to double
     *
     * @param text the string to convert
     * @return the double value, or null if it cannot be parsed
     */
    public static Double toDouble(String text) {
        if (text == null) {
            return null;
        }

        Double result = null;

        try {
            result = Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }

        return result;
    }

    /**
     * Converts a string to integer
     *
     * @param text the string to convert
     * @return the integer value, or null if it cannot be parsed
     */
    public static Integer toInteger(String text) {
        if (text == null) {
            return null;
        }

        Integer result = null;

        try {
            result = Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }

        return result;
    }

    /**
     * Converts a string to integer
     *
     * @param text the string to convert
     * @return the integer value, or defaultValue if it cannot be parsed
     */
    public static Integer toInteger(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }

        Integer result = defaultValue;

        try {
            result = Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }

        return result;
    }

    /**
     * A null value gives 0, and a value outside the int range makes intValueExact throw
     * ArithmeticException.
     */
    public static Integer toInteger(BigInteger bigInt) {
        return (bigInt != null ? bigInt.intValueExact() : 0);
    }

    /**
     * checks whether the string is an integer value or not
     *
     * @param text The string need to check
     * @return true if this is an integer
     */
    public static boolean isInteger(String text) {
        return toInteger(text) != null;
    }

    /**
     * checks whether the string is an long value or not
     *
     * @param text The string need to check
     * @return true if this is an long
     */
    public static boolean isLong(String text) {
        return toLong(text) != null;
    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case; null and any other text give
     * false.
     */
    public static Boolean toBoolean(String text) {
        return Boolean.valueOf(text);
    }

    /**
     * Converts a string to long
     *
     * @param text the string to convert
     * @return the long value, or null if it cannot be parsed
     */
    public static Long toLong(String text) {
        if (text == null) {
            return null;
        }

        Long result = null;

        try {
            result = Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }

        return result;
    }

    /**
     * Converts a string to long
     *
     * @param text the string to convert
     * @return the long value, or defaultValue if it cannot be parsed
     */
    public static Long toLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }

        Long result = defaultValue;

        try {
            result = Long.valueOf(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }

        return result;
    }

    /**
     * A null object becomes an empty string rather than the text "null".
     */
    public static String toString(Object object) {
        if (object != null) {
            return String.valueOf(object);
        }

        return "";
    }

    /**
     * Compare 2 host name is same or not
     *
     * @param hostName1
     * @param hostName2
     * @return true is same host name, otherwise return false
     */
    public static boolean compareHostName(String hostName1, String hostName2) {
        // Both names go through getRealIPAddress first, so "localhost" and the machine's own
        // address compare equal. An unresolvable name is logged and yields false.
        try {
            InetAddress inetAdd1 = InetAddress.getByName(getRealIPAddress(hostName1));
            InetAddress inetAdd2 = InetAddress.getByName(getRealIPAddress(hostName2));

            return inetAdd1.equals(inetAdd2);

        } catch (UnknownHostException e) {
            LOG.error("[CoreUtils->compareHostName()]", e);
            return false;
        }
    }

    /**
     * On any lookup failure the input is logged and returned unchanged, so the result may still be
     * a host name rather than an address.
     */
    public static String getRealIPAddress(String hostName) {
        String lHostName = hostName;

        try {
            InetAddress inetAddress = InetAddress.getByName(hostName);

            if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()) {
                lHostName = TAInetAddress.getLocalHostAddress();
            } else {
                lHostName = inetAddress.getHostAddress();
            }
        } catch (Exception e) {
            LOG.error("[CoreUtils->getRealIPAddress()]", e);
        }

        return lHostName;
    }

    /**
     * Returns the trimmed text before the first '{', for example "Order {42}" gives "Order"; a
     * name without a brace comes back whole and trimmed.
     */
    public static String getBaseNameFromEntityName(String entityName) {
        String[] tokens = entityName.split("\\{");
        if (tokens == null) {
            return null;
        }

        return tokens[0].trim();
    }

    /**
     * An interruption is logged and swallowed; the interrupt flag stays cleared because
     * Thread.sleep clears it when it throws.
     */
    public static void sleep(long msec) {
        try {
            Thread.sleep(msec);
        } catch (InterruptedException e) {
            LOG.error("could not sleep ...", e);
        }
    }

    /**
     * Checks both desktop support and the BROWSE action before browsing, and logs rather than
     * throws on failure.
     */
    public static void openWebpage(URI uri) {
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;

        if ((desktop != null) && desktop.isSupported(Desktop.Action.BROWSE)) {
            try {
                desktop.browse(uri);
            } catch (Exception e) {
                LOG.error("Utilities.openWebpage : ", e);
            }
        } else {
            LOG.warn("Desktop is not supported");
        }
    }

    /**
     * Compare two repository names
     *
     * @param name
     * @param host
     * @param repo ex: Repository A (build-host.example)
     * @return true if name and host match the repository
     */
    public static boolean compareRepositoryName(String name, String host, String repo) {

        // The repository text is split at its last '(' and the final character is dropped, so
        // "Repository A (build-host.example)" yields name "Repository A" and host
        // "build-host.example". Text with no '(' makes substring throw.
        int pos = repo.lastIndexOf("(");
        String name1 = repo.substring(0, pos).trim();
        String host1 = repo.substring(pos + 1, repo.length() - 1).trim();

        if (!name.equalsIgnoreCase(name1)) {
            return false;
        } else if (!host.equalsIgnoreCase(host1)) {
            if (!TAInetAddress.compareHostName(host, host1)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Goes through openWebpage, so unlike openSimpleURL the desktop and its BROWSE action are
     * checked first.
     */
    public static void openURL(String url) {
        try {
            URI uri = CoreUtils.encodeURL(url);
            CoreUtils.openWebpage(uri);
        } catch (Exception e) {
            LOG.error("Utilities.openURL : ", e);
        }
    }

    /**
     * Runs a platform command and scans its output for the serial; an empty string comes back when
     * nothing matches or reading fails.
     */
    public static String getVolumeSerialId(File currentDir) {
        String serialNumber = "";

        // Command to lists files and directories in the current directory
        String cmd = "cmd /c dir";

        if (OSUtils.isLinux()) {
            cmd = currentDir.getAbsolutePath() + File.separator + "GetDiskSerial /dev/sda";
        }

        try {
            Process p = null;

            if (OSUtils.isWindows()) {
                // On Windows "dir" runs in currentDir with an empty environment, and its output is
                // read from the process standard output.
                p = Runtime.getRuntime().exec(cmd, new String[]{}, currentDir);
            } else {
                // Every non-Windows system runs the command string through "bash -c".
                p = Runtime.getRuntime().exec(new String[]{"bash", "-c", cmd});
            }

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;

            if (OSUtils.isWindows()) {
                int count = 0;

                while ((line = in.readLine()) != null) {
                    count++;

                    if (count < 2) {
                        continue;
                    }

                    if (count > 2) {
                        return serialNumber;
                    }

                    // When Encryption.isUnicode accepts the line, the trailing Japanese " です" is
                    // removed first so the last token is the serial itself.
                    if (Encryption.isUnicode(line)) {
                        line = line.replace(" です", "").trim();
                    }

                    serialNumber = line.substring(line.lastIndexOf(' ') + 1);
                }
            } else // linux
            {
                int index = -1;

                while ((line = in.readLine()) != null) {
                    index = line.indexOf("SerialNo=");

                    if (index < 0) {
                        continue;
                    }

                    // Nine is the length of "SerialNo=", so "SerialNo= ABC " gives "ABC".
                    serialNumber = line.substring(index + 9).trim();
                    break;
                }
            }
        } catch (IOException e) {
            LOG.error("getVolumeSerialId(...) cause by", e);
        }

        return serialNumber;
    }

    /**
     * On Windows the GetDriverID.exe helper in currentDir is run; the returned serial is trimmed
     * at the end, which removes stray spaces left by either parsing branch.
     */
    public static String getHardDiskId(File currentDir) {
        String serialNumber = "";

        String cmd = currentDir.getAbsolutePath() + File.separator + "GetDriverID.exe";

        if (OSUtils.isLinux()) {
            cmd = currentDir.getAbsolutePath() + File.separator + "GetDiskSerial /dev/sda";
        }
        try {
            Process p = null;

            if (OSUtils.isWindows()) {
                p = Runtime.getRuntime().exec(new String[]{cmd}, new String[]{}, currentDir);
            } else {
                p = Runtime.getRuntime().exec(new String[]{"bash", "-c", cmd});
            }

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = null;

            if (OSUtils.isWindows()) {
                while ((line = in.readLine()) != null) {
                    // Two output formats are recognized: the bracketed form keeps the text between
                    // the last '[' and the closing character, and the colon form keeps everything
                    // after the last ':'.
                    if (line.startsWith("Drive Serial Number_______________: [")) {
                        serialNumber = line.substring(line.lastIndexOf('[') + 1, line.length() - 1);
                        break;
                    } else if (line.startsWith("Hard Drive Serial Number__________:")) {
                        serialNumber = line.substring(line.lastIndexOf(':') + 1);
                        break;
                    }
                }
            } else {
                int index = -1;
                while ((line = in.readLine()) != null) {
                    index = line.indexOf("SerialNo=");
                    if (index < 0) {
                        continue;
                    }

                    serialNumber = line.substring(index + 9);
                    break;
                }
            }
        } catch (IOException e) {
            LOG.error("getHardDiskId(File currentDir) cause by: ", e);
        }

        return serialNumber.trim();
    }

    /**
     * Drops one leading 'F' or 'T', so "F123" gives "123" and "T" gives ""; null or empty input
     * gives "".
     */
    public static String getEtID(String etID) {
        if ((etID == null) || (etID.isEmpty())) {
            return "";
        }

        if (etID.startsWith("F") || etID.startsWith("T")) {
            return etID.substring(1, etID.length());
        }

        return etID;

    }

    /**
     * Searches the class and then each superclass, stopping before Object, and returns the first
     * field with that name found in the most derived class; null if none declares it.
     */
    public static Field getDeclaredField(Class<?> clazz, String fieldName, boolean includeStatic) {
        while (clazz != null && clazz != Object.class) {
            Field[] fields = clazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (!fields[i].getName().equals(fieldName)) {
                    continue;
                }
                int modifiers = fields[i].getModifiers();
                if (includeStatic == Modifier.isStatic(modifiers)) {
                    return fields[i];
                } else {
                    return fields[i];
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Formats with the default locale's grouping, for example 1234567 gives "1,234,567" in an
     * English locale; a null value makes format throw, which is logged and ends in "null".
     */
    public static String formatInterger(Integer i) {
        try {
            return NumberFormat.getInstance().format(i);
        } catch (Exception e) {
            LOG.error("formatInterger...", e);
        }

        return String.valueOf(i);
    }

    /**
     * Returns "ok" on success, otherwise a localized message; checks run in order: empty, longer
     * than 20 characters, then carriage return, space or tab. A null password throws.
     */
    public static String validatePassword(String password) {
        if (password.equals("")) {
            return Resource.getString("MSG_ERROR_EMPTY_PASSWORD");
        } else if (password.length() > 20) {
            return Resource.getString("MSG_ERROR_MAXIMUM_PASSWORD");
        } else if (password.contains("\r\n") || password.contains("\r") || password.contains(" ")
                || password.contains("\t")) {
            return Resource.getString("MSG_ERROR_PRINTING_PASSWORD");
        }

        return "ok";
    }

    /**
     * Null, empty and whitespace-only entries are dropped before joining, so ["a", " ", "b"] with
     * "," gives "a,b".
     */
    public static String buildDataFromList(List<String> lstItem, String Delimeter) {
        StringJoiner joiner = new StringJoiner(Delimeter);
        lstItem.stream().filter(predicate -> org.apache.commons.lang.StringUtils.isNotBlank(predicate))
                .forEach(newElement -> joiner.add(newElement));

        return joiner.toString();
    }

    /**
     * Windows looks for a compiled help file and other systems for an HTML index under webhelp.
     */
    public static boolean isLocalHelpExist(String tahelpFolder) {
        String localHelpFile = "";
        if (OSUtils.isWindows()) {
            localHelpFile = tahelpFolder + File.separator + "VelraVexClientHelp.chm";
        } else {
            localHelpFile = tahelpFolder + File.separator + "webhelp/testarchitectclienthelp/index.html";
        }
        File helpFile = new File(localHelpFile);
        return helpFile.exists();
    }

    public static int getValueFromBigInteger(BigInteger bigInteger) {
        if (bigInteger != null) {
            return bigInteger.intValueExact();
        }

        return 0;
    }

    /**
     * True when the value starts with '#' or with the HTML numeric entity for '#'.
     */
    public static boolean isArgumentValueExpression(String value) {
        return ((value != null) && value.length() > 0
                && (value.startsWith("&#035;") || (value.charAt(0) == '#')));
    }

    /**
     * If the whole value is not an expression, the part after the first ": " is tested instead, so
     * "Total: #sum" counts as an expression.
     */
    public static boolean isExpression(String value) {
        boolean isexpression = isArgumentValueExpression(value);
        if (!isexpression) {
            String value1 = getRValue(value);
            return (value1 != null) && value1.length() > 0
                    && (value1.startsWith("&#035;") || (value1.charAt(0) == '#'));
        }

        return isexpression;
    }

    /**
     * An index below 1 means no separator or one at the very start, and the value is returned as
     * is; "k: v" gives "v". A null value makes indexOf throw, which is logged and null comes back.
     */
    public static String getRValue(String value) {
        try {
            int index = value.indexOf(": ");

            if (index < 1) {
                return value;
            }

            return value.substring(index + 2);
        } catch (Exception e) {
            LOG.error("getRValue...", e);
        }

        return value;
    }

    /**
     * Null or empty data gives ""; otherwise it is trimmed, and a maxLength of zero or less means
     * no limit.
     */
    public static String truncateString(String data, int maxLength) {
        if (org.apache.commons.lang.StringUtils.isEmpty(data)) {
            return "";
        }

        data = data.trim();

        if (maxLength <= 0) {
            return data;
        }
        // Over-long text keeps maxLength minus 3 characters plus "...", so the result is exactly
        // maxLength long: "abcdefgh" with 6 gives "abc...".
        if (data.length() > maxLength) {
            data = data.substring(0, maxLength - 3) + "...";
        }

        return data;
    }

    /**
     * Accepts only ASCII digits with no sign, point or length limit, so "007" is true and "-1" is
     * false; null and empty are false.
     */
    public static boolean isNumber(String text) {
        if (org.apache.commons.lang.StringUtils.isNotEmpty(text)) {
            char[] characters = text.toCharArray();
            for (int i = 0; i < text.length(); i++) {
                if (characters[i] < '0' || characters[i] > '9') {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * True, with an error logged naming the value and the context, when value is null.
     */
    public static boolean isNull(Object value, String name, String context) {
        if (value == null) {
            LOG.error("{} is null in {}", name, context);
            return true;
        }
        return false;
    }
}
