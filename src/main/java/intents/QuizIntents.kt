package intents

/** The quiz extra of the question screen under the name this package's callers import. */
typealias QuizIntents = extras.QuizIntentExtras
