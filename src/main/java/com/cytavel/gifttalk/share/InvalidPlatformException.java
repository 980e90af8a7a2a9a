package com.cytavel.gifttalk.share;

/**
 * Thrown when the share library knows no platform by the given id.
 */
public class InvalidPlatformException extends RuntimeException {

    public InvalidPlatformException(String platformId) {
        super("invalid share platform: " + platformId);
    }
}
