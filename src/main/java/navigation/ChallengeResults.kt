package navigation

import challenge.ChallengeResultHost

/** Reports the challenge [id] a cell's tap chose (see [ChallengeResultHost]). */
fun openChallengeResult(id: Int) = ChallengeResultHost.select(id)
