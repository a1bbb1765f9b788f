package app.challenge.content

/** The question area of a question screen under the name this package's callers import. */
typealias ChallengeContentViewHolder = questionview.ChallengeContentViewHolder
