package com.dralevel.ta.execution.ui.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Name suggestions under a text field: while the user types, a popup lists the known names that
 * start with the text (ignoring case); Down moves into the list, Enter or a click takes a name,
 * Escape closes it. Suggestions can be switched off and on again for a field.
 */
public final class JSuggestField {

	/**
	 * Client property key under which a field's Suggestions is stored; get checks the stored
	 * value's type, so any other value under this key reads as no suggestions.
	 */
	private static final String KEY = "JSuggestField";

	/** The state kept on a field (as a client property). */
	static final class Suggestions extends KeyAdapter {
		/**
		 * Keeps one Suggestions object per text field, stored as a client property; that object is
		 * both the field's key listener and the owner of the popup and its list. keyPressed
		 * handles navigation while the popup is open, and keyReleased recomputes the matches after
		 * each key, so the two must agree on which keys keyReleased skips. Install, disable,
		 * enable and remove all find this state through the client property.
		 */
		final JTextField field;
		final List<String> names;
		final JList<String> list = new JList<>();
		final JPopupMenu popup = new JPopupMenu();
		boolean enabled = true;

		Suggestions(JTextField field, List<String> names) {
			this.field = field;
			this.names = names;
			// The popup must not take focus, so typing keeps going to the field while the list is
			// shown.
			popup.setFocusable(false);
			popup.add(new JScrollPane(list));
			list.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					take();
				}
			});
		}

		/** The names starting with the field's text. */
		List<String> matches() {
			List<String> found = new ArrayList<>();
			String text = field.getText().toLowerCase();
			for (String name : names) {
				// Empty text gives no matches, and a name equal to the typed text is left out, so
				// the popup closes once the text is complete. For example, typing lo against Login
				// and lo gives only Login.
				if (!text.isEmpty() && name.toLowerCase().startsWith(text) && !name.equalsIgnoreCase(text)) {
					found.add(name);
				}
			}
			return found;
		}

		void take() {
			if (list.getSelectedValue() != null) {
				field.setText(list.getSelectedValue());
			}
			popup.setVisible(false);
		}

		@Override
		public void keyPressed(KeyEvent e) {
			if (!popup.isVisible()) {
				return;
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
				// Clamped to the list bounds. With three items at index 2, Down gives 3, which is
				// clamped to 2; with no selection (-1), Up gives -2, which is clamped to 0.
				int next = list.getSelectedIndex() + (e.getKeyCode() == KeyEvent.VK_DOWN ? 1 : -1);
				list.setSelectedIndex(Math.max(0, Math.min(next, list.getModel().getSize() - 1)));
				// Consuming the key stops the field from handling the arrow itself.
				e.consume();
			} else if (e.getKeyCode() == KeyEvent.VK_ENTER && list.getSelectedValue() != null) {
				take();
				e.consume();
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				popup.setVisible(false);
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
			// Releasing Escape, or Up or Down while the popup is open, must not rebuild the list,
			// because setListData would drop the selection just made.
			if (!enabled || e.isConsumed() || e.getKeyCode() == KeyEvent.VK_ESCAPE
					|| popup.isVisible() && (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP)) {
				return;
			}
			List<String> found = matches();
			// popup.show needs the field on screen, so an off-screen field only hides the popup.
			if (found.isEmpty() || !field.isShowing()) {
				popup.setVisible(false);
				return;
			}
			list.setListData(found.toArray(new String[0]));
			// At most eight rows are visible; longer lists scroll inside the JScrollPane.
			list.setVisibleRowCount(Math.min(8, found.size()));
			// The popup takes the field's width and the height its content prefers.
			popup.setPopupSize(field.getWidth(), popup.getPreferredSize().height);
			// Shown directly under the field, at its left edge.
			popup.show(field, 0, field.getHeight());
		}
	}

	private JSuggestField() {
	}

	static Suggestions get(JTextField field) {
		Object value = field.getClientProperty(KEY);
		return value instanceof Suggestions ? (Suggestions) value : null;
	}

	/** Suggests these names in the field. */
	public static void setupAutoComplete(JTextField field, ArrayList<String> names) {
		// Any earlier installation is removed first, so a field never carries two suggestion
		// listeners.
		unInstallAutoComplete(field);
		// The name list is kept by reference and read on every key, so later changes to it appear
		// in later suggestions.
		Suggestions suggestions = new Suggestions(field, names == null ? new ArrayList<>() : names);
		field.putClientProperty(KEY, suggestions);
		field.addKeyListener(suggestions);
	}

	/** Removes the suggestions from the field. */
	public static void unInstallAutoComplete(JTextField field) {
		Suggestions suggestions = get(field);
		if (suggestions != null) {
			suggestions.popup.setVisible(false);
			field.removeKeyListener(suggestions);
			// Clearing the property makes get return null, so the other static methods then do
			// nothing for this field.
			field.putClientProperty(KEY, null);
		}
	}

	/** Stops suggesting in the field until reRegisterAutoComplete. */
	public static void unRegisterAutoComplete(JTextField field) {
		Suggestions suggestions = get(field);
		if (suggestions != null) {
			// The listener stays attached. keyPressed still acts on an open popup, but the popup
			// is hidden here and keyReleased will not reopen it while enabled is false.
			suggestions.enabled = false;
			suggestions.popup.setVisible(false);
		}
	}

	/**
	 * Has no effect on a field that was never set up or was uninstalled.
	 */
	public static void reRegisterAutoComplete(JTextField field) {
		Suggestions suggestions = get(field);
		if (suggestions != null) {
			suggestions.enabled = true;
		}
	}
}
