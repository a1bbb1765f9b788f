package jp.co.renmeto.quiz_kit.model.challenge.quiz;

import java.util.List;

import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.model.study.Quiz;

/** A test-mode quiz: questions drawn from a whole subject; its results are not stored. */
public class TestQuiz extends Quiz {
    public TestQuiz(String id, String name, String description, String builder, List<Question> questions) {
        super(id, name, description, builder, questions, false);
    }
}
