/*
 * Asks the user to confirm an app icon change in a two-button dialog built from the setting's
 * confirm text, and reports the choice to an optional listener: true for OK, false for cancel.
 * With a null listener, neither choice is reported.
 */
package com.norladex.cloudCommunity.dialog;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

import kotlin.Unit;

public class AppIconConfirmHelper {
    public interface ConfirmResultListener {
        void onResult(boolean isOk);
    }

    public static void showAppIconConfirm(Context context, AppIconSetting setting, LifecycleOwner lifecycle, ConfirmResultListener listener) {
        new ConfirmDialog.Builder(context)
                .setMessage(setting.getConfirmText())
                .setOkClickEvent(() -> {
                    if (listener != null) listener.onResult(true);
                    // The Kotlin builder takes Kotlin function types, so each Java lambda must
                    // return Unit.INSTANCE explicitly.
                    return Unit.INSTANCE;
                })
                .setCancelClickEvent(() -> {
                    if (listener != null) listener.onResult(false);
                    return Unit.INSTANCE;
                })
                .build()
                .showIfStarted(lifecycle);
    }
}
