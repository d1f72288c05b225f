/*
 * Collects the distinct section names from object file symbol tables by running tricore-objdump -t
 * and parsing its standard output line by line. collectSymbols prints a header, each newly found
 * section and a closing line to the HighTec console, and returns the names in order of first
 * appearance. main calls it once on three fixed object files and discards the result.
 */
package com.rt.hightec.modeling.linker.core.analyze;

import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.core.executable.Executable;
import com.rt.hightec.framework.common.services.HighTecServices;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ObjectDataAnalyzer {
	public static void main(String[] args) {
		int ddd = Integer.parseInt("A0000000", 16);
		System.out.println("The ddd is: "+ddd);
		ObjectDataAnalyzer analyzer = new ObjectDataAnalyzer();
		
		File file = new File("D:\\Development\\Workspaces\\runtime-EclipseApplication\\test\\Debug\\src\\main.o");
		File file1 = new File("D:\\Development\\Workspaces\\runtime-EclipseApplication\\test\\Debug\\src\\main1.o");
		File file2 = new File("D:\\Development\\Workspaces\\runtime-EclipseApplication\\test\\Debug\\src\\main2.o");

		List<File> list = new ArrayList<File>();
		list.add(file);
		list.add(file1);
		list.add(file2);
		
		try {
			analyzer.collectSymbols(list);
		} catch (IOException e) {
			ExceptionHandler.handle(e);
		}
		
		
	}

	public List<String> collectSymbols(List<File> list) throws IOException {

		List<String> symbols = new ArrayList<String>();

		List<String> listOfArguments = new ArrayList<String>();
		// "-t" asks objdump for the symbol table, and all files are passed to a single invocation
		// after it.
		listOfArguments.add("-t");
		for (File file : list) {
			listOfArguments.add(file.getAbsolutePath());
		}
		
		Executable objdump = new Executable("obj-dump", "tricore-objdump");
		objdump.addArguments(listOfArguments);
		Process process = objdump.run(null);
	
		// The output is decoded with the platform default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		
		HighTecServices.print("");
		HighTecServices.print(LDFCorePlugin.getDefault().getTranslation("ObjectDataAnalyzer.scanning.objectfiles") );
		HighTecServices.print("");
		String trenner = LDFCorePlugin.getDefault().getTranslation("ObjectDataAnalyzer.trenner");
		HighTecServices.print(trenner);
		String line=null;
		while ((line = reader.readLine())!= null){
			// The name runs from the first '.' in the line up to the next tab. In the line
			// "00000000 g F .text<TAB>00000010 main" it is ".text". A line with no dot, or no tab
			// after the dot, is skipped.
			int first = line.indexOf(".");
			int end = line.indexOf("\t",first);
			if(first == -1 || end == -1) {
				continue;
			}
			String section = line.substring(first, end);
			// Each name is kept once, in the order it first appears. The contains check scans the
			// list on every line, so cost grows with the number of distinct sections.
			if(!symbols.contains(section)) {
				symbols.add(section);
				HighTecServices.print(LDFCorePlugin.getDefault().getTranslation("ObjectDataAnalyzer.detected.input.sections")+section);
			}
		}
		
		HighTecServices.print(trenner);
		HighTecServices.print(LDFCorePlugin.getDefault().getTranslation("ObjectDataAnalyzer.finish"));
		reader.close();
		// If no line matches, the result is an empty list.
		return symbols;
	}
	
	
}
