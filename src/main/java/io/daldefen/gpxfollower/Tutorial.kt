/*
 * Shows a swipeable carousel of captioned screenshots with a row of dots over its bottom edge,
 * built from a fixed list of slides. Component creates one pager state and hands it to every page
 * and to the dots, so each image's fade and shrink and the highlighted dot follow the same scroll
 * position. Calling reset only sets a Compose state flag; the next composition starts a scroll
 * back to the first page and clears the flag afterwards. The companion factories supply the slide
 * lists.
 */
package io.daldefen.gpxfollower

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.math.MathUtils
import kotlin.math.absoluteValue

/**
 * This class is used to display a tutorial with several slides on how retrieve a GPX file from any source.
 * Built for Strava and Komoot.
 */
class Tutorial(private var slides: List<Slide>) {
    /**
     * Represents one step of the tutorial.
     */
    class Slide(
        val drawableImage: Int,
        val caption: String,
    )

    /**
     * Component to be displayed as the tutorial.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Component(
        modifier: Modifier,
    ) {
        /**
         * The page count comes from the slides list, so an empty list gives a pager with no pages
         * and a row with no dots.
         */
        val pagerState = rememberPagerState { slides.size }

        // Handles reset() call
        if (reset) {
            // The key is a constant, so the effect restarts only when this branch enters
            // composition again. The flag is cleared once the scroll is done: clearing it here
            // would recompose without the effect and cancel the scroll.
            LaunchedEffect("Reset pagerState") {
                pagerState.scrollToPage(0)
                reset = false
            }
        }

        /**
         * Box stacks its children, so the dots are drawn over the bottom of the pager rather than
         * below it.
         */
        Box(modifier = modifier) {
            HorizontalPager(
                modifier = Modifier.padding(vertical = 16.dp).fillMaxHeight(),
                state = pagerState
            ) { page ->
                CarouselItem(page, pagerState)
            }
            DotIndicators(
                modifier = Modifier.align(Alignment.BottomCenter).padding(8.dp),
                pagerState
            )
        }
    }

    /**
     * Carousel item.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun CarouselItem(
        page: Int,
        pagerState: PagerState,
        modifier: Modifier = Modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier,
        ) {
            // The pager only hands out pages in 0 until slides.size, so indexing the list here
            // stays in range.
            Text(
                text = this@Tutorial.slides[page].caption,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
            )
            // The transition modifier sits on the image box only, so the caption keeps full size
            // and opacity while the image fades and shrinks.
            Box(
                modifier = Modifier.carouselTransition(page, pagerState)
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.BottomCenter)
                    .padding(vertical = 16.dp)
            ) {
                // FillHeight scales the image to the box height and keeps its aspect ratio, so its
                // width follows from its proportions.
                Image(
                    painter = painterResource(this@Tutorial.slides[page].drawableImage),
                    contentDescription = "Tutorial slide",
                    modifier = Modifier.align(Alignment.Center).fillMaxHeight(),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }

    /**
     * Dot indicators of the carousel (⬤ ⬤ ⬤ ⬤).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun DotIndicators(
        modifier: Modifier,
        state: PagerState,
    ) {
        // The active dot is near-black and inactive dots are light grey, both at 0.8 alpha.
        val activeColor = Color(red = 0.0f, green = 0.0f, blue = 0.0f, alpha = 0.8f);
        val inactiveColor = Color(red = 0.8f, green = 0.8f, blue = 0.8f, alpha = 0.8f);

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // There is one dot per slide, and the range is empty when there are no slides.
            for (i in 0..<slides.size) {
                // The highlight follows currentPage, so it can move to the next dot while a swipe
                // is still in progress.
                val color = if (state.currentPage == i) activeColor else inactiveColor

                // A spacer goes only between dots, so n dots get n-1 gaps. For example, three
                // slides give 3 × 10dp + 2 × 8dp = 46dp of width.
                if (i != 0) {
                    Spacer(modifier = Modifier.size(8.dp))
                }

                Box(
                    modifier = Modifier.size(10.dp).clip(CircleShape).background(color)
                )
            }
        }
    }

    /**
     * Fades and shrinks the item depending on its distance to the current page,
     * giving a transition of the items when scrolling.
     */
    @OptIn(ExperimentalFoundationApi::class)
    private fun Modifier.carouselTransition(page: Int, pagerState: PagerState) =
        graphicsLayer {
            // This is the distance in pages from the scroll position. For example, with
            // currentPage 1 and fraction 0.25, page 1 gets 0.25 and page 2 gets |−1 + 0.25| =
            // 0.75.
            val pageOffset =
                ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue

            // Distances are clamped to 0..1, so any page a whole page or more away stays at 0.7.
            // In the example above, page 1 gets 0.7 + 0.3 × 0.75 = 0.925 and page 2 gets 0.775.
            val transformation = MathUtils.lerp(
                0.7f,
                1f,
                1f - pageOffset.coerceIn(0f, 1f)
            )
            // One factor drives alpha and both scales. Reading pager state inside the
            // graphicsLayer block updates these values at draw time, without recomposing the page.
            alpha = transformation
            scaleX = transformation
            scaleY = transformation
        }

    /**
     * Resets the position of the carousel (it may have been moved by the user when we show the tutorial).
     */
    fun reset() {
        // This only raises the flag. The scroll happens in Component, so nothing moves until it is
        // composed.
        reset = true
    }

    /**
     * This is Compose state, so setting it recomposes Component and clearing it removes the reset
     * branch again.
     */
    private var reset by mutableStateOf(false)

    companion object {
        fun buildStravaTutorial(): Tutorial {
            // Each call builds a new Tutorial with its own reset flag, here holding four slides.
            return Tutorial(
                listOf(
                    Slide(
                        R.drawable.tuto_strava_1,
                        "Go to a Strava activity and make sure it is public, then press on the share button"
                    ),
                    Slide(
                        R.drawable.tuto_strava_2,
                        "Press on \"Share To\""
                    ),
                    Slide(
                        R.drawable.tuto_strava_3,
                        "Press on \"Share To\""
                    ),
                    Slide(
                        R.drawable.tuto_strava_4,
                        "Press on \"Import GPX\" icon"
                    )
                )
            )
        }

        // This builds a new three-slide Tutorial on each call, in the same shape as the Strava
        // one.
        fun buildKomootTutorial(): Tutorial {
            return Tutorial(
                listOf(
                    Slide(
                        R.drawable.tuto_komoot_1,
                        "Go to a Komoot tour and press on the share button"
                    ),
                    Slide(
                        R.drawable.tuto_komoot_2,
                        "Press on \"Share with link\""
                    ),
                    Slide(
                        R.drawable.tuto_komoot_3,
                        "Press on \"Import GPX\" icon"
                    )
                )
            )
        }
    }
}
