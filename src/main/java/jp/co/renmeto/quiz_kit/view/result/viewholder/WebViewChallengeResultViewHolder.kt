/*
 * Renders every answered question of the challenge as one HTML page in a WebView and takes taps
 * back from it through a JavaScript bridge. buildContentView sets up the WebView and registers
 * this object as "appHandler". It then loads a document whose body comes from buildResultString,
 * which writes one row per user answer: a result icon, optional sound, bookmark and inquiry
 * controls, then the question, the user's input, the correct answer and the explanation. Script
 * functions in the page pass a question id to the @JavascriptInterface methods. Those methods
 * resolve the id against the same user-answer list; sound and link opening are posted to the main
 * looper.
 */
package jp.co.renmeto.quiz_kit.view.result.viewholder

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.model.feature.BookmarksFeature
import jp.co.renmeto.quiz_kit.model.feature.QuestionInquiryFeature
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.model.usecase.StringsUseCase
import jp.co.renmeto.quiz_kit.model.usecase.StringsUseCaseImpl
import jp.co.renmeto.quiz_kit.util.MediaResources
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity
import link.LinkOpener
import text.ViewDismisser
import config.FeatureRegistry

class WebViewChallengeResultViewHolder(
    challengeActivity: QuestionActivity,
) : ChallengeResultViewHolder(challengeActivity) {
    companion object {
        /**
         * Any kind other than MARU gets the NG icon, not only an explicitly wrong answer;
         * maruBatsu below follows the same rule.
         */
        private fun okng(answerKind: AnswerKind): String =
            when (answerKind) {
                AnswerKind.MARU -> "file:///android_res/drawable/qk_challenge_result_html_answer_ok_36.png"
                else -> "file:///android_res/drawable/qk_challenge_result_html_answer_ng_36.png"
            }

        private fun maruBatsu(answerKind: AnswerKind): String =
            when (answerKind) {
                AnswerKind.MARU -> "file:///android_res/drawable/qk_challenge_result_html_answer_maru_36.png"
                else -> "file:///android_res/drawable/qk_challenge_result_html_answer_batsu_36.png"
            }

        fun getAnswerImageUrl(answerKind: AnswerKind): String =
            if (AppServices.container().appType.isAnswerOKNG) {
                okng(answerKind)
            } else {
                maruBatsu(answerKind)
            }
    }

    private val strings: StringsUseCase = StringsUseCaseImpl.shared

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    override fun buildContentView(parentView: ViewGroup): View {
        val webView =
            LeakFreeWebView(challengeActivity).apply {
                // Height 0 with weight 1 lets the WebView take the space left over in a
                // LinearLayout parent.
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0,
                        1f,
                    )

                // Colour 0 is fully transparent, so the page's transparent body shows whatever is
                // behind the WebView.
                setBackgroundColor(0)

                // Needed because every control in the page reaches the app through onclick
                // handlers that call appHandler.
                settings.javaScriptEnabled = true

                // Fixes text zoom at 100 percent so the font sizes in the stylesheet apply as
                // written.
                settings.textZoom = 100
                settings.setBuiltInZoomControls(challengeActivity.resources.getBoolean(R.bool.qk_feature_web_view_zoom_enabled))
                settings.displayZoomControls = false

                // The client is given parentView, the layout passed in by buildScreenView.
                webViewClient = ResultWebViewClient(parentView)
                // "appHandler" is the name the page's script functions call; only methods marked
                // @JavascriptInterface are reachable from it.
                addJavascriptInterface(this@WebViewChallengeResultViewHolder, "appHandler")
            }

        // The resource holds raw CSS appended to the .userAnswer rule after the fixed minimum
        // sizes, so its declarations override those sizes where they overlap.
        val cssMinWidth = challengeActivity.getString(R.string.qk_challenge_result_web_view_question_cell_background)
        val questionCellCSSSuffix = "min-width: 320px; min-height: 20%; $cssMinWidth"
        val appServices = AppServices

        // The inline style is followed by the generator's extra style and the app stylesheet, so
        // both can override it. On screens at least 600px wide the media query scales text by 150
        // percent and icons from 36px to 54px.
        val html =
            """
<!DOCTYPE html><head><meta charset='UTF-8'><meta name='viewport' content='width=device-width, initial-scale=1.0'>
<style type='text/css'>
    * {
        -webkit-user-select: none;
        -webkit-touch-callout: none;
    }
    body {
        margin: 0;
        padding: 0;
        background-color: transparent;
        ${if (appServices.container().isChallengeTextTypeFaceIsSerif) "font-family: serif;" else ""}
    }
    ruby {
       word-break: break-word;
    }
    img {
        float:left;
        padding: 0; 
        margin: 0;
        border:0;
    }
    .userAnswer {
        -moz-box-sizing: border-box;
        box-sizing: border-box;
        width: 100%;
        display:table;
        $questionCellCSSSuffix
    }
    .info {
        display:flex;
        align-items: center;
        justify-content: start;
        margin-top:4px;
        margin-left:4px;
     }
    .question  { padding:4px;}
    .infoImage { height:36px; width:36px;}
    .infoItem  { margin-right: 4px;}
    .descriptionWord { font-size:150%;}
    .isBookmarked input[type=checkbox] {display:none;}
    .isBookmarked input[type=checkbox] + label{background:url(file:///android_res/drawable/qk_challenge_result_html_bookmark_off_36.png);background-size: 100%;display:inline-block;padding: 0; vertical-align:middle}
    .isBookmarked input[type=checkbox]:checked + label{background: url(file:///android_res/drawable/qk_challenge_result_html_bookmark_on_36.png);background-size: 100%;display:inline-block;padding: 0; vertical-align:middle}
    .image { 
        min-width: 0px;
        max-width: 60%;
        float:none;
    }
    .description {
        font-style: normal;
    }
    .dhr {
        border: none;
        border-top: solid 1px #888888;
        height: 1px;
    }
    .qhr {
        border: none;
        border-top: solid 1px #888888;
        height: 1px;
        margin:0;
    }
    .userInput {
        clear: left;
    }
    .answer {
        clear: left;
    }
    .answerExplanation {}
    .userAnswer:before, .userAnswer:after {
        content: '';
    }
    .userAnswer:after {
        clear: both;
    }
    .hStack {
        display: flex;
        padding:0px 5px 0px 5px;
        justify-content: space-between;
        align-items: center;
    }
    .arrow {
        width: 0;
        height: 0; 
        border-top: 10px solid transparent;
        border-bottom: 10px solid transparent;
        border-left: 10px solid gray;
        margin:0px 10px 0px 10px;
    }
    @media screen and (min-width: 600px) {
        body { font-size: 150%;}
        .descriptionWord { font-size:225%;}
        .info {
          margin-top:6px;
          margin-left:6px;
        }
        .question  { padding:6px;}
        .infoImage { height:54px; width:54px;}
        .infoItem  { margin-right: 6px;}
    }
</style>
<script type='text/javascript'>
    function changeIsBookmarked(checkbox) {
        appHandler.changeIsBookmarked(checkbox.value, checkbox.checked);
    }
    function playSound(button) {
        appHandler.playSound( button.value);
    }
    function inquiry(button) {
        appHandler.inquiry( button.value);
    }
    function clickCell(cell) {
        appHandler.clickCell(cell.dataset.value);
    }
</script>
${questionResultContentGenerator.extraStyle()}
${appServices.styleSheet().css()}
</head>
<body>
    <div class='qk_challenge_result android'>${buildResultString()}</div>
</body>
</html>
"""
        // The base URL puts the document in the same drawable location that every image URL in the
        // markup points to.
        webView.loadDataWithBaseURL(
            "file:///android_res/drawable/",
            html,
            "text/html",
            "UTF-8",
            null,
        )

        return webView
    }

    /**
     * Builds the page body from the challenge's user answers. In daimon categories hints are
     * placed at the end of each question cell. Sound buttons and explanations are moved to a
     * separate block after all rows.
     */
    private fun buildResultString(): String {
        val challenge = challengeService.challenge
        val builder = StringBuilder()

        // Used only to leave out the separator after the last row.
        val max = challenge.userAnswers.size
        val isDaimon = challenge.quizCategory.isDaimon

        // Each row is an hStack holding the answer cell (info bar plus question area) and, with
        // deep links on, an arrow.
        challenge.userAnswers.forEachIndexed { i, userAnswer ->
            val question = userAnswer.question
            builder.append("<div class='hStack'>")
            builder.append("<div class='userAnswer'>")
            builder.append("<div class='info'>")
            builder.append("<img class='answerImage infoItem infoImage' src='${getAnswerImageUrl(userAnswer.answerKind)}' />")
            val description = questionResultContentGenerator.description(challengeActivity, userAnswer)
            val hasDescription = description.isNotBlank()
            // In the word layout the description goes into the info bar in a larger font.
            // Otherwise the branch at the question area shows it, so it appears once either way.
            if (isWordQuestionLayout() && hasDescription) {
                builder.append("<div class='descriptionWord infoItem'>${nl2brIfNeed(description)}</div>")

                // Hints follow the description only outside daimon. Example: a non-daimon answer
                // with a blank description gets no hint at all, while a daimon answer always gets
                // one at the end of its cell.
                if (!isDaimon) {
                    appendHintDescriptionTo(builder, userAnswer)
                }
            }
            // In daimon categories the sound button is left out here and added to the trailing
            // block instead.
            if (!isDaimon && question.hasQuestionResultSound) {
                appendPlaySoundTag(builder, question)
            }
            // The checkbox itself is hidden by CSS; the label linked through isBookmarked_<id>
            // shows the on or off icon. The click passes the question id and the new checked
            // state.
            if (bookmarkEnabled) {
                builder.append(
                    "<div class='isBookmarked infoItem'>" +
                        "<input class='isBookmarked' type='checkbox' id='isBookmarked_${question.id}' value='${question.id}' ${if (question.isBookmarked) "checked" else ""}  onclick='changeIsBookmarked(this);'>" +
                        "<label class='infoImage' for='isBookmarked_${question.id}'></label>" +
                        "</div>",
                )
            }
            if (hasQuestionInquiry) {
                appendInquiryTag(builder, question)
            }
            builder.append("</div>")

            // data-value carries the question id that clickCell reads. The id attribute follows
            // the clickCell_<id> pattern.
            builder.append("<div class='question' id='clickCell_${question.id}' data-value='${question.id}' onclick='clickCell(this);'>")

            // The question image comes before the description in the image layout and after it
            // otherwise. The two conditions exclude each other, so at most one copy is added.
            if (questionResultContentGenerator.isImageLayout() && !question.imagePath.isNullOrBlank()) {
                builder.append("<img class='image' src='file:///android_res/drawable/${question.imagePath}.png' />")
            }
            if (hasDescription && !isWordQuestionLayout()) {
                builder.append("<div class='description'>${nl2brIfNeed(description)}</div>")
                if (!isDaimon) {
                    appendHintDescriptionTo(builder, userAnswer)
                }
            }
            if (!questionResultContentGenerator.isImageLayout() && !question.imagePath.isNullOrBlank()) {
                builder.append("<img class='image' src='file:///android_res/drawable/${question.imagePath}.png' />")
            }
            val userInput = questionResultContentGenerator.userInput(challengeActivity, userAnswer)
            var answerText = questionResultContentGenerator.answerText(challengeActivity, userAnswer)
            // A blank user input adds no line. Otherwise the input may be prefixed through
            // kaitouWith, with a leading space before the input.
            if (userInput.isNotBlank()) {
                val s =
                    if (questionResultContentGenerator.needsKaitouPrefix(challengeActivity, userAnswer)) {
                        strings.kaitouWith(" $userInput")
                    } else {
                        userInput
                    }

                builder.append("<div class='userInput'>${s}</div>")
            }
            // Same pattern as the user input, using seikaiWith for the correct answer.
            if (answerText.isNotBlank()) {
                answerText =
                    if (questionResultContentGenerator.needsSeikaiPrefix(challengeActivity, userAnswer)) {
                        strings.seikaiWith(" $answerText")
                    } else {
                        answerText
                    }

                builder.append("<div class='answer'>$answerText</div>")
            }
            // Outside daimon the explanation and answer image close the cell. In daimon categories
            // the hint goes there instead.
            if (!isDaimon) {
                val answerExplanation = generateAnswerExplanationFromUserAnswer(userAnswer)
                if (answerExplanation.isNotBlank()) {
                    builder.append("$answerExplanation")
                }
                if (!question.answerImagePath.isNullOrBlank()) {
                    builder.append("<img class='image' src='file:///android_res/drawable/${question.answerImagePath}.png' />")
                }
            } else {
                appendHintDescriptionTo(builder, userAnswer)
            }
            builder.append("</div></div>")
            // The arrow carries the same question id and also calls clickCell when tapped.
            if (FeatureRegistry.shared.deepLink) {
                builder.append("<div class='arrow' id='clickCell_${question.id}' data-value='${question.id}' onclick='clickCell(this);'></div>")
            }
            builder.append("</div>")
            // With three answers, separators follow rows 0 and 1 only.
            if (i != max - 1) {
                builder.append("<hr class='qhr' />")
            }
        }
        // Lists only answers that have a result sound or a non-blank explanation. One separator is
        // written before the first of them, and nothing is added when none qualify.
        if (isDaimon) {
            var started = false
            for (userAnswer in challenge.userAnswers) {
                val answerExplanation = generateAnswerExplanationFromUserAnswer(userAnswer)
                if (userAnswer.question.hasQuestionResultSound || answerExplanation.isNotBlank()) {
                    if (!started) {
                        builder.append("<hr class='qhr' />")
                        started = true
                    }
                    builder.append("<div class='userAnswer'>")
                    builder.append("<div class='question'>")
                    if (userAnswer.question.hasQuestionResultSound) {
                        appendPlaySoundTag(builder, userAnswer.question)
                    }
                    builder.append(answerExplanation)
                    builder.append("</div></div>")
                }
            }
        }

        return builder.toString()
    }

    /**
     * An image-type input whose value is the question id; tapping it calls inquiry through the
     * page script.
     */
    private fun appendInquiryTag(
        builder: StringBuilder,
        question: Question,
    ) {
        val value = question.id
        val id = "inquiry_${question.id}"
        builder.append(
            "<input class='infoItem infoImage' type='image' src='file:///android_res/drawable/qk_challenge_result_html_inquiry_36.png' id='$id' value='$value' onclick='inquiry(this);'>",
        )
    }

    /**
     * Same shape as the inquiry tag, routed to playSound.
     */
    private fun appendPlaySoundTag(
        builder: StringBuilder,
        question: Question,
    ) {
        val value = question.id
        val id = "playSound_${question.id}"
        builder.append(
            "<input class='infoItem infoImage' type='image' src='file:///android_res/drawable/qk_challenge_result_html_speaker_36.png' id='$id' value='$value' onclick='playSound(this);'>",
        )
    }

    /**
     * Blank hints add nothing, so callers need no check of their own.
     */
    private fun appendHintDescriptionTo(
        builder: StringBuilder,
        userAnswer: UserAnswer,
    ) {
        val hintDescription = questionResultContentGenerator.hintDescription(challengeActivity, userAnswer)
        if (hintDescription.isBlank()) return
        builder.append("<div class='hintDescription'>${nl2brIfNeed(hintDescription)}</div>")
    }

    /**
     * Returns an empty string for a blank explanation, which callers skip through their isNotBlank
     * checks. With nl2br on and no seikai prefix, a line break is put before the explanation
     * block.
     */
    private fun generateAnswerExplanationFromUserAnswer(userAnswer: UserAnswer): String {
        val answerExplanation = questionResultContentGenerator.explanation(challengeActivity, userAnswer)
        return if (answerExplanation.isBlank()) {
            ""
        } else {
            val builder = StringBuilder()

            if (questionResultContentGenerator.usesNl2br() && !questionResultContentGenerator.needsSeikaiPrefix(challengeActivity, userAnswer)) {
                builder.append("<br />")
            }
            if (questionResultContentGenerator.needsKaisetsuPrefix(challengeActivity, userAnswer)) {
                builder.append("<div class='answerExplanation'>${strings.kaisetsuWith(" ${nl2brIfNeed(answerExplanation)}</div>")}")
            } else {
                builder.append("<div class='answerExplanation'>${nl2brIfNeed(answerExplanation)}</div>")
            }

            builder.toString()
        }
    }

    // JavaScriptInterface

    @JavascriptInterface
    fun changeIsBookmarked(
        questionID: String,
        isBookmarked: Boolean,
    ) {
        // Ids not found among the user answers are ignored. The bookmark change runs on the thread
        // that made the bridge call.
        val question = findQuestionByID(questionID) ?: return
        question.quizCategory.bookmarks.setIsBookmarked(question, isBookmarked)
    }

    @JavascriptInterface
    fun inquiry(questionID: String) {
        val question = findQuestionByID(questionID) ?: return
        // Bridge calls arrive off the UI thread, so opening the link is posted to the main looper.
        Handler(Looper.getMainLooper())
            .post {
                LinkOpener
                    .open(challengeActivity, question)
            }
    }

    @JavascriptInterface
    fun playSound(questionID: String) {
        // The id comes from the page, so the sound flag is checked again here. The question's own
        // sound is used when it has one, and the answer sound otherwise.
        val question = findQuestionByID(questionID)
        if (question != null && question.hasQuestionResultSound) {
            Handler(Looper.getMainLooper())
                .post {
                    GR.i().play(
                        challengeActivity,
                        MediaResources.resolveSoundPath(
                            challengeActivity,
                            if (question.hasSound) question.soundPath else question.answerSoundPath,
                        ),
                    )
                }
        }
    }

    /**
     * Forwards the id to the delegate, which buildScreenView sets to the view model. If no
     * delegate is set the tap does nothing. The call runs on the bridge thread.
     */
    @JavascriptInterface
    fun clickCell(questionID: String) {
        delegate?.setText(questionID)
    }

    // internal

    private fun findQuestionByID(questionID: String): Question? {
        val question =
            (
                challengeService
                    .challenge
                    .userAnswers
                    .firstOrNull { it -> it.question.id == questionID }
            )?.question
        return question
    }

    /**
     * Both the app-wide bookmarks feature and the category's own setting must be on. As a getter
     * it is evaluated again for every row.
     */
    private val bookmarkEnabled: Boolean
        get() = BookmarksFeature.enabled(challengeActivity) && challengeActivity.challenge().quizCategory.isBookmarksEnabled

    private val hasQuestionInquiry get() = QuestionInquiryFeature.enabled(challengeActivity)

    /**
     * Read from the activity's result services on each access, not cached.
     */
    private val questionResultContentGenerator: QuestionResultContentGenerator
        get() =
            challengeActivity.resultServices().questionResultContentGenerator

    private fun isWordQuestionLayout(): Boolean =
        challengeActivity
            .challenge()
            .quizCategory
            .questionType == QuestionType.WORD

    /**
     * Line breaks are converted only when the generator says it uses nl2br; otherwise the text is
     * inserted unchanged.
     */
    private fun nl2brIfNeed(text: String): String =
        if (questionResultContentGenerator.usesNl2br()) {
            ViewDismisser.toLineBreaks(text)
        } else {
            text
        }
}
