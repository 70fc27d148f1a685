/*
 * Keeps one non-blocking SocketChannel to a remote service, writing TAMessage objects through a
 * TATCPIPSender and reading replies through a TATCPIPReceiver. connect opens the channel and
 * registers it with two selectors, one for reads and one for writes. sendMessage and receive
 * attach the channel and matching selector to the message before passing it to the worker.
 * sendAndWait and send call restart first, which closes everything and reconnects to the stored
 * ipAddress and port, so those must already be set by connect or the setters. Errors go into a
 * Problems object, either the shared field or one the caller passes, and failures are written into
 * the message as "okfail"/"result" arguments.
 */
package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.util.Utilities;

import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Properties;

public class TATCPIPClient implements TCPIPClient
{
	/**
	 * Replaced by restart() together with the receiver before each reconnect.
	 */
	private TATCPIPSender sender = null;
	private TATCPIPReceiver receiver = null;
	/**
	 * Set by connect, closed and set to null by close(); isConnect() reads it.
	 */
	protected SocketChannel sc = null;
	private Selector receiveSelector = null;
	private Selector sendSelector = null;
	private Properties actionFormats = null;
	protected Problems problems = new Problems();
	/**
	 * Set by each connect(): true only for failures whose message is null or does not start with
	 * "connection refused" or "connection timed out"; restart() keeps trying only while it is
	 * true.
	 */
	private boolean isRetry = false;
	/**
	 * Last exception thrown inside connect(); doConnect() matches its type against the caller's
	 * retry list.
	 */
	private Exception lastError = null;

	/**
	 * Stored by connect() and reused by restart() for every reconnect.
	 */
	protected String ipAddress = "";
	protected int port = 0;

	public TATCPIPClient(Properties actionFormats )
	{
		this.actionFormats = actionFormats;
		sender = new TATCPIPSender();
		receiver = new TATCPIPReceiver(actionFormats,1);
	}

	public SocketChannel getSocketChannel()
	{
		return sc;
	}

	public Selector getSendSelector()
	{
		return sendSelector;
	}

	public Selector getRecieveSelector()
	{
		return receiveSelector;
	}

	public synchronized TAMessage sendAndWait( TAMessage message, Problems problems )
	{
		// On failure the caller's problems object gets nothing; the reason is in the connection
		// text and the shared problems field.
		if( !restart() )
		{
			message.addArgument( "okfail", "fail" );
			message.addArgument( "result", String.format( "Cannot connect to the machine at IP address '%s' and port number '%s'.", ipAddress, port ) );
			return message;
		}
		// Entries already in the caller's problems skip the send entirely, so it must be empty or
		// reset before the call.
		if( problems.any() || !sendMessage( message, problems ) )
		{
			message.addArgument( "okfail", "fail" );
			message.addArgument( "result", problems.getProblemsAsString() );
			return message;
		}
		// Receiver errors are recorded in problems, but the message is still returned, possibly
		// without reply arguments.
		message = receive( message, problems );
		return message;
	}

	public boolean send( TAMessage message )
	{
		// The result is ignored; if reconnecting fails, close() has left sendSelector null, so
		// sendMessage returns false and the message is marked "fail".
		restart();
		// && binds tighter than ||, so this reads (problems != null && problems.any()) ||
		// !sendMessage(message).
		if( problems!= null && problems.any() || !sendMessage( message ) )
		{
			message.addArgument( "okfail", "fail" );
			message.addArgument( "result", problems.getProblemsAsString() );
			return false;
		}
		return true;
	}

	protected boolean sendMessage( TAMessage message )
	{
		boolean bRet = true;

		// Returns false without recording a problem when there is no live connection, for example
		// after close().
		if( sendSelector == null )
		{
			return false;
		}
		try
		{
			message.sc = sc;
			message.sendSelector = sendSelector;
			// The action name becomes the format key, e.g. "Thread Monitor" becomes
			// "threadmonitor"; a name with no entry gives a null format.
			String tempName = message.getActionName().replace( " ","" ).toLowerCase().trim();
			message.setFormat( actionFormats.getProperty( tempName ) );
			sender.doWork( message );
		}
		catch( Exception e )
		{
			problems.exception( "TATCPIPClient.sendMessage(message)",e );
			bRet = false;
			MessengerLogFactory.instance().getLog().error( "TATCPIPClient.sendMessage(message)", e );
		}
		return bRet;
	}


	protected boolean sendMessage( TAMessage message, Problems problems )
	{
		boolean bRet = true;

		if( sendSelector == null )
		{
			return false;
		}
		try
		{
			message.sc = sc;
			message.sendSelector = sendSelector;
			String tempName = message.getActionName().replace( " ","" ).toLowerCase().trim();
			message.setFormat( actionFormats.getProperty( tempName ) );
			sender.doWork( message );
		}
		catch( Exception e )
		{
			problems.exception( "TATCPIPClient.sendMessage(message, problems) caused by:",e );
			bRet = false;
			MessengerLogFactory.instance().getLog().error( "sendMessge(message, problems)", e );
		}
		return bRet;
	}

	protected TAMessage receive( TAMessage message  )
	{
		try
		{
			message.sc = sc;
			message.receiveSelector = receiveSelector;
			// The receiver may return a different message object, which replaces the one passed
			// in.
			message = receiver.doWork( message );
		}
		catch( Exception e )
		{
			problems.exception( "TATCPIPClient.receive(message) caused by:",e );
			MessengerLogFactory.instance().getLog().error( "TATCPIPClient.receive(message)", e );
		}
		return message;
	}

