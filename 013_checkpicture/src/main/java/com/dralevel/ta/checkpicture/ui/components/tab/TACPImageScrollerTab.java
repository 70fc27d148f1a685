package com.dralevel.ta.checkpicture.ui.components.tab;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JScrollBar;

/**
 * The Class TACPImageScrollerTab is scroller and image of tab-panel.
 */
public abstract class TACPImageScrollerTab extends TACPAbstractTab {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * The null checks are needed because the look and feel sets the background while the scroll
	 * pane is being constructed, before initUI creates these fields.
	 */
	@Override
	public void setBackground(Color bg) {
		if (lblPicture != null) {
			lblPicture.setBackground(bg);
		}

		if (contentPanel != null) {
			contentPanel.setBackground(bg);
		}
	}

	/**
	 * Setup icon.
	 * 
	 * @param icon
	 *            the new icon
	 */
	public void setIcon(Icon icon) {
		lblPicture.setIcon(icon);
		if (icon != null) {
			JScrollBar vsb = getVerticalScrollBar();
			JScrollBar hsb = getHorizontalScrollBar();
			// Scroll bar values are clamped to their range, so the vertical bar ends at the
			// bottom. The horizontal bar moves a tenth of the width in, for example 100 for a
			// 1000-pixel-wide icon.
			vsb.setValue(icon.getIconHeight());
			hsb.setValue(icon.getIconWidth() / 10);
		}
	}

	/**
	 * Shows the picture of the given file, or no picture if the file is missing.
	 * 
	 * @param curPictureFile
	 *            the picture file
	 */
	protected void updatePicture(File curPictureFile) {
		if (curPictureFile != null && curPictureFile.exists()) {
			ImageIcon imageIcon = new ImageIcon(curPictureFile.getAbsolutePath());

			setIcon(imageIcon);
		} else {
			setIcon(null);
		}
	}

	public void addMouseListenerToAll(MouseListener l) {
		addMouseListenerToChildren(this, l);
	}

	/**
	 * Adds the listener to every descendant and to c itself. Swing delivers a mouse event to the
	 * deepest listening component under the cursor, not to its parents.
	 */
	private void addMouseListenerToChildren(Component c, MouseListener l) {
		if (c instanceof Container) {
			Container container = (Container) c;
			Component[] components = container.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component component = components[i];
				addMouseListenerToChildren(component, l);
			}
		}
		c.addMouseListener(l);
	}
}
