package adinfo;

import jp.obnotia.sscore.type.Optional;

/** Fetches and holds the advertising ID info. */
public interface AdInfoProvider {
    /** The advertising ID (an SSCoreAdId), empty until a fetch has succeeded. */
    Optional getAdvertisingId();

    void fetchAdInfo(AdInfoCallback cb);

    boolean isLimitAdTrackingEnabled();
}
