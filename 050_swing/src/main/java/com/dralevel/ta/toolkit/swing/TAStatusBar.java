package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Shows a status label and a progress bar. For workers without their own progress, a background
 * thread cycles the bar until stop().
 */
public class TAStatusBar extends JPanel implements Runnable
{
	private static final long serialVersionUID = 1L;
	
	JLabel 			label 		= new JLabel();
	/**
	 * The maximum is raised to 100 in initUI, matching run()'s steps and SwingWorker progress.
	 */
	JProgressBar 	progressBar = new JProgressBar(0, 10);
	TASwingWorker	worker 		= null;
	Thread 			thread 		= null;
	boolean			bStop		= false;
	Window			window		= null;
	boolean			bDisableContainer	= true;
	
	String strReadyMessage		= Resource.getString("CAPTION_ST_READY");
	
	/**
	 * Service method.
	 * Constructor
	 * @param window
	 */
	public TAStatusBar(Window window) {
		this.initUI();
		this.setToReady();
		// Assigned after setToReady(), so the cursor reset at construction never touches the
		// window.
		this.window = window;
	}
	
	/**
	 * Service method.
	 * Initialize UI
	 */
	protected void initUI()
	{
		// Create new layout
		this.setLayout(new TALayout());
		// Setting preferred size for progress bar
		progressBar.setPreferredSize(new Dimension(35, 12));
		// Setting maximum value for progress bar
		progressBar.setMaximum(100);
		// setting visible for progress bar
		progressBar.setVisible(false);
		// Setting name for label status
		label.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "status"));
		// Create insets
		Insets insets = new Insets(0, 0, 0, 0);
		// adding progress bar in first
		add(progressBar, TALayout.fixedSingleRow(0, 0, insets));
		// adding label status in second column
		add(label, TALayout.singleRow(1, 0, insets));
		// adding a horizontal glue 
		add(Box.createHorizontalGlue(), TALayout.singleRow(2, 0, insets));
		

	}
	
	/**
	 * Service method.
	 * Start status bar
	 * @param worker
	 */
	public void start(TASwingWorker worker)
	{
		// The window is disabled only when bDisableContainer is set, but stop() re-enables any
		// non-null window.
		if(window != null && bDisableContainer)
		{
			window.setEnabled(false);
		}
		
		bStop = false;
		progressBar.setVisible(true);
				
		this.startWorker(worker);	
	}
	
	public boolean isStarting()
	{
		// True from construction until stop(), even if start() was never called.
		return !bStop;
	}
	
	/**
	 * Service method.
	 * @param worker
	 */
	public void startNotDisableWindow(TASwingWorker worker)
	{		
		this.startNotDisableWindowAndShowHideProgressBar(worker, true);		
	}
	
	/**
	 * Service method.
	 * @param worker
	 * @param isShowProgressBar
	 */
	public void startNotDisableWindowAndShowHideProgressBar(TASwingWorker worker, Boolean isShowProgressBar)
	{		
		bStop = false;		
		progressBar.setVisible(isShowProgressBar);
		
		this.startWorker(worker);	
	}
	
	private void startWorker(TASwingWorker worker)
	{
		// A null worker keeps the previous worker and starts no animation thread.
		if(worker != null)
		{
			this.worker = worker;
		}		
		// A worker with its own progress drives the bar through its property listener instead of
		// this thread.
		if(worker != null && !worker.bHasProgress)
		{
			// Animate the progress bar on its own thread
			thread = new Thread(this, "Status Bar");
			thread.start();
		}
	}
	
	public void stop()
	{
		// Set first so run() leaves its loop before the wait below.
		bStop = true;
		
		if(worker != null)
			this.worker = null;
		
		if(thread != null)
		{
			// wait until thread is finished.
			this.waitingThreadFinishing(1000);
			this.thread = null;
		}
		
		if(window != null)
			window.setEnabled(true);
		
		setToReady();
	}

	private void waitingThreadFinishing(long timeout) {
		long waitingTime = 100;
		try {
			while (thread.isAlive() && waitingTime <= timeout) {
				Thread.sleep(100);
				waitingTime += 100;
			}
			
			// force stop if this is overdue timeout.
			if (thread.isAlive()) {
				thread.interrupt();
			}
		} catch (Exception e) {
			// do nothing
		}
	}
	
	public void setToReady()
	{
		if(window != null)
			window.setCursor(Cursor.getDefaultCursor());
		
		progressBar.setVisible(false);
		setText(strReadyMessage);
		updateUI();
	}
	
	public void setText(String text)
	{
		// The leading space pads the label text; the tooltip shows the text unpadded.
		label.setText(" " + text);
		label.updateUI();
		label.setToolTipText(text);
	}
	
	public void setStatus(String status)
	{
		// Routed through publish() so the label is updated on the event dispatch thread; it is
		// ignored when no worker is set.
		if(worker != null)
			worker.updateStatus(status);
	}
	
	public void setProgress(int value)
	{
		progressBar.setValue(value);
	}

	@Override
	public void run() 
	{
		int i = 0;
		while(!bStop)
		{
			try
			{
				Thread.sleep(100);				
				// i runs 0 to 10, so the bar steps 0, 10 ... 100 every 100 ms and wraps about
				// every 1.1 s.
				if(i > 10)i = 0;				
				progressBar.setValue(i*10);
				i++;							
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}		
	}
	
	public void setReadyMessage(String strReadyMsg)
	{
		this.strReadyMessage = strReadyMsg;
	}
	
	public void setDisableContainer(boolean bDisable)
	{
		bDisableContainer = bDisable;
	}
	
	public JProgressBar getProgressBar(){
		return progressBar;
	}
	
	public String getText(){
		return label.getText();
	}
	
	@Override
	public void setForeground(Color color){
		// The JPanel constructor can call this before field initializers run, when label is still
		// null.
		if(label != null){
			label.setForeground(color);
			label.updateUI();
		}
	}
}
