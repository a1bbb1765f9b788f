package event

/** The tapped-challenge report under the name this package's callers import. */
typealias ChallengeResultHost = challenge.ChallengeResultHost
