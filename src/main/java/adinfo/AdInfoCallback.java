package adinfo;

/** Told once when an ad-info fetch ends: null on success, else the error. */
public interface AdInfoCallback {
    void onComplete(Exception error);
}
