/*
 * Translates a schema carousel presentation into its business-layer counterpart by dispatching on
 * the concrete subtype to one private helper per variant. Grid and palette variants copy a single
 * field. The colour-from-image variant sends its optional source image through the ImageMapper
 * from the shared context. No-padding and scaled-motion return singleton objects, since they carry
 * no data. An unrecognised presentation is not skipped or defaulted but makes map throw
 * MappingException, so callers must expect that.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromImageCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ColourFromPaletteCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GridCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.NoPaddingCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.ScaledMotionCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.UnrecognisedCarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.CarouselPresentation as UICarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.ColourFromImageCarouselPresentation as ColourFromImageUICarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.ColourFromPaletteCarouselPresentation as ColourFromPaletteUICarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.GridCarouselPresentation as GridUICarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.NoPaddingCarouselPresentation as NoPaddingUICarouselPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.ScaledMotionCarouselPresentation as ScaledMotionUICarouselPresentation

class CarouselPresentationMapper(private val mappingContext: MappingContext) {
    fun map(input: CarouselPresentation): UICarouselPresentation {
        // Unlike badges, where unknown entries are silently dropped, an unrecognised presentation
        // here throws the shared MappingException and ends the whole call.
        return when(input) {
            is GridCarouselPresentation -> mapGrid(input)
            is NoPaddingCarouselPresentation -> mapNoPadding()
            is ScaledMotionCarouselPresentation -> mapScaledMotion()
            is ColourFromImageCarouselPresentation -> mapColourFromImage(input)
            is ColourFromPaletteCarouselPresentation -> mapColourFromPalette(input)
            is UnrecognisedCarouselPresentation -> throw MappingException
        }
    }

    /**
     * The row count is copied unchanged, with no range check at this point.
     */
    private fun mapGrid(input: GridCarouselPresentation): GridUICarouselPresentation {
        return GridUICarouselPresentation(input.numberOfRows)
    }

    /**
     * This variant has no fields, so the UI singleton is returned without reading the input.
     */
    private fun mapScaledMotion(): ScaledMotionUICarouselPresentation {
        return ScaledMotionUICarouselPresentation
    }

    /**
     * This variant has no fields, so the UI singleton is returned without reading the input.
     */
    private fun mapNoPadding(): NoPaddingUICarouselPresentation {
        return NoPaddingUICarouselPresentation
    }

    /**
     * A null source image stays null. A present image whose link has an empty destination list
     * makes LinkMapper throw MappingException, which propagates out of this call.
     */
    private fun mapColourFromImage(input: ColourFromImageCarouselPresentation): ColourFromImageUICarouselPresentation {
        return ColourFromImageUICarouselPresentation(mappingContext.imageMapper().mapOptional(input.sourceImage))
    }

    /**
     * The palette name is passed through as given and is not resolved against any palette here.
     */
    private fun mapColourFromPalette(input: ColourFromPaletteCarouselPresentation): ColourFromPaletteUICarouselPresentation {
        return ColourFromPaletteUICarouselPresentation(input.paletteName)
    }
}
