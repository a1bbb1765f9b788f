package jp.obnotia.sscore.adid;

/** Fetching the ad info failed; the message says why. */
public final class SSCoreFailedToGetAdInfoException extends Exception {
    public SSCoreFailedToGetAdInfoException(final String message) {
        super(message);
    }
}
