/*
 * Draws the home screen's Material 3 top app bar from string resources and passes each click
 * straight to the caller's callbacks. It keeps no state of its own, so what a click does is
 * decided wholly by the caller.
 */
package uk.co.quarator.chrysalis.discovery.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.quarator.chrysalis.discovery.R

/**
 * The home screen's top bar: the logo, which [onLogoClick] answers, and the account button, which
 * [onAccount] answers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(onLogoClick: () -> Unit, onAccount: () -> Unit) {
    // TopAppBar is marked experimental in Material 3, which is why the function opts in.
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.toolbar_bbc_blocks),
                modifier = Modifier.clickable(onClick = onLogoClick)
            )
        },
        actions = {
            IconButton(onClick = onAccount) {
                // This description is what screen readers speak for the button, because the icon
                // draws no text.
                Icon(Icons.Filled.AccountCircle, contentDescription = stringResource(R.string.profile_account))
            }
        }
    )
}
