package uk.co.quarator.chrysalis.search.util

import androidx.appcompat.widget.SearchView

/**
 * Hands a submitted query to onSubmit and every edit of the text to onTextChanged. A submit also
 * takes the focus off the field, which closes the keyboard.
 */
fun doOnSubmit(
    searchView: SearchView,
    onSubmit: (String) -> Unit,
    onTextChanged: (String) -> Unit,
) {
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            onSubmit(query.orEmpty())
            searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            onTextChanged(newText.orEmpty())
            return true
        }
    })
}
