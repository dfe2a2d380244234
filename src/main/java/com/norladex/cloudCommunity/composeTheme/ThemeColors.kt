/*
 * Builds top-level Compose colours once, when this file's class is first loaded, from the values
 * AppColors returns. Later changes in AppColors do not reach them.
 */
package com.norladex.cloudCommunity.composeTheme

import androidx.compose.ui.graphics.Color

// The packed colours of AppColors as Compose colours, under the names the theme reads.
val black80 = Color(AppColors.getBlack80().toULong())
/**
 * toULong keeps the bits, and Color(ULong) reads them as an already packed Compose colour rather
 * than as an ARGB int, so AppColors must return that packed form.
 */
val black9d = Color(AppColors.getBlack9d().toULong())
val blackMinus1 = Color(AppColors.getBlackMinus1().toULong())
val blackMinus2 = Color(AppColors.getBlackMinus2().toULong())
val blue = Color(AppColors.getBlue().toULong())
val blueLight = Color(AppColors.getBlueLight().toULong())
val blueLightPlus1 = Color(AppColors.getBlueLightPlus1().toULong())
val blueMinus1 = Color(AppColors.getBlueMinus1().toULong())
val gray7e = Color(AppColors.getGray7e().toULong())
val grayD1 = Color(AppColors.getGrayD1().toULong())
val grayEb = Color(AppColors.getGrayEb().toULong())
val grayF7 = Color(AppColors.getGrayF7().toULong())
val orange = Color(AppColors.getOrange().toULong())
val red = Color(AppColors.getRed().toULong())
val redLight = Color(AppColors.getRedLight().toULong())
val translucent66 = Color(AppColors.getTranslucent66().toULong())
val white = Color(AppColors.getWhite().toULong())
