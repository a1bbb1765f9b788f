package challenge

/**
 * Where the list cells report the challenge a tap chose, before they run the tap's action. It
 * keeps that challenge's id. The names in the packages result and event, and
 * navigation.openChallengeResult, are this same report.
 */
object ChallengeResultHost {
    /** The id of the challenge tapped last, null before any tap. */
    var selectedChallengeId: Int? = null
        private set

    fun select(challengeId: Int) {
        selectedChallengeId = challengeId
    }

    fun onChallengeTapped(challengeId: Int) = select(challengeId)

    fun onCellTapped(challengeId: Int) = select(challengeId)
}
