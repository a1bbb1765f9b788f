/*
 * Subject list screen that reports whether it is empty and accepts a SubjectListIntent listener.
 */
package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen;

public interface SubjectListScreen {
  boolean isEmpty();

  void setListener(SubjectListIntent listener);
}
