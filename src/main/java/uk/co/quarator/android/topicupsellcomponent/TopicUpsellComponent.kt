/*
 * A frame layout that inflates the upsell layout into itself and hands itself to a presenter as
 * the view that presenter writes to. render passes each view model on to that presenter. The
 * button's click listener is set here directly, not through the presenter.
 */
package uk.co.quarator.android.topicupsellcomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import uk.co.quarator.chrysalis.mynews.databinding.RubikTopicUpsellLayoutBinding

/**
 * The topic upsell card: heading, body and a button. A missing body hides its line.
 */
class TopicUpsellComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TopicUpsellView {

    /**
     * Inflated with this layout as parent and attachToParent true, so the card's views become
     * children of the component when it is constructed.
     */
    private val binding = RubikTopicUpsellLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = TopicUpsellPresenter(this)

    fun render(viewModel: TopicUpsellViewModel) {
        presenter.render(viewModel)
    }

    fun setButtonOnClickListener(listener: View.OnClickListener) {
        binding.topicUpsellButton.setOnClickListener(listener)
    }

    override fun setHeading(heading: String) {
        binding.topicUpsellHeading.text = heading
    }

    override fun setBody(body: String?) {
        binding.topicUpsellBody.text = body
        // A null body hides the line completely, so it takes no space; an empty string still shows
        // it.
        binding.topicUpsellBody.isVisible = body != null
    }

    override fun setButtonTitle(title: String) {
        binding.topicUpsellButton.text = title
    }
}
