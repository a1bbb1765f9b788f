/*
 * Captures the nine values needed for one challenge list item and acts as a three-argument lambda.
 * When invoked, it forwards those values to AwardGageView.awardGageContent, together with the box
 * scope, composer and change flags supplied at call time.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ChallengeListItemComposable implements Function3 {
   /**
    * All nine fields are final and set only in the constructor, so every invoke call renders from
    * the same captured values.
    */
   public final int thresholdCount;
   public final androidx.compose.ui.text.AnnotatedString text;
   public final Integer badgeCount;
   public final int textColor;
   public final boolean enabled;
   public final Function0 onClick;
   public final int currentCount;
   public final int filledColor;
   public final int emptyColor;

   public ChallengeListItemComposable(int thresholdCount, androidx.compose.ui.text.AnnotatedString text, Integer badgeCount, int textColor, boolean enabled, Function0 onClick, int currentCount, int filledColor, int emptyColor) {
      this.thresholdCount = thresholdCount;
      this.text = text;
      this.badgeCount = badgeCount;
      this.textColor = textColor;
      this.enabled = enabled;
      this.onClick = onClick;
      this.currentCount = currentCount;
      this.filledColor = filledColor;
      this.emptyColor = emptyColor;
   }

   /**
    * Arguments are passed in a fixed order: the nine captured values first, then scope, composer
    * and changed.
    */
   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      // The casts expect a BoxWithConstraintsScope, a Composer and an Integer; any other type throws
      // ClassCastException.
      return
      AwardGageView.awardGageContent(thresholdCount, text, badgeCount, textColor, enabled, onClick, currentCount, filledColor, emptyColor, (BoxWithConstraintsScope)scope, (Composer)composer, (Integer)changed);
   }
}
