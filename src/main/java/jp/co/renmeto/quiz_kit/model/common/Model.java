/*
 * Model.load builds the whole content tree at once from JSON raw resources. It reads the top
 * resource, then each course's subjects, each subject's categories and each category's question
 * array, and turns every question object into a Question. The study-content page lists of courses
 * and subjects are gathered into one map keyed by id, while a category's pages go into the
 * category itself. Any JSONException is rethrown as an IllegalStateException, so one malformed
 * resource stops the load.
 */
package jp.co.renmeto.quiz_kit.model.common;

import android.content.Context;
import android.content.res.Resources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent;
import jp.co.renmeto.quiz_kit.model.question.Question;
import jp.co.renmeto.quiz_kit.model.question.QuestionType;
import jp.co.renmeto.quiz_kit.model.study.QuizCategory;
import jp.co.renmeto.quiz_kit.model.study.Subject;
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup;
import kotlin.ranges.IntRange;

/**
 * The app's content: courses (subject groups) of subjects of quiz categories of questions, read
 * from the JSON raw resources `<app>`, `<app>_<subject>`, `<app>_<subject>_<category>` and
 * `<app>_<subject>_<category>_questions`.
 */
public class Model {
    /**
     * The prefix of every resource name; for example, subject "s1" with category "c2" reads its
     * questions from "quizshooterenglishword_s1_c2_questions".
     */
    public static final String DATA_NAME = "quizshooterenglishword";

    private final String name;
    private final List<SubjectGroup> subjectGroups;
    private final List<Subject> subjects;
    /**
     * Courses and subjects share this one key space. Subject pages are put first, inside
     * loadSubject, and a course's pages are put afterwards, so a course whose id matches a subject
     * id replaces that subject's list.
     */
    private final Map<String, List<HTMLMenuContent>> htmlMenuContents;

    public Model(String name, List<SubjectGroup> subjectGroups, List<Subject> subjects,
                 Map<String, List<HTMLMenuContent>> htmlMenuContents) {
        this.name = name;
        this.subjectGroups = subjectGroups;
        this.subjects = subjects;
        this.htmlMenuContents = htmlMenuContents;
    }

    public String getName() { return name; }

    public List<SubjectGroup> getSubjectGroups() { return subjectGroups; }

    public List<Subject> getSubjects() { return subjects; }

    /** The study-content pages of a course or subject (its optional "htmlMenus" in the data). */
    public List<HTMLMenuContent> htmlMenuContentsFor(String id) {
        List<HTMLMenuContent> contents = htmlMenuContents.get(id);
        // An id with no entry gets a new empty list instead of null, so anything added to that
        // list is not kept.
        return contents == null ? new ArrayList<>() : contents;
    }

    /** Whether the course cells of the top screen show images. */
    public boolean getTopHasImage() {
        // One course with an image is enough to return true; an empty course list gives false.
        for (SubjectGroup group : subjectGroups) if (group.getHasImage()) return true;
        return false;
    }

    public static Model load(Context context) {
        try {
            JSONObject app = new JSONObject(read(context, DATA_NAME));
            Map<String, Subject> subjects = new LinkedHashMap<>();
            Map<String, List<HTMLMenuContent>> htmlMenus = new LinkedHashMap<>();
            List<SubjectGroup> groups = new ArrayList<>();
            JSONArray groupArray = app.getJSONArray("subjectGroups");
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject group = groupArray.getJSONObject(i);
                List<Subject> groupSubjects = new ArrayList<>();
                JSONArray ids = group.getJSONArray("subjects");
                for (int j = 0; j < ids.length(); j++) {
                    String id = ids.getString(j);
                    // A subject is read only the first time any course lists it, so a subject
                    // listed in two courses is the same object in both. The LinkedHashMap keeps
                    // first-seen order, and that order is what getSubjects returns.
                    if (!subjects.containsKey(id)) subjects.put(id, loadSubject(context, id, htmlMenus));
                    groupSubjects.add(subjects.get(id));
                }
                groups.add(new SubjectGroup(group.getString("id"), group.getString("name"), groupSubjects));
                htmlMenus.put(group.getString("id"), htmlMenus(group));
            }
            return new Model(app.getString("name"), groups, new ArrayList<>(subjects.values()), htmlMenus);
        } catch (JSONException e) {
            throw new IllegalStateException("broken question data", e);
        }
    }

    private static List<HTMLMenuContent> htmlMenus(JSONObject json) throws JSONException {
        List<HTMLMenuContent> contents = new ArrayList<>();
        JSONArray array = json.optJSONArray("htmlMenus");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject menu = array.getJSONObject(i);
            contents.add(new HTMLMenuContent(menu.getString("name"), menu.getString("url")));
        }
        return contents;
    }

    private static Subject loadSubject(Context context, String id, Map<String, List<HTMLMenuContent>> htmlMenus)
            throws JSONException {
        JSONObject subject = new JSONObject(read(context, DATA_NAME + "_" + id));
        htmlMenus.put(id, htmlMenus(subject));
        List<QuizCategory> categories = new ArrayList<>();
        JSONArray ids = subject.getJSONArray("categories");
        for (int i = 0; i < ids.length(); i++) {
            // The category id joins the subject id and the category's own id, for example "s1" and
            // "c2" give "s1_c2". This full id is both the QuizCategory's id and the middle of its
            // two resource names.
            String categoryId = id + "_" + ids.getString(i);
            JSONObject category = new JSONObject(read(context, DATA_NAME + "_" + categoryId));
            JSONArray questionArray = new JSONArray(read(context, DATA_NAME + "_" + categoryId + "_questions"));
            List<Question> questions = new ArrayList<>();
            for (int j = 0; j < questionArray.length(); j++) questions.add(question(questionArray.getJSONObject(j)));
            // "name", "builder" and "quizSize" are required and throw when absent, while a missing
            // "description" becomes an empty string.
            categories.add(new QuizCategory(categoryId, category.getString("name"), category.optString("description"),
                    category.getString("builder"), questions, category.getInt("quizSize"), new ArrayList<>(htmlMenus(category))));
        }
        return new Subject(id, subject.getString("name"), categories);
    }

    private static Question question(JSONObject json) throws JSONException {
        List<String> choices = new ArrayList<>();
        JSONArray array = json.optJSONArray("choices");
        for (int i = 0; array != null && i < array.length(); i++) choices.add(array.getString(i));
        JSONArray words = json.optJSONArray("wordCount");
        // A question that has a "wordCount" array is a WRITING question whose allowed range is its
        // first two entries, so [2, 4] gives 2..4. Without that array it is a CHOICE question with
        // a null range, and missing "choices" leave an empty list.
        return new Question(json.getString("id"), json.getString("question"), choices, json.optString("answer"),
                json.optString("explanation"), json.optString("sound", null), json.optString("answerSound", null),
                json.optString("extraSound", null), json.optString("image", null), json.optString("answerImage", null),
                json.optString("hintImage", null),
                words == null ? QuestionType.CHOICE : QuestionType.WRITING,
                words == null ? null : new IntRange(words.getInt(0), words.getInt(1)));
    }

    private static String read(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException. That exception is not an IOException, so this catch does
        // not handle it.
        int id = resources.getIdentifier(name, "raw", context.getPackageName());
        try (InputStream in = resources.openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }
}
