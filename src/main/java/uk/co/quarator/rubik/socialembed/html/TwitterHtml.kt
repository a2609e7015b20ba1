package uk.co.quarator.rubik.socialembed.html

/**
 * A page holding one embedded post of the platform by its id; the platform's widget script turns
 * the quote into the rendered post.
 */
fun twitterHtml(id: String?): String = """
    <!DOCTYPE html>
    <html>
    <head><meta name="viewport" content="width=device-width, initial-scale=1"></head>
    <body style="margin:0">
    <blockquote class="twitter-tweet" data-dnt="true"><a href="https://twitter.com/i/status/$id"></a></blockquote>
    <script async src="https://platform.twitter.com/widgets.js" charset="utf-8"></script>
    </body>
    </html>
""".trimIndent()
