/*
 * Works out this machine's own network address and uses it to resolve, compare and normalize host
 * names and IP strings; it also probes for free ports and reads the configured DNS domain. The
 * local address is found lazily and cached in qualifiedInetAddress by getLocalInetAddress. That
 * method scans network interfaces first and falls back to socket connections and then
 * InetAddress.getLocalHost. Many helpers replace loopback or wildcard addresses with this cached
 * address, so "localhost" and the machine's own IP end up as the same string. The port scanners
 * are synchronized; the address cache is not.
 */
package com.dralevel.ta.core.utils.net;

import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Class the connect HostName to InetAddress
 */
public final class TAInetAddress {

  private static final Logger LOG = LoggerUtils.getLogger(TAInetAddress.class);

  /**
   * Targets of the fallback connections in getLocalInetAddressBySocket, tried in the order 53400,
   * 53404, 53600, 53500 rather than in declaration order.
   */
  private static final int DEFAULT_PORT_RS_LISTENER = 53400;
  private static final int DEFAULT_PORT_RS_LISTENER_GUI = 53404;
  private static final int DEFAULT_PORT_WS_LISTENER = 53500;
  private static final int DEFAULT_PORT_CONTROLLER_LISTENER = 53600;

  /**
   * Destination host for the fallback connections; the connected socket's local address is taken
   * as this machine's address.
   */
  private static final String HOST = "0.0.0.0";

  /**
   * Cached result, null until the first lookup. It is written both by getLocalInetAddress and
   * directly inside getLocalInetAddressBySocket, and it can stay null if every lookup step fails.
   */
  private static InetAddress qualifiedInetAddress;

  private TAInetAddress() {
  }

  public static InetAddress getLocalInetAddress() {
    return getLocalInetAddress(false);
  }

  /**
   * With renew false the cached value is returned as is. If the interface scan throws, the socket
   * fallback fills the cache. A scan that returns null without throwing is cached as null, so the
   * next call sees null and looks up again.
   */
  public static InetAddress getLocalInetAddress(boolean renew) {
    if (renew || qualifiedInetAddress == null) {
      try {
        qualifiedInetAddress = getLocalInetAddressOnNetworkInterfaces();
      } catch (Exception ex) {
        qualifiedInetAddress = getLocalInetAddressBySocket();
      }
    }
    return qualifiedInetAddress;
  }

  public static String getLocalHostName() {
    return getLocalInetAddress().getHostName();
  }

  public static String getLocalHostAddress() {
    return getLocalInetAddress().getHostAddress();
  }

  /**
   * Returns exactly the same value as getLocalHostName; no part of the name is stripped.
   */
  public static String getLocalHostShortName() {
    return getLocalInetAddress().getHostName();
  }

  public static String getHostAddressFromHostName(String hostName) {
    String ip = hostName;
    try {
      InetAddress inetAddress = InetAddress.getByName(hostName);
      ip = inetAddress.getHostAddress();
      if (ip.equals("127.0.0.1") || isLocalIpAddress(inetAddress)) {
        ip = getLocalInetAddress().getHostAddress();
      }
    } catch (UnknownHostException e) {
      LOG.error(String.format("getHostAddressFromHostName(%s)", hostName), e);
    }
    return ip;
  }

  /**
   * True for wildcard or loopback addresses, or for any address assigned to one of this machine's
   * interfaces; a failed interface lookup is logged and gives false.
   */
  private static boolean isLocalIpAddress(InetAddress address) {
    if (address.isAnyLocalAddress() || address.isLoopbackAddress()) {
      return true;
    }
    try {
      return NetworkInterface.getByInetAddress(address) != null;
    } catch (SocketException e) {
      LOG.error("Cannot get InetAddress form NetworkInterface, it caused by", e);
    }
    return false;
  }

  public static boolean isLocalIpAddress(String ipAddress) {
    try {
      // Resolving first lets both host names and literal IPs be checked; any failure, including
      // null input errors, is logged and yields false.
      InetAddress inetAddress = InetAddress.getByName(ipAddress);
      return isLocalIpAddress(inetAddress);
    } catch (Exception e) {
      LOG.error("Cannot get InetAddress form NetworkInterface, it caused by", e);
    }
    return false;
  }

