/*
 * Holds AutoCloseables by key under a lock and closes them all when clear2 runs. Once mClosed is
 * set, addCloseable closes each new resource immediately instead of storing it. Because mClosed is
 * volatile, it is read outside the lock.
 */
package app.viewmodel

class CloseableStore {

    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (mClosed) {
            closeResource(closeable)
            return
        }
        // 置き換えられた既存のリソースはロックの外で閉じる
        val previous = synchronized(mLock) { mCloseableMap.put(key, closeable) }
        closeResource(previous)
    }

    fun clear2() {
        if (mClosed) {
            return
        }
        mClosed = true
        synchronized(mLock) {
            for (it in mCloseableMap.values) {
                closeResource(it)
            }
            for (it in mCloseableSet) {
                closeResource(it)
            }
            mCloseableSet.clear()
        }
    }

    fun getCloseable(key: String): AutoCloseable? {
        synchronized(mLock) { return mCloseableMap.get(key) }
    }

    /**
     * Checked failures from Closeables.close are rethrown as RuntimeException, so a failure inside
     * clear2 stops the remaining closes.
     */
    private fun closeResource(closeable: AutoCloseable?) {
        if (closeable != null) {
            try {
                Closeables.close(closeable)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    @Volatile
    private var mClosed = false

    private val mLock = SyncLock()

    /**
     * LinkedHashMap keeps insertion order, so clear2 closes resources in the order they were
     * added.
     */
    private val mCloseableMap: MutableMap<String, AutoCloseable> = LinkedHashMap<String, AutoCloseable>()

    private val mCloseableSet: MutableSet<AutoCloseable> = LinkedHashSet<AutoCloseable>()
}
