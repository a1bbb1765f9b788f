package jp.co.renmeto.quiz_kit.view.study.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Makes and fills the row view of a list of [T]. */
interface QKViewModelCellRenderer<T> {
    fun newView(parent: ViewGroup, inflater: LayoutInflater): View

    fun bindView(view: View, viewModel: T, position: Int)
}
