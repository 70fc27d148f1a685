package com.dralevel.ta.common.util;

public class TAChmodThread {

    public static void main(String[] args) {
        // The target path is required as the first argument.
        if (args.length == 0) {
            throw new IllegalArgumentException();
        }
        String location = args[0];
        try {
            // location passed as a single argument so paths with spaces stay intact
            Runtime.getRuntime().exec(new String[] {"chmod", "-R", "777", location});
        } catch (Exception e) {
        }
    }
}
