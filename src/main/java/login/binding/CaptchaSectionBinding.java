package login.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The captcha section included in the captcha form, held by CaptchaFormBinding as captchaInclude.
 */
public final class CaptchaSectionBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public CaptchaSectionBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
