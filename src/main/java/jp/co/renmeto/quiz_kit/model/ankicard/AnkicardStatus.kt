package jp.co.renmeto.quiz_kit.model.ankicard

/** Where a flash card has been sorted; [rawValue] is the label shown and the value stored. */
enum class AnkicardStatus(val rawValue: String) {
    UNCHALLENGED("未学習"),
    UNCLEARED("NG"),
    CLEARED("OK");

    companion object {
        fun from(rawValue: String?): AnkicardStatus = entries.firstOrNull { it.rawValue == rawValue } ?: UNCHALLENGED
    }
}
