package jp.co.renmeto.quiz_kit

import android.app.Application
import android.content.Context
import jp.co.renmeto.quiz_kit.review.ReviewController

/** The app's Application: builds the one [AppServices] container at start. */
class QuizApplication : Application() {

    /** This application as a plain Context. */
    val context: Context get() = this

    private val reviewController = ReviewController()

    /** Asks the user for a review of the app. */
    fun reviewController(): ReviewController = reviewController

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppServices.start(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: QuizApplication
            private set

        @JvmStatic
        fun instance(): QuizApplication = instance

        @JvmStatic
        fun shared(): QuizApplication = instance
    }
}
