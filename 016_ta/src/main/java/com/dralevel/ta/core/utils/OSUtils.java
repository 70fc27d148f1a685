package com.dralevel.ta.core.utils;

import com.dralevel.ta.common.system.OperatingSystem;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Static helpers that inspect the host OS, network identity and hardware IDs. The OS name and
 * os-release fields are cached in static fields on first use.
 */
public class OSUtils {

	private static final Logger LOG = LoggerUtils.getLogger(OSUtils.class);

	private static final String WINDOWS_XP = "windows xp";
	private static final String LOCALHOST = "localhost";
	private static final String LOCAL = "local";
	private static final String LOCALHOST_IP = "127.0.0.1";
	private static final String LOCALHOST_IP1 = "0.0.0.1";
	/**
	 * Holds the raw value as read, before trimming and lower-casing. It stays null until the first
	 * getOSName call.
	 */
	private static String osName;

	/**
	 * Indicate is the windows or not
	 * @return TRUE if current OS is Windows, otherwise return FALSE
	 */
	public static boolean isWindows() {
		// The match is a substring test against the lower-cased name, so an OperatingSystem code
		// only matches when it is lower case.
		return getOSName().contains(OperatingSystem.WINDOWS.getCode());
	}

	/**
	 * Indicate is the Linux or not
	 * @return TRUE if current OS is Linux, otherwise FALSE
	 */
	public static boolean isLinux() {
		return getOSName().contains(OperatingSystem.LINUX.getCode());
	}

	/**
	 * Indicate is the MAC or not
	 * @return TRUE if current OS is Mac, otherwise FALSE
	 */
	public static boolean isMacOSX() {
		return getOSName().contains(OperatingSystem.MACOSX.getCode());
	}

