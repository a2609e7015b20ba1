package uk.co.quarator.rubik.baseui

object ContentFragment  {
    /**
     * Argument key for the content id; writer and reader must use this same constant.
     */
    const val ARG_CONTENT_ID = "arg_content_id"

}