  private static InetAddress getLocalInetAddressOnNetworkInterfaces() throws Exception {
    List<InetAddress> list = new ArrayList<>();
    Enumeration<NetworkInterface> networkInterfaces = null;
    try {
      networkInterfaces = NetworkInterface.getNetworkInterfaces();
    } catch (SocketException e) {
      LOG.error(" NetworkInterface.getNetworkInterfaces() caused by: ", e);
    }
    // Pattern.matches must match the whole display name, so "lo" excludes only an interface named
    // exactly "lo", while names like "eth0" pass. Loopback, virtual-bridge and VM adapter names
    // are skipped.
    String regex =
        "lo|virbr[0-9]|.*Loopback.*|.*VirtualBox.*|.*VMware.*|.*vmnet.*|doc.*|Hyper-V Virtual.*";
    while (networkInterfaces.hasMoreElements()) {
      NetworkInterface networkInterface = networkInterfaces.nextElement();
      String displayName = networkInterface.getDisplayName();
      if (!Pattern.matches(regex, displayName)) {
        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
        while (inetAddresses.hasMoreElements()) {
          InetAddress inetAddress = inetAddresses.nextElement();
          if (!inetAddress.isLoopbackAddress() && inetAddress.isSiteLocalAddress() && (
              inetAddress.getHostAddress().indexOf(":") <= -1)) {
            list.add(inetAddress);
            // Return first InetAddress if find VPN address
            if (Pattern.matches(".*VPN.*", displayName)) {
              return inetAddress;
            }
          }
        }
      }
    }

    InetAddress returnAddress = null;

    try {
      for (InetAddress inetAddress : list) {
        // getHostName returns the literal IP when reverse lookup finds no name, so this picks the
        // first candidate that has a resolvable host name.
        if (!inetAddress.getHostAddress().equals(inetAddress.getHostName())) {
          return inetAddress;
        }
      }
      // Without a named candidate, the first collected address is used; with no candidates at all,
      // InetAddress.getLocalHost decides.
      if (list.size() > 0) {
        returnAddress = list.get(0);
      } else {
        returnAddress = InetAddress.getLocalHost();
      }
    } catch (UnknownHostException e) {
      LOG.error("Find the active inetaddress caused by: ", e);
    }
    return returnAddress;
  }

