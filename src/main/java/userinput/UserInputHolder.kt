package userinput

import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * What the user typed on the key pad for [question]: one field for each comma-separated part of the
 * answer. Keys type into the current field; "C" clears it, "←"/"→" move between fields and "決定"
 * submits the fields to [onSubmit].
 */
class UserInputHolder(val question: Question) {

    private val fields: List<StringBuilder> = question.answer.split(",").map { StringBuilder() }

    var currentFieldIndex = 0
        private set

    /** Called after each key with the fields as they are. */
    var onChanged: ((UserInputHolder) -> Unit)? = null

    /** Called by "決定" with the typed answer, its fields joined by commas. */
    var onSubmit: ((String) -> Unit)? = null

    fun inputFields(): List<String> = fields.map { it.toString() }

    fun onKeyInput(key: String) {
        when (key) {
            "C" -> fields[currentFieldIndex].setLength(0)
            "←" -> currentFieldIndex = (currentFieldIndex - 1).coerceAtLeast(0)
            "→" -> currentFieldIndex = (currentFieldIndex + 1).coerceAtMost(fields.size - 1)
            "決定" -> {
                onSubmit?.invoke(inputFields().joinToString(","))
                return
            }
            else -> fields[currentFieldIndex].append(key)
        }
        onChanged?.invoke(this)
    }
}
