package subjectcell

/** The View-era list row under the name this package's callers import. */
typealias ChallengeListViewModel = cell.ChallengeListViewModel
