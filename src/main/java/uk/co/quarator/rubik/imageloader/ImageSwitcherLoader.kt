package uk.co.quarator.rubik.imageloader

/**
 * The rubik video package loads its images through the cubit loader.
 */
typealias ImageSwitcherLoader = uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader
