/*
 * Stand-in for the framework's creation event (the framework cannot be had).
 */
package com.rt.hightec.framework.common.services.provide.events.creation.iface;

import org.eclipse.core.resources.IResource;

public interface IResourceCreationEvent {

	/** 11: a project was created */
	int getEventType();

	IResource getCreatedResource();
}
