package jp.co.renmeto.quiz_kit.model.entity.type

/** The menu screens, as ad placements and the billing promotion name them. */
enum class ScreenType {
    Top,
    SubjectList,
    CategoryList,
    ChallengeList,
}
