/*
 * Unchecked exception with no message or cause, so callers need no throws clause.
 */
package norvalio.norladex.lib;

public class ServerError extends RuntimeException {
    public ServerError() {
        super();
    }
}
