/*
 * Lists what a topic button presenter can change on its view: clickability, the icon, the spinner,
 * the text, the colours, the background, the click listener and accessibility.
 */
package uk.co.quarator.rubik.topicbutton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What TopicButtonCellPresenter asks of the button's views; every value is a resource id.
 */
interface TopicButtonCellView {
    fun disableButtonClick()
    fun enableButtonClick()
    /**
     * The listener comes with a content description resource and with the topic title.
     */
    fun followClickEvents(listener: () -> Unit, @StringRes contentDescriptionRes: Int, title: String)
    fun hideIcon()
    fun hideProgressSpinner()
    fun setButtonBackground(@DrawableRes backgroundRes: Int)
    fun setButtonText(@StringRes textRes: Int)
    fun setIcon(@DrawableRes iconRes: Int)
    fun setIconColor(@ColorRes iconColorRes: Int)
    fun setSpinnerColor(@ColorRes spinnerColorRes: Int)
    fun setTextColor(@ColorRes textColorRes: Int)
    fun setUpAccessibility(@StringRes actionClick: Int, topicButtonCellViewModel: TopicButtonCellViewModel)
    fun showIcon()
    fun showProgressSpinner()
}
