/*
 * Command-line client that connects to the server given by the first two arguments, IP then port.
 * It sends one thread monitor request with a new random session id and sequence 1, and prints the
 * returned result. When a third argument names an existing file, the result is also saved there.
 */
package com.dralevel.ta.profiler;

import com.dralevel.ta.messenger.data.ActionFormats;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.tcpip.TATCPIPClient;
import com.dralevel.ta.messenger.util.Utilities;

import java.io.File;
import java.util.UUID;

public class TestThreadMonitor
{
	public static void main(String[] args)
	{		
		//Profiler IP PORT
		if(args.length < 2)
		{
			System.out.println("PLEASE ENTER SERVER INFORMATION: IP/PORT");
			System.exit(0);
		}
		
		TATCPIPClient client = new TATCPIPClient(ActionFormats.getInstance().getActionFormats());
		// Integer.parseInt throws NumberFormatException when the port argument is not a number,
		// ending the program before any connection is made.
		if(client.connect(args[0], Integer.parseInt(args[1])))
		{
			TAMessage message = new TAMessage();
			message.addArgument("actionname", "thread monitor");
			message.addArgument("sessionid", UUID.randomUUID().toString());
			message.addArgument("seq", "1");

			Problems problems = new Problems();
			message = client.sendAndWait(message, problems);

			// A null reply is reported only as MESSAGE FAILED; the problems collected by
			// sendAndWait are not printed.
			if(message != null)
			{
				System.out.println(message.getResult());
				System.out.println("DONE");
				
				// save to file
				if( args.length > 2 )
				{
					File file = new File(args[2]);
					// The result is written only when the file already exists; a missing path is
					// silently skipped, and writeFile's success flag is ignored.
					if( file.exists() )
					{
						Utilities.writeFile(file, message.getResult());	
					}
					
				}
			}
			else
			{
				System.out.println("MESSAGE FAILED");
			}
		}
		else
		{
			System.out.println("CANNOT CONNECT SERVER: " + args[0] + "/" + args[1]);
			System.out.println(client.getError().getProblemsAsString());
		}

		System.exit(0);
	}
}
