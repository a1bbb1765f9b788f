package jp.obnotia.sscore.adid;

/** An advertising ID; it cannot be made from a null or empty string. */
public final class SSCoreAdId {
    public final String id;

    public SSCoreAdId(final String id) throws CanNotInstantiateException {
        if (id == null || id.isEmpty()) {
            throw new CanNotInstantiateException();
        }
        this.id = id;
    }

    public static final class CanNotInstantiateException extends Exception {
    }
}
