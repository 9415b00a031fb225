/*
 * IllegalArgumentException subtype that carries only a message.
 */
package serial.module;

public final class InvalidArgumentException extends IllegalArgumentException {
	public InvalidArgumentException(String message) {
		super(message);
		
	}
}
