/*
 * Sums the question and cleared counts over its subjects, which in turn sum over their categories,
 * so a course's progress is the total of all its categories. Both counts are recomputed on each
 * call.
 */
package jp.co.renmeto.quiz_kit.model.study;

import java.util.List;

/** A course: a group of subjects. */
public class SubjectGroup extends StudyObject {
    private final List<Subject> subjects;

    public SubjectGroup(String id, String name, List<Subject> subjects) {
        super(id, name, null);
        this.subjects = subjects;
    }

    public List<Subject> getSubjects() { return subjects; }

    @Override
    public int getQuestionsCount() {
        int count = 0;
        for (Subject subject : subjects) count += subject.getQuestionsCount();
        return count;
    }

    @Override
    public int getClearedQuestionsCount() {
        int count = 0;
        for (Subject subject : subjects) count += subject.getClearedQuestionsCount();
        return count;
    }
}
