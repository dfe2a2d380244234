/*
 * Draws the header of a post: a round avatar loaded from a URL, and beside it a column with the
 * creator name, optional suffix text and category, and below that an optional date line with an
 * optional people icon. It holds no state, so each recomposition works out what to show from the
 * arguments alone. Tapping either the avatar or the name calls the same onAvatarClick callback.
 */
package com.norladex.cloudCommunity.post.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

@Composable
fun PostTitleScreen(
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
    creatorName: String,
    categoryName: String = "",
    isTitleVisible: Boolean = false,
    dateText: String? = null,
    showDate: Boolean = false,
    showCommunityIcon: Boolean = false,
    onAvatarClick: () -> Unit = {},
) {
    // Whether the category shows depends on isTitleVisible. When it is true, a blank category is
    // hidden, and so is any category containing the literal 一般. When it is false, only a blank
    // category is hidden. For example, a categoryName of exactly 一般 is shown only when
    // isTitleVisible is false.
    val showCategory = if (isTitleVisible) {
        categoryName.isNotBlank() && !categoryName.contains("一般")
    } else {
        categoryName.isNotBlank()
    }
    val colorScheme = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorScheme.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder and error painters are both the default user icon. A null avatarUrl,
            // one still loading or one that fails to load all show that icon at the same clipped
            // 41dp circle size.
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.ico_user_default),
                error = painterResource(id = R.drawable.ico_user_default),
                modifier = Modifier
                    .size(41.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onAvatarClick)
            )

            // weight(1f) makes the text column take all the width left after the avatar and its
            // 15dp start padding, so long names stay inside the row.
            Column(modifier = Modifier
                .padding(start = 15.dp)
                .weight(1f)) {
                Row(
                    modifier = Modifier.padding(top = 5.dp, bottom = 3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = creatorName,
                        modifier = Modifier.clickable(onClick = onAvatarClick),
                        color = colorScheme.onSurface,
                        style = typography.bodyMedium.withWeight(WeightRole.Medium),
                    )
                    // The post_one_title text appears only when the title is hidden. It does not
                    // exclude the category, so both can follow the name in this row.
                    if (!isTitleVisible) {
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = stringResource(id = R.string.post_one_title),
                            color = colorScheme.onSurface,
                            style = typography.bodySmall,
                        )
                    }
                    if (showCategory) {
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = categoryName,
                            color = colorScheme.onSurface,
                            style = typography.bodyMedium.withWeight(WeightRole.Medium),
                        )
                    }
                }
                // The date row needs showDate and also a non-blank dateText. The isNullOrBlank
                // check smart-casts dateText to String, which allows it to be passed straight to
                // Text.
                if (showDate && !dateText.isNullOrBlank()) {
                    Row(verticalAlignment = Alignment.CenterVertically,) {
                        Text(
                            text = dateText,
                            color = colorScheme.onSurfaceVariant,
                            style = typography.bodySmall,
                        )
                        // The people icon sits inside the date row, so showCommunityIcon has no
                        // visible effect when that row is hidden.
                        if (showCommunityIcon) {
                            Spacer(Modifier.width(8.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ico_people),
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }

    }

}
