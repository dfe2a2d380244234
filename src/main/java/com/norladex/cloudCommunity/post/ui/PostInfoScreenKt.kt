/*
 * Builds a post detail view in Jetpack Compose from a PostInfoUiState, stacking the creator
 * header, the title and body text, an optional link preview card, a PDF carousel and an image
 * carousel in one Column. setPostInfoContent is the entry point for a view-based host: it puts the
 * screen, wrapped in AppTheme, into a ComposeView. The screen reads the state object and never
 * changes it; taps go back out through callbacks. The PDF and image carousels pass the zero-based
 * index of the tapped page, while the link card and the avatar pass nothing. Each pager keeps only
 * its own remembered PagerState.
 */
@file:JvmName("PostInfoScreenKt")

package com.norladex.cloudCommunity.post.ui

import com.norladex.communityPlus.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppTheme
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.metadata.MetaData

/**
 * The sections always appear in the same order, and each optional section is skipped when its data
 * is empty, so a text-only post shows just the header and the text block. The index callbacks
 * default to no-ops, and null for the other two means no handler is attached.
 */
@Composable
fun PostInfoScreen(
    uiState: PostInfoUiState,
    modifier: Modifier = Modifier,
    onPdfClick: (Int) -> Unit = { _ -> },
    onAlbumClick: (Int) -> Unit = { _ -> },
    onMetaClick: (() -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.onPrimary),
    ) {
        // showDate comes from whether dateText is null, so a null date hides the date.
        // isTitleVisible also becomes hasPdfOrAlbum for the content section below. A null
        // onProfileClick becomes an empty lambda, so tapping the avatar still runs a handler, one
        // that does nothing.
        PostTitleScreen(
            avatarUrl = uiState.avatarUrl,
            creatorName = uiState.creatorName,
            categoryName = uiState.categoryName,
            isTitleVisible = uiState.isTitleVisible,
            dateText = uiState.dateText,
            showDate = uiState.dateText != null,
            showCommunityIcon = uiState.showCommunityIcon,
            onAvatarClick = onProfileClick ?: {},
        )

        PostContentSection(
            title = uiState.title,
            content = uiState.content,
            postType = uiState.docType,
            hasPdfOrAlbum = uiState.isTitleVisible,
        )

        // The card appears only if hostname, description or requestUrl is non-empty. A MetaData
        // that has only a title or an image URL is not shown.
        uiState.metaData?.let { metaData ->
            if (metaData.hostname.isNotEmpty() || metaData.description.isNotEmpty() || metaData.requestUrl.isNotEmpty()) {
                MetaDataSection(metaData, onMetaClick)
            }
        }

        // The 5dp spacers are added only together with the pager, so an empty list leaves no gap.
        if (uiState.pdfItems.isNotEmpty()) {
            Spacer(Modifier.height(5.dp))
            PdfPager(items = uiState.pdfItems, onPdfClick = onPdfClick)
            Spacer(Modifier.height(5.dp))
        }

        if (uiState.imageUrls.isNotEmpty()) {
            Spacer(Modifier.height(5.dp))
            // onAlbumClick receives the tapped page's index into imageUrls.
            PostPager(
                images = uiState.imageUrls,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.colorScheme.onPrimary),
                onImageClick = onAlbumClick,
            )
            Spacer(Modifier.height(5.dp))
        }
    }
}

