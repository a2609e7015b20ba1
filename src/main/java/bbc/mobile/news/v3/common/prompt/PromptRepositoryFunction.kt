/*
 * Lets a Kotlin lambda serve as an RxJava Function; apply just calls the lambda.
 */
package bbc.mobile.news.v3.common.prompt

import io.reactivex.functions.Function

internal class PromptRepositoryFunction(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(input: Any): Any {
        return function(input)
    }
}
