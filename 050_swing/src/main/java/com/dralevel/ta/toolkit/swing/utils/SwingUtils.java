package com.dralevel.ta.toolkit.swing.utils;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.icons.ResourceLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleContext;

public class SwingUtils {
	public static final String VELRAVEX_PNG = "velravex.png";
	private static final String CHOOSE_FILE_SAVE_AS = "Choose File Save As";
	private static final String CHOOSE_FILE = "Choose File";
	private static final String CHOOSE_FILES = "Choose Files";
	private static final String CHOOSE_FOLDER = "Choose Folder";
	
	/**
	 * The base size that maps to a user scale factor of 1.0.
	 */
	private final static int DEFAUT_TA_FONT_SIZE = 11;

	/**
	 * Return the bounds of the screen (or graphics configuration on multi-monitor
	 * environment) containing the given point.
	 *
	 * @param x
	 *            the x coordinate
	 * @param y
	 *            the y coordinate
	 * @return the screen bounds
	 */
	public static Rectangle getScreenBoundsForPoint(int x, int y) {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] devices = env.getScreenDevices();

		for (int i = 0; i < devices.length; i++) {
			GraphicsConfiguration config = devices[i].getDefaultConfiguration();
			Rectangle gcBounds = config.getBounds();
			if (gcBounds.contains(x, y)) {
				return gcBounds;
			}
		}

