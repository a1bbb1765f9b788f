package jp.co.renmeto.quiz_kit.model.feature

import android.content.Context
import feature.FeatureFlags
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl

/** The bookmarks cell of the menus: whether the app has it, and whether subjects show it. */
object BookmarksFeature {
    fun enabled(context: Context): Boolean = ResourceGatewayImpl(context).bookmark

    fun hasSubject(context: Context): Boolean = ResourceGatewayImpl(context).bookmarkHasSubject
}

/** The test-quiz cell of the menus. */
object SpecialQuizFeature {
    fun enabled(context: Context): Boolean = ResourceGatewayImpl(context).testQuiz

    fun hasSubject(context: Context): Boolean = ResourceGatewayImpl(context).testQuizHasSubject
}

/** The more-apps (developer's other apps) cell of the menus. */
object MoreAppsFeature {
    fun enabled(context: Context): Boolean = ResourceGatewayImpl(context).moreAppsEnabled

    fun hasSubject(context: Context): Boolean = ResourceGatewayImpl(context).moreAppsHasSubject
}

/** The question-sound settings screen, which the sound toggle opens when the app has it. */
object QuestionSoundFeature {
    fun enabled(): Boolean = FeatureFlags.shared.isSoundSettingEnabled()
}
