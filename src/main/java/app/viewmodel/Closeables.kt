package app.viewmodel

/** Closes resources for [CloseableStore]; a failure in close is passed on to the caller. */
object Closeables {
    fun close(closeable: AutoCloseable) {
        closeable.close()
    }
}
