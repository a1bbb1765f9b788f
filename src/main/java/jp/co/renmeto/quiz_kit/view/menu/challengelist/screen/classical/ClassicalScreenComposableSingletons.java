/*
 * Holds one composable lambda that draws a back-arrow icon. The lambda is created once in the
 * static initializer and returned by getBackIconLambda, so every caller gets the same instance.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material3.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClassicalScreenComposableSingletons {
   /**
    * Assigned only in the static initializer, so it is set before INSTANCE or the getter can be
    * used.
    */
   private static Function2 backIconLambda;
   public static final ClassicalScreenComposableSingletons INSTANCE;

   static {
      ClassicalScreenComposableSingletons singletons = new ClassicalScreenComposableSingletons();
      INSTANCE = singletons;
      // The same key is passed to traceEventStart in backIconContent. The false argument creates
      // the lambda untracked.
      backIconLambda = ComposableLambdaKt.composableLambdaInstance(-110184878, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> backIconContent(composer, changed));
   }

   private static final Unit backIconContent(Composer composer, int changed) {
      // Skips only when the low two bits of changed equal 2 and the composer allows skipping. For
      // example, changed 6 gives 6 & 3 = 2 and skips if skipping is allowed, while changed 0 gives
      // 0 and always draws.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-110184878, changed, -1, "jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical.ComposableSingletons$ChallengeListClassicalScreenKt.lambda$-110184878.<anonymous> (ChallengeListClassicalScreen.kt:90)");
         }

         // Draws the default ArrowBack icon with "Back" as its content description.
         n2_2.e(ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), "Back", null, h0_2.b.i(), composer, 3120, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
         }
      } else {
         // Nothing has changed, so the composer reuses the previous output for this group.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public final Function2 getBackIconLambda() {
      return backIconLambda;
   }
}
