package aa

/** The app's feature switches under the names this package's callers import. */
typealias FeatureFlags = feature.FeatureFlags

typealias FeatureRegistry = feature.FeatureFlags