  /**
   * The first socket that connects supplies its local address. If none of the four ports accepts,
   * getLocalHost is used. If that also fails, the stack trace is printed and the field keeps its
   * earlier value, which may be null.
   */
  private static InetAddress getLocalInetAddressBySocket() {
    try {
      Socket socket = new Socket(HOST, DEFAULT_PORT_RS_LISTENER);
      qualifiedInetAddress = socket.getLocalAddress();
      socket.close();
    } catch (Exception e1) {
      try {
        Socket socket = new Socket(HOST, DEFAULT_PORT_RS_LISTENER_GUI);
        qualifiedInetAddress = socket.getLocalAddress();
        socket.close();
      } catch (Exception e2) {
        try {
          Socket socket = new Socket(HOST, DEFAULT_PORT_CONTROLLER_LISTENER);
          qualifiedInetAddress = socket.getLocalAddress();
          socket.close();
        } catch (Exception e3) {
          try {
            Socket socket = new Socket(HOST, DEFAULT_PORT_WS_LISTENER);
            qualifiedInetAddress = socket.getLocalAddress();
            socket.close();
          } catch (Exception e4) {
            try {
              qualifiedInetAddress = InetAddress.getLocalHost();
            } catch (UnknownHostException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    return qualifiedInetAddress;
  }

  /**
   * Check whether port is available at this time
   *
   * @param port port no
   * @return true if this port is free
   */
  public static boolean isAvaiPort(int port) {
    try {
      // Binding succeeds only if nothing else holds the port, so a successful bind followed by
      // close is read as free; the answer holds only for that instant.
      ServerSocket sock = new ServerSocket(port);
      sock.close();
    } catch (IOException ex) {
      return false;
    }
    return true;
  }

  /**
   * @return first available (free) port from default 53400 to end port, or -1 if none
   */
  public static synchronized int getFreePort() {
    // Scans upward from 53400 (the same value as DEFAULT_PORT_RS_LISTENER); the exclusive bound
    // means ports 65500 and above are never tried, giving -1 if 53400 through 65499 are all busy.
    int freePort = -1;
    int defaultPort = 53400;
    if (!isAvaiPort(defaultPort)) {
      for (int p = defaultPort + 1; p < 65500; p++) {
        if (isAvaiPort(p)) {
          freePort = p;
          break;
        }
      }
    } else {
      freePort = defaultPort;
    }
    return freePort;
  }

  /**
   * @return first available (free) port from the given start port to end port, or -1 if none
   */
  public static synchronized int getFreePort(int from, int to) {
    // The range is inclusive of both ends. For example, from=8000 busy and 8001 free gives 8001.
    // If from is busy and greater than to, the loop never runs and -1 is returned.
    int freePort = -1;
    if (!isAvaiPort(from)) {
      for (int p = from + 1; p <= to; p++) {
        if (isAvaiPort(p)) {
          freePort = p;
          break;
        }
      }
    } else {
      freePort = from;
    }
    return freePort;
  }

  public static boolean compareHostName(String hostName1, String hostName2) {
    try {
      // Both names pass through getRealIPAddress first, so "localhost" and this machine's own IP
      // resolve to the same address and compare equal.
      InetAddress inetAdd1 = InetAddress.getByName(getRealIPAddress(hostName1));
      InetAddress inetAdd2 = InetAddress.getByName(getRealIPAddress(hostName2));
      return inetAdd1.equals(inetAdd2);
    } catch (UnknownHostException e) {
      LOG.error(String.format("compareHostName(%s,%s) cuased by:", hostName1, hostName2), e);
    }

    return false;
  }

  /**
   * Loopback and wildcard inputs map to the cached local address text; other names map to their
   * resolved IP; an unresolvable name is logged and returned unchanged.
   */
  public static String getRealIPAddress(String hostName) {
    String lHostName = hostName;

    try {
      InetAddress inetAddress = InetAddress.getByName(hostName);
      if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()) {
        lHostName = getLocalHostAddress();
      } else {
        lHostName = inetAddress.getHostAddress();
      }
    } catch (Exception e) {
      LOG.error(String.format("getRealIPAddress(%s) caused by: ", hostName), e);
    }
    return lHostName;
  }

  public static boolean isLocalHost(String hostName) {
    try {
      InetAddress address = InetAddress.getByName(hostName);
      // Check if the address is a valid special local or loop back
      InetAddress[] localaddrs = InetAddress.getAllByName("localhost");
      for (int i = 0; i < localaddrs.length; i++) {
        // See if the two addresses equal
        if (localaddrs[i].equals(address)) {
          return true;
        }
      }
      return false;
    } catch (UnknownHostException e) {
      LOG.error(String.format("isLocalHost(%s) caused by: ", hostName), e);
    }
    return false;
  }

  public static boolean isLocalIP(String checkedIp) {
    try {
      String localAddress = getLocalHostAddress();
      String localHostName = getLocalHostName();
      String localShortHostName = getLocalHostShortName();
      // Pure case-insensitive string matching with no resolution of checkedIp. A null checkedIp
      // throws inside the try at the first instance call, and that is logged and returns false.
      if ("localhost".equalsIgnoreCase(checkedIp) || "127.0.0.1".equalsIgnoreCase(checkedIp)
          || checkedIp.equalsIgnoreCase(localAddress) || checkedIp
          .equalsIgnoreCase(localHostName) || checkedIp.equalsIgnoreCase(localShortHostName)) {
        return true;
      }
    } catch (Exception e) {
      LOG.error(String.format("isLocalIP(%s) caused by:", checkedIp), e);
    }
    return false;
  }

  public static String getShortHostName(String hostAdrress) {
    // Any local form is first rewritten to "localhost" so that it takes the loopback branch below.
    if (isLocalIP(hostAdrress)) {
      hostAdrress = "localhost";
    }
    String lHostName = hostAdrress;
    try {
      InetAddress inetAddress = InetAddress.getByName(hostAdrress);
      if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()) {
        lHostName = getLocalHostName();
        String ip = inetAddress.getHostAddress();
        if (lHostName.startsWith("localhost") && ip.equals("127.0.0.1")) {
          lHostName = getLocalInetAddress().getHostAddress();
        }
      } else {
        // Reverse lookup; returns the IP text itself when no name is found.
        lHostName = inetAddress.getHostName();
      }
    } catch (Exception e) {
      LOG.error(String.format("getShortHostName(%s)", hostAdrress), e);
    }
    return lHostName;
  }

  public static boolean isLocalHostName(String hostName) {
    try {
      if (hostName == null || hostName.isEmpty()) {
        return false;
      }
      if (hostName.equals("127.0.0.1")) {
        return true;
      }
      String ip = getLocalHostAddress();
      String checkIP = InetAddress.getByName(hostName).getHostAddress();
      return ip.equals(checkIP);
    } catch (UnknownHostException e) {
      LOG.error(String.format("isLocalHostName(%s)", hostName), e);
      return false;
    }
  }

  public static String getIPAddressFromLocahost(String localhost) {
    // Trimming applies only to the comparison; a non-local input is returned untrimmed, and null
    // input throws.
    if ("localhost".equalsIgnoreCase(localhost.trim()) || "127.0.0.1"
        .equals(localhost.trim())) {
      return getLocalHostAddress();
    }
    return localhost;
  }

  public static String getHostName() {
    StringBuilder result = new StringBuilder();

    try {
      Runtime runtime = Runtime.getRuntime();

      // Runs the external hostname command and joins every output line with no separator; any
      // failure is logged and yields an empty string.
      InputStream input = runtime.exec("hostname").getInputStream();
      BufferedInputStream buffer = new BufferedInputStream(input);
      BufferedReader commandResult = new BufferedReader(new InputStreamReader(buffer));

      String line = "";
      while ((line = commandResult.readLine()) != null) {
        result.append(line);
      }
      commandResult.close();
      buffer.close();
      input.close();

    } catch (Exception e) {
      LOG.error("getHostName() caused by:", e);
    }
    return result.toString();
  }

  public static String getHostName(String hostAdrress) {
    String lHostName = hostAdrress;

    try {
      InetAddress inetAddress = InetAddress.getByName(hostAdrress);
      // Wildcard and loopback inputs give the cached local host name; resolution failure returns
      // the input unchanged.
      if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress()) {
        lHostName = getLocalHostName();
      } else {
        lHostName = inetAddress.getHostName();
      }
    } catch (Exception e) {
      LOG.error(String.format("getHostName(%s) caused by: ", hostAdrress), e);

    }
    return lHostName;
  }

  /**
   * retrieve base domain for the given URL string. if the given url is "www.mail.example.com",
   * this function returns "example.com" base domain. Returns an empty string if the url has
   * fewer than two dots.
   *
   * @param url url string
   * @return base domain
   */
  public static String getBaseDomain(String url) {
    String host = url;
    int startIndex = 0;
    int nextIndex = host.indexOf('.');
    int lastIndex = host.lastIndexOf('.');
    while (nextIndex < lastIndex) {
      startIndex = nextIndex + 1;
      nextIndex = host.indexOf('.', startIndex);
    }
    if (startIndex > 0) {
      return host.substring(startIndex);
    } else {
      return "";
    }
  }

  /**
   * retrieve the domain that configure for current DNS
   *
   * @return string value of domain
   */
  public static String getDNSDomain() throws IOException {
    String rs = "";
    BufferedReader reader = null;
    // On Windows the USERDNSDOMAIN environment value is lower-cased. Linux and macOS read
    // /etc/resolv.conf. On any other OS the result is "".
    if (OSUtils.isWindows()) {
      // Windows: read from environment variable
      if (StringUtils.isNotBlank(System.getenv("userdnsdomain"))) {
        rs = System.getenv("userdnsdomain").toLowerCase();
      }
    } else if (OSUtils.isLinux() || OSUtils.isMacOSX()) {
      // command for Linux or MAC
      String command = "cat /etc/resolv.conf";
      try {
        Process process = Runtime.getRuntime().exec(command);

        reader = new BufferedReader(
            new InputStreamReader(process.getInputStream()));
        String line;
        String rsSearch = "";
        while ((line = reader.readLine()) != null) {
          // The first line containing "domain" wins and ends the scan. The last "search" line seen
          // is kept only as a fallback, used when no domain line appears. In both cases the value
          // is the second space-separated token.
          if (line.contains("domain")) {
            String[] split = line.split(" ");
            rs = split[1];
            break;
          } else {
            if (line.contains("search")) {
              String[] split = line.split(" ");
              rsSearch = split[1];
            }
          }
        }
        if ("".equals(rs)) {
          rs = rsSearch;
        }
        return rs;
      } catch (Exception e) {
        LOG.error("getDNSDomain() cause by", e);
        rs = "";
      } finally {
        if (reader != null) {
          reader.close();
        }
      }
    }
    return rs;
  }

  /**
   * Retrieve IP from domain name
   *
   * @param hostname host name
   * @return ip address
   */
  public static String getIPFromHostname(String hostname) {
    // An empty name is treated as "localhost"; an unresolvable name is logged and returned
    // unchanged instead of an IP.
    if ("".equals(hostname)) {
      hostname = "localhost";
    }
    InetAddress netAddr;
    String rsAddr;
    try {
      netAddr = InetAddress.getByName(hostname);
      rsAddr = netAddr.getHostAddress();
    } catch (UnknownHostException e1) {
      LOG.error(String.format("getIPFromHostname(%s)", hostname), e1);
      rsAddr = hostname;
    }
    return rsAddr;
  }

  public static String getRemoteIPFromSocketChannel(SocketChannel sc) {
    try {
      SocketAddress addr;
      // Gives null for a null channel, a remote address that is not an InetSocketAddress (for
      // example, an unconnected channel) or an I/O error.
      if (sc != null && (addr = sc.getRemoteAddress()) instanceof InetSocketAddress) {
        return ((InetSocketAddress) addr).getAddress().getHostAddress();
      }
    } catch (IOException e) {
      LOG.error("<getRemoteIPFromSocketChannel>", e);
    }
    return null;
  }
}
