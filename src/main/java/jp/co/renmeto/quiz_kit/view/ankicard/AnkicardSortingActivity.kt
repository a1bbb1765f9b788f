package jp.co.renmeto.quiz_kit.view.ankicard

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl

/** Hosts the flash-card sorting screen, with the footer banner for a user who has not paid. */
class AnkicardSortingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isPremium = UserDataRepositoryImpl.shared.isEnableAdFree
        setContent {
            MainScreen(this, showBanner = true, isPremium = isPremium)
        }
    }
}
