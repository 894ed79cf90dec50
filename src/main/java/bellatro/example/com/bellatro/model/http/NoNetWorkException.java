/*
 * Unchecked exception, built with or without a message.
 */
package bellatro.example.com.bellatro.model.http;

public class NoNetWorkException extends RuntimeException{


    public NoNetWorkException() {
    }

    public NoNetWorkException(String s) {
        super(s);
    }
}
