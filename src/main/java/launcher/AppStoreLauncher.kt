package launcher

/** The same launcher under the name some screens import. */
typealias AppStoreLauncher = appstore.AppStoreLauncher
