package app.viewmodel

import androidx.lifecycle.ViewModel

/** Makes view models for [ViewModelFactory] through their no-argument constructor. */
object ViewModelCreator {
    fun create(modelClass: Class<out ViewModel>): ViewModel =
        modelClass.getDeclaredConstructor().newInstance()
}
