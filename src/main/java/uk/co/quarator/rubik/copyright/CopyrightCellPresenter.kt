package uk.co.quarator.rubik.copyright

/**
 * Only forwards the model's text to the view and keeps no state between renders.
 */
class CopyrightCellPresenter(private val view: CopyrightCellView) {

  fun render(model: CopyrightCellViewModel) {
    view.setTitleText(model.text)
  }
}
