/*
 * Fetches Google advertising ID info on a background thread and caches it for later reads.
 * fetchAdInfo completes at once when a value is cached and fails early when the
 * AdvertisingIdClient class cannot be loaded. Otherwise it starts a thread that checks Google Play
 * services before requesting the info. Every outcome reaches the callback through a Handler on the
 * main looper, where null means success and an exception means failure. getAdvertisingId and
 * isLimitAdTrackingEnabled read only the cache, so they return empty or true until a fetch
 * succeeds.
 */
package jp.obnotia.sscore.adid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;

import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;

import adinfo.AdInfoCallback;
import adinfo.AdInfoProvider;

public final class AdvertisingIdProvider implements AdInfoProvider {
    /**
     * Created on the first getInstance call; later calls ignore their context argument and return
     * this object.
     */
    public static AdvertisingIdProvider instance;
    
    /**
     * Empty until a background fetch stores an AdvertisingIdClient.Info; nothing in this class
     * clears it afterwards.
     */
    public Optional adInfo;
    public final Context appContext;
    
    /**
     * Empty unless setLogger was called; every log call goes through ifPresent, so logging is
     * silently skipped otherwise.
     */
    public Optional logger;
    public final Handler mainHandler;

    public AdvertisingIdProvider(final Context context) {
        this.adInfo = Optional.empty();
        // Bound to the main looper, so callbacks run on the main thread no matter which thread
        // finished the work.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.logger = Optional.empty();
        // Keeps the application context rather than the caller's, so a singleton built from an
        // Activity does not hold that Activity.
        this.appContext = context.getApplicationContext();
    }

    public static AdvertisingIdProvider getInstance(final Context context) {
        if (!(AdvertisingIdProvider.instance != null)) {
            AdvertisingIdProvider.instance = new AdvertisingIdProvider(context);
        }
        return AdvertisingIdProvider.instance;
    }

    @Override
    public final Optional getAdvertisingId() {
        try {
            // Unwraps the cached info and wraps its ID in SSCoreAdId. Both a missing cache and an
            // ID that SSCoreAdId refuses give an empty Optional.
            return Optional.of(new SSCoreAdId(((AdvertisingIdClient.Info) this.adInfo.get()).getId()));
        }
        catch (final SSCoreAdId.CanNotInstantiateException | Optional.NotPresentException ignore) {
            return Optional.empty();
        }
    }

    @Override
    public final void fetchAdInfo(final AdInfoCallback cb) {
        // With a cached value no new fetch starts. The callback still gets null, but it is posted
        // to the main thread rather than called inline.
        if (this.adInfo.isPresent()) {
            this.mainHandler.post(() -> {
                if (cb != null) {
                    cb.onComplete(null);
                }
            });
            return;
        }

        final int clientField;
        {
            try {
                // Lets the compiler accept the ClassNotFoundException handler below.
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // Touches AdvertisingIdClient to check that the class is available.
                Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            } catch (final ClassNotFoundException e) {
                {
                    // A missing class is reported as SSCoreAdIdClientNotFoundException, and no
                    // thread is started.
                    this.logger.ifPresent(g -> ((SSCoreLogger) g).warn("AdvertisingIdClient class not found."));
                    this.mainHandler.post(() -> {
                        if (cb != null) {
                            cb.onComplete(new SSCoreAdIdClientNotFoundException());
                        }
                    });
                    return;
                }
            }
        }

        (new Thread() {
            // getAdvertisingIdInfo is a blocking call, so the whole lookup runs on this new thread
            // instead of the caller's.
            @Override
            public final void run() {
                try {
                    // Get play-service availability.
                    final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    final int isGooglePlayServicesAvailable = availability.isGooglePlayServicesAvailable(AdvertisingIdProvider.this.appContext);

                    // Status 0 is GoogleApiAvailability's success code. Any other status skips the
                    // lookup and puts the status number into the failure message, for example
                    // "status=2".
                    if (isGooglePlayServicesAvailable == 0) {
                        // The cache is written before the success callback is posted, so code in
                        // that callback can read the new value through getAdvertisingId.
                        AdvertisingIdProvider.this.adInfo = Optional.of(AdvertisingIdClient.getAdvertisingIdInfo(AdvertisingIdProvider.this.appContext));
                        AdvertisingIdProvider.this.logger.ifPresent(g -> ((SSCoreLogger) g).info("Success to get an ad info."));
                        AdvertisingIdProvider.this.mainHandler.post(() -> {
                            if (cb != null) {
                                cb.onComplete(null);
                            }
                        });
                        return;
                    }

                    // Google Play services is not available.
                    final String s = "Google Play services is not available. status=" + isGooglePlayServicesAvailable;
                    AdvertisingIdProvider.this.logger.ifPresent(g -> ((SSCoreLogger) g).warn(s));
                    AdvertisingIdProvider.this.mainHandler.post(() -> {
                        if (cb != null) {
                            cb.onComplete(new SSCoreFailedToGetAdInfoException(s));
                        }
                    });
                } catch (final Exception ex) {
                    // Any exception from the availability check or the lookup ends here, and its
                    // toString becomes the failure message; the cache stays unchanged.
                    AdvertisingIdProvider.this.logger.ifPresent(g -> ((SSCoreLogger) g).error("Failed to get an ad info.", ex));
                    AdvertisingIdProvider.this.mainHandler.post(() -> {
                        if (cb != null) {
                            cb.onComplete(new SSCoreFailedToGetAdInfoException(ex.toString()));
                        }
                    });

                }
            }
        }).start();
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() {
        try {
            return ((AdvertisingIdClient.Info) this.adInfo.get()).isLimitAdTrackingEnabled();
        } catch (final Optional.NotPresentException e) {
            // Without ad info, ad tracking is treated as limited.
            return true;
        }
    }

    /**
     * Replaces any earlier logger; log calls made after this point use the new one.
     */
    public void setLogger(final SSCoreLogger logger) {
        this.logger = Optional.of(logger);
    }
}
