package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main

/** Takes the challenge list's view models to their destinations. */
interface ChallengeListRouter {
    fun navigate(destination: ChallengeDestination)
}
