/*
 * Stand-in for the framework's services (the framework cannot be had): prints to a console of
 * the workbench's Console view.
 */
package com.rt.hightec.framework.common.services;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public class HighTecServices {

	private static MessageConsoleStream stream;

	public static synchronized void print(String text) {
		if (stream == null) {
			MessageConsole console = new MessageConsole("Build system", null);
			ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console });
			stream = console.newMessageStream();
		}
		stream.println(text);
	}
}
