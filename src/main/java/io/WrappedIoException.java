/*
 * Unchecked exception that can carry an IOException as its cause.
 */
package io;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {
	public WrappedIoException() {
	
	}
	
	public WrappedIoException(IOException e) {
		super(e);
	}
}
