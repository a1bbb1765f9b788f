/*
 * Builds the display models for the category-list menu from one Subject, taking sizes, colours,
 * backgrounds and icons from the style repository and the anki card name from the strings
 * repository. The public builders each return one group of cells: special cells (anki card,
 * bookmarks, test quiz), HTML content cells, one progress row per quiz category, and gallery
 * cells. The three special cells use fixed ids 0, 1 and 2. Every other cell's id is its position
 * within its own list, so ids can repeat across groups. The constructor flags decide whether the
 * anki card is offered and whether cells animate.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType.MenuCellStyleType
import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.study.Subject
import text.LocalizedText

class CategoryCellFactory(
    private val subject: Subject,
    private val styleProperties: StylePropertyRepository,
    private val strings: StringsRepository,
    private val ankiCardEnabled: Boolean,
    private val kidsStyle: Boolean,
) {
    /**
     * HTML and gallery cells use this fixed dimension, while category and special cells take their
     * height from the style repository.
     */
    private val cellContainerHeight = R.dimen.qk_challenge_list_quiz_cell_container_layout_height

    /**
     * Cells are added in the order anki card, bookmarks, test quiz, and each is skipped unless its
     * condition holds. A daimon subject never gets bookmark or test cells, so with all three
     * inputs true and isDaimon set, the list holds only the anki card, and only if ankiCardEnabled
     * is also true.
     */
    fun createSpecialCells(
        hasAnkiCard: Boolean,
        hasBookmarks: Boolean,
        hasTestQuiz: Boolean,
    ): List<CategoryCellModel> = buildList {
        if (ankiCardEnabled && hasAnkiCard) add(createAnkiCardCell())
        if (hasBookmarks && !subject.isDaimon) add(createSpecialBookmarkCell())
        if (hasTestQuiz && !subject.isDaimon) add(createTestQuizCell())
    }

    /**
     * Keeps the input order, and each cell's id is its index, so the first content gets id 0.
     */
    fun createHtmlCells(htmlMenuContents: List<HTMLMenuContent>): List<CategoryCellModel> =
        htmlMenuContents.mapIndexed { index, content ->
            createHtmlCell(index, content)
        }

    /**
     * Produces one row per subject category in the subject's order, with id equal to the
     * category's index.
     */
    fun createCategoryCells(): List<CategoryRowModel> = subject.quizCategories.mapIndexed { index, category ->
        createCategoryCell(index, category)
    }

    /**
     * When the flag is false the subject's gallery categories are not read at all. Gallery cells
     * have no icon, and their text is always black at the small size, whatever the style says.
     */
    fun createGalleryCells(hasGalleryQuiz: Boolean): List<CategoryCellModel> = if (hasGalleryQuiz) {
        subject.galleryQuizCategories.mapIndexed { index, category ->
            CategoryCellModel(
                id = index,
                background = styleProperties.galleryCellBackground,
                title =
                LocalizedText.create(
                    text = category.description,
                    color = R.color.qk_theme_black_text,
                    size = R.dimen.qk_small_textSize,
                    limitSize = true,
                ),
                height = cellContainerHeight,
                width = styleProperties.categoryListCellWidth,
            )
        }
    } else {
        emptyList()
    }

    fun createCategoryCell(index: Int, category: QuizCategory): CategoryRowModel {
        val styleType = styleProperties.categoryListCellStyleType
        // The category image becomes an icon only when the style supplies its own background
        val hasCustomBackground = styleProperties.categoryListCellBackground != null
        val title =
            LocalizedText.create(
                text = category.modifiedName,
                color = styleProperties.listCellTextColor,
                size = if (category.modifiedName.contains("\n")) {
                    R.dimen.qk_sss_textSize
                } else {
                    R.dimen.qk_small_textSize
                },
                limitSize = true,
            )
        val description =
            LocalizedText.create(
                text = "${category.clearedQuestionsCount} / ${category.questionsCount}",
                color = styleProperties.listCellTextColor,
                size = styleProperties.listCellDescriptionSize,
                limitSize = true,
            )
        // Without a style background, the category's own image fills the cell, and icon below
        // stays null.
        val background = styleProperties.categoryListCellBackground ?: category.imageResID
        val icon = if (hasCustomBackground) category.imageResIDOrNull else null
        // The bar draws the same counts as the description, so 3 of 10 fills three tenths, using
        // the style's red and gray resources.
        val progress =
            CategoryProgressModel(
                progress = category.clearedQuestionsCount,
                max = category.questionsCount,
                redResId = styleProperties.categoryListBarRedID,
                grayResId = styleProperties.categoryListBarGrayID,
            )
        return CategoryRowModel(
            id = index,
            styleType = styleType,
            background = background,
            icon = icon,
            title = title,
            description = description,
            progress = progress,
            shouldAnimation = kidsStyle && styleProperties.categoryListCellStyleType == MenuCellStyleType.KIDS,
            height = styleProperties.categoryListCellHeight,
            width = styleProperties.categoryListCellWidth,
        )
    }

    private fun createSpecialBookmarkCell(): CategoryCellModel {
        val customBackground = styleProperties.specialCellBackground
        // A true value both shows the bookmark image as an icon and drops the check-mark prefix.
        val customIcon = styleProperties.categoryListSpecialCellHasIcon
        val background = customBackground ?: subject.bookmarks.imageResID
        val icon = if (customIcon) subject.bookmarks.imageResIDOrNull else null
        // Without an icon the title is prefixed with a check mark
        val title =
            LocalizedText.create(
                text = "${if (customIcon) "" else "\u2714\ufe0e"}${subject.bookmarks.modifiedName}",
                color = styleProperties.specialCellTextColor,
                size = R.dimen.qk_challenge_list_title_text_size,
                limitSize = true,
            )
        return CategoryCellModel(
            id = 1,
            background = background,
            icon = icon,
            title = title,
            shouldAnimation =
            kidsStyle && styleProperties.categoryListCellStyleType == MenuCellStyleType.KIDS,
            height = styleProperties.categoryListCellHeight,
            width = styleProperties.categoryListCellWidth,
        )
    }

    /**
     * Follows the bookmark cell's rules for background and icon, but its title never gets a
     * prefix, and its fixed id is 2.
     */
    private fun createTestQuizCell(): CategoryCellModel {
        val customBackground = styleProperties.specialCellBackground
        val customIcon = styleProperties.categoryListSpecialCellHasIcon
        val background = customBackground ?: subject.testQuiz.imageResID
        val icon = if (customIcon) subject.testQuiz.imageResIDOrNull else null
        val title =
            LocalizedText.create(
                text = subject.testQuiz.modifiedName,
                color = styleProperties.specialCellTextColor,
                size = R.dimen.qk_challenge_list_title_text_size,
                limitSize = true,
            )
        return CategoryCellModel(
            id = 2,
            background = background,
            icon = icon,
            title = title,
            shouldAnimation =
            kidsStyle && styleProperties.categoryListCellStyleType == MenuCellStyleType.KIDS,
            height = styleProperties.categoryListCellHeight,
            width = styleProperties.categoryListCellWidth,
        )
    }

    private fun createAnkiCardCell(): CategoryCellModel {
        // The anki card ignores the style's special background and always uses the HTML-content
        // background with its own icon, with fixed id 0.
        val background = R.drawable.qk_challenge_list_html_study_content_cell_background
        val title =
            LocalizedText.create(
                text = strings.ankiCardMenuName,
                color = styleProperties.specialCellTextColor,
                size = R.dimen.qk_small_textSize,
                limitSize = true,
            )
        val icon = R.drawable.qk_challenge_list_ankicard
        return CategoryCellModel(
            id = 0,
            background = background,
            icon = icon,
            title = title,
            shouldAnimation =
            kidsStyle && styleProperties.categoryListCellStyleType == MenuCellStyleType.KIDS,
            height = styleProperties.categoryListCellHeight,
            width = styleProperties.categoryListCellWidth,
        )
    }

    private fun createHtmlCell(index: Int, content: HTMLMenuContent): CategoryCellModel {
        val background = R.drawable.qk_challenge_list_html_study_content_cell_background
        val iconResId = R.drawable.qk_challenge_list_html_study_content
        val title =
            LocalizedText.create(
                text = content.name,
                color = styleProperties.specialCellTextColor,
                size = R.dimen.qk_small_textSize,
                limitSize = true,
            )
        // Only HTML cells get the style's arrow icon. shouldAnimation is not passed here, so these
        // cells never use the kids animation flag.
        return CategoryCellModel(
            id = index,
            background = background,
            icon = iconResId,
            arrow = styleProperties.arrowIcon,
            title = title,
            height = cellContainerHeight,
            width = styleProperties.categoryListCellWidth,
        )
    }
}
