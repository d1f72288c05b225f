/*
 * Stand-in for the framework's creation listener (the framework cannot be had).
 */
package com.rt.hightec.framework.common.services.provide.events.creation.iface;

import com.rt.hightec.framework.common.core.system.HTStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IResourceCreationListener {

	HTStatus notifyCreation(IResourceCreationEvent creationEvent, IProgressMonitor progressMonitor);
}
