/*
 * Draws one row of a challenge result list: a drawable background, a left column with a number and
 * an optional icon, and a text area with the question (optionally with ruby set above part of it)
 * and an answer, plus a chevron on movable rows. showCell stacks two layers in a Box. The lower
 * layer lays out an invisible LeftArea only to reserve its width, and sends row taps to tapAction.
 * The upper layer draws the visible LeftArea, so icon taps go to checkAction. TextArea sizes the
 * plain question and answer fonts from the width it receives, while the ruby case measures and
 * places its two texts by hand.
 */
package challengeresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import jp.co.renmeto.quiz_kit.model.entity.AnnotatedStringWithRuby

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds

/**
 * cellBg and icon are drawable resource ids; both layers fill whatever size the caller's modifier
 * gives the outer Box.
 */
@Composable
fun showCell(
    modifier: Modifier,
    title: AnnotatedStringWithRuby,
    fontSize: Float,
    answerText: String?,
    no: Int,
    icon: Int?,
    cellBg: Int,
    isMovable: Boolean,
    tapAction: () -> Unit,
    checkAction: () -> Unit
) {

    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        val context = LocalContext.current
        // The drawable is loaded again only when cellBg changes; if getDrawable returns null,
        // nothing is drawn behind the cell.
        val drawable = remember(cellBg) { ContextCompat.getDrawable(context, cellBg) }
        // The body reacts to taps only when isMovable is true, so rows that cannot move ignore
        // taps here.
        Box(modifier = Modifier
            .fillMaxSize()
            .drawBehind {
                // drawable の表示
                drawable?.apply {
                    // Bounds are reset to the current size on every draw pass, so the drawable
                    // stretches to the cell even after it resizes.
                    updateBounds(0, 0, size.width.toInt(), size.height.toInt())
                    draw(drawContext.canvas.nativeCanvas)
                }
            }
            .clickable(enabled = isMovable) { tapAction() }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 透明な LeftArea で幅だけを確保する
                LeftArea(
                    no,
                    icon,
                    { },
                    modifier = Modifier.alpha(0f)
                )

                // The Row measures the hidden LeftArea first, so TextArea's maxWidth is the row
                // width minus that reserved column.
                TextArea(title, fontSize, answerText, isMovable)
            }
        }

        // セルのタップ領域の外に、操作できる LeftArea を重ねる
        Row(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // This LeftArea gets the same no and icon as the hidden one, so it lands exactly over
            // the reserved width; only its icon is clickable.
            LeftArea(
                no,
                icon,
                checkAction
            )
            // The weighted Spacer fills the rest of the width without drawing, leaving the text
            // area of the lower layer visible.
            Spacer(modifier = Modifier.weight(1.0f))
        }
    }
}

@Composable
private fun LeftArea(
    no: Int,
    icon: Int? = null,
    tapAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The number slot and the icon slot (or an empty spacer) share the height by equal weights,
    // and aspectRatio makes each slot square, so the column width follows from the cell height.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        No(no, modifier = Modifier.aspectRatio(1.0f).weight(1f).padding(5.dp))
        if (icon == null) {
            // Without an icon, the spacer keeps the number slot at half the height rather than
            // letting it take the whole column.
            Spacer(modifier = Modifier.weight(1.0f))
        } else {
            // The hidden copy passes an empty lambda, so only the visible layer's icon runs a real
            // action.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .weight(1f)
                    .padding(5.dp)
                    .clickable { tapAction() },
            )
        }
    }
}

