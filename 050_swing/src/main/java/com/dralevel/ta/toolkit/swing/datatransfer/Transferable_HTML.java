package com.dralevel.ta.toolkit.swing.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

// Act as storage for html and plain data
public class Transferable_HTML implements Transferable {

    // Mime constants
    public static String htmlMime = "text/html; class=java.lang.String; charset=Unicode";
    public static String plainMime = "text/plain; class=java.lang.String; charset=Unicode";

    // Transferred data
    private String html;

    private String plain;

    // Internal data
    DataFlavor htmlFlavor;
    DataFlavor plainFlavor;

    // Static content
    private static final String startTag = "<html>";
    private static final String bodyTag = "<body>";

    /**
     * html must not be null. If it starts with "<html>" (case-sensitive), everything before
     * "<body>" is dropped, so "<html><head>x</head><body>y" becomes "<html><body>y".
     */
    public Transferable_HTML(String html, String plain, int defTagWidth) {
        // Init context
        if (html.startsWith(startTag)) {
            // Find body tag
            int bodyPos = html.indexOf(bodyTag);
            String body;
            // Index 0 cannot hold "<body>" because the string starts with "<html>", so any value
            // above 0 means the tag exists.
            if (bodyPos > 0) {
                // Use body tag
                body = html.substring(bodyPos, html.length());
            } else {
                // Use if body tag isn't present
                body = html.substring(startTag.length(), html.length());
            }

            String header = "";

            this.html = startTag + header + body;
        } else {
            this.html = html;
        }

        this.plain = plain;

        // Create flavor
        try {
            // Both flavors are built from the public MIME constants, which is what the string
            // comparisons below rely on.
            htmlFlavor = new DataFlavor(htmlMime);
            plainFlavor = new DataFlavor(plainMime);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getTransferData(DataFlavor df) {
        // Assume Mime is the same as the flavor
        if (df.getMimeType().equalsIgnoreCase(htmlMime)) {
            return html;
        } else if (df.getMimeType().equalsIgnoreCase(plainMime)) {
            return plain;
        } else {
            return null;
        }
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        DataFlavor[] result = new DataFlavor[2];
        result[0] = htmlFlavor;
        result[1] = plainFlavor;
        return result;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor df) {
        // Assume Mime is the same as the flavor
        if (df.getMimeType().equalsIgnoreCase(htmlMime)) {
            return true;
        } else if (df.getMimeType().equalsIgnoreCase(plainMime)) {
            return true;
        } else {
            return false;
        }
    }
}
