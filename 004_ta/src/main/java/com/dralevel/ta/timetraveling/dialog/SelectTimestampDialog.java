/*
 * Modal dialog with a date spinner and OK and Cancel buttons. OK builds a HistoryInfo from the
 * spinner's time, passes a one-element list to every registered observer, then disposes the
 * dialog; Cancel only disposes, so observers hear nothing. Because the dialog is application
 * modal, observers must be registered before it is shown.
 */
package com.dralevel.ta.timetraveling.dialog;

import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.toolkit.swing.observer.IObservable;
import com.dralevel.ta.toolkit.swing.observer.IObserver;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Picks the moment of the repository to travel back to: a date and time (not later than now). OK
 * tells the observers with a one-element list of HistoryInfo holding that time.
 */
public class SelectTimestampDialog extends JDialog implements IObservable<Object> {

	private static final long serialVersionUID = 1L;

	private final List<IObserver<Object>> observers = new ArrayList<>();

	/**
	 * The model's end bound is the time the dialog was built and it has no start bound, so only
	 * past moments can be picked; the initial step field is the minute.
	 */
	final JSpinner spinner = new JSpinner(new SpinnerDateModel(new Date(), null, new Date(), java.util.Calendar.MINUTE));

	public SelectTimestampDialog(Window owner, Server server) {
		// The server must not be null, because its repository name goes into the title.
		super(owner, "Select Timestamp - " + server.getDBName(), ModalityType.APPLICATION_MODAL);
		spinner.setEditor(new JSpinner.DateEditor(spinner, "MM/dd/yyyy HH:mm:ss"));
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(new JLabel("Timestamp:"));
		fields.add(spinner);
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(e -> select());
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter triggers OK.
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Hands the chosen time to the observers and closes. */
	void select() {
		HistoryInfo info = new HistoryInfo();
		info.setDate(((Date) spinner.getValue()).getTime());
		// Only this call notifies observers, and the value is always a single-element list.
		notifyObservers(Collections.singletonList(info));
		dispose();
	}

	@Override
	public void notifyObservers(Object value) {
		// Iterating over a copy lets an observer unregister itself during notification without a
		// ConcurrentModificationException.
		for (IObserver<Object> observer : new ArrayList<>(observers)) {
			observer.notify(value);
		}
	}

	@Override
	public void notifyObservers() {
	}

	@Override
	public void register(IObserver<Object> observer) {
		observers.add(observer);
	}

	@Override
	public void unRegister(IObserver<Object> observer) {
		observers.remove(observer);
	}
}
