/*
 * Keeps the top screen's QR icon and preview content as single lambda instances, so every caller
 * gets the same object rather than a fresh lambda. Each lambda only delegates to a composable
 * function in a nested object. @JvmField exposes the lambdas to Java callers as static fields.
 */
package com.norladex.cloudCommunity.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.norladex.cloudCommunity.home.ui.HomeViewModel
import com.norladex.cloudCommunity.model.user.User
import com.norladex.communityPlus.R

/**
 * Holds the top screen's composable lambdas as shared singletons.
 */
object MainTopScreenComposables {

	/**
	 * QR code icon content of the top screen.
	 */
	@JvmField
	val qrIconLambda: @Composable () -> Unit = { QrIconComposable.drawQrIcon() }

	/**
	 * Preview content of the top screen.
	 */
	@JvmField
	val previewLambda: @Composable () -> Unit = { PreviewComposable.drawPreview() }

	/**
	 * Returns the very same instance as qrIconLambda.
	 */
	fun getQrIconContent(): @Composable () -> Unit {
		return qrIconLambda
	}

	internal object QrIconComposable {

		@Composable
		fun drawQrIcon() {
			// Draws ic_qrcode with a null content description.
			Image(painterResource(R.drawable.ic_qrcode), null, Modifier.padding(12.dp))
		}
	}

	internal object PreviewComposable {

		@Composable
		fun drawPreview() {
			// Fixed sample state with a new User, set flags and nulls for the other arguments,
			// so the preview needs no live view model.
			MainTopScreenContent(
					HomeViewModel.MainTopScreenUiState(
							User(), false, true, true,
							true, null))
		}
	}
}
