package com.dralevel.ta.toolkit.swing.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Offers one link string either as an HTML anchor or as plain text, for clipboard or drag-and-drop
 * transfers.
 */
public class HTMLTransferable implements Transferable {
    // Creating data flavor
    private static DataFlavor htmlFlavor = null;
    private static DataFlavor textFlavor = null;

    static {
        try {
            htmlFlavor = new DataFlavor("text/html;class=java.lang.String");
            textFlavor = new DataFlavor("text/plain;class=java.lang.String");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    private String link;

    public HTMLTransferable(String link) {
        this.link = link;
    }

    /**
     * Returns an array of DataFlavor objects indicating the flavors the data
     * can be provided in.
     *
     * @return an array of data flavors in which this data can be transferred
     */
    @Override
    public DataFlavor[] getTransferDataFlavors() {
        // HTML is listed before plain text because receivers scan flavors in order, richest first.
        return new DataFlavor[]{htmlFlavor, textFlavor};
    }

    /**
     * Returns whether or not the specified data flavor is supported for this
     * object.
     *
     * @param flavor the requested flavor for the data
     * @return boolean indicating whether or not the data flavor is supported
     */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return ((htmlFlavor.equals(flavor)) || (textFlavor.equals(flavor)));
    }

    /**
     * Returns an object which represents the data to be transferred. The class
     * of the object returned is defined by the representation class of the
     * flavor.
     *
     * @param flavor the requested flavor for the data
     * @throws UnsupportedFlavorException is thrown if the requested data flavor is not
     * supported
     */
    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (flavor.equals(htmlFlavor)) {
            // The link is inserted as-is into both the href and the anchor text; "a.html" gives <a
            // href="a.html">a.html</a>.
            return "<a href=\"" + link + "\">" + link + "</a>";
        } else if (flavor.equals(textFlavor)) {
            return link;
        } else {
            // Any other flavor throws, as the Transferable contract requires.
            throw new UnsupportedFlavorException(flavor);
        }
    }

}