@Composable
private fun TextArea(
    questionText: AnnotatedStringWithRuby,
    fontSize: Float,
    answerText: String?,
    isMovable: Boolean
) {
    BoxWithConstraints {
        val boxConstraints = constraints
        // With 200.dp available, the plain question font is 0.23 × 200 = 46.dp and the answer font
        // is 0.25 × 200 = 50.dp, each converted to sp.
        val cellWidth = maxWidth
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner row has weight 1 and the chevron weight 0.1, so with 220.dp the chevron
            // gets 20.dp and this row gets 200.dp.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This spacer and the one after the column split the free space equally, centring
                // the question between the start and the answer.
                Spacer(modifier = Modifier.weight(1.0f))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (questionText.ruby != null) {
                        val density = LocalDensity.current
                        // fontSize is read as pixels by toSp, and ruby is half of it; for example,
                        // 40 px text gets 20 px ruby.
                        val rubySize = remember(fontSize) { 0.5f * fontSize }
                        val fontSize2 = with(density) { fontSize.toSp() }
                        val rubyFont = with(density) { rubySize.toSp() }

                        // firstChars is the text before the ruby range, and its length sets where
                        // the ruby span starts.
                        val firstChars = remember(questionText) {
                            questionText.text.substring(
                                0, questionText.rangeOfRuby.first
                            )
                        }

                        // substring excludes its end index, so this takes the characters from
                        // rangeOfRuby.first up to rangeOfRuby.last, not including it.
                        val rubyChars = remember(questionText) {
                            questionText.text.substring(
                                questionText.rangeOfRuby.first, questionText.rangeOfRuby.last
                            )
                        }

                        // Layout を手書きでカスタマイズ
                        Layout(
                            content = {

                                Text(
                                    text = questionText.ruby,
                                    color = Color.Black,
                                    fontSize = rubyFont,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                                Text(
                                    fontSize = fontSize2,
                                    text = questionText.annotatedString,
                                )
                            },
                            modifier = Modifier,
                            measurePolicy = { measurables, constraints ->
                                // measure と placement の二段階で座標を計算する
                                // Text を描画
                                val bPlaceable = measurables[1].measure(constraints)

                                // ruby を描画
                                val aPlaceable = measurables[0].measure(Constraints())
                                val rightSide = with(density) { (-3).dp.toPx() }.toInt()

                                // Column としての幅、高さを決定
                                val w = bPlaceable.width
                                val h = aPlaceable.height + bPlaceable.height + rightSide

                                // 座標（x,y）を割り当て
                                // スケール
                                val scaleX =
                                    bPlaceable.width.toFloat() / questionText.text.length

                                val offsetX =
                                    (firstChars.length * scaleX).toInt() + (rubyChars.length * scaleX).toInt() / 2 - aPlaceable.width / 2

                                // 作成した Placeable を表示
                                layout(w, h) {
                                    // The ruby is centred over its span on the assumption that
                                    // every character is equally wide. For example, with text
                                    // width 300, length 10, firstChars 2, rubyChars 3 and ruby
                                    // width 40: scaleX 30, so the offset is 60 + 45 − 20 = 85.
                                    aPlaceable.placeRelative(offsetX, 0)
                                    // rightSide is −3.dp in pixels, so the text overlaps the ruby
                                    // by that much and the total height shrinks by the same
                                    // amount. The ruby is measured with unbounded constraints, so
                                    // it can extend past w, which is only the text width.
                                    bPlaceable.placeRelative(0, aPlaceable.height + rightSide)
                                }
                            },
                        )
                    } else {
                        val density = LocalDensity.current
                        val fontSize2 =
                            with(LocalDensity.current) { (0.23f * cellWidth).toSp() }
                        Text(
                            fontSize = fontSize2,
                            textAlign = TextAlign.Start,
                            text = questionText.annotatedString,
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1.0f))

                // The answer and its spacers appear only when answerText is non-null; the spacers
                // keep at least 20.dp before the answer and 10.dp after it.
                if (answerText != null) {
                    Spacer(modifier = Modifier.widthIn(min = 20.dp))
                    val density = LocalDensity.current
                    val fontSize2 = with(LocalDensity.current) { (cellWidth * 0.25f).toSp() }
                    // The answer wraps to at most three lines at its width-derived font size.
                    Text(
                        maxLines = 3,
                        fontSize = fontSize2,
                        textAlign = TextAlign.Start,
                        text = answerText,
                    )

                    Spacer(modifier = Modifier.widthIn(min = 10.dp))
                }
            }

            // The chevron appears only on movable rows, which are also the only rows that accept
            // body taps.
            if (isMovable) {
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = "Chevron Right",
                    modifier = Modifier
                        .weight(0.1f),
                    tint = Color.DarkGray
                )
            }
        }
    }
}
