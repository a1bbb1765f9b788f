package jp.co.renmeto.quiz_kit.view.challenge.common

/** A question's countdown timer; its delegate hears the ticks. */
interface QuestionTimerInterface {
    interface QuestionTimerDelegateInterface {
        fun OnQuestionTimerTick(timer: QuestionTimerInterface, passedTime: Long, leftTime: Long)

        fun OnQuestionTimerWillAbort(timer: QuestionTimerInterface)

        fun OnQuestionTimerWillResume(timer: QuestionTimerInterface)
    }
}
