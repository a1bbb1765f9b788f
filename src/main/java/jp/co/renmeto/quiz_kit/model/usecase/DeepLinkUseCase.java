package jp.co.renmeto.quiz_kit.model.usecase;

import android.content.Intent;

import androidx.annotation.Nullable;

import jp.co.renmeto.quiz_kit.model.entity.type.AppInStoreType;
import jp.co.renmeto.quiz_kit.model.question.Question;

/**
 * Deep links into the companion app, and the dialog that offers it in the store when it is not
 * installed.
 */
public interface DeepLinkUseCase {
    @Nullable String getStoreDialogTitle();

    @Nullable String getStoreDialogMessage();

    @Nullable String getStoreDialogDescription();

    /** The companion app, or null when the app has none. */
    @Nullable AppInStoreType getAppInStoreType();

    /** Opens a question in the companion app. */
    Intent deepLinkQuestion(Question question);

    /** Opens the kanji dictionary at a grade, or at its top for a null grade. */
    Intent deepLinkKanjiKensaku(@Nullable Integer grade);
}
