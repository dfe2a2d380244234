package com.norladex.cloudCommunity.main.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.norladex.cloudCommunity.home.ui.HomeViewModel;
import com.norladex.cloudCommunity.model.user.User;
import com.norladex.communityPlus.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the top screen's composable lambdas as shared singletons.
 */
public final class MainTopScreenComposables {

	public static final MainTopScreenComposables INSTANCE = new MainTopScreenComposables();

	/**
	 * QR code icon content of the top screen.
	 */
	public static Function2 qrIconLambda = ComposableLambdaKt.composableLambdaInstance(2087338249, false,
			QrIconComposable.INSTANCE);

	/**
	 * Preview content of the top screen.
	 */
	public static Function2 previewLambda = ComposableLambdaKt.composableLambdaInstance(-578787764, false,
			PreviewComposable.INSTANCE);

	public final Function2 getQrIconContent() {
		return qrIconLambda;
	}

	static final class QrIconComposable implements Function2 {

		public static final QrIconComposable INSTANCE = new QrIconComposable();

		public final void drawQrIcon(Composer $composer, int $changed) {
			// There are no parameters, so only the 0b10 value of the low two bits means nothing
			// changed. In that case, if the composer allows it, the last output is reused.
			if (($changed & 0b0011) == 0b0010 && $composer.getSkipping())
				$composer.skipToGroupEnd();
			else {
				// Each traceEventStart is matched by a traceEventEnd under the same
				// isTraceInProgress() check.
				if (ComposerKt.isTraceInProgress())
					ComposerKt.traceEventStart(2087338249, $changed, -1,
							"com.norladex.cloudCommunity.main.ui.ComposableSingletons$MainTopScreenKt.lambda-1.<anonymous> (MainTopScreen.kt:337)");
				// Draws ic_qrcode with a null content description.
				ImageKt.Image(
						PainterResources_androidKt.painterResource(R.drawable.ic_qrcode, $composer, 0b0110),
						null, PaddingKt.i(Modifier.Companion, Dp.m(12)),
						null, null, 0.0f, null, $composer, 0b110110000, 0b01111000);
				if (ComposerKt.isTraceInProgress())
					ComposerKt.traceEventEnd();
			}
		}

		/**
		 * Function2 entry point: p1 is the Composer and p2 the boxed $changed flags. It always
		 * returns Unit.
		 */
		@Override
		public Object invoke(Object p1, Object p2) {
			drawQrIcon((Composer) p1, ((Number) p2).intValue());
			return Unit.INSTANCE;
		}
	}

	static final class PreviewComposable implements Function2 {

		public static final PreviewComposable INSTANCE = new PreviewComposable();

		public final void drawPreview(Composer $composer, int $changed) {
			if (($changed & 0b0011) == 0b0010 && $composer.getSkipping())
				$composer.skipToGroupEnd();
			else {
				if (ComposerKt.isTraceInProgress())
					ComposerKt.traceEventStart(-578787764, $changed, -1,
							"com.norladex.cloudCommunity.main.ui.ComposableSingletons$MainTopScreenKt.lambda-2.<anonymous> (MainTopScreen.kt:382)");
				// Fixed sample state with a new User, set flags and nulls for the other arguments,
				// so the preview needs no live view model.
				MainTopScreenKt.showTopScreenContent(
						new HomeViewModel.MainTopScreenUiState(
								new User(), false, true, true,
								true, null), null, null, null, null, null, false, $composer,
						0, 126);
				if (ComposerKt.isTraceInProgress())
					ComposerKt.traceEventEnd();
			}
		}

		/**
		 * Same bridge as in QrIconComposable: it unboxes p2 and always returns Unit.
		 */
		@Override
		public Object invoke(Object p1, Object p2) {
			drawPreview((Composer) p1, ((Number) p2).intValue());
			return Unit.INSTANCE;
		}
	}
}
