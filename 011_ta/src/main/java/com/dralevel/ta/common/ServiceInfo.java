/*
 * Describes a named network service as a host name and port, parsed from or written back to a
 * host,port text; getHostAddress resolves the host through TAInetAddress and returns the host name
 * itself if resolution throws.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.core.utils.net.TAInetAddress;

public class ServiceInfo {
    private String serviceName = "";
    private String hostName = "";
    private int port = 0;

    /**
     * The value needs a comma. For example, " box1 ,8080" gives host box1 and port 8080. Without a
     * comma, parts[1] throws ArrayIndexOutOfBoundsException, and spaces around the port make
     * parseInt throw NumberFormatException.
     */
    public ServiceInfo(String serviceName, String value) {
        this.serviceName = serviceName;

        String[] parts = value.split(",");
        this.hostName = parts[0].trim();
        this.port = Integer.parseInt(parts[1]);
    }

    public ServiceInfo(String serviceName, String hostName, int port) {
        this.serviceName = serviceName;
        this.hostName = hostName.trim();
        this.port = port;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }

    public String getHostAddress() {
        String hostAddress = this.hostName;

        try {
            hostAddress = TAInetAddress.getHostAddressFromHostName(this.hostName);
        } catch (Exception e) {
            // falls back to the host name
        }

        return hostAddress;
    }

    /**
     * Produces the same host,port form the parsing constructor accepts, for example box1,8080, so
     * values round-trip.
     */
    public String getValue() {
        return this.hostName.trim() + "," + port;
    }
}
