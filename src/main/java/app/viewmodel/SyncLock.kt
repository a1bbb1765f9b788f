package app.viewmodel

/** The monitor [CloseableStore] synchronizes on. */
class SyncLock
