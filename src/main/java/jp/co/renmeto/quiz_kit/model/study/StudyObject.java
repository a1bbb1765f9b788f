package jp.co.renmeto.quiz_kit.model.study;

import androidx.annotation.Nullable;

/** Common base of the course, subject and quiz category: an id, a name, an optional image and progress. */
public abstract class StudyObject {
    private final String id;
    private final String name;
    @Nullable private final Integer imageResIDOrNull;

    protected StudyObject(String id, String name, @Nullable Integer imageResIDOrNull) {
        this.id = id;
        this.name = name;
        this.imageResIDOrNull = imageResIDOrNull;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    /** The name as menus show it. */
    public String getModifiedName() { return name; }

    /** The name analytics and ad placements log. */
    public String getLogName() { return id; }

    @Nullable public Integer getImageResIDOrNull() { return imageResIDOrNull; }

    public int getImageResID() { return imageResIDOrNull == null ? 0 : imageResIDOrNull; }

    public boolean getHasImage() { return imageResIDOrNull != null; }

    public abstract int getQuestionsCount();

    public abstract int getClearedQuestionsCount();
}
