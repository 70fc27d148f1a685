/*
 * Builds one fingerprint string by joining the FQDN, MAC address and system UUID from OSUtils in
 * that order with no separators; main prints it.
 */
package com.dralevel.ta.core.utils;

public class FingerprintGenerator {

    /**
     * Builds a machine fingerprint from the FQDN, MAC address and system UUID
     */
    public static String generateFingerprint() {
        String fqdn = OSUtils.getFQDN();
        String macAddress = OSUtils.getMACAddress();
        String UUID = OSUtils.getUUIDSystem();
        return fqdn + macAddress + UUID;
    }

    public static void main(String[] args) {
        System.out.println(FingerprintGenerator.generateFingerprint());
    }
}