		// No screen contains the point, so the maximum window bounds are used.
		return env.getMaximumWindowBounds();
	}

	/**
	 * Display a file browser dialog to select single file.
	 *
	 * @param current
	 *            The current path.
	 * @return The selected file path or null of none was selected.
	 */
	public static File chooseFile(File current, FileFilter filter) {
		File file = null;
		// With no current path, the chooser starts at the filesystem root.
		JFileChooser fileChooser = new JFileChooser(current != null ? current : new File("/"));

		fileChooser.setFileFilter(filter);
		// Only absolute, non-directory paths are preselected. The save-as variant also preselects
		// relative paths.
		if (current != null && current.isAbsolute() && !current.isDirectory()) {
			fileChooser.setSelectedFile(current);
		}

		Frame frame = setNameChooseFile(CHOOSE_FILE);

		if (fileChooser.showDialog(frame, Resource.getString("CAPTION_SELECT")) == JFileChooser.APPROVE_OPTION) {
			file = fileChooser.getSelectedFile();
		}

		return file;
	}

	/**
	 * Display a file browser dialog to select single file.
	 *
	 * @param owner
	 *            The owner.
	 * @param current
	 *            The current path.
	 * @return The selected file path or null of none was selected.
	 */
	public static File chooseFile(Component owner, File current, FileFilter filter) {
		File file = null;
		JFileChooser fileChooser = new JFileChooser(current != null ? current : new File("/"));

		fileChooser.setFileFilter(filter);
		if (current != null && current.isAbsolute() && !current.isDirectory()) {
			fileChooser.setSelectedFile(current);
		}
		if (fileChooser.showDialog(owner, Resource.getString("CAPTION_SELECT")) == JFileChooser.APPROVE_OPTION) {
			file = fileChooser.getSelectedFile();
		}
		return file;
	}

	/**
	 * Display a file-browser dialog to save a file.
	 *
	 * @param current
	 *            The current path.
	 * @return The selected file path or null of none was selected.
	 */
	public static File chooseFileSaveAs(File current, FileFilter filter) {
		File file = null;
		JFileChooser fileChooser = new JFileChooser(current != null ? current : new File("/"));

		fileChooser.setFileFilter(filter);
		if (current != null && !current.isDirectory()) {
			fileChooser.setSelectedFile(current);
		}

		Frame frame = setNameChooseFile(CHOOSE_FILE_SAVE_AS);

		fileChooser.setDialogTitle(Resource.getString("CAPTION_DIALOG_SAVE_AS"));
		if (fileChooser.showDialog(frame, Resource.getString("CAPTION_BTN_SAVE")) == JFileChooser.APPROVE_OPTION) {
			file = fileChooser.getSelectedFile();
		}

		return file;
	}

	/**
	 * Display a save dialog that selects a directory.
	 *
	 * @param current
	 *            The current path.
	 * @return The selected directory or null of none was selected.
	 */
	public static File chooseFileSaveAs(File current) {
		File file = null;
		JFileChooser fileChooser = new JFileChooser(current != null ? current : new File("/"));
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		Frame frame = setNameChooseFile(CHOOSE_FILE_SAVE_AS);

		fileChooser.setDialogTitle(Resource.getString("CAPTION_DIALOG_SAVE_AS"));

		int nRet = fileChooser.showSaveDialog(frame);
		if (JFileChooser.APPROVE_OPTION == nRet) {
			file = fileChooser.getSelectedFile();
		}

		return file;

	}

	/**
	 * Creates an owner frame for a file chooser, named by the naming convention
	 * for the given key and carrying the application icon.
	 */
	private static Frame setNameChooseFile(String keyName) {
		// This frame is never shown. It gives the chooser dialog a convention-based name and the
		// application icon.
		Frame frame = new Frame(NamingConventionUtilities.generateControlName(TAControlEnum.FILECHOOSER, keyName));
		frame.setIconImage(new ImageIcon(ResourceLoader.class.getResource(VELRAVEX_PNG)).getImage());
		return frame;
	}
	
	public static File chooseFolder(File current) {
		JFileChooser fc = new JFileChooser(current != null ? current : new File("/"));
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		Frame frame = setNameChooseFile(CHOOSE_FOLDER);
		
		int returnVal = fc.showOpenDialog(frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return fc.getSelectedFile();
		}
		return null;
	}
	
	public static File chooseFolder(Component owner, File current) {
		JFileChooser fc = new JFileChooser(current != null ? current : new File("/"));
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = fc.showOpenDialog(owner);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return fc.getSelectedFile();
		}
		return null;
	}

	/**
	 * Display a file browser dialog to select multiple file(s).
	 *
	 * @param current
	 *            The current path.
	 * @return the File object array corresponding to the selected files.
	 */
	public static File[] chooseFiles(File current, FileFilter filter) {
		// Returns null on cancel, not an empty array.
		File[] files = null;
		JFileChooser fileChooser = new JFileChooser(current != null ? current : new File("/"));

		fileChooser.setMultiSelectionEnabled(true);
		fileChooser.setFileFilter(filter);

		if (current != null && current.isAbsolute() && !current.isDirectory()) {
			fileChooser.setSelectedFile(current);
		}

		Frame frame = setNameChooseFile(CHOOSE_FILES);

		if (fileChooser.showDialog(frame, Resource.getString("CAPTION_SELECT")) == JFileChooser.APPROVE_OPTION) {
			files = fileChooser.getSelectedFiles();
		}

		return files;
	}

	/**
	 * Enables or disables the container and its children, descending into panels
	 * and scroll pane views. Text components are made (non-)editable instead and
	 * labels are left unchanged.
	 */
	public static void setEnabledRecursively(Container root, boolean enabled) {
		// The root gets the same text/label rules as its children.
		if (root instanceof JTextComponent) {
			((JTextComponent) root).setEditable(enabled);
		} else {
			if (!(root instanceof JLabel)) {
				root.setEnabled(enabled);
			}
		}
		for (Component c : root.getComponents()) {
			// Only panels and scroll-pane views are descended into. Any other container is enabled
			// or disabled as a whole.
			if (c instanceof JPanel) {
				setEnabledRecursively((Container) c, enabled);
			} else if (c instanceof JScrollPane) {
				for (Component viewComponent : ((JScrollPane) c).getViewport().getComponents()) {
					if (viewComponent instanceof Container) {
						setEnabledRecursively((Container) viewComponent, enabled);
					}
				}
			} else if (c instanceof JTextComponent) {
				((JTextComponent) c).setEditable(enabled);
			} else if (!(c instanceof JLabel)) {
				c.setEnabled(enabled);
			}
		}
	}
	
	public static JMenuItem createJMenuItem(String text, char mnemonic, KeyStroke keyStroke, Action action) {
		JMenuItem mnuTemp = new JMenuItem();
		mnuTemp.setText(text);
		// The action command is the display text, so listeners comparing commands depend on the
		// label.
		mnuTemp.setActionCommand(text);
		mnuTemp.setMnemonic(mnemonic);
		if (keyStroke != null) {
			mnuTemp.setAccelerator(keyStroke);
		}
		mnuTemp.addActionListener(action);
		return mnuTemp;
	}
	
	public static void setLookAndFeel() throws RuntimeException {
		FontUIResource uiFont = null;
		if (OSUtils.isWindows()) {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				Font f = UIManager.getFont("Label.font");
				uiFont = f instanceof FontUIResource ? (FontUIResource) f : new FontUIResource(f);
			} catch (Exception e) {
				// The failure is only printed, and the SansSerif 12 fallback below is used
				// instead.
				e.printStackTrace();
			}
		} else if (OSUtils.isMacOSX()) {
			String name = UIManager.getLookAndFeelDefaults().getFont("Button.font").getName();
			// On macOS only the family of Button.font is kept. The size is forced to the base
			// size.
			uiFont = createCompositeFont(name, Font.PLAIN, DEFAUT_TA_FONT_SIZE);
		} else if (OSUtils.isLinux()) {
			uiFont = createCompositeFont("Arial", Font.PLAIN, DEFAUT_TA_FONT_SIZE);
		}

		// Reached when the Windows setup threw, or on an OS none of the branches match.
		if (uiFont == null) {
			uiFont = createCompositeFont("SansSerif", Font.PLAIN, 12);
		}

		// make every font default follow "defaultFont"
		ActiveFont activeFont = new ActiveFont(1);
		UIDefaults defaults = UIManager.getDefaults();
		Enumeration<Object> e = defaults.keys();
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			Object value = defaults.get(key);
			if (value instanceof Font) {
				// Every Font default becomes the same ActiveFont, so a later change to
				// "defaultFont" reaches all components on their next lookup.
				defaults.put(key, activeFont);
			}
		}

		// Put after the loop so "defaultFont" holds a real font. If it were already a key, the
		// loop would have swapped it for an ActiveFont that resolves to itself.
		defaults.put("defaultFont", uiFont);
		// The returned value is discarded.
		UIScale.getUserScaleFactor();
		applyTAUserScaleFactor();
	}
	
	private static FontUIResource createCompositeFont(String family, int style, int size) {
        Font font = StyleContext.getDefaultStyleContext()
                .getFont(family, style, size);
        // The result is always a FontUIResource, so it is treated as a look-and-feel value.
        return font instanceof FontUIResource
               ? (FontUIResource) font
               : new FontUIResource(font);
    }
	
	public static void changeFontSize(int fontSize) throws RuntimeException {
		Font font = UIManager.getFont("defaultFont");
		if (font != null) {
			// This only works after setLookAndFeel has set "defaultFont". The new size also
			// rescales FlatLaf through the factor below.
			Font newFont = font.deriveFont((float) fontSize);
			UIManager.put("defaultFont", newFont);
			applyTAUserScaleFactor();
		} else {
			throw new RuntimeException("defaultFont does not set.");
		}
	}
	
	public static int getCharacterWidth() {
		Font font = new Font("Tahoma", Font.PLAIN, 12);
		FontMetrics metrics = new FontMetrics(font) {
			private static final long serialVersionUID = 1L;
		};
		// With a null Graphics, width comes from a default render context with no antialiasing or
		// transform. It is truncated, so 6.7 becomes 6.
		Rectangle2D bounds = metrics.getStringBounds("a", null);
		return (int) bounds.getWidth();
	}
	
	public static int getStringWidth(String s) {
		// Requires "defaultFont" to be set in the defaults, as setLookAndFeel does.
		Font newFont = (Font) UIManager.getDefaults().get("defaultFont");
		FontMetrics metrics = new FontMetrics(newFont) {
			private static final long serialVersionUID = 1L;
		};
		Rectangle2D bounds = metrics.getStringBounds(s, null);
		return (int) bounds.getWidth();
	}
	
	public static Color invertColor(Color color) {
		// Alpha is not carried over, so the result is opaque. For example, (10, 200, 255) becomes
		// (245, 55, 0).
		return new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
	}
	
	public static Font getApplicationNormalFont() {
		return new Font("Arial Unicode MS", Font.PLAIN, 11);
	}

	/**
	 * Forces the frame to the top of the Z-order. If the frame is minimised then it
	 * is restored. This method is really design to force VelraVex frames to
	 * the front of the z-order but should work whenever a reference to the frame is
	 * available.
	 * <p>
	 * This method should not be used to force a dialog to the front, users should
	 * access the dialog's parent and force that to the front. Not the dialog.
	 *
	 * @param frame
	 *            The frame that is to be brought to the front.
	 */
	public static void forceFrameToTop(JFrame frame) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {

				// Make sure the frame is not minimised
				frame.setVisible(true);
				int state = frame.getExtendedState();
				// Only the ICONIFIED bit is cleared, so a maximised state is kept.
				state = state & ~JFrame.ICONIFIED;
				frame.setExtendedState(state);

				// Make sure the frame is in front.
				frame.setAlwaysOnTop(true);
				frame.toFront();
				frame.requestFocus();
				frame.setAlwaysOnTop(false);

			}
		});
	}
	
	public static void safeUIInvoke(Runnable action) {
		// On the EDT the action runs before this method returns. From any other thread it only
		// runs later.
		if (SwingUtilities.isEventDispatchThread()) {
			action.run();
		} else {
			SwingUtilities.invokeLater(action);
		}
	}
	
	/**
	 * Get message icon depend on icon type such as error message, warning, etc.
	 * 
	 * @param iconType
	 * @return
	 */
	public static Icon getIcon(int iconType) {
		Icon icon = null;
		// Icons come from the current look and feel. Any other type returns null.
		switch (iconType) {
		case JOptionPane.ERROR_MESSAGE:
			icon = UIManager.getIcon("OptionPane.errorIcon");
			break;
		case JOptionPane.INFORMATION_MESSAGE:
			icon = UIManager.getIcon("OptionPane.informationIcon");
			break;
		case JOptionPane.WARNING_MESSAGE:
			icon = UIManager.getIcon("OptionPane.warningIcon");
			break;
		case JOptionPane.QUESTION_MESSAGE:
			icon = UIManager.getIcon("OptionPane.questionIcon");
			break;
		}
		return icon;
	}
	
	/**
	 * Safely invoke a {@code Runnable} on the Event Dispatch Thread (EDT).
	 * <p>
	 * If the current thread is already the EDT, the runnable is executed directly.
	 * Otherwise, it is scheduled for execution using {@link SwingUtilities#invokeLater(Runnable)}.
	 *
	 * @param task the {@link Runnable} to run on the EDT
	 */
	public static void safeInvokeLater(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			SwingUtilities.invokeLater(task);
		}
	}
	
	/**
	 * Sets FlatLaf's user scale factor to the default font size relative to
	 * {@code DEFAUT_TA_FONT_SIZE}.
	 *
	 * @throws RuntimeException if the scale factor cannot be set
	 */
	private static void applyTAUserScaleFactor() throws RuntimeException {
		Font defaultFont = UIManager.getFont("defaultFont");
		if (defaultFont != null) {
			// Scale is the default font size over 11, so 11 gives 1.0 and 13 gives about 1.18.
			// With no "defaultFont" set, nothing is changed.
			float scaleFactor = defaultFont.getSize() / (float) DEFAUT_TA_FONT_SIZE;
			try {
				// invoked reflectively, bypassing access checks
				Method method = UIScale.class.getDeclaredMethod("setUserScaleFactor", float.class);
				method.setAccessible(true);
				method.invoke(null, scaleFactor);
			} catch (Exception ex) {
				throw new RuntimeException("Cannot setUserScaleFactor, please check library Flatlaf");
			}
		}
	}
	
	/**
	 * Font value that follows the current "defaultFont", scaled by a factor.
	 */
	private static class ActiveFont implements UIDefaults.ActiveValue {
		private final float scaleFactor;
		private Font font;
		private Font lastDefaultFont;

		ActiveFont(float scaleFactor) {
			this.scaleFactor = scaleFactor;
		}

		@Override
		public Object createValue(UIDefaults table) {
			Font defaultFont = UIManager.getFont("defaultFont");
			// Compared by identity, so the derived font is rebuilt only when a different
			// "defaultFont" object is installed. Otherwise every lookup returns the cached font.
			if (lastDefaultFont != defaultFont) {
				lastDefaultFont = defaultFont;

				if (scaleFactor != 1) {
					// For example, a default of 11 with factor 1.5 gives round(16.5) = 17.
					int newFontSize = Math.round(defaultFont.getSize() * scaleFactor);
					font = new FontUIResource(defaultFont.deriveFont((float) newFontSize));
				} else {
					// Kept as a UIResource so look-and-feel installs treat it as a default they
					// may replace.
					font = defaultFont instanceof UIResource ? defaultFont : new FontUIResource(defaultFont);
				}
			}

			return font;
		}
	}
}
