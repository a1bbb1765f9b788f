package shooterview

import android.view.LayoutInflater
import jp.co.renmeto.quiz_kit.view.challenge.common.DefaultQuestionCellViewRenderer

/** The shooter's result row, drawn from the given row layout. */
class ShooterQuestionCellRenderer(inflater: LayoutInflater, rowResID: Int) : DefaultQuestionCellViewRenderer(inflater, rowResID)
