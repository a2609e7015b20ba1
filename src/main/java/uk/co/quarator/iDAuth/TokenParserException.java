/*
 * Wraps a parsing cause. It extends Throwable directly, not Exception, so catch (Exception) will
 * not catch it.
 */
package uk.co.quarator.iDAuth;

public class TokenParserException extends Throwable {
    public TokenParserException(Throwable throwable) {
        super(throwable);
    }
}
