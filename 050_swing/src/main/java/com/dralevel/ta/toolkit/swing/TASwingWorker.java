package com.dralevel.ta.toolkit.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingWorker;

public class TASwingWorker extends SwingWorker<Object, String> 
{
	/**
	 * When true, the status bar starts no animation thread and shows this worker's "progress"
	 * values (0 to 100) instead.
	 */
	public boolean 	bHasProgress 	= false;
	
	protected TAStatusBar statusBar	= null;
	
	/**
	 * Service method.
	 *   
	 * @param bHasProgress
	 * @param status
	 */
	public TASwingWorker(boolean bHasProgress, TAStatusBar status)
	{
		statusBar		= status;
		this.bHasProgress	= bHasProgress;
		
		if(bHasProgress)
		{
			addPropertyChangeListener(new PropertyChangeListener(){
				@Override
				public void propertyChange(PropertyChangeEvent evt) 
				{
					if ("progress".equals(evt.getPropertyName())) 
	                {
						if(statusBar != null)
							statusBar.setProgress((Integer) evt.getNewValue());
	                }					
				}});
		}		
	}

	@Override
	protected Object doInBackground() throws Exception 
	{
		// Does nothing; a subclass supplies the background work.
		return null;
	}
	
	
	/**
	 * Service method.
	 * Publishes a status to be shown in the status bar
	 * @param status
	 */
	public void updateStatus(String status)
	{
		publish(status);
	}
	
	/**
	 * Service method.
	 * Called on the event dispatch thread with the published statuses
	 */
	@Override
	protected void process(List<String> statuss) 
	{
		// Runs on the event dispatch thread. Statuses arriving after completion are dropped, and
		// in a batch only the last one stays visible.
		if(statusBar != null && !this.isDone())
		{
			for(String status : statuss)
			{
				statusBar.setText(status);
			}			
		}	
	}
}
