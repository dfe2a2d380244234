package com.norladex.cloudCommunity.enableCommunityServices.ui

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.c0_2
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.p_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.graphics.p1_2
import androidx.compose.ui.text.i0_2
import com.norladex.communityPlus.R
import m0.i_2

/**
 * VerifyPhoneScreen.kt composables compile-time constants.
 */
internal object VerifyPhoneComposableSingletons {

    /**
     * Hint text for the phone number field.
     */
    internal val lambda1: (h_2, Int) -> Any? = b_2.b(-177762304, false) { composer: h_2, changed: Int ->
        if ((changed and 3) == 2 && composer.r()) {
            // The body is skipped only when the bits masked by 3 equal 2 and composer.r() returns
            // true; otherwise the text is emitted.
            composer.y()
        } else {
            // Each j_2.Q call is paired with the j_2.P call below, and both sit behind j_2.H(), so
            // they stay balanced.
            if (j_2.H()) {

                // Pass the same key that the enclosing b_2.b call uses.
                j_2.Q(-177762304, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons\$VerifyPhoneScreenKt.lambda-1.<anonymous> (VerifyPhoneScreen.kt:274)")
            }

            val text = i_2.a(R.string.phone_hint_register, composer, 6)
            val theme = p_2.a
            val themeKey = p_2.b
            val style: i0_2 = theme.c(composer, themeKey).a()
            TextKt.b(
                text, null, theme.a(composer, themeKey).x(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, composer, 0, 0, 65530,
            )

            if (j_2.H()) {
                j_2.P()
            }

        }

    }

    /**
     * "Verify" button instances.
     *
     * @suppress
     */
    internal val lambda2: (c0_2, h_2, Int) -> Any? = b_2.b(-22039506, false) { buttonScope: c0_2, composer: h_2, changed: Int ->
        if ((changed and 17) == 16 && composer.r()) {
            // This lambda takes an extra buttonScope parameter, so its check masks with 17 and
            // compares to 16, not 3 against 2.
            composer.y()
        } else {
            if (j_2.H()) {

                j_2.Q(-22039506, changed, -1, "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons\$VerifyPhoneScreenKt.lambda-2.<anonymous> (VerifyPhoneScreen.kt:360)")
            }

            val text = i_2.a(R.string.verify_phone_input_verify_code, composer, 6)
            val theme = p_2.a
            val themeKey = p_2.b
            val style: i0_2 = theme.c(composer, themeKey).a()
            TextKt.b(
                text, null, theme.a(composer, themeKey).t(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, style, composer, 0, 0, 65530,
            )

            if (j_2.H()) {
                j_2.P()
            }

        }

    }

    /**
     * Verify phone content with a fixed sample state and no-op callbacks.
     */
    internal val lambda3: (h_2, Int) -> Any? =
        b_2.b(1874146449, false) { composer: h_2, changed: Int ->
            if ((changed and 3) == 2 && composer.r()) {
                composer.y()
            } else {

                if (j_2.H()) {
                    j_2.Q(
                        1874146449,
                        changed,
                        -1,
                        "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons\$VerifyPhoneScreenKt.lambda-3.<anonymous> (VerifyPhoneScreen.kt:376)",
                    )
                }

                val msgBody = i_2.a(R.string.register_user_verify_phone_msg, composer, 6)
                // The state is built here rather than taken from a view model, so this render
                // never changes: an empty code field, timerCount 120 and the verify button
                // enabled.
                val viewState =
                    VerifyPhoneViewModel.ViewState(
                        verifyCodeText = "",
                        timerIncrTicks = true,
                        timerCount = 120,
                        verifyCodeEnable = true,
                    )
                val scrollState: ScrollState = ScrollKt.a(0, composer, 0, 1)

                // Each callback is remembered once in the composition.
                composer.R(1992756337)
                var rememberedValueChange = composer.f()
                // On the first pass the slot holds the sentinel from h_2.a.a(), so a no-op is
                // created and stored; later passes reuse that same instance.
                if (rememberedValueChange === h_2.a.a()) {
                    rememberedValueChange = { _: String -> }
                    composer.I(rememberedValueChange)
                }
                // composer.f() returns an untyped slot value, so the stored lambda has to be cast
                // back to its function type.
                @Suppress("UNCHECKED_CAST")
                val onValueChange = rememberedValueChange as (String) -> Unit
                composer.H()

                // Each callback gets its own group key, so the three remembered slots never
                // overlap.
                composer.R(1992757425)
                var rememberedVerifyClick = composer.f()
                if (rememberedVerifyClick === h_2.a.a()) {
                    rememberedVerifyClick = {}
                    composer.I(rememberedVerifyClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onVerifyPhoneClick = rememberedVerifyClick as () -> Unit
                composer.H()

                composer.R(1992758833)
                var rememberedBackClick = composer.f()
                if (rememberedBackClick === h_2.a.a()) {
                    rememberedBackClick = {}
                    composer.I(rememberedBackClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onBackToRegisterUser = rememberedBackClick as () -> Unit
                composer.H()

                VerifyPhoneContent(
                    msgBody = msgBody,
                    viewState = viewState,
                    scrollState = scrollState,
                    onValueChange = onValueChange,
                    onVerifyPhoneClick = onVerifyPhoneClick,
                    onBackToRegisterUser = onBackToRegisterUser,
                    composer,
                    224256,
                )

                if (j_2.H()) {
                    j_2.P()
                }

            }

        }

    /**
     * Surface hosting [lambda3].
     */
    internal val lambda4: (h_2, Int) -> Any? =
        b_2.b(-1803271242, false) { composer: h_2, changed: Int ->

            if ((changed and 3) == 2 && composer.r()) {
                composer.y()
            } else {
                if (j_2.H()) {

                    j_2.Q(
                        -1803271242,
                        changed,
                        -1,
                        "com.norladex.cloudCommunity.enableCommunityServices.ui.ComposableSingletons\$VerifyPhoneScreenKt.lambda-4.<anonymous> (VerifyPhoneScreen.kt:375)",
                    )
                }

                // The content is the shared lambda3 instance, so this surface shows the same fixed
                // sample state.
                SurfaceKt.a(
                    null,
                    null,
                    p1_2.b.f(),
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    lambda3,
                    composer,
                    12583296,
                    123,
                )

                if (j_2.H()) {
                    j_2.P()

                }

            }

        }


}
