package jp.obnotia.sscore.adid;

/** The ads identifier library (AdvertisingIdClient) is not in the app. */
public final class SSCoreAdIdClientNotFoundException extends Exception {
    public SSCoreAdIdClientNotFoundException() {
        super("AdvertisingIdClient class not found.");
    }
}
