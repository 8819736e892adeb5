package app.screens;

import app.sbox.mobile.trezorx.viewmodel.ProfilesViewModel;
import app.theme.AppColors;
import app.theme.AppFonts;
import material.Texts;

/**
 * Label content for the profile dialog's confirm button.
 */
public final class ProfilesConfirmButtonContent extends na.i_2 implements ma.q_2 {
    public final ProfilesViewModel $viewModel;

    public ProfilesConfirmButtonContent(ProfilesViewModel profilesViewModel) {
        super(3);
        this.$viewModel = profilesViewModel;
    }

    @Override
    public final Object M(Object object, Object object2, Object object3) {
        s.d1_2 buttonScope = (s.d1_2) object;
        d0.g_2 composer = (d0.g_2) object2;
        int intValue = ((Number) object3).intValue();
        x.s0_2.O(buttonScope, "$this$TextButton");
        // It may skip only when (flags & 81) equals 16 and composer.B() agrees. For example, flags
        // 18 give 16.
        if ((intValue & 81) != 16 || !composer.B()) {
            int labelRes;
            // With no onDialogConfirm the label is "ok", otherwise "yes". ProfilesDismissAction
            // runs onDialogConfirm only when it is set.
            if (this.$viewModel.onDialogConfirm == null) {
                composer.g(2113627105);
                labelRes = app.sbox.mobile.trezorx.R.string.ok;
            } else {
                composer.g(2113627143);
                labelRes = app.sbox.mobile.trezorx.R.string.yes;
            }
            String t0 = a0.c_2.t0(labelRes, composer);
            composer.G();
            long textColor = AppColors.accentColor;
            u1.p_2 fontFamily = AppFonts.AppFontFamily;
            u1.u_2.a_2 weights = u1.u_2.q;
            Texts.text(t0, null, textColor, 0L, null, u1.u_2.x_3, fontFamily, 0L, null, null, 0L, 0, false, 0, null, null, composer, 1769856, 0, 65434);
        } else {
            composer.e();
        }
        return ba.x_2.a;
    }
}
