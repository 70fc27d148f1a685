package com.dralevel.ta.workstation.core.component;

import com.formdev.flatlaf.util.UIScale;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Base for panels whose child sizes follow the FlatLaf user scale factor. Subclasses put their
 * resizing in scaleComponents(), and callers trigger it through updateScale().
 */
public abstract class TAScalablePanel extends JPanel {
	
	private static final long serialVersionUID = -6108514305426880072L;

	/**
	 * Scale to apply
	 */
	private float scaleFactor = 1f;
	
	/**
	 * Scale sizes of components in this panel
	 */
	protected abstract void scaleComponents();
	
	/**
	 * default constructor
	 */
	public TAScalablePanel() {
		super();
	}
	
	/**
	 * constructor with a particular layout
	 * @param layout the layout
	 */
	public TAScalablePanel(LayoutManager layout) {
		super(layout);
	}
	
	/*
	 * Check and update scale to adapt with current scale factor
	 */
	public void updateScale() {
		// Rescales only when the user scale factor differs from the one last applied, so calling
		// this repeatedly does not compound sizes.
		if (scaleFactor != UIScale.getUserScaleFactor()) {
			// scaleComponents() must run before scaleFactor is updated, because scale() divides by
			// the old factor to recover the base size.
			scaleComponents();
			scaleFactor = UIScale.getUserScaleFactor();
		}
	}
	
	/**
	 * Return new value which will be affected by changing of scale
	 * @param value old value (before changing scale)
	 * @return new value which is affected by changing of scale
	 */
	protected int scale(int value) {
		// The old factor is undone and the current one applied. Example: 30 at old factor 1.5
		// gives 20, which becomes 40 at factor 2.0.
		return UIScale.scale(Math.round((float) value/scaleFactor));
	}
	
	/**
	 * Return new dimension which will be affected by changing of scale
	 * @param dimension old dimension (before changing scale)
	 * @return new dimension which is affected by changing of scale
	 */
	protected Dimension scale(Dimension dimension) {
		// A null dimension is passed through unchanged.
		return (dimension == null) ? dimension : new Dimension(scale(dimension.width), scale(dimension.height));
	}
	
	/**
	 * Apply changing scale to a table
	 * @param tbl the table
	 */
	protected void scaleTable(JTable tbl) {
		if (tbl != null) {
			tbl.setRowHeight(scale(tbl.getRowHeight()));
			TableColumnModel tblColumnModel = tbl.getColumnModel();
			if (tblColumnModel != null) {
				for (int i = 0; i < tblColumnModel.getColumnCount(); i++) {
					TableColumn col = tblColumnModel.getColumn(i);
					col.setPreferredWidth(scale(col.getPreferredWidth()));
				}
			}
		}
	}
	
	/**
	 * Apply changing scale to a generic component by its preferred size
	 * @param comp the component
	 */
	protected void scaleByPreferredSize(JComponent comp) {
		if (comp != null) {
			Dimension d = comp.getPreferredSize();
			if (d != null) {
				comp.setPreferredSize(scale(d));
			}
		}
	}
	
	/**
	 * Apply changing scale to a generic component by its bounds
	 * @param comp the component
	 */
	protected void scaleByBounds(Component comp) {
		if (comp != null) {
			Rectangle rect = comp.getBounds();
			// Position is scaled as well as size, so fixed-layout children keep their relative
			// placement.
			comp.setBounds(scale(rect.x), scale(rect.y), scale(rect.width), scale(rect.height));
		}
	}
}
