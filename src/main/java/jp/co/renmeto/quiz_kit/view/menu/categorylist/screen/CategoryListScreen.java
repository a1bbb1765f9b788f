/*
 * Category list screen that reports whether it is empty and accepts a MenuDestination callback.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen;

public interface CategoryListScreen {
  boolean isEmpty();

  void setCallback(MenuDestination screenChangeObjectCallback);
}
