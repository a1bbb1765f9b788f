/*
 * Because the class is sealed, this is the whole set of places the challenge list can send the
 * user, and a when over it without an else branch must name every case. Most cases carry only the
 * list's QuizCategory. OpenQuiz carries a single Quiz, ShowBillingProductDialog a product type,
 * and OnBackPressed and OpenSettings carry nothing.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main

import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.study.Quiz
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.view.study.builder.StudyContentManager

/**
 * Where the challenge list can lead; ChallengeNavigatorImpl carries each one out.
 */
sealed class ChallengeDestination {
    /**
     * The only case with two values: the study content's manager travels together with the
     * category.
     */
    data class OpenStudyContent(val manager: StudyContentManager, val category: QuizCategory) : ChallengeDestination()
    data class OpenSpecialQuiz(val category: QuizCategory) : ChallengeDestination()
    data class LaunchQuestionPlayer(val category: QuizCategory) : ChallengeDestination()
    data class ShowAwardCertificate(val category: QuizCategory) : ChallengeDestination()
    data class StartQuizChallengeDelayed(val category: QuizCategory) : ChallengeDestination()
    data class OpenSurvivalChallenge(val category: QuizCategory) : ChallengeDestination()
    data class OpenSurvivalRanking(val category: QuizCategory) : ChallengeDestination()
    data class OpenQuiz(val quiz: Quiz) : ChallengeDestination()
    data class ShowBillingProductDialog(val type: BillingProductType) : ChallengeDestination()
    data object OnBackPressed : ChallengeDestination()
    data object OpenSettings : ChallengeDestination()
}