	/**
	 * The check is Windows XP
	 * @return TRUE if Windows XP otherwise FALSE
	 */
	public static boolean isWindowsXP() {
		String osVersion = System.getProperty("os.version");
		String osName = getOSName();
		// Returns true when the name is exactly "windows xp" or os.version parses to 5.1 or less.
		// A non-numeric os.version such as "5.15.0-91" is treated as not Windows XP.
		try {
			if ((0 != WINDOWS_XP.compareToIgnoreCase(osName)) && !(Double.parseDouble(osVersion) <= 5.1)) {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	private static String getOSName() {
		// The registry ProductName is tried first, and os.name is used only when that lookup
		// returns null.
		if (osName == null) {
			//Get from OS registry.
			String key = "reg query \"HKLM\\SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\" /v ProductName";
			osName = RuntimeUtil.getRegistryValueByKey(key);

			if (null == osName) {
				// From Java System
				osName = System.getProperty("os.name", ""); //$NON-NLS-1$
			}
		}
		// Trimmed and lower-cased on every call, while the cached field keeps the raw text.
		return osName.trim().toLowerCase();
	}
	
	/**
	 * Copies the current environment as NAME=value strings, one per variable. On non-Windows
	 * hosts, each ":<installDir>binclient" entry is removed from LD_LIBRARY_PATH.
	 */
	public static String[] buildEnvironment(final String installDir) {
		String env = "";
		boolean isWindow = OSUtils.isWindows();
		Map<String, String> envs = System.getenv();
		String[] result = new String[envs.size()];
		int count = 0;
		for (Map.Entry<String, String> entry : envs.entrySet()) {
			if (isWindow || !"LD_LIBRARY_PATH".equals(entry.getKey())) {
				env = entry.getKey() + "=" + entry.getValue();
			} else {
				// installDir is joined without a separator, so it must end with one. For example,
				// installDir "/opt/ta/" and LD_LIBRARY_PATH "/usr/lib:/opt/ta/binclient" give
				// "/usr/lib". An entry at the very start has no preceding separator and is kept.
				String taBin = installDir + "binclient";
				String libraryPath = System
						.getenv("LD_LIBRARY_PATH");
				libraryPath = libraryPath.replace(
						File.pathSeparatorChar + taBin, "");
				env = entry.getKey() + "=" + libraryPath;
			}
			result[count] = env;
			count++;
		}
		return result;
	}
	
	/**
	 * Get host name of the host address.
	 * 
	 * @param hostAdrress
	 *            {@link String}
	 * @return {@link String}
	 */
	public static String getHostName(final String hostAdrress) {
		// The input is returned unchanged when resolution throws.
		String lHostName = hostAdrress;
		try {
			InetAddress inetAddress = InetAddress.getByName(hostAdrress);
			// Wildcard and loopback addresses map to TAInetAddress.getLocalHostName() rather than
			// to their own reverse name.
			if (inetAddress.isAnyLocalAddress()
					|| inetAddress.isLoopbackAddress()) {
				lHostName = TAInetAddress.getLocalHostName();
			} else {
				lHostName = inetAddress.getHostName();
			}
		} catch (Exception e) {
			LOG.error("getHostName(String hostAddress)...", e);
		}
		return lHostName;
	}

	/**
	 * Get host name of the current host.
	 * @return {@link String}
	 */
	public static String getHostName() {
		// Runs the external hostname command and joins all output lines without separators. Yields
		// "" when the command cannot run.
		StringBuilder result = new StringBuilder();
		try {
			Runtime runtime = Runtime.getRuntime();
			InputStream input = runtime.exec("hostname").getInputStream();
			BufferedInputStream buffer = new BufferedInputStream(input);
			BufferedReader commandResult = new BufferedReader(
					new InputStreamReader(buffer));
			String line = "";
			while ((line = commandResult.readLine()) != null) {
				result.append(line);
			}
			commandResult.close();
			buffer.close();
			input.close();
		} catch (Exception e) {
			LOG.error("getHostName...", e);
		}
		return result.toString();
	}

	private static final String PRE = "pre";
	private static final String VERSION_STR = "VERSION";
	private static final String VERSION_ID_STR = "VERSION_ID";
	private static final String NAME_STR = "NAME";
	
	/**
	 * Check whether the current Linux kernel is older than 2.6.32
	 * @return TRUE if the kernel version is older than 2.6.32, otherwise FALSE
	 */
	public static boolean isLinuxOlderKernel() {

		// Versions starting "0", "1" or "pre" count as older, and a leading "2" is parsed further.
		// Anything else, such as "3.10.0", counts as newer.
		String osVersion = System.getProperty("os.version").trim()
				.toLowerCase();

		if (osVersion.startsWith("0") || osVersion.startsWith("1")
				|| osVersion.startsWith(PRE)) {
			return true;
		} else if (osVersion.startsWith("2")) {
			try {
				int from = osVersion.indexOf(".", 0);
				// For "2.6.18-194", the dot is at index 1 and the first run ends at 3, giving 6.
				// The next run spans 4..5, giving 18, so the result is true.
				int to = getNextIndexNumber(osVersion, from);
				int majorNumber = Integer.parseInt(osVersion.substring(from + 1, to));
				if (majorNumber < 6) {
					return true;
				} else if (majorNumber == 6) {
					int from1 = to;
					int to1 = getNextIndexNumber(osVersion, from1);
					int minorNumber = Integer.parseInt(osVersion.substring(from1 + 1, to1));
					if (minorNumber < 32) {
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				// Any parse failure, including a dot not followed by digits, is reported as an
				// older kernel.
				LOG.error("Utilities.isLinuxOlderKernel", e);
				return true;
			}
		}
		return false;
	}

	/**
	 * Check the RedHat version > 6
	 * @return TRUE if RedHat version > 6 otherwise FALSE if not
	 */
	public static boolean isRedHatGreater6() {
		// Only the leading integer of the os-release version is compared, so "7.9" gives 7 and
		// true. The distribution name is not checked, and a parse failure yields false.
		boolean isRHGreater6 = false;
		if (isLinux()) {
			try {
				if (readOsRelease() && (null != versionId)) {
					int idxDot = versionId.indexOf(".", 0);
					int majorNumber = 0;
					if (idxDot != -1) {
						majorNumber = Integer.parseInt(versionId.substring(0, idxDot));
					} else {
						majorNumber = Integer.parseInt(versionId);
					}
					if (majorNumber > 6) {
						isRHGreater6 = true;
					}
				}
			} catch (Exception e) {
				LOG.error("OSUtils.isRedHatGreater6", e);
			}
		}
		return isRHGreater6;
	}
	
	/**
	 * Filled by readOsRelease, where family doubles as the "already read" flag.
	 */
	private static String versionId = null;
	private static String codeName = null;
	private static String family = null;
	
	/**
	 * Read the file os-release
	 * @return Return TRUE if read ok, otherwise return FALSE 
	 */
	private static boolean readOsRelease() {
		String line;
		String replacedString;
		// The file is read once per process, but only when a NAME line is found; without one,
		// every call rereads it.
		if (family == null) {
			File osReleaseFile = new File("/etc/os-release");
			if (osReleaseFile.exists() && osReleaseFile.canRead()) {
				List<String> osRelease = FileUtil.readLines(osReleaseFile);
				Iterator<String> iter = osRelease.iterator();

				while (iter.hasNext()) {
					line = iter.next();
					if (line.startsWith(VERSION_STR + "=")) {
						LOG.debug("os-release: {}", line);
						// Surrounding quotes are stripped, then a parenthesised code name is split
						// off: VERSION="7.9 (Core)" gives versionId "7.9" and codeName "Core".
						// Without parentheses, the text is split at ", " instead.
						replacedString = line.replace(VERSION_STR + "=", "")
								.replaceAll("^\"|\"$", "").trim();
						String[] split = replacedString.split("[()]");
						if (split.length <= 1) {
							split = replacedString.split(", ");
						}
						if (split.length > 0) {
							versionId = split[0].trim();
						}
						if (split.length > 1) {
							codeName = split[1].trim();
						}
						continue;
					}
					// Only the first NAME line is kept.
					if (line.startsWith(NAME_STR + "=") && (family == null)) {
						LOG.debug("os-release: {}", line);
						family = line.replace(NAME_STR + "=", "")
								.replaceAll("^\"|\"$", "").trim();
						continue;
					}
					// VERSION_ID is a fallback. It fills versionId only if no earlier VERSION line
					// set it, and a later VERSION line overwrites it.
					if (line.startsWith(VERSION_ID_STR + "=") && (versionId == null)) {
						LOG.debug("os-release: {}", line);
						versionId = line.replace(VERSION_ID_STR + "=", "")
								.replaceAll("^\"|\"$", "").trim();
					}
				}
			}
		}
		return (family != null);
	}	

	/**
	 * Find the index just past the run of digits following the given index
	 * @param osVersion String
	 * @param fromIndex int
	 * @return int
	 */
	public static int getNextIndexNumber(String osVersion, int fromIndex) {
		// Returns the index just past the digit run that starts at fromIndex + 1; the character at
		// fromIndex is skipped. A non-digit there returns fromIndex + 1, an empty run. fromIndex
		// equal to length - 1 makes charAt throw StringIndexOutOfBoundsException.
		if (fromIndex >= osVersion.length()) {
			return osVersion.length();
		}
		int toIndex = fromIndex + 1;
		while (Character.isDigit(osVersion.charAt(toIndex))) {
			toIndex++;
			if (toIndex == osVersion.length()) {
				return toIndex;
			}
		}
		return toIndex;
	}
	
	/**
	 * Indicate is the 64-bit system or not
	 * @return TRUE if current OS is 64-bit system otherwise return FALSE
	 */
	public static boolean is64BitSystem() {
		// Reflects the data model of the running JVM, not the OS, so a 32-bit JVM on a 64-bit host
		// yields false.
		return System.getProperty("sun.arch.data.model").indexOf("64") != -1;
	}

	/**
	 * Get the operating system name
	 * @return OperatingSystem
	 */
	public static OperatingSystem getOperatingSystemName() {
		// Windows is tested first. Returns null when the name matches none of the three codes.
		if (isWindows()) {
			return OperatingSystem.WINDOWS;
		} else if (isLinux()) {
			return OperatingSystem.LINUX;
		} else if (isMacOSX()) {
			return OperatingSystem.MACOSX;
		} else {
			return null;
		}
	}
	
	/**
	 * Get process ID of the current process
	 * @return String
	 */
	public static String getPID() {
		String processName = ManagementFactory
				.getRuntimeMXBean().getName();
		// Expects a name of the form pid@host, so "4321@build01" gives "4321". Without '@', the
		// whole name is returned.
		return processName.split("@")[0];
	}

	/**
	 * Convert byte array to mac address
	 * @param bytes byte[]
	 * @return String
	 */
	protected static String toMACAddress(byte[] bytes) {
		StringBuilder macAddress = new StringBuilder();
		StringBuilder obfuscatedMacAddress = new StringBuilder();
		if (bytes != null) {
			for (int i = 0; i < bytes.length; i++) {
				obfuscatedMacAddress.append(bytes[i]);
				// Each byte becomes two upper-case hex digits joined by '-', so {0x00, 0x1A,
				// (byte) 0xFF} gives "00-1A-FF". Null or empty input gives "".
				macAddress.append(String.format("%02X%s", bytes[i],
						(i < (bytes.length - 1)) ? "-" : ""));
			}
		}
		return macAddress.toString();
	}

	/**
	 * Get mac address
	 * @return String
	 */
	public static String getMACAddress() {
		String macAddress = "";
		try {
			// The first interface that is up and has a non-empty hardware address wins, in the
			// order the OS lists them. Yields "" when none qualifies or enumeration fails.
			Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
			for (NetworkInterface ni : Collections.list(nets)) {
				byte[] byteAddress = ni.getHardwareAddress();
				if (ni.isUp() && byteAddress != null) {
					macAddress = toMACAddress(byteAddress);
					if (macAddress.length() > 0) {
						break;
					}
				}
			}
		} catch (SocketException e) {
			LOG.error("getMACAddress has problems, caused by {}", e);
		}
		
		// Dashes are removed, so callers get plain hex such as "001AFF".
		macAddress = macAddress.replace("-", "");
		
		return macAddress;
	}
	
	/**
	 * Get UUID system
	 * @return String
	 */
	public static String getUUIDSystem() {
		String command = null;
		String uuid = "";
		Runtime runtime = Runtime.getRuntime();
		// wmic prints a "UUID" header before the value, while dmidecode prints the value alone.
		command = "wmic csproduct get UUID";
		if (!isWindows()) {
			command = "dmidecode -s system-uuid";
		}
		try (InputStream input = runtime.exec(command).getInputStream(); 
				BufferedInputStream buffer = new BufferedInputStream(input); 
				BufferedReader commandResult = new BufferedReader(new InputStreamReader(buffer))) {
			String line = null;
			while ((line = commandResult.readLine()) != null) {
				// Blank lines and the header are skipped, and the first remaining line, trimmed,
				// is the result. Yields "" if the command fails or prints nothing else.
				if ((line.length() < 1) || line.startsWith("UUID")) {
					continue;
				}
				uuid = line;
				break;
			}
		} catch (IOException e) {
			LOG.error("<OSUtils.getUUIDSystem> caused by: ", e);
		}
		uuid = uuid.trim();
		
		return uuid;
	}
	
	/**
	 * Get address of local host
	 * @return Return InetAddress
	 */
	protected static InetAddress lookupFQDN() {
		InetAddress result = null;
		List<InetAddress> addresses = resolveLocalAddress();
		String hostname;
		boolean isResolve;
		// Every address is checked and the last one that resolves wins. Each failed check costs
		// about three seconds inside lookup.
		for (InetAddress address : addresses) {
			hostname = address.getCanonicalHostName();
			isResolve = lookup(hostname, address.getHostAddress());
			if (isResolve) {
				result = address;
			}
		}
		return result;
	}
	
	/**
	 * Check via nslookup whether the host name resolves to the given IP address
	 * @param hostname String
	 * @param ipAddress String
	 * @return boolean
	 */
	public static boolean lookup(final String hostname, final String ipAddress) {
		boolean result = false;
		String strIPAddress = ipAddress;
		// Loopback addresses and empty host names are rejected without running nslookup.
		if (LOCALHOST_IP.equals(strIPAddress)|| LOCALHOST_IP1.equals(strIPAddress)|| StringUtils.isEmpty(hostname)) {
			return result;
		}
		// Makes up to three nslookup attempts, sleeping one second after each miss, including the
		// last. A match is any trimmed output line ending with the address. An interrupt is logged
		// and the retries continue.
		int counter = 3;
		while (counter > 0) {
			List<String> lines = RuntimeUtil.executeCommand("nslookup " + hostname);
			for (String line : lines) {
				if (line != null) {
					line = line.trim();
					if (line.endsWith(strIPAddress)) {
						return true;
					}
				}
			}
			counter--;
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				LOG.error("Cannot sleep for current thread. It caused by {}", e);
			}
		}
		return result;
	}

	/**
	 * Collect the non-loopback IPv4 addresses of the active, non-virtual interfaces
	 * @return List<InetAddress>
	 */
	protected static List<InetAddress> resolveLocalAddress() {
		List<InetAddress> lstInetAddress = new ArrayList<>();
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			NetworkInterface nwInterface = null;
			Enumeration<InetAddress> iaddresses = null;
			InetAddress iaddress = null;
			String hostname = null;
			String hostAdress = null;
			while (networkInterfaces.hasMoreElements()) {
				nwInterface = networkInterfaces.nextElement();

				// Down and virtual interfaces are skipped.
				if ((nwInterface == null) || !nwInterface.isUp() || nwInterface.isVirtual()) {
					continue;
				}
				iaddresses = nwInterface.getInetAddresses();
				while ((iaddresses != null) && iaddresses.hasMoreElements()) {
					iaddress = iaddresses.nextElement();
					if (iaddress != null) {
						// getHostName may do a reverse lookup per address. Only IPv4 addresses
						// whose name and textual form are not local or loopback are kept. A
						// SocketException returns what was collected so far.
						hostname = iaddress.getHostName();
						hostAdress = iaddress.getHostAddress();
						if (!LOCAL.equalsIgnoreCase(hostname) && !LOCALHOST.equalsIgnoreCase(hostname)
								&& !LOCALHOST_IP.equalsIgnoreCase(hostname) && !LOCALHOST_IP1.equalsIgnoreCase(hostname)
								&& !LOCALHOST_IP.equalsIgnoreCase(hostAdress)
								&& !LOCALHOST_IP1.equalsIgnoreCase(hostAdress)
								&& iaddress instanceof Inet4Address) {
							lstInetAddress.add(iaddress);
						}
					}
				}
			}
		} catch (SocketException e) {
			LOG.error("resolveLocalAddress()", e);
		}
		return lstInetAddress;
	}
	
	/**
	 * Get FQDN address
	 * @return String
	 */
	public static String getFQDN() {
		String fqdn = "";
		InetAddress address = lookupFQDN();
		if (address != null) {
			fqdn = address.getCanonicalHostName();
			// A canonical name failing isFQDNFormat is dropped, so "" covers both "no address
			// resolved" and "name not qualified".
			if (!isFQDNFormat(fqdn)) {
				fqdn = "";
			}
		}
		return fqdn;
	}
	
	/**
	 * Determine whether the host name looks like a fully qualified domain name.
	 * @param hostname String
	 * @return boolean
	 */
	protected static boolean isFQDNFormat(final String hostname) {
		boolean result = false;
		String hn = hostname;
		StringTokenizer tokenizer = new StringTokenizer(hn, ".");
		// Needs at least three dot-separated labels, so "host.example" fails. Neither of the last
		// two labels may pass CoreUtils.isLong.
		if (tokenizer.countTokens() > 2) {
			List<String> items = new ArrayList<>();
			while (tokenizer.hasMoreTokens()) {
				items.add(tokenizer.nextToken());
			}
			result = !(CoreUtils.isLong(items.get(items.size() - 1)))
					&& !(CoreUtils.isLong(items.get(items.size() - 2)));
		}
		return result;
	}
}
