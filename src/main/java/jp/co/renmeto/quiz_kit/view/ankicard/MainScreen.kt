/*
 * Builds the flashcard sorting screen inside the app theme: a top bar with an info button and a
 * back button that finishes the activity, a banner ad as the bottom bar, and the sorting content
 * in between. An info dialog appears on first launch, tracked by a flag in shared preferences, or
 * whenever the info button is pressed. The view model is created on first use and handed to
 * AnkicardScreen.
 */
package jp.co.renmeto.quiz_kit.view.ankicard

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.view.common.activity.BannerAd

import theme.QuizKitTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    activity: Activity,
    showBanner: Boolean,
    isPremium: Boolean
) {
    val context = LocalContext.current
    // The preferences file and the key share one name; a missing key reads as true, so a fresh
    // install shows the dialog.
    val sharedPreferences = context.getSharedPreferences("isFirstLaunch", Context.MODE_PRIVATE)
    // Read once and kept across recompositions; after that, only this state and not the file
    // decides whether the dialog shows.
    var isFirstLaunch by remember { mutableStateOf(sharedPreferences.getBoolean("isFirstLaunch", true)) }
    var infoDialogShown by remember { mutableStateOf(false) }

    QuizKitTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    actions = {
                        IconButton(onClick = { infoDialogShown = true }) {
                            Icon(Icons.Default.Info, contentDescription = "Info")
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = { activity.finish() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color(ContextCompat.getColor(activity, R.color.colorPrimary)),
                        titleContentColor = Color.White,
                        actionIconContentColor = Color.White,
                        navigationIconContentColor = Color.White
                    )
                )
            },
            bottomBar = {
                BannerAd(
                    AppServices.adSettings().footerBannerAdSpot,
                    showBanner,
                    isPremium
                )
            }
        ) { innerPadding ->
            Surface(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                // Shown automatically on the first launch, or when opened from the app bar
                if (isFirstLaunch || infoDialogShown) {
                    // Dismissing always clears the manual flag, but writes the preference only
                    // once, on the first-launch dismissal.
                    InfoDialog({
                        infoDialogShown = false
                        if (isFirstLaunch) {
                            // apply writes asynchronously; the state update below hides the dialog
                            // without waiting for the write.
                            sharedPreferences.edit().putBoolean("isFirstLaunch", false).apply()
                            isFirstLaunch = false
                        }
                    }, currentComposer, 0)
                }

                // The initializer runs only when no instance exists for the owning scope, so the
                // same view model, with its unsaved flag and current filters, survives
                // recomposition and configuration changes.
                val viewModel: AnkicardSortingViewModel = viewModel {
                    AnkicardSortingViewModel(
                        ankicardModel = AppServices.ankicardModel(),
                        repository = UserDataRepositoryImpl.shared,
                        tracker = AppServices.accessAnalysisTracker()
                    )
                }
                AnkicardScreen(
                    Modifier.fillMaxSize(),
                    viewModel
                )
            }
        }
    }
}
