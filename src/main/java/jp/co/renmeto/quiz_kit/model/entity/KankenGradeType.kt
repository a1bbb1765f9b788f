package jp.co.renmeto.quiz_kit.model.entity

/**
 * Kanji Kentei grades, by the text a subject's name carries and the grade id the kanji dictionary
 * app's deep link takes. The "準" grades come before the grades their text contains, so a name
 * with "準1級" is not taken for "1級".
 */
enum class KankenGradeType(val id: Int, val description: String) {
    PreGrade1(15, "準1級"),
    Grade1(1, "1級"),
    PreGrade2(25, "準2級"),
    Grade2(2, "2級"),
    Grade3(3, "3級"),
    Grade4(4, "4級"),
    Grade5(5, "5級"),
    Grade6(6, "6級"),
    Grade7(7, "7級"),
    Grade8(8, "8級"),
    Grade9(9, "9級"),
    Grade10(10, "10級"),
}
