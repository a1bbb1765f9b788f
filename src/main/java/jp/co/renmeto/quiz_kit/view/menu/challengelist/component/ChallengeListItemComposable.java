package jp.co.renmeto.quiz_kit.view.menu.challengelist.component;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Holds the arguments for AwardGageView.awardGageContent so it can be passed as a three-argument
 * function; invoke adds the scope, composer and changed flags.
 */
public final class ChallengeListItemComposable implements Function3 {
   public final int firstNumber;
   public final androidx.compose.ui.text.AnnotatedString text;
   public final Integer optionalNumber;
   public final int secondNumber;
   public final boolean enabled;
   public final Function0 onClick;
   public final int thirdNumber;
   public final int fourthNumber;
   public final int fifthNumber;

   public ChallengeListItemComposable(int firstNumber, androidx.compose.ui.text.AnnotatedString text, Integer optionalNumber, int secondNumber, boolean enabled, Function0 onClick, int thirdNumber, int fourthNumber, int fifthNumber) {
      this.firstNumber = firstNumber;
      this.text = text;
      this.optionalNumber = optionalNumber;
      this.secondNumber = secondNumber;
      this.enabled = enabled;
      this.onClick = onClick;
      this.thirdNumber = thirdNumber;
      this.fourthNumber = fourthNumber;
      this.fifthNumber = fifthNumber;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      // The casts expect an r_2 scope, a Composer and an Integer; any other type throws
      // ClassCastException.
      return
      AwardGageView.awardGageContent(firstNumber, text, optionalNumber, secondNumber, enabled, onClick, thirdNumber, fourthNumber, fifthNumber, (BoxWithConstraintsScope)scope, (Composer)composer, (Integer)changed);
   }
}
