/*
 * Draws an error message as a full-width box in the theme's error colour, with a small triangle of
 * the same colour under it, so the box looks like a callout pointing down at whatever sits below.
 * A Column stacks the box and the triangle at the top start edge. The triangle is a GenericShape
 * clipped onto a fixed-size Box.
 */
package uk.co.quarator.authtoolkitnativeauthui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ErrorMessageUi(errorMessage: String) {
    // Downward-pointing triangle drawn under the message box
    val shape = GenericShape { size, _ ->
        moveTo(0f, 0f)
        // The path runs along the top edge and then to the bottom middle. In the 44×12 dp box
        // below, the tip lands 22 dp across and 12 dp down, and the fill closes the path back to
        // the start.
        lineTo(size.width, 0f)
        lineTo(size.width / 2, size.height)
    }

    Column(
        modifier = Modifier.padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 0 dp rounded clip keeps the corners square. fillMaxWidth stretches the coloured box
        // across the parent whatever the message length.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(0.dp))
                .background(color = MaterialTheme.colors.error)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // White text with 10 dp of padding keeps the message off the edges of the
            // error-coloured background.
            Text(
                modifier = Modifier.padding(10.dp),
                text = errorMessage,
                color = Color.White,
                style = MaterialTheme.typography.subtitle2
            )
        }
        // The 30 dp start padding shifts the triangle inward, so its tip sits 30 + 22 = 52 dp from
        // the start edge.
        Row(
            modifier = Modifier.padding(start = 30.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The clip comes before the background, so only the triangle area is painted. If the
            // order were swapped, a full 44×12 dp rectangle would be filled.
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(44.dp)
                    .clip(shape = shape)
                    .background(color = MaterialTheme.colors.error)
            )
        }
    }
}
