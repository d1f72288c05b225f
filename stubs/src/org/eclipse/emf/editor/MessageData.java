/*
 * Stand-in for the form editor library's check message (the library is not served here).
 */
package org.eclipse.emf.editor;

public class MessageData {

	private final Object key;

	private final String message;

	private final Object data;

	private final int status;

	/**
	 * @param status an IMessageProvider message type
	 */
	public MessageData(Object key, String message, Object data, int status) {
		this.key = key;
		this.message = message;
		this.data = data;
		this.status = status;
	}

	public Object getKey() {
		return key;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}
}