@Composable
private fun PostContentSection(
    title: String,
    content: String,
    postType: String,
    hasPdfOrAlbum: Boolean,
) {
    // For example, docType "pdf" with hasPdfOrAlbum false still gives true, while any other
    // docType with hasPdfOrAlbum false gives false.
    val showTitle = postType == "pdf" || hasPdfOrAlbum

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
    ) {
        // The title is only shown for PDF posts or when hasPdfOrAlbum is set
        if (showTitle && title.isNotBlank()) {
            // This Text is reached only when the title is not blank, even if showTitle is true, so
            // no empty heading or 10dp gap is drawn.
            Text(
                title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall.withWeight(WeightRole.Medium),
            )
            Spacer(Modifier.height(10.dp))
        }

        if (content.isNotBlank()) {
            // SelectionContainer lets the reader select and copy the body text. Blank content
            // skips the whole block, including its 15dp bottom padding.
            SelectionContainer {
                Text(
                    content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 15.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * clickable is enabled only when onClick is non-null, so passing null gives a card that does not
 * react to taps.
 */
@Composable
private fun MetaDataSection(metaData: MetaData, onClick: (() -> Unit)?) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, MaterialTheme.shapes.medium)
            .clickable(onClick != null) { onClick?.invoke() },
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.onPrimary,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, top = 1.dp, end = 15.dp, bottom = 15.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The image slot picks one case in order: the remote imageUrl if present; otherwise
            // the placeholder drawable if url or requestUrl is set; otherwise no image and no 15dp
            // gap at all.
            val showImage = !metaData.imageUrl.isNullOrEmpty()
            val showUrl = !metaData.url.isNullOrEmpty() || !metaData.requestUrl.isNullOrEmpty()
            // The remote image and the placeholder share this modifier, so either one fills the
            // same full-width, 170dp-tall box with rounded corners.
            val imageModifier = Modifier
                .fillMaxWidth()
                .height(170.dp)
                .clip(RoundedCornerShape(8.dp))

            if (showImage) {
                AsyncImage(
                    model = metaData.imageUrl,
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                )
                Spacer(Modifier.height(15.dp))
            } else if (showUrl) {
                // Link without a preview image gets the placeholder drawable
                Image(
                    painter = painterResource(R.drawable.img_link_preview),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop,
                )
                Spacer(Modifier.height(15.dp))
            }

            // The title Text is always added, with a null title shown as an empty string, and it
            // is cut to one line with an ellipsis.
            Text(
                text = metaData.title ?: "",
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium),
            )

            // Description and hostname are each optional single lines, and each gets its own 5dp
            // gap only when present. The hostname is drawn in the muted onSurfaceVariant color.
            if (metaData.description.isNotBlank()) {
                Spacer(Modifier.height(5.dp))
                Text(
                    text = metaData.description,
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            if (metaData.hostname.isNotBlank()) {
                Spacer(Modifier.height(5.dp))
                Text(
                    text = metaData.hostname,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * The pageCount lambda reads images.size, so the page count follows the list passed in. Each page
 * fills the pager, crops its image to fit and reports its own index when tapped.
 */
@Composable
private fun PostPager(
    images: List<String>,
    modifier: Modifier = Modifier,
    onImageClick: (Int) -> Unit = { _ -> },
) {
    val pagerState = rememberPagerState(pageCount = { images.size })

    Column(
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { imageIndex ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onImageClick(imageIndex) },
                ) {
                    AsyncImage(
                        model = images[imageIndex],
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }

        // Dots appear only for two or more images. Reading pagerState.currentPage here makes the
        // highlighted dot update as the user swipes.
        if (images.size > 1) {
            Spacer(modifier = Modifier.height(8.dp))
            PagerIndicator(
                count = images.size,
                current = pagerState.currentPage,
            )
        }
    }
}

/**
 * uiState is captured by the content lambda. Calling this again with a new state replaces the
 * ComposeView's content. A null onMetaClick or onProfileClick is passed on as null, where the
 * meanings described above apply.
 */
fun setPostInfoContent(
    composeView: ComposeView,
    uiState: PostInfoUiState,
    onPdfClick: (Int) -> Unit,
    onAlbumClick: (Int) -> Unit,
    onMetaClick: (() -> Unit)?,
    onProfileClick: (() -> Unit)?,
) {
    composeView.setContent {
        AppTheme {
            PostInfoScreen(
                uiState = uiState,
                onPdfClick = onPdfClick,
                onAlbumClick = onAlbumClick,
                onMetaClick = onMetaClick,
                onProfileClick = onProfileClick,
            )
        }
    }
}

@Composable
private fun PdfPager(
    items: List<PostPdfItem>,
    onPdfClick: (Int) -> Unit = { _ -> },
) {
    // Card width comes from the screen width, not the parent's width. For example, on a 400dp-wide
    // screen each card is 380dp.
    val configuration = LocalConfiguration.current
    val pageWidth = configuration.screenWidthDp.dp * 0.95f

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The caller only gets here with a non-empty list. One item is shown as a single centered
        // card, with no pager and no dots, and its click reports index 0.
        if (items.size == 1) {
            // Single PDF — no pager, just one card
            val item = items.first()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                PdfCard(
                    item = item,
                    modifier = Modifier
                        .width(pageWidth),
                    onClick = { onPdfClick(0) },
                )
            }
        } else {
            // Multiple PDFs — HorizontalPager with indicator
            val pagerState = rememberPagerState(pageCount = { items.size })

            // The pages have a fixed width of pageWidth, with 10dp padding at each end and 10dp
            // between pages. On a 400dp screen the first 380dp card therefore starts 10dp from the
            // left edge, and the next card starts 10dp after it ends.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                contentPadding = PaddingValues(horizontal = 10.dp),
                pageSize = PageSize.Fixed(pageWidth),
                pageSpacing = 10.dp,
            ) { pageIndex ->
                PdfCard(
                    item = items[pageIndex],
                    modifier = Modifier.width(pageWidth),
                    onClick = { onPdfClick(pageIndex) },
                )
            }

            // Below the pager is a row of dots, one per PDF, with the current page highlighted.
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, end = 5.dp, bottom = 10.dp),
            ) {
                PagerIndicator(
                    count = items.size,
                    current = pagerState.currentPage,
                )
            }
        }
    }
}

/**
 * Draws one 8dp dot per page, each with 4dp padding on both sides, centered in the row.
 * RoundedCornerShape(50) means 50 percent corners, which makes each dot a circle. The dot at index
 * current uses primary and the rest use onSurface; a current value outside 0 until count
 * highlights no dot.
 */
@Composable
private fun PagerIndicator(
    count: Int,
    current: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(8.dp)
                    .background(
                        if (index == current) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        RoundedCornerShape(50),
                    ),
            )
        }
    }
}

/**
 * takeIf turns an empty thumbnailUrl into a null model instead of an empty string. The link
 * preview drawable is used both as the placeholder and as the error image, so a thumbnail that is
 * loading or has failed shows the same picture. The whole card, including the 185dp thumbnail,
 * responds to a single click.
 */
@Composable
private fun PdfCard(
    item: PostPdfItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.onPrimary)
            .clickable { onClick() },
    ) {
        coil.compose.AsyncImage(
            model = item.thumbnailUrl.takeIf { it.isNotEmpty() },
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(185.dp),
            placeholder = painterResource(R.drawable.img_link_preview),
            error = painterResource(R.drawable.img_link_preview),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The 10dp spacer plus this 15dp top padding put a 25dp gap between the thumbnail and the
        // title.
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp, top = 15.dp, end = 15.dp),
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium),
        )

        // The 10dp bottom padding sits on the description, so a card with no description ends
        // right at the title's baseline area with no bottom padding.
        if (item.description.isNotBlank()) {
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = item.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, end = 15.dp, bottom = 10.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