	protected TAMessage receive( TAMessage message, Problems problems )
	{
		try
		{
			message.sc = sc;
			message.receiveSelector = receiveSelector;
			message = receiver.doWork( message );
		}
		catch( Exception e )
		{
			problems.exception( "TATCPIPClient.receive(message, problems) caused by:",e );
			MessengerLogFactory.instance().getLog().error( "TATCPIPClient.receive(message, problems)", e );
		}
		return message;
	}
	
	public boolean connect( String serviceIP,int port )
	{
		try
		{
			isRetry = false;
			ipAddress = serviceIP;
			this.port = port;
			// The connect itself blocks; the channel is switched to non-blocking afterwards
			// because a channel must be non-blocking to register with a selector.
			sc = SocketChannel.open( new InetSocketAddress(serviceIP, port ) );
			sc.configureBlocking( false );
			// Existing selectors are reused; close() sets them to null, so a connect after close
			// opens new ones.
			if( receiveSelector == null )
			{
				receiveSelector = Selector.open();
			}
			sc.register( receiveSelector, SelectionKey.OP_READ );
			if( sendSelector == null )
			{
				sendSelector = Selector.open();
			}
			sc.register( sendSelector, SelectionKey.OP_WRITE );
			return true;
		}
		catch( Exception e )
		{
			if( e.getMessage()!= null && ( e.getMessage().toLowerCase().startsWith( "connection refused" ) || e.getMessage().toLowerCase().startsWith( "connection timed out" ) ))
			{
				isRetry = false;
			}
			else
			{
				isRetry = true;
			}
			lastError = e;
			problems.exception( "TATCPIPClient.connect(serviceIP="+ serviceIP+ ",port="+ port+ ")",e );
			MessengerLogFactory.instance().getLog().error( "TATCPIPClient.connect(serviceIP="+ serviceIP+ ",port="+ port+ ")", e );
			return false;
		}
	}

	/**
	 * Connects, trying again 100 ms later, up to TAMGRM.connectRetries times, while the failure is
	 * one of the given exception types.
	 */
	public boolean doConnect( String serviceIP, int port, Class<?>[] retryOn )
	{
		for ( int i = 0; i < TAMGRM.connectRetries; i++ )
		{
			if ( connect( serviceIP, port ) )
			{
				return true;
			}
			// Retries only if lastError is an instance of at least one listed type; an empty array
			// stops after the first failure, whatever isRetry says.
			boolean retry = false;
			for ( Class<?> type : retryOn )
			{
				retry |= type.isInstance( lastError );
			}
			if ( !retry )
			{
				break;
			}
			Utilities.sleep( 100 );
		}
		return false;
	}

	public Problems getError()
	{
		return problems;
	}

	/**
	 * Drops the recorded problems and the receiver, which close() has shut down, so the next
	 * exchange starts clean.
	 */
	public void clear()
	{
		problems.reset();
		receiver = new TATCPIPReceiver( actionFormats, 1 );
	}

	public boolean canConnect( String serviceIP,int port )
	{
		try
		{
			// This local shadows the field, so the probe connection is opened and closed without
			// touching the client's own channel.
			SocketChannel sc = SocketChannel.open( new InetSocketAddress(serviceIP, port ) );
			if( sc != null )
			{
				sc.close();
			}
			return true;
		}
		catch( Exception e )
		{
			MessengerLogFactory.instance().getLog().error( String.format( "Cannot connect %s : %s", serviceIP, port ), e );
			return false;
		}
	}

	/**
	 * Closing a selector deregisters the channel from it; an exception at any step skips the
	 * remaining steps and is only logged.
	 */
	public synchronized void close()
	{
		try
		{
			//Close selectors and receiver
			if( sendSelector != null )
			{
				sendSelector.close();
				sendSelector = null;
			}
			receiver.shutDown();
			if( receiveSelector != null )
			{
				receiveSelector.close();
				receiveSelector = null;
			}

			//Close and nullify socket channel
			if( sc != null )
			{
				sc.close();
				sc = null;
			}
		}
		catch( Exception e )
		{
			MessengerLogFactory.instance().getLog().error( "TATCPIPClient.close()", e );
		}
	}
	
	/**
	 * Creates a fresh sender and receiver, then makes up to TAMGRM.connectRetries (50) connect
	 * attempts 100 ms apart (about 5 s at most), but only while connect() marks the failure as retryable.
	 */
	protected boolean restart()
	{
		// Cleared first so that after this call the field holds only errors from this reconnect.
		problems.reset();
		close();
		// New workers are needed because close() has shut the receiver down.
		sender = new TATCPIPSender();
		receiver = new TATCPIPReceiver(actionFormats,1);

		boolean ret = false;
		for ( int i = 0; i < TAMGRM.connectRetries; i++ )
		{
			ret = connect( ipAddress, port );
			if ( ret )
			{
				return ret;
			}
			else if ( isRetry )
			{
				try
				{
					// An interrupt is ignored and the next attempt follows.
					Thread.sleep( 100 );
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				break;
			}
		}
		return ret;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public void setIpAddress( String ipAddress )
	{
		this.ipAddress = ipAddress;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort( int port )
	{
		this.port = port;
	}

	/**
	 * Returns false after close(), since the channel field is null then.
	 */
	public boolean isConnect()
	{
		if(sc != null )
		{
			return sc.isConnected();
		}
		return false;
	}
}
