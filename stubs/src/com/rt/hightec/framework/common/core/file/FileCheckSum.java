/*
 * Stand-in for the framework's checksum store (the framework cannot be had): a CRC32 of the
 * file's content, kept as a persistent property of the resource so that it survives a restart.
 */
package com.rt.hightec.framework.common.core.file;

import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public class FileCheckSum {

	private static final QualifiedName CHECKSUM = new QualifiedName("linker.stubs", "checksum");

	public static void saveCheckSum(IResource resource) throws CoreException, IOException {
		resource.setPersistentProperty(CHECKSUM, checkSum(resource));
	}

	/**
	 * True when a checksum was saved and the content still has it.
	 */
	public static boolean checkSummOkay(IResource resource) throws CoreException, IOException {
		return checkSum(resource).equals(resource.getPersistentProperty(CHECKSUM));
	}

	public static void clearCheckSum(IResource resource) throws CoreException {
		resource.setPersistentProperty(CHECKSUM, null);
	}

	private static String checkSum(IResource resource) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(Files.readAllBytes(resource.getLocation().toFile().toPath()));
		return Long.toHexString(crc.getValue());
	}
}
